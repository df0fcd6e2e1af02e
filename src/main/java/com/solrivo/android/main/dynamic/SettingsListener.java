/*
 * Preference-change listener that copies a changed setting into its WallpaperEngine, updating the
 * engine's fields and paints so the next draw uses them. Each key is tested by its own if
 * statement against distinct literals, so one call updates at most one setting; k101 and k102
 * share the same effect. Values come from l_2 calls that take a key and a default, and some are
 * scaled before they are stored.
 */
package com.solrivo.android.main.dynamic;

import android.content.SharedPreferences;
import android.graphics.Color;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;

final class SettingsListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    final WallpaperEngine owner;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        int number;
        // A null key carries no setting to match, so nothing is updated.
        if (key == null) return;
        if ("K12".equals(key)) {
            // The default size is derived from a sample meaning string; the new size goes to all
            // three paints, and remeasureLineHeight runs after them so it sees the updated size.
            number = l_2.t(owner.service.getApplicationContext(), DictionaryUtils.getDefaultTextSize(owner.service.getApplicationContext(), "destroy completely; damage irreparably;destroy"), "K12");
            owner.textSize = number;

            owner.meaningPaint.setTextSize(number);
            owner.textPaint.setTextSize(owner.textSize);
            owner.pagePaint.setTextSize(owner.textSize);
            WallpaperEngine.remeasureLineHeight(owner);
        }
        if ("K8".equals(key)) {
            // The value is multiplied by 10; the default is half the screen size over 10, minus
            // one, so a screen size of 1920 gives 95 and a baselineY of 950.
            owner.baselineY = l_2.t(owner.service.getApplicationContext(), (DictionaryUtils.getScreenSize(owner.service.getApplicationContext()) / 2 / 10) - 1, "K8") * 10;
        }
        if ("K9".equals(key)) {
            // The default 2 times 10 gives a bottomMargin of 20.
            owner.bottomMargin = l_2.t(owner.service.getApplicationContext(), 2, "K9") * 10;

        }
        if ("K10".equals(key)) {
            owner.bgColor = l_2.t(owner.service.getApplicationContext(), Color.BLACK, "K10");
        }
        if ("K11".equals(key)) {
            // The text color goes to both the text and meaning paints, while the k39 highlight
            // color below goes only to the page paint.
            owner.textColor = l_2.t(owner.service.getApplicationContext(), Color.WHITE, "K11");
            owner.textPaint.setColor(owner.textColor);
            owner.meaningPaint.setColor(owner.textColor);
        }
        if ("k39".equals(key)) {
            owner.highlightColor = l_2.t(owner.service.getApplicationContext(), Color.WHITE, "k39");
            owner.pagePaint.setColor(owner.highlightColor);
        }
        if ("K4".equals(key)) {
            // Each show flag defaults to false when the key has no value.
            owner.showFeed = l_2.q(owner.service.getApplicationContext(), "K4", false);
        }
        if ("K1".equals(key)) {
            owner.showExamples = l_2.q(owner.service.getApplicationContext(), "K1", false);
        }
        if ("K2".equals(key)) {
            owner.showSynonyms = l_2.q(owner.service.getApplicationContext(), "K2", false);
        }
        if ("K3".equals(key)) {
            owner.showAntonyms = l_2.q(owner.service.getApplicationContext(), "K3", false);
        }
        if ("k34".equals(key)) {
            number = l_2.t(owner.service.getApplicationContext(), 8, "k34");
        }
        if ("k35".equals(key)) {
            number = l_2.t(owner.service.getApplicationContext(), 8, "k35");
        }
        if ("K24".equals(key)) {
            number = l_2.t(owner.service.getApplicationContext(), 5, "K24");

            if (number == 0) {

            }
        }
        if ("K5".equals(key)) {
            number = l_2.t(owner.service.getApplicationContext(), 5, "K5");
            if (number == 0) {

            }
        }
        if ("K6".equals(key)) {
            number = l_2.t(owner.service.getApplicationContext(), 5, "K6");

        }
        if ("K7".equals(key)) {
            number = l_2.t(owner.service.getApplicationContext(), 5, "K7");

        }
        if ("K13".equals(key)) {
            owner.currentWord = l_2.z(owner.service.getApplicationContext(), "K13", "");
        }
        if ("k31".equals(key)) {
            WallpaperEngine.setUseBitmapBackground(owner, l_2.q(owner.service.getApplicationContext(), "k31", AppConstants.getK31Default(owner.service.getApplicationContext())));
        }
        // Reselecting the table also clears the current word, so ActionRunnable's code-1 check,
        // which needs a non-null word when not in the isScreenOn path, advances to the next item.
        if ("k101".equals(key)) {
            owner.wordTable = DictionaryUtils.getTableName(owner.service.getApplicationContext());
            owner.currentWord = null;
        }
        if ("k102".equals(key)) {
            owner.wordTable = DictionaryUtils.getTableName(owner.service.getApplicationContext());
            owner.currentWord = null;
        }
        if ("screenon".equals(key)) {
            WallpaperEngine.setScreenOn(owner, l_2.q(owner.service.getApplicationContext(), "screenon", false));
        }
        if ("eachinterval".equals(key)) {
            WallpaperEngine.setEachInterval(owner, l_2.q(owner.service.getApplicationContext(), "eachinterval", true));
        }
        if ("timetotal".equals(key)) {
            // Seconds become milliseconds: the default 10 gives an intervalMs of 10000.
            owner.intervalMs = l_2.t(owner.service.getApplicationContext(), 10, "timetotal") * 1000;
        }
        if ("swiping".equals(key)) {
            WallpaperEngine.setSwipeEnabled(owner, l_2.q(owner.service.getApplicationContext(), "swiping", true));
        }
        if ("K14".equals(key)) {
            // K14 hands off to reloadSettings instead of updating a single field.
            WallpaperEngine.reloadSettings(owner);
        }
    }

    SettingsListener(WallpaperEngine engine) {
        this.owner = engine;
    }
}
