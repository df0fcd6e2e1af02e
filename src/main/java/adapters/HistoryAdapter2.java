/*
 * Pages search-history rows from the "wn_history_new" table into a RecyclerView and can filter
 * them by session. loadSessions reads the bsession table into two lists: session ids, and labels
 * that carry per-session row counts plus an "All Sessions" total at index 0. selectSession turns a
 * chosen label index into selectedSession, and onDateRangeChanged then appends a session_id
 * condition to the base class's where clause. Slow work runs on HistoryTask2 and RemoveWordTask
 * threads, which post UI updates back through the handler.
 */
package adapters;

import android.database.Cursor;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.util.ArrayList;

import app.ui.list.ActionViewHolder;
import app.ui.list.BaseViewHolder;
import model.WordMatch;

public final class HistoryAdapter2 extends DatabasePagingAdapter {
    /**
     * Holds one more entry than sessionIds because the "All Sessions" label sits at index 0, so
     * label i belongs to sessionIds.get(i - 1).
     */
    ArrayList sessionLabels;
    ArrayList sessionIds;
    /**
     * -1 means no session filter ("All Sessions"); any other value is an index into sessionIds.
     */
    int selectedSession = -1;

    public HistoryAdapter2(FragmentActivity activity, Handler handler, RecyclerView rv) {
        super(activity, handler, rv);
        // The session filter (sessionIds) needs this load; getSessionLabels loads them again.
        Thread thread = new Thread(new HistoryTask2(this, 0));
        thread.start();
    }

    /**
     * Rebuilds both lists from scratch on whatever thread calls it, and runs one count query per
     * session, so its cost grows with the number of sessions. When appSettings is null it returns
     * at once and leaves both lists as they were.
     */
    static void loadSessions(HistoryAdapter2 adapter) {
        if (adapter.appSettings != null) {
            adapter.sessionLabels = new ArrayList();
            adapter.sessionIds = new ArrayList();
            Cursor cursor = adapter.appSettings.rawQuery("SELECT * from bsession");
            int total = 0;
            if (cursor != null && cursor.moveToFirst()) {
                int nameIdx = cursor.getColumnIndex("word");
                int idIdx = cursor.getColumnIndex("_id");
                do {
                    int id = cursor.getInt(idIdx);
                    // Example: two sessions with 3 and 5 history rows get labels "name (3)" and
                    // "name (5)", and total reaches 8.
                    int count = DictionaryUtils.countRows(adapter.appSettings, "wn_history_new", " where session_id=" + id);
                    total += count;
                    adapter.sessionIds.add(Integer.valueOf(id));
                    adapter.sessionLabels.add(cursor.getString(nameIdx) + " (" + count + ")");
                } while (cursor.moveToNext());
            }
            // This is added even when the cursor is null or empty, so a finished load always
            // yields at least one label, such as "All Sessions (0)".
            adapter.sessionLabels.add(0, "All Sessions (" + total + ")");
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Runs the same loader type 0 as the constructor on a new thread and returns before the lists
     * are rebuilt.
     */
    static void reloadSessions(HistoryAdapter2 adapter) {
        Thread thread = new Thread(new HistoryTask2(adapter, 0));
        thread.start();
    }

    @Override
    public final int getTotalCount() {
        // Reads through l_2.t under key "b22", the same key that onPositionChanged writes through
        // l_2.S.
        return l_2.t(this.context, 3, "b22");
    }

    @Override
    public final void onSourceLoaded() {
        // Resets the count before starting HistoryTask2 type 1, which deletes every history row
        // and then posts ActionRunnable type 8.
        this.totalCount = 0;
        new Thread(new HistoryTask2(this, 1)).start();
    }

    @Override
    protected final boolean shouldShowAds() {
        return l_2.q(this.context, "k72", true);
    }

    @Override
    protected final int getItemLayoutRes() {
        return R.layout.history_row;
    }

    @Override
    protected final BaseViewHolder createItemHolder(View view, View.OnClickListener clickListener, View.OnLongClickListener lVar, View.OnClickListener oVar) {
        return new ActionViewHolder(this.context, view, clickListener, lVar, oVar);
    }

    @Override
    public final String getQuery() {
        return "wn_history_new";
    }

    @Override
    protected final void bindItemContent(BaseViewHolder holder, int position) {
        ActionViewHolder actionVh = (ActionViewHolder) holder;
        WordMatch wordMatch = (WordMatch) this.getItem(position);
        // autoLoad decides whether each row shows its timestamp, formatted by
        // DictionaryUtils.formatDateTime.
        if (this.autoLoad) {
            actionVh.dateText.setVisibility(View.VISIBLE);
            actionVh.dateText.setText(DictionaryUtils.formatDateTime(this.context, wordMatch.getTimestamp()));
        } else {
            actionVh.dateText.setVisibility(View.GONE);
        }
        if (this.toggled) {
            // The delete, remove and add buttons carry the adapter position as their tag, while
            // the mic and share buttons carry the WordMatch itself, so their click handlers must
            // read the tag as the matching type.
            actionVh.deleteButton.setTag(Integer.valueOf(position));
            actionVh.removeButton.setTag(Integer.valueOf(position));
            actionVh.addButton.setTag(Integer.valueOf(position));
            actionVh.micButton.setTag(wordMatch);
            actionVh.shareButton.setTag(wordMatch);
            actionVh.editLayout.setVisibility(View.VISIBLE);
            bindToggleIcons(position, wordMatch, actionVh.addButton, actionVh.removeButton);
        } else {
            actionVh.editLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onFlagChanged(boolean flag) {
        l_2.U(this.context, "k72", flag);
    }

    @Override
    protected final void onPositionChanged(int position) {
        l_2.S(this.context, position, "b22");
    }

    @Override
    protected final void onDateRangeChanged(long startMs, long endMs) {
        // The base class builds the date-range whereClause first and the session condition is
        // appended to it afterwards, so the super call has to come first.
        super.onDateRangeChanged(startMs, endMs);
        if (this.selectedSession != -1) {
            try {
                // Example: selectedSession 1 with sessionIds [4, 9] appends " and session_id=9".
                // If sessionIds is null or the index is out of range, the exception is printed and
                // the clause keeps only the date condition.
                this.whereClause = this.whereClause + " and session_id=" + this.sessionIds.get(this.selectedSession);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void handleClick(int position) {
        // The removal runs on a worker thread through RemoveWordTask type 0, which posts type 1 to
        // update the visible list.
        new Thread(new RemoveWordTask(this, position, 0)).start();
    }

    public final CharSequence[] getSessionLabels() {
        // Read anew each time, so sessions made or used since are offered with their counts.
        loadSessions(this);
        // The array keeps the label order, so the index the user picks can be passed straight to
        // selectSession.
        return (CharSequence[]) this.sessionLabels.toArray(new CharSequence[this.sessionLabels.size()]);
    }

    public final int getSelectedSession() {
        return this.selectedSession;
    }

    public final void selectSession(int position) {
        // Example: label 0 ("All Sessions") gives -1, and label 2 gives sessionIds index 1. The
        // current pageOffset is then applied again so that the new filter takes effect.
        this.selectedSession = position - 1;
        this.applyOffset(this.pageOffset);
    }
}
