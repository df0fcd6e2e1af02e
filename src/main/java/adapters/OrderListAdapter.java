/*
 * Base adapter for drag-to-reorder lists of OrderItem, driven by drag.ItemMoveListener callbacks.
 * Each move reorders items in place and reports to the OrderChangeListener, and clearing a dragged
 * item tells the listener to save the order. The row layout comes from the TypedListAdapter
 * viewType, and a row whose item id equals dropPosition is hidden.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.AppConfig;
import com.tithi.android.kannada.R;

import model.OrderItem;
import drag.ItemMoveListener;

import java.util.ArrayList;
import java.util.List;

public abstract class OrderListAdapter extends RecyclerView.Adapter implements ItemMoveListener {
    /**
     * Static and replaced by every new adapter; OrderItemHolder reads its title text size from
     * here.
     */
    public static AppConfig settings;
    private View.OnClickListener clickListener;
    private int dropPosition = -1;
    protected List items;
    OrderChangeListener listener;

    @Override // drag.ItemMoveListener
    public final void onItemMove(int i, int i2) {
        List list = this.items;
        // Removes the item at i and inserts it at i2; for example, moving 2 to 5 shifts the items
        // at 3 to 5 up one place. The listener is then called with the new position first and the
        // old one second.
        list.add(i2, (OrderItem) list.remove(i));
        notifyItemMoved(i, i2);
        this.listener.onItemMoved(i2, i);
    }

    public OrderListAdapter(
            ArrayList arrayList, FragmentActivity fragmentActivity, OrderChangeListener orderChangeListener) {
        this.items = arrayList;
        this.listener = orderChangeListener;
        settings = AppConfig.getInstance(fragmentActivity);
    }

    @Override // drag.ItemMoveListener
    public final void onDragStarted(int i, int i2) {
        // Stores i2, which is later compared against item ids rather than positions, and redraws
        // row i.
        this.dropPosition = i2;
        notifyItemChanged(i);
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // drag.ItemMoveListener
    public final int getPositionOf(Object obj) {
        return this.items.indexOf(obj);
    }

    @Override // drag.ItemMoveListener
    public final void onItemClear(int i) {
        this.listener.onOrderSaved();
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        int i2;
        // Only TypedListAdapter subclasses work here; viewType picks the row layout.
        switch (((TypedListAdapter) this).viewType) {
            case 0:
                i2 = R.layout.item_search_result_ordering;
                break;
            case 1:
                i2 = R.layout.item_result_order;
                break;
            default:
                i2 = R.layout.item_tab_order;
                break;
        }
        return new OrderItemHolder(
                from.inflate(
                        i2,
                        viewGroup,
                        false),
                new ClickForwarder(this, 1),
                this.clickListener);
    }

    public void bindHolder(OrderItemHolder orderItemHolder, int i) {
        orderItemHolder.itemView.setTag(Integer.valueOf(i));
        // The row matching dropPosition is set GONE (8) and every other row VISIBLE (0); with the
        // initial -1, no row is hidden unless an item has id -1.
        orderItemHolder.itemView.setVisibility(this.dropPosition == ((OrderItem) this.items.get(i)).getId() ? 8 : 0);
        orderItemHolder.nameView.setText(((OrderItem) this.items.get(i)).getName());
    }
}
