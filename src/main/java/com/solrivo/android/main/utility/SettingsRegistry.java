/*
 * Gives a cached list of the keys of the shared settings map, built from fixed English labels and
 * two labels from the Activity's string resources. release empties and drops both the shared map
 * and the key list. After that, getKeys needs a new SettingsRegistry first, since settingNames is
 * null.
 */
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
 * Fills the static settingNames map through yx.addSettingsEntry. Constructing another instance replaces the map
 * seen by every user of settingNames.
 */
public final class SettingsRegistry
{
    /**
     * Shared by all instances and public, so any class can read or clear it; it is null before the
     * first construction and after release.
     */
    public static HashMap settingNames;

    public SettingsRegistry(ActivitySettings settings)
    {
        settingNames = new HashMap();

        // The same map is passed to every call, and how each call changes it is decided by
        // yx.addSettingsEntry.
        yx.addSettingsEntry(21, 0, settingNames, "Suggestion type");
        yx.addSettingsEntry(22, 0, settingNames, "Word limit");
        yx.addSettingsEntry(23, 0, settingNames, "Speech pronunciation");
        // Several labels share the same pair of numbers, such as 0 and 0 here, and 39 and 2 for
        // the four backup labels.
        yx.addSettingsEntry(0, 0, settingNames, "Speak meaning automatically after english");
        yx.addSettingsEntry(0, 0, settingNames, "Speak meaning automatically");

        yx.addSettingsEntry(6, 0, settingNames, "Include meaning from other apps");
        yx.addSettingsEntry(18, 0, settingNames, "History list while searching");
        yx.addSettingsEntry(19, 0, settingNames, "Voice search top order only");
        yx.addSettingsEntry(20, 0, settingNames, "Show TTS warning toast");
        // settings.getString resolves against the Activity's current configuration, so these two
        // labels follow its locale while the others are fixed English.
        yx.addSettingsEntry(1, 1, settingNames, settings.getString(R.string.keyboard_details));

        yx.addSettingsEntry(2, 1, settingNames, "Show search order at right side");
        yx.addSettingsEntry(3, 1, settingNames, "Remove animation delay");
        yx.addSettingsEntry(4, 1, settingNames, "Show Exit warning dialog");
        yx.addSettingsEntry(5, 0, settingNames, settings.getString(R.string.keyboard_checkbox));

        yx.addSettingsEntry(7, 1, settingNames, "Fixed search layout");
        yx.addSettingsEntry(8, 1, settingNames, "Iconic tab");
        yx.addSettingsEntry(9, 1, settingNames, "Search action on bottom floating icon");
        yx.addSettingsEntry(10, 1, settingNames, "Always keep screen on");
        yx.addSettingsEntry(12, 1, settingNames, "Show copied text");

        yx.addSettingsEntry(13, 1, settingNames, "Show word of the day");
        yx.addSettingsEntry(14, 1, settingNames, "Show quote of the day");
        yx.addSettingsEntry(15, 1, settingNames, "Show mcq of the day");
        yx.addSettingsEntry(16, 1, settingNames, "Show history of the day");
        yx.addSettingsEntry(11, 1, settingNames, "Initial home screen");

        yx.addSettingsEntry(17, 1, settingNames, "Application screen rotation");
        yx.addSettingsEntry(24, 1, settingNames, "Parts of speech");
        yx.addSettingsEntry(25, 1, settingNames, "Details example");
        yx.addSettingsEntry(26, 1, settingNames, "Synonyms");
        yx.addSettingsEntry(27, 1, settingNames, "Antonym");

        yx.addSettingsEntry(33, 2, settingNames, "Keep running by notification");
        yx.addSettingsEntry(34, 2, settingNames, "Show floating icon");
        // Build.VERSION.SDK_INT below 29 means Android 9 or earlier; on Android 10 and later this
        // entry is not added.
        if (Build.VERSION.SDK_INT < 29) {yx.addSettingsEntry(54, 2, settingNames, "Enable Quick Window");}
        yx.addSettingsEntry(35, 2, settingNames, "Instant windows");
        yx.addSettingsEntry(36, 2, settingNames, "Word of the day");

        yx.addSettingsEntry(37, 2, settingNames, "Show disable notification indicator");
        yx.addSettingsEntry(38, 2, settingNames, "Show application on notification");
        yx.addSettingsEntry(38, 2, settingNames, "Quick launch notification");
        yx.addSettingsEntry(39, 2, settingNames, "Allow auto backup");
        yx.addSettingsEntry(39, 2, settingNames, "Auto backup on SD Card");

        yx.addSettingsEntry(39, 2, settingNames, "Auto backup on Google drive");
        yx.addSettingsEntry(39, 2, settingNames, "Auto backup on dropbox");
        yx.addSettingsEntry(40, 3, settingNames, "Live wallpaper");
        yx.addSettingsEntry(40, 3, settingNames, "Set live wallpaper");
        yx.addSettingsEntry(41, 3, settingNames, "Wallpaper word from history");

        yx.addSettingsEntry(41, 3, settingNames, "Wallpaper word from favorite");
        yx.addSettingsEntry(41, 3, settingNames, "Wallpaper word from Log");
        yx.addSettingsEntry(41, 3, settingNames, "Wallpaper time frame");
        yx.addSettingsEntry(41, 3, settingNames, "Wallpaper sort order");
        yx.addSettingsEntry(44, 3, settingNames, "Wallpaper english meaning");

        yx.addSettingsEntry(45, 3, settingNames, "Wallpaper synonym");
        yx.addSettingsEntry(46, 3, settingNames, "Wallpaper antonym");
        yx.addSettingsEntry(47, 3, settingNames, "Wallpaper background");
        yx.addSettingsEntry(48, 3, settingNames, "Wallpaper text size");
        yx.addSettingsEntry(49, 3, settingNames, "Wallpaper change on periodic");

        yx.addSettingsEntry(50, 3, settingNames, "Wallpaper change on visible");
        yx.addSettingsEntry(51, 3, settingNames, "Wallpaper change on swipe");
        yx.addSettingsEntry(52, 4, settingNames, "Tab Order");
        yx.addSettingsEntry(53, 5, settingNames, "Theme");
    }

    /**
     * Clears the shared map, so other holders of the same HashMap reference see it empty.
     */
    public final void release()
    {
        if (settingNames != null)
        {
            settingNames.clear();
            settingNames = null;
        }

        if (cachedKeys != null)
        {
            cachedKeys.clear();
            cachedKeys = null;
        }

    }

    /**
     * Unlike settingNames, this belongs to each instance; it is built once from the key set and
     * not updated if the map changes later.
     */
    ArrayList cachedKeys;

    public final List getKeys()
    {
        // A second call returns the same list object, so callers that modify it change what later
        // calls see.
        if (cachedKeys != null) return cachedKeys;

        // HashMap key order is unspecified, so the list does not follow the order of the
        // addSettingsEntry calls.
        Set set = settingNames.keySet();
        cachedKeys = new ArrayList(set);
        return cachedKeys;
    }

}
