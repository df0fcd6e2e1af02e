/*
 * Runnable that acts on a word search record check: action 0 opens the name input for a new
 * record, and any other value shows "Not a new record" and returns to page 0.
 */
package com.solrivo.android.main.activity;

import com.solrivo.android.main.utility.DictionaryUtils;

final class RecordCheckRunnable implements Runnable {
    final WordSearchTask owner;
    public final int action;
    @Override
    public final void run() {
        WordSearchTask task = this.owner;
        switch (this.action) {
            case 0:
                task.activity.openNameInput();
                return;
            default:
                // The toast is raised before the page switch, so it appears over page 0.
                WordSearchActivity activity = (WordSearchActivity)task.activity;
                String message = "Not a new record";
                DictionaryUtils.showToast((android.content.Context)activity, 1, message);
                task.activity.showPage(0);
                return;
        }
    }

    public RecordCheckRunnable(WordSearchTask param1, int param2) {
        super();
        this.action = param2;
        this.owner = param1;
    }
}
