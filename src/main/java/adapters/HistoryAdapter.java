/*
 * Shows history rows from the wn_word_of_day table in ActionViewHolder rows, with paging handled
 * by DatabasePagingAdapter. Binding shows a date line when autoLoad is set and an edit strip when
 * toggled is set. handleClick starts a HistoryTask on a new thread. That task deletes the database
 * row and then, through handler, removes the list entry. addOrUpdateEntry keeps the list in memory
 * in step when a word is looked up again.
 */
package adapters;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.ActionViewHolder;
import app.ui.list.BaseViewHolder;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import model.WordEntry2;
import model.WordMatch;

public final class HistoryAdapter extends DatabasePagingAdapter {
    public HistoryAdapter(FragmentActivity activity, Handler handler, RecyclerView recyclerView) {
        super(activity, handler, recyclerView);
    }

    @Override
    protected final void bindItemContent(BaseViewHolder holder, int i) {
        ActionViewHolder actionViewHolder = (ActionViewHolder) holder;

        // The list is expected to hold WordMatch objects; getItem is cast without a check.
        WordMatch item = (WordMatch) getItem(i);

        if (autoLoad) {
            actionViewHolder.dateText.setVisibility(View.VISIBLE);
            actionViewHolder.dateText.setText(DictionaryUtils.formatDateTime(context, item.getTime()));
        } else {
            actionViewHolder.dateText.setVisibility(View.GONE);
        }

        if (toggled) {
            // The delete, remove and add buttons carry the position. The mic and share buttons
            // carry the item itself.
            actionViewHolder.deleteButton.setTag(Integer.valueOf(i));
            actionViewHolder.removeButton.setTag(Integer.valueOf(i));
            actionViewHolder.addButton.setTag(Integer.valueOf(i));
            actionViewHolder.micButton.setTag(item);
            actionViewHolder.shareButton.setTag(item);
            actionViewHolder.editLayout.setVisibility(View.VISIBLE);

            bindToggleIcons(i, item, actionViewHolder.addButton, actionViewHolder.removeButton);
        } else {
            actionViewHolder.editLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected final BaseViewHolder createItemHolder(View view, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener, View.OnClickListener onClickListener2) {
        return new ActionViewHolder(context, view, onClickListener, onLongClickListener, onClickListener2);
    }

    @Override
    public final void onSourceLoaded() {
        // The count is set to zero before the background ActionRunnable is started.
        totalCount = 0;
        new Thread(new ActionRunnable(this, 18)).start();
    }

    @Override
    public final void handleClick(int i) {
        // The database delete runs on a new thread. HistoryTask kind 0 later posts the list update
        // back through handler.
        new Thread(new HistoryTask(this, i, 0)).start();
    }

    @Override
    protected final int getItemLayoutRes() {
        return R.layout.history_row;
    }

    @Override
    public final String getQuery() {
        // This is the same table that HistoryTask deletes from.
        return "wn_word_of_day";
    }

    public final void addOrUpdateEntry(WordMatch wordMatch) {
        if (items == null) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            // Entries are matched by word and null entries are skipped. A match only has its time
            // replaced, so no second row is added.
            if (items.get(i) != null && ((WordEntry2) items.get(i)).getWord().equals(wordMatch.getWord())) {
                try {
                    ((WordMatch) items.get(i)).setTime(wordMatch.getTime());
                } catch (Exception ex) {
                    // If the matched entry is not a WordMatch, the cast throws and the method
                    // returns without a refresh.
                    return;
                }

                notifyDataSetChanged();
                return;
            }
        }

        // A new word goes to the front of the list, and totalCount grows by one to match.
        items.add(0, wordMatch);
        totalCount++;
        notifyDataSetChanged();
    }

    @Override
    protected final boolean shouldShowAds() {
        // Uses the same key "k87" that onFlagChanged passes.
        return l_2.q(context, "k87", true);
    }

    @Override
    public final int getTotalCount() {
        // Uses the same key "b24" that onPositionChanged passes.
        return l_2.t(context, 3, "b24");
    }

    @Override
    protected final void onFlagChanged(boolean flag) {
        l_2.U(context, "k87", flag);
    }

    @Override
    protected final void onPositionChanged(int position) {
        l_2.S(context, position, "b24");
    }
}
