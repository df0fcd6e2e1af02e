package com.solrivo.android.module_translation.activity;

import android.speech.tts.TextToSpeech;

import com.google.android.gms.internal.consent_sdk.l_2;

import java.util.Locale;

/**
 * Init listener of the translation screen's two speech engines. The first speaks the user's
 * language ("b19", Kannada by default), the second the other language ("b20", English by
 * default).
 */
final class ActivityHolder implements TextToSpeech.OnInitListener {
    final TranslationActivity activity;
    final boolean first;

    ActivityHolder(TranslationActivity activity, boolean first) {
        this.activity = activity;
        this.first = first;
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            return;
        }
        TextToSpeech tts = first ? activity.firstTts : activity.secondTts;
        if (tts == null) {
            return;
        }
        String code = first ? l_2.z(activity, "b19", "kn") : l_2.z(activity, "b20", "en");
        try {
            tts.setLanguage(Locale.forLanguageTag(code));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
