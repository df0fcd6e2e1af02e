/*
 * Runnable that either shows its text as a toast (action 0) or speaks it through the activity's
 * English speech engine with the activity's stored parameters (any other action).
 */
package com.solrivo.android.main.activity;

import com.solrivo.android.main.utility.DictionaryUtils;

final class SpeakRunnable implements Runnable {
    final DictionaryActivity activity;
    final String text;
    public final int action;

    @Override
    public final void run() {
        DictionaryActivity dictActivity = this.activity;
        switch (this.action) {
            case 0:
                String text = this.text;
                DictionaryUtils.showToast(dictActivity, 1, text);
                break;
            default:
                String word = this.text;
                dictActivity.ttsEnglish.speak(word, 1, dictActivity.ttsParams);
                break;
        }

    }

    /**
     * Arguments come in the order activity, text, action.
     */
    public SpeakRunnable(DictionaryActivity param1, String param2, int param3) {
        super();
        this.action = param3;
        this.activity = param1;
        this.text = param2;
    }
}
