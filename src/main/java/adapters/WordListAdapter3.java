/*
 * A WordListAdapter for the "words" table with the list type fixed to "w". Rows are read as
 * WordEntry2 from a word column and a meaning column and shown in ActionViewHolder rows whose
 * action bar appears only when toggled. handleClick removes an item at once and leaves the redraw
 * to a posted DelayedTask. The offset, date-range and load-state hooks do nothing, and
 * getTotalCount is always 0.
 */
package adapters;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import app.ui.list.ActionViewHolder;
import app.ui.list.BaseViewHolder;
import data.DatabaseHelper;
import model.WordEntry2;

public class WordListAdapter3 extends WordListAdapter {
    public WordListAdapter3(DatabaseHelper dbHelper, Context ctx, Handler loadHandler, String word, RecyclerView rv) {
        super(dbHelper, ctx, loadHandler, word, rv);
    }

    public WordListAdapter3(DatabaseHelper dbHelper, Context ctx, Handler loadHandler, String word, RecyclerView rv, int variant) {
        // The variant argument is not passed on; the superclass always receives 0.
        super(dbHelper, ctx, loadHandler, word, rv, 0);
    }

    @Override
    protected int getItemLayoutRes() {
        // the list type is fixed to "w", so the idioms and prepositions layouts are never chosen
        return "w" == "i" ? R.layout.category_row_idioms : "w" == "p" ? R.layout.category_row_prep : R.layout.category_row;
    }

    @Override
    protected BaseViewHolder createItemHolder(View view, View.OnClickListener clickListener, View.OnLongClickListener lVar, View.OnClickListener oVar) {
        return new ActionViewHolder(this.context, view, clickListener, lVar, oVar);
    }

    @Override
    protected WordEntry2 readWord(Cursor cursor, int wordIndex, int meaningIndex) {
        // The caller supplies the column indexes, so this only reads the two strings at the
        // current cursor row.
        return new WordEntry2(cursor.getString(wordIndex), cursor.getString(meaningIndex));
    }

    @Override
    protected void bindItemContent(BaseViewHolder holder, int position) {
        ActionViewHolder actionVh = (ActionViewHolder) holder;
        if (this.toggled) {
            WordEntry2 wordMatch = getItem(position);
            // Remove and add carry the position and mic and share carry the entry; the delete
            // button gets no tag here.
            actionVh.removeButton.setTag(Integer.valueOf(position));
            actionVh.addButton.setTag(Integer.valueOf(position));
            actionVh.micButton.setTag(wordMatch);
            actionVh.shareButton.setTag(wordMatch);
            actionVh.editLayout.setVisibility(View.VISIBLE);
            // the secondary layout only exists for the idioms list type
            if ("w" == "i") {
                try {
                    actionVh.editLayoutSecondary.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // ignore
                }
            }
            bindToggleIcons(position, wordMatch, actionVh.addButton, actionVh.removeButton);
        } else {
            actionVh.editLayout.setVisibility(View.GONE);
            if ("w" == "i") {
                try {
                    actionVh.editLayoutSecondary.setVisibility(View.GONE);
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }

    @Override
    public final int getTotalCount() {
        return 0;
    }

    @Override
    protected void onPositionChanged(int position) {
        throw new AbstractMethodError();
    }

    @Override
    public final void onSourceLoaded() {
        this.totalCount = 0;
        this.appSettings.delete("wn_history_new", null);
        // The in-memory list is cleared only after the delete returns, so a delete that throws
        // leaves the items on screen.
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    protected final void onDateRangeChanged(long start, long end) {
    }

    @Override
    protected final void onOffsetChanged() {
    }

    @Override
    public String getQuery() {
        return "words";
    }

    @Override
    protected final boolean shouldShowAds() {
        return l_2.q(this.context, "k72", true);
    }

    @Override
    protected final void onFlagChanged(boolean flag) {
        l_2.U(this.context, "k72", flag);
    }

    @Override
    public final void handleClick(int position) {
        String s = this.getItem(position).getWord();
        // The item is dropped only when countHistory returns a positive value. Example: position 4
        // removes items[3]. The count drops right away, while the RecyclerView is notified later
        // by DelayedTask variant 1 on the handler.
        if (DictionaryUtils.countHistory(appSettings, s) > 0) {
            this.items.remove(position - 1);
            --this.totalCount;
            this.handler.post(new DelayedTask(this, position, 1));
        }
    }

    @Override
    public final void onLoadStateChanged(int loaderId) {
    }
}
