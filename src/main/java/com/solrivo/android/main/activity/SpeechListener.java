/*
 * Connects speech recognition events to an ActivityProntest. When recognition is ready it shows
 * the recognition and tap views and restarts the countdown. Results, and the no-match error, both
 * go to onRecognitionResults.
 */
package com.solrivo.android.main.activity;

import android.os.Bundle;
import android.view.View;

import com.tithi.android.kannada.R;

import com.github.zagum.speechrecognitionview.adapters.RecognitionListenerAdapter;

final class SpeechListener extends RecognitionListenerAdapter {
    final ActivityProntest activity;

    @Override
    public final void onReadyForSpeech(Bundle params) {
        ActivityProntest prontest = activity;
        prontest.findViewById(R.id.recognition_view).setVisibility(View.VISIBLE);
        prontest.findViewById(R.id.tap).setVisibility(View.VISIBLE);
        // Any earlier countdown is cancelled first, so only one runs per attempt.
        if (prontest.countDownTimer != null) {
            prontest.countDownTimer.cancel();
        }

        prontest.countDownTimer = new ActivityHolder(prontest);
        // Points for the attempt start at 2000 per start level, so level 3 gives 6000.
        prontest.pointsEarned = prontest.startLevel * 2000;
        prontest.countDownTimer.start();
    }

    @Override
    public final void onResults(Bundle results) {
        ActivityProntest.onRecognitionResults(this.activity, results);
    }

    @Override
    public final void onError(int error) {
        // 7: no recognition result matched
        if (error == 7) {
            // A null bundle reports the attempt as unrecognised. Every other error code is
            // ignored.
            ActivityProntest.onRecognitionResults(this.activity, (Bundle) null);
        }

    }

    SpeechListener(ActivityProntest activity) {
        this.activity = activity;
    }
}
