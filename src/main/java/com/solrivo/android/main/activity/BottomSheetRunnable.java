/*
 * Runnable that does one of three jobs for a BottomSheetActivity, picked by action: 0 sets the
 * English speech language, 1 sets the secondary speech engine's locale from the chosen language
 * name, and any other value loads an interstitial ad.
 */
package com.solrivo.android.main.activity;

import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;

import java.util.Locale;

final class BottomSheetRunnable implements Runnable {
    final BottomSheetActivity activity;
    public final int action;
    @Override
    public final void run() {
        if(this.action != 0) {
            if (this.action != 1) {
                BottomSheetActivity.loadInterstitialAd(this.activity);
                return;
            }

            try {
                String[] f = AppConstants.LANGUAGE_CODES;
                BottomSheetActivity activity = this.activity;
                String loangugeName = DictionaryUtils.getLanguageName();
                // Index 0 is the fallback, so the first language code is used when no name
                // matches.
                int lang = 0;
                for (int i = 0; i < 104; i++) {
                    // A match needs the returned name to equal the lowercased table entry exactly;
                    // the first match stops the search.
                    if (AppConstants.LANGUAGE_NAMES[i].toLowerCase().equals(loangugeName)) {
                        lang = i;
                        break;
                    }
                }

                activity.ttsSecondary.setLanguage(new Locale(f[lang]));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        else {
            DictionaryUtils.setSpeechLanguage(this.activity.ttsEnglish, this.activity);
        }
    }

    public BottomSheetRunnable(BottomSheetActivity param1, int param2) {
        super();
        this.action = param2;
        this.activity = param1;
    }
}
