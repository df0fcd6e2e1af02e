/*
 * Supplies the row layout, holder, binding and query key for a DatabasePagingAdapter list, and
 * keeps its settings in l_2 preferences: the k73 flag and the b23 position. Items leave the list
 * either directly, by posting a RemoveItemTask through the handler, or through an ItemActionTask
 * on a new thread when removeItem finds no loaded match. totalCount is adjusted by hand on each
 * add and removal.
 */
package adapters;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import app.ui.list.BaseViewHolder;
import app.ui.list.DateViewHolder;
import model.WordEntry2;
import model.WordMatch;

public final class FavoritesAdapter extends DatabasePagingAdapter {
    public FavoritesAdapter(Context context, Handler handler, RecyclerView recyclerView) {
        super(context, handler, recyclerView);
    }

    @Override
    public final void onSourceLoaded() {
        // totalCount is zeroed before ActionRunnable type 7 starts on its own thread.
        totalCount = 0;
        (new Thread(new ActionRunnable(this, 7))).start();
    }

    @Override
    protected final boolean shouldShowAds() {
        // Reads the k73 flag, defaulting to true when unset. onFlagChanged writes the same key.
        return l_2.q(context, "k73", true);
    }

    @Override
    public final void handleClick(int position) {
    }

    @Override
    protected final int getItemLayoutRes() {
        return R.layout.favorite_row;
    }

    // binds the contents of the row with the item
    @Override
    protected final void bindItemContent(BaseViewHolder holder, int position) {
        DateViewHolder viewHolder = (DateViewHolder) holder;
        WordMatch item = (WordMatch) getItem(position);
        // autoLoad decides whether the row's date line is shown, formatted from the item's time.
        if (autoLoad) {
            viewHolder.dateText.setVisibility(View.VISIBLE);
            viewHolder.dateText.setText(DictionaryUtils
                    .formatDateTime(context, item.getTime()));
        } else {
            viewHolder.dateText.setVisibility(View.GONE);
        }

        // In toggled mode the edit controls appear. The delete button is tagged with the position
        // as an Integer, while mic and share carry the item itself, so their click handlers read
        // different tag types.
        if (toggled) {
            viewHolder.deleteButton.setTag(Integer.valueOf(position));
            viewHolder.micButton.setTag(getItem(position));
            viewHolder.shareButton.setTag(getItem(position));
            viewHolder.editLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.editLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected final BaseViewHolder createItemHolder(View view, View.OnClickListener listener,
                                              View.OnLongClickListener longClickListener,
                                              View.OnClickListener buttonListener) {
        return new DateViewHolder(context, view, listener, longClickListener);
    }

    @Override
    protected final void onFlagChanged(boolean autoLoad) {
        l_2.U(context, "k73", autoLoad);
    }

    @Override
    protected final void onPositionChanged(int position) {
        // Position is stored under b23, the same key getTotalCount reads with a default of 3 when
        // nothing is stored.
        l_2.S(context, position, "b23");
    }

    @Override
    public final int getTotalCount() {
        // Returns the stored b23 value, not the totalCount field.
        return l_2.t(context, 3, "b23");
    }

    @Override
    public final WordEntry2 holdItem(int position) {
        return null;
    }

    @Override
    public final WordEntry2 releaseItem(int position) {
        final WordEntry2 wordMetaInfo = (WordEntry2)getItem(position);
        // A position with no item releases nothing and leaves totalCount unchanged.
        if (wordMetaInfo == null) {
            return null;
        }
        (new Thread(new ItemActionTask(this, wordMetaInfo, 0))).start();
        // ItemActionTask type 0 has just started with the released item on a new thread. The count
        // then drops, and RemoveItemTask is posted with position - 1 and position: releasing
        // position 5 posts 4 and 5.
        totalCount--;
        handler.post(new RemoveItemTask(this, position - 1, position));
        return wordMetaInfo;
    }

    @Override
    public final String getQuery() {
        return "wn_lwp_new";
    }

    public final void prependItem(WordMatch word) {
        // New entries go to the top, and the whole list is redrawn since every position shifts.
        items.add(0, word);
        totalCount++;
        notifyDataSetChanged();
    }

    public final void removeItem(WordEntry2 word) {
        if (word == null || items == null) {
            return;
        }
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            try {
                // Matches by word text and removes only the first match, posting the range index
                // to index + 1, e.g. 2 and 3 for a match at index 2.
                if (word.getWord().equals(((WordEntry2)items.get(i)).getWord())) {
                    position = i;
                    final int index = position;
                    totalCount--;
                    handler.post(new RemoveItemTask(this, index, index + 1));
                    return;
                }
            } catch (Exception e) {
                // Any exception during the comparison ends the call with nothing removed and the
                // count unchanged.
                return;
            }
        }
        (new Thread(new ItemActionTask(this, word, 1))).start();
        // Reached only when no loaded row matched. ItemActionTask type 1 was started for the word
        // just above, and the count still drops by one.
        totalCount--;
    }
}
