/*
 * Runnable that reports the result of a BackgroundTask on a DictionaryActivity, picked by action:
 * 0 confirms an edited word and resets the edit dialog, 1 to 3 refresh the favorite, history and
 * custom lists, and any other value mails the updated word.
 */
package com.solrivo.android.main.activity;

import android.widget.EditText;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

final class DictionaryActionRunnable implements Runnable {
    final BackgroundTask holder;
    public final int action;
    @Override
    public final void run() {
        switch (this.action) {
            // The task's input is the word just updated. Both fields lose focus before the
            // keyboard is hidden, and the word field is then emptied for the next entry.
            case 0:
                BackgroundTask task = this.holder;
                DictionaryUtils.showToast((DictionaryActivity) task.activity, 1, ((String) task.input) + " is updated successfully");
                DictionaryActivity dictActivity = (DictionaryActivity) task.activity;
                dictActivity.dialogView.findViewById(R.id.et_word).clearFocus();
                dictActivity.dialogView.findViewById(R.id.et_meaning).clearFocus();
                dictActivity.hideKeyboard(dictActivity.dialogView.findViewById(R.id.et_meaning));
                EditText editText = (EditText) dictActivity.dialogView.findViewById(R.id.et_word);
                editText.setText("");
                break;
            case 1:
                DictionaryActivity.refreshFavoritePresenter((DictionaryActivity) holder.activity);
                break;
            case 2:
                DictionaryActivity.refreshHistoryPresenter((DictionaryActivity) holder.activity);
                break;
            case 3:
                DictionaryActivity.refreshCustomPresenter((DictionaryActivity) holder.activity);
                break;
            // The task's extra and input are passed as the last two mail arguments, with
            // "Updating" and "updated" as the wording.
            default:
                BackgroundTask task2 = this.holder;
                ((DictionaryActivity) task2.activity).sendWordsByEmail("Updating", "updated", (String) task2.extra, (String) task2.input);
                break;
        }
    }

    public DictionaryActionRunnable(BackgroundTask param1, int param2) {
        super();
        this.action = param2;
        this.holder = param1;
    }
}
