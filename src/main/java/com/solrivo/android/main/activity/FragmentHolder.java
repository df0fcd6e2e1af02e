/*
 * Init callback for one of BottomSheetActivity's two TextToSpeech engines. The english flag
 * chooses which field is read, and a successfully started engine is handed to activity.setupTts(0,
 * ...).
 */
package com.solrivo.android.main.activity;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Init listener of the sheet's two speech engines: the English one (english true) and the
 * secondary one. A ready engine gets the utterance listener through setupTts(0, ...).
 */
final class FragmentHolder implements TextToSpeech.OnInitListener {
    final BottomSheetActivity activity;
    final boolean english;

    FragmentHolder(BottomSheetActivity activity, boolean english) {
        this.activity = activity;
        this.english = english;
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            return;
        }
        // The engine is read from the activity field when the callback arrives, so if that field
        // has been cleared, the method stops at the null check.
        TextToSpeech tts = english ? activity.ttsEnglish : activity.ttsSecondary;
        if (tts == null) {
            return;
        }
        // Only the English engine gets a locale. If setting it fails, the error is printed and
        // setupTts still runs.
        try {
            if (english) {
                tts.setLanguage(Locale.US);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.setupTts(0, tts);
    }
}
