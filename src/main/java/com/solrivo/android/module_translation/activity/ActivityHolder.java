/*
 * One instance is built per engine, and first tells which side it belongs to. onInit does the same
 * whatever the status value, so the side's language is refreshed whether or not the engine
 * started.
 */
package com.solrivo.android.module_translation.activity;

import android.speech.tts.TextToSpeech;

/**
 * Init listener of the translation screen's two speech engines. Once an engine is up, its side's
 * language is shown: the label, the recognizer intent and the engine's language (first side
 * "b19", Kannada by default; second side "b20", English by default).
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
        // The side alone decides which update method runs.
        if (first) {
            activity.updateFirstLanguage();
        } else {
            activity.updateSecondLanguage();
        }
    }
}
