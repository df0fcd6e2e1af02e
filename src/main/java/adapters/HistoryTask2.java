/*
 * Runs one of two background jobs for HistoryAdapter2, chosen by loaderType. Type 0 rebuilds the
 * session lists. Any other value deletes every row of the history table and then posts
 * ActionRunnable type 8 to the adapter's handler.
 */
package adapters;

import android.database.sqlite.SQLiteReadOnlyDatabaseException;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

final class HistoryTask2 implements Runnable {
    public final int loaderType;
    final HistoryAdapter2 owner;

    @Override
    public final void run() {
        HistoryAdapter2 list;
        int i = this.loaderType;
        list = this.owner;
        if (i == 0) {
            // Failures are printed and swallowed, so the thread ends quietly and the session lists
            // may stay as they were.
            try { HistoryAdapter2.loadSessions(list); } catch (Exception e) { e.printStackTrace(); }
            return;
        } else {
            try {
                list.appSettings.delete("wn_history_new", null);
            } catch (SQLiteReadOnlyDatabaseException e) {
                e.printStackTrace();
                // On a read-only database the user is asked, through a toast shown on the main
                // thread, to close and reopen the app, and the follow-up post is skipped. Other
                // exceptions from delete are not caught here.
                DictionaryUtils.showToastOnMainThread(list.context, "There is an error, Please close " + list.context.getString(R.string.app_name) + " using device back button and re-open");
                return;
            }
            list.handler.post(new ActionRunnable(this, 8));
        }
    }

    public HistoryTask2(HistoryAdapter2 list, int i) {
        this.loaderType = i;
        this.owner = list;
    }
}
