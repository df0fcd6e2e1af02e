/*
 * Wallpaper service that creates a WallpaperEngine on each onCreateEngine call, keeps the latest
 * one, and on destruction unregisters that engine's preference listener. describeRange builds a
 * text label from the integer l_2.t returns for key k102.
 */
package com.solrivo.android.main.dynamic;

import text.NumberFormatter;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;

import model.WordRange;

public class LiveService extends WallpaperService {

    WallpaperEngine engine;
    public static final int STATE_NONE = 0;

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // No engine was ever created, so there is no listener to remove.
        if (engine == null){
            return;
        }
        SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        try {
            // A failure to unregister is printed and ignored so service teardown still completes.
            sharePref.unregisterOnSharedPreferenceChangeListener(engine.prefListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final Engine onCreateEngine() {
        // The field is overwritten on each call, so onDestroy reaches only the most recent
        // engine's listener.
        engine = new WallpaperEngine(this);
        return engine;
    }

    static String describeRange(LiveService service){
        int p = l_2.t(service.getApplicationContext(), 0, "k102");
        String label = "No " + DictionaryUtils.getLanguageName(service.getApplicationContext()) + " word is listed";
        // A result of 0 keeps the plain "No ... word is listed" text; any other value p indexes
        // both the range labels and the word range, giving for example "... from <start> to <end>
        // - (<label at p>)".
        if (p != 0){
            CharSequence[] values = DictionaryUtils.getRangeLabels();
            WordRange range = DictionaryUtils.getWordRange(p);
            label = NumberFormatter.concatToBuilder(label, " from ").append(DictionaryUtils.formatRangeValue(service.getApplicationContext(),range.start)).append(" to ").append(DictionaryUtils.formatRangeValue(service.getApplicationContext(),range.end)).append(" - (").append((Object) values[p]).append(")").toString();
        }
        return label;
    }
}
