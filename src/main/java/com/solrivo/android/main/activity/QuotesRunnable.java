/*
 * Mode 0 applies the speech language to the quotes activity's text-to-speech engine. Any other
 * mode loads the children of quote group 0 and then posts DbFixTask mode 0 to the UI thread, which
 * expands that group and refreshes the adapter.
 */
package com.solrivo.android.main.activity;

import com.solrivo.android.main.utility.DictionaryUtils;

final class QuotesRunnable implements Runnable {
    final QuotesActivity activity;
    public QuotesRunnable(QuotesActivity quotesActivity,int mode) {
        this.activity = quotesActivity;
        this.mode = mode;
    }

    public final int mode;

    @Override
    public void run() {
        switch (mode) {
            case 0:
                DictionaryUtils.setSpeechLanguage(QuotesActivity.getTextToSpeech(activity), activity);
                break;
            default:
                activity.quoteAdapter.loadChildren(0);
                activity.runOnUiThread(new DbFixTask(this, 0) );
        }
    }
}
