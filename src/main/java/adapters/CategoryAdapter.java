/*
 * Binds the word book's CategoryItems to rows and reorders them by drag through ItemMoveListener.
 * The constructor fills each item's word count from two stored colon-separated strings when they
 * exist, and otherwise starts a CategoryCountTask thread. During a drag, onDragStarted records the
 * dragged item's index so its row is hidden. onItemMove then shifts the list and reports the move
 * to WordBookActivity, and onItemClear shows the activity's fab again. The static appConfig set
 * here supplies the text sizes for every CategoryHolder.
 */
package adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.WordBookActivity;
import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import database.WordDatabase;
import drag.ItemMoveListener;
import model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter implements ItemMoveListener {
    public static AppConfig appConfig;
    private int selectedPosition;
    private List items;
    Context context;
    WordDatabase database;
    ActivityHost listener;

    public CategoryAdapter(ArrayList arrayList, WordBookActivity wordBookActivity, WordDatabase wordDatabase, WordBookActivity wordBookActivity2) {
        int i;
        this.selectedPosition = -1;
        this.items = arrayList;
        this.context = wordBookActivity;
        this.database = wordDatabase;
        this.listener = wordBookActivity2;
        String z = l_2.z(wordBookActivity, "k98", null);
        if (z != null) {
            // Row i's count is split2[split[i]]: with split "2:0:1" and split2 "5:7:9", rows 0, 1
            // and 2 get 9, 5 and 7. Both strings must hold integers covering every entry
            // addressed, or parseInt or the array access throws out of the constructor.
            String[] split = l_2.z(this.context, "k96", DictionaryUtils.buildIndexList(this.items.size())).split(":");
            String[] split2 = z.split(":");
            int itemCount = getItemCount();
            for (i = 0; i < itemCount; i++) {
                ((CategoryItem) this.items.get(i)).setWordCount(Integer.parseInt(split2[Integer.parseInt(split[i])]));
            }
            notifyDataSetChanged();
        } else {
            new Thread(new CategoryCountTask(this, 0)).start();
        }
        appConfig = AppConfig.getInstance(wordBookActivity);
    }

    public CategoryItem getCategory(int position) {
        return (CategoryItem) this.items.get(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getPositionOf(Object item) {
        return this.items.indexOf(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryHolder categoryHolder = (CategoryHolder) holder;
        // 8 is View.GONE and 0 is View.VISIBLE. Comparing getIndex rather than the position keeps
        // the dragged item hidden wherever it moves. The initial -1 hides nothing unless an item's
        // index is -1.
        int visibility = this.selectedPosition == ((CategoryItem) this.items.get(position)).getIndex() ? 8 : 0;
        categoryHolder.itemView.setVisibility(visibility);
        categoryHolder.itemView.setTag(Integer.valueOf(position));
        categoryHolder.category.setText(((CategoryItem) this.items.get(position)).getName());
        categoryHolder.parentImage.setColorFilter(this.context.getResources().getColor(((CategoryItem) this.items.get(position)).getColorRes()));
        categoryHolder.childImage.setImageResource(0);
        categoryHolder.childImage.setImageDrawable(this.context.getResources().getDrawable(((CategoryItem) this.items.get(position)).getIconRes()));
        if (DictionaryUtils.isMeaningHidden()) {
            categoryHolder.meaning.setVisibility(View.GONE);
        } else {
            categoryHolder.meaning.setText(((CategoryItem) this.items.get(position)).getMeaning());
        }
        categoryHolder.count.setText("Words:" + ((CategoryItem) this.items.get(position)).getWordCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        View view = AdapterHelpers.inflate(parent, R.layout.item_category, parent, false);
        // Kind 0 makes the forwarder route long clicks back to this adapter's items and to
        // WordBookActivity.
        return new CategoryHolder(view, new ClickForwarder(this, 0));
    }

    @Override
    public void onItemClear(int draggedPosition) {
        ((WordBookActivity) this.listener).fab.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        List list = this.items;
        // The removed item is inserted at toPosition in the shortened list, so moving 0 to 2 in
        // [A, B, C] gives [B, C, A].
        list.add(toPosition, (CategoryItem) list.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        ((WordBookActivity) this.listener).moveCategory(toPosition, fromPosition);
    }

    /**
     * selectedIndex is matched against item indexes in onBindViewHolder, while position only picks the row to
     * repaint.
     */
    @Override
    public void onDragStarted(int position, int selectedIndex) {
        this.selectedPosition = selectedIndex;
        notifyItemChanged(position);
    }

    static List getItems(CategoryAdapter adapter) {
        return adapter.items;
    }
}
