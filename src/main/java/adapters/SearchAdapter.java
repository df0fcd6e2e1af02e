/*
 * Shows dictionary search results for a text query or a set of words. SearchTask finds the matches
 * in the background and appends them to items on the UI thread. DriveFileListener is told about
 * each data change, including when the query is blank or the list becomes empty.
 * onLoadStateChanged reorders the loaded items in place with WordComparator, except code 0, which
 * runs the search again; each new choice is stored through onPositionChanged under "b25".
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.tithi.android.kannada.R;

import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.LinkedHashSet;
import java.util.List;

import app.ui.list.ActionViewHolder;
import app.ui.list.BaseViewHolder;
import data.DatabaseHelper;
import listeners.DriveFileListener;
import model.WordEntry2;

public final class SearchAdapter extends BaseWordAdapter {
    /**
     * Key passed to l_2 both for reading the flag in shouldShowAds and for writing it in
     * onFlagChanged.
     */
    String cachePref = "k74";
    DriveFileListener listener = null;
    /**
     * A new builder is created by SearchTask.onPreExecute for each search and filled by
     * DictionaryUtils.findMeanings; getResultText returns null until the first search starts.
     */
    StringBuilder resultBuilder;
    String searchText = null;

    public SearchAdapter(FragmentActivity activity, Handler handler, String query, DriveFileListener listener) {
        super(activity, handler);
        this.searchText = query;
        this.listener = listener;
        // Building the adapter starts a search right away when the query is not blank.
        this.onRefresh();
    }

    public SearchAdapter(Context context, Handler handler) {
        super(context, handler);
        this.searchText = null;
        this.cachePref = "k74";
        this.listener = null;
        this.onRefresh();
    }

    @Override
    protected final void bindItemContent(BaseViewHolder baseViewHolder, int n) {
        WordEntry2 wordMatch = this.getItem(n);
        ActionViewHolder actionViewHolder = (ActionViewHolder) baseViewHolder;
        if (this.toggled) {
            actionViewHolder.deleteButton.setTag(n);
            actionViewHolder.removeButton.setTag(n);
            actionViewHolder.addButton.setTag(n);
            actionViewHolder.micButton.setTag(wordMatch);
            // Without an Activity context the share button is hidden and gets no tag.
            if (!(context instanceof Activity)) {
                actionViewHolder.shareButton.setVisibility(View.GONE);
            } else {
                actionViewHolder.shareButton.setTag(wordMatch);
            }
            actionViewHolder.editLayout.setVisibility(View.VISIBLE);
            this.bindToggleIcons(n, wordMatch, actionViewHolder.addButton, actionViewHolder.removeButton);
        } else {
            actionViewHolder.editLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected final int getItemLayoutRes() {
        return R.layout.history_row;
    }

    @Override
    public final int getItemCount() {
        this.updateEmptyView();
        // Adds one extra row when there are more than 12 items and two otherwise. For example,
        // both 12 items and 13 items give 14 rows. updateEmptyView is also called every time the
        // count is read.
        if (this.items.size() > 12) {
            return this.items.size() + 1;
        }
        return this.items.size() + 2;
    }

    @Override
    public final int getTotalCount() {
        return l_2.t(this.context, 0, "b25");
    }

    @Override
    protected final void onPositionChanged(int n) {
        l_2.S(this.context, n, "b25");
    }

    @Override
    protected final void onOffsetChanged() {
    }

    @Override
    protected final void onDateRangeChanged(long l2, long l3) {
    }

    @Override
    protected final void onFlagChanged(boolean bl) {
        l_2.U(this.context, this.cachePref, bl);
    }

    @Override
    protected final String getQuery() {
        // No table backs this adapter, so it returns no query.
        return null;
    }

    @Override
    protected final boolean shouldShowAds() {
        return l_2.q(this.context, this.cachePref, true);
    }

    @Override
    protected final BaseViewHolder createItemHolder(View view, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener, View.OnClickListener onClickListener2) {
        return new ActionViewHolder(this.context, view, onClickListener, onLongClickListener, onClickListener2);
    }

    @Override
    public final void onLoadStateChanged(int n) {
        // Asking for the code that is already stored does nothing. Codes 1 to 4 sort with
        // WordComparator types 0 to 3: A to Z, Z to A, shorter first, longer first. Code 0 runs
        // the search again, which brings back the result order. Any other code is only stored.
        if (n == this.getTotalCount()) {
            return;
        }
        this.onPositionChanged(n);
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        if (n == 4) {
                            Collections.sort(this.items, new WordComparator(3));
                            this.notifyDataSetChanged();
                        }
                    } else {
                        Collections.sort(this.items, new WordComparator(2));
                        this.notifyDataSetChanged();
                    }
                } else {
                    Collections.sort(this.items, new WordComparator(1));
                    this.notifyDataSetChanged();
                }
            } else {
                Collections.sort(this.items, new WordComparator(0));
                this.notifyDataSetChanged();
            }
        } else {
            this.onRefresh();
        }
    }

    @Override
    public final void loadNext(DatabaseHelper dbHelper) {
        // Both directions start SelectionTask on a new thread: variant 1 for next and variant 0
        // for previous.
        new Thread(new SelectionTask(this, dbHelper, 1)).start();
    }

    @Override
    public final void loadPrevious(DatabaseHelper dbHelper) {
        new Thread(new SelectionTask(this, dbHelper, 0)).start();
    }

    @Override
    public final void handleClick(int n) {
        try {
            // The list index is n - 1, as in the other adapters. Any exception, such as an
            // out-of-range index, is ignored without a UI change.
            this.items.remove(n - 1);
            this.notifyItemRemoved(n);
            this.notifyItemRangeChanged(n, this.items.size());
            List list = this.items;
            // Once the last item is gone the listener is told, so it can react to the empty
            // result.
            if (list != null && list.size() == 0) {
                DriveFileListener driveFileListener = this.listener;
                if (driveFileListener != null) {
                    driveFileListener.onDataChanged();
                }
            }
        }
        catch (Exception exception) {
            return;
        }
    }

    @Override
    public final void onSourceLoaded() {
        // Drops every result. If a ConcurrentModificationException is thrown, the method returns
        // quietly and the listener is not told.
        try {
            this.items.clear();
            this.notifyDataSetChanged();
            List list = this.items;
            if (list != null && list.size() == 0) {
                DriveFileListener driveFileListener = this.listener;
                if (driveFileListener != null) {
                    driveFileListener.onDataChanged();
                }
            }
            return;
        }
        catch (ConcurrentModificationException concurrentModificationException) {
            return;
        }
    }

    @Override
    public final void onRefresh() {
        // scheduleRefresh runs first. A null or blank search text starts no task and only tells
        // the listener.
        this.scheduleRefresh();
        String string2 = this.searchText;
        if (string2 != null && !string2.trim().isEmpty()) {
            new SearchTask(this).execute();
            return;
        }
        DriveFileListener driveFileListener = this.listener;
        if (driveFileListener != null) {
            driveFileListener.onDataChanged();
        }
    }

    @Override
    public final void reload() {
        this.onRefresh();
    }

    public final String getResultText() {
        StringBuilder stringBuilder = this.resultBuilder;
        if (stringBuilder == null) {
            return null;
        }
        return stringBuilder.toString();
    }

    public final void setListener(DriveFileListener driveFileListener) {
        this.listener = driveFileListener;
    }

    public final void setSearchText(String string2) {
        // Unlike setSearchTextOnly below, this runs the search at once.
        this.searchText = string2;
        this.onRefresh();
    }

    public final void setSearchTextOnly(String string2) {
        // Only stores the text; the search starts on a later onRefresh or reload.
        this.searchText = string2;
    }

    public final void searchWords(LinkedHashSet set) {
        // An empty set is ignored. searchText is left unchanged, and the task tries it before the
        // words of the set.
        if (set.size() == 0) {
            return;
        }
        this.scheduleRefresh();
        SearchTask searchTask = new SearchTask(this);
        searchTask.wordSet = set;
        searchTask.execute();
    }
}
