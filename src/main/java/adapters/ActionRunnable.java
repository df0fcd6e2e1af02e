/*
 * Runs one of many small adapter chores on whatever thread it is posted to, choosing the chore by
 * taskId and casting target to the type that chore expects. Database-clearing cases delete a table
 * and then post a new ActionRunnable wrapping themselves to the adapter's handler; that second
 * case reaches back through target to clear the adapter's list and redraw it. Most other cases
 * only notify a RecyclerView adapter or re-attach it. Case 16 loads session rows, counts history
 * rows per session and hands two UI refreshes to RefreshTask. A target whose type doesn't match
 * the taskId throws ClassCastException.
 */
package adapters;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.solrivo.android.main.utility.DictionaryUtils;

import java.util.ArrayList;

import database.WordDatabase;
import model.EntryItem;

final class ActionRunnable implements Runnable {

    /**
     * Runtime type depends on taskId: an adapter, another task, or another ActionRunnable whose
     * own target holds the adapter.
     */
    final Object target;
    public final int taskId;

    public ActionRunnable(Object obj, int i) {
        taskId = i;
        target = obj;
    }

    @Override
    public final void run() {
        switch (taskId) {
            // Any id without its own case lands here, so target must be a HistoryAdapter.
            default:
                try {
                    HistoryAdapter adapter = (HistoryAdapter) target;
                    byte keyBytes[] = DictionaryUtils.KEY_BYTES;
                    // A null where clause deletes every row of the table; the list is cleared
                    // afterwards by case 17 on the handler's thread.
                    adapter.appSettings.delete("wn_word_of_day", null);
                    adapter.handler.post(new ActionRunnable(this, 17));
                    return;
                } catch (SQLiteException sqliteexception) {
                    sqliteexception.printStackTrace();
                }
                return;
            case 7:
                FavoritesAdapter favoritesadapter = (FavoritesAdapter) target;
                WordDatabase database = favoritesadapter.appSettings;
                byte favoriteKeyBytes[] = DictionaryUtils.KEY_BYTES;
                database.delete("wn_lwp_new", null);
                // Posting case 6 with this ActionRunnable as target lets the UI update run on the
                // handler's thread after the delete.
                favoritesadapter.handler.post(new ActionRunnable(this, 6));
                return;
            case 6:
                // Here target is the case 7 runnable, so its target is the FavoritesAdapter.
                ActionRunnable runnable = (ActionRunnable) target;
                ((FavoritesAdapter) runnable.target).items.clear();
                ((FavoritesAdapter) runnable.target).notifyDataSetChanged();
                return;
            case 5:
                BaseWordAdapter wordAdapter = (BaseWordAdapter) target;
                wordAdapter.items.clear();
                wordAdapter.notifyDataSetChanged();
                return;
            case 17:
                // Here target is the default-case runnable, whose target is the HistoryAdapter.
                ActionRunnable historyRunnable = (ActionRunnable) target;
                ((HistoryAdapter) historyRunnable.target).items.clear();
                ((HistoryAdapter) historyRunnable.target).notifyDataSetChanged();
                return;
            case 8:
                HistoryTask2 historyTask = (HistoryTask2) target;
                historyTask.owner.items.clear();
                HistoryAdapter2 historyOwner = historyTask.owner;
                historyOwner.notifyDataSetChanged();
                // The list is emptied and redrawn before the sessions are reloaded.
                HistoryAdapter2.reloadSessions(historyOwner);
                return;
            case 9:
                QuoteLoadTask quoteTask = (QuoteLoadTask) target;
                quoteTask.adapter.notifyDataSetChanged();
                return;
            case 4:
                AsyncTextUpdate async = (AsyncTextUpdate) target;
                async.loader.notifyItemChanged(async.position);
                return;
            case 0:
                // Falls through to the code after the switch, which re-attaches a ListRefreshTask
                // owner.
                break;
            case 1:
                DelayedTask listTask = (DelayedTask) target;
                WordListAdapter listAdapter = (WordListAdapter) listTask.owner;
                // Announces every row from the page's start position to the end, e.g. position 12
                // and 24 items gives 12 rows inserted from index 12.
                listAdapter.notifyItemRangeInserted(listTask.position, listAdapter.items.size() - listTask.position);
                return;
            case 2:
                BaseWordAdapter refreshOwner = ((ListRefreshTask2) target).owner;
                // Setting the same adapter again makes the RecyclerView drop its views and rebind
                // every row.
                refreshOwner.recyclerView.setAdapter(refreshOwner);
                return;
            case 3:
                DelayedTask pagingTask = (DelayedTask) target;
                DatabasePagingAdapter pagingAdapter = (DatabasePagingAdapter) pagingTask.owner;
                pagingAdapter.notifyItemRangeInserted(pagingTask.position, pagingAdapter.items.size() - pagingTask.position);
                return;
            case 10:
                UiTask uiTask = (UiTask) target;
                ((HomeAdapter) uiTask.target).refreshItemsOfType(1004);
                return;
            case 11:
                try {
                    BackgroundTask backgroundTask = (BackgroundTask) target;
                    backgroundTask.owner.refreshItemsOfType(4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 12:
                WordSearchTask searchTask = (WordSearchTask) target;
                // Shows the searched word on the owner's current card.
                HomeAdapter.showCard(searchTask.owner, searchTask.owner.currentCard, searchTask.word);
                return;
            case 13:
                try {
                    // Two owner hops lead to the HomeAdapter. The callback runs only when
                    // saveCurrentWord() is not -1 and a callback is set.
                    if (((HomeAdapter) ((MultiTaskRunnable) ((MultiTaskRunnable) target).owner).owner).saveCurrentWord() != -1 && ((HomeAdapter) ((MultiTaskRunnable) ((MultiTaskRunnable) target).owner).owner).callback != null)
                        ((HomeAdapter) ((MultiTaskRunnable) ((MultiTaskRunnable) target).owner).owner).callback.onRefresh();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            case 14:
                AnswerTask answertask = (AnswerTask) target;
                answertask.owner.refreshItemsOfType(1004);
                return;
            case 15:
                AnswerTask answertask1 = (AnswerTask) target;
                answertask1.owner.refreshItemsOfType(1001);
                return;
            case 16:
                ScoreAdapter scoreadapter = (ScoreAdapter) target;
                Cursor cursor = ((WordDatabase) scoreadapter.database).rawQuery("SELECT * from bsession");
                if (cursor != null && cursor.moveToFirst()) {
                    int wordColumn = cursor.getColumnIndex("word");
                    int idColumn = cursor.getColumnIndex("_id");
                    int timeColumn = cursor.getColumnIndex("ins_time");
                    do {
                        // Each session row becomes an EntryItem with its id, word and a date-time
                        // text built from ins_time.
                        EntryItem entryitem = new EntryItem(cursor.getLong(idColumn), cursor.getString(wordColumn), DictionaryUtils.formatDateTime(scoreadapter.context, cursor.getLong(timeColumn)));
                        scoreadapter.items.add(entryitem);
                    } while (cursor.moveToNext());
                }
                if (cursor != null)
                    cursor.close();
                if (scoreadapter.context instanceof Activity)
                    ((Activity) scoreadapter.context).runOnUiThread(new RefreshTask(this, 0));

                for (EntryItem entryitem1 : (ArrayList<EntryItem>) scoreadapter.items) {
                    long sessionId = entryitem1.getId();
                    // The count query ends in the session id, e.g. id 42 gives " where
                    // session_id=42".
                    entryitem1.setCount(DictionaryUtils.countRows((WordDatabase) scoreadapter.database, "wn_history_new", " where session_id=" + sessionId));
                }

                if (scoreadapter.context instanceof Activity)
                    ((Activity) scoreadapter.context).runOnUiThread(new RefreshTask(this, 1));
                return;
        }
        // Reached only from case 0.
        ListRefreshTask refreshTask = (ListRefreshTask) target;
        BaseWordAdapter owner = refreshTask.owner;
        owner.recyclerView.setAdapter(owner);
    }

}
