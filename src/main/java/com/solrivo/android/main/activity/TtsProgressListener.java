/*
 * One listener type serves two text-to-speech users, told apart by kind. Only onDone acts, and
 * only for kind 0, where owner must be a BottomSheetActivity.
 */
package com.solrivo.android.main.activity;

import android.speech.tts.UtteranceProgressListener;

/**
 * Kind 0 serves the BottomSheetActivity engines: an utterance whose id is "couple:&lt;word&gt;"
 * is followed by the second word, on the UI thread. Kind 1 serves the quotes screen, which
 * chains nothing.
 */
final class TtsProgressListener extends UtteranceProgressListener {
    final Object owner;
    public final int kind;

    TtsProgressListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onDone(final String utteranceId) {
        if (kind != 0 || utteranceId == null) {
            return;
        }
        final BottomSheetActivity activity = (BottomSheetActivity) owner;
        // Progress callbacks come on a text-to-speech thread, not the UI thread, so the next word
        // is spoken from a posted task. The full utterance id is passed on unchanged.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.speakCouple(utteranceId);
            }
        });
    }

    @Override
    public void onError(String utteranceId) {
    }
}
