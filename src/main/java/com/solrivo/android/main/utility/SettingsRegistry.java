package com.solrivo.android.main.utility;

import android.os.Build;

import com.google.android.gms.internal.ads.yx;
import com.solrivo.android.main.activity.ActivitySettings;
import com.tithi.android.kannada.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Fills the static settingNames map through yx.x. Constructing another instance replaces the map
 * seen by every user of settingNames.
 */
public final class SettingsRegistry
{
    public static HashMap settingNames;

    public SettingsRegistry(ActivitySettings settings)
    {
        settingNames = new HashMap();

        yx.x(21, 0, settingNames, "Suggestion type");
        yx.x(22, 0, settingNames, "Word limit");
        yx.x(23, 0, settingNames, "Speech pronunciation");
        // Several labels share a first argument: 0 appears twice, 38 twice, 39 four times, 40
        // twice and 41 five times.
        yx.x(0, 0, settingNames, "Speak meaning automatically after english");
        yx.x(0, 0, settingNames, "Speak meaning automatically");

        yx.x(6, 0, settingNames, "Include meaning from other apps");
        yx.x(18, 0, settingNames, "History list while searching");
        yx.x(19, 0, settingNames, "Voice search top order only");
        yx.x(20, 0, settingNames, "Show TTS warning toast");
        // The keyboard labels come from string resources, so the ActivitySettings must be able to
        // resolve them while this constructor runs.
        yx.x(1, 1, settingNames, settings.getString(R.string.keyboard_details));

        yx.x(2, 1, settingNames, "Show search order at right side");
        yx.x(3, 1, settingNames, "Remove animation delay");
        yx.x(4, 1, settingNames, "Show Exit warning dialog");
        yx.x(5, 0, settingNames, settings.getString(R.string.keyboard_checkbox));

        yx.x(7, 1, settingNames, "Fixed search layout");
        yx.x(8, 1, settingNames, "Iconic tab");
        yx.x(9, 1, settingNames, "Search action on bottom floating icon");
        yx.x(10, 1, settingNames, "Always keep screen on");
        yx.x(12, 1, settingNames, "Show copied text");

        yx.x(13, 1, settingNames, "Show word of the day");
        yx.x(14, 1, settingNames, "Show quote of the day");
        yx.x(15, 1, settingNames, "Show mcq of the day");
        yx.x(16, 1, settingNames, "Show history of the day");
        yx.x(11, 1, settingNames, "Initial home screen");

        yx.x(17, 1, settingNames, "Application screen rotation");
        yx.x(24, 1, settingNames, "Parts of speech");
        yx.x(25, 1, settingNames, "Details example");
        yx.x(26, 1, settingNames, "Synonyms");
        yx.x(27, 1, settingNames, "Antonym");

        yx.x(33, 2, settingNames, "Keep running by notification");
        yx.x(34, 2, settingNames, "Show floating icon");
        // The Quick Window label is added only below API level 29.
        if (Build.VERSION.SDK_INT < 29) {yx.x(54, 2, settingNames, "Enable Quick Window");}
        yx.x(35, 2, settingNames, "Instant windows");
        yx.x(36, 2, settingNames, "Word of the day");

        yx.x(37, 2, settingNames, "Show disable notification indicator");
        yx.x(38, 2, settingNames, "Show application on notification");
        yx.x(38, 2, settingNames, "Quick launch notification");
        yx.x(39, 2, settingNames, "Allow auto backup");
        yx.x(39, 2, settingNames, "Auto backup on SD Card");

        yx.x(39, 2, settingNames, "Auto backup on Google drive");
        yx.x(39, 2, settingNames, "Auto backup on dropbox");
        yx.x(40, 3, settingNames, "Live wallpaper");
        yx.x(40, 3, settingNames, "Set live wallpaper");
        yx.x(41, 3, settingNames, "Wallpaper word from history");

        yx.x(41, 3, settingNames, "Wallpaper word from favorite");
        yx.x(41, 3, settingNames, "Wallpaper word from Log");
        yx.x(41, 3, settingNames, "Wallpaper time frame");
        yx.x(41, 3, settingNames, "Wallpaper sort order");
        yx.x(44, 3, settingNames, "Wallpaper english meaning");

        yx.x(45, 3, settingNames, "Wallpaper synonym");
        yx.x(46, 3, settingNames, "Wallpaper antonym");
        yx.x(47, 3, settingNames, "Wallpaper background");
        yx.x(48, 3, settingNames, "Wallpaper text size");
        yx.x(49, 3, settingNames, "Wallpaper change on periodic");

        yx.x(50, 3, settingNames, "Wallpaper change on visible");
        yx.x(51, 3, settingNames, "Wallpaper change on swipe");
        yx.x(52, 4, settingNames, "Tab Order");
        yx.x(53, 5, settingNames, "Theme");
    }

    public final void release()
    {
        if (settingNames != null)
        {
            settingNames.clear();
            // Both fields are null after this, so getKeys must not be called until a new
            // SettingsRegistry is constructed.
            settingNames = null;
        }

        if (cachedKeys != null)
        {
            cachedKeys.clear();
            cachedKeys = null;
        }

    }

    ArrayList cachedKeys;

    public final List getKeys()
    {
        // Keys are copied once, so later changes to settingNames are not reflected until release
        // clears the cache. Their order follows HashMap iteration, not insertion order.
        if (cachedKeys != null) return cachedKeys;

        Set set = settingNames.keySet();
        cachedKeys = new ArrayList(set);
        return cachedKeys;
    }

}
