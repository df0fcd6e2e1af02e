/*
 * Holds one row of a reorderable list. It finds the icon and name views, sizes the name from the
 * shared OrderListAdapter settings, and forwards a long press with its adapter position to a
 * ClickForwarder.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tithi.android.kannada.R;

public final class OrderItemHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
    ImageView icon;
    public TextView nameView;
    private ClickForwarder actionHandler;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.actionHandler.onItemClick(getAdapterPosition(), view);
        return true;
    }

    public OrderItemHolder(
            View view, ClickForwarder clickForwarder, View.OnClickListener onClickListener) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.icon);
        this.nameView = (TextView) view.findViewById(R.id.fragment_name);
        this.actionHandler = clickForwarder;
        view.setOnLongClickListener(this);
        // Unit 0 is pixels; OrderListAdapter.settings is set in that adapter's constructor, which
        // must have run first.
        this.nameView.setTextSize(0, OrderListAdapter.settings.settingTitleTextSize);
        if (onClickListener != null) {
            view.setOnClickListener(onClickListener);
        }
    }
}
