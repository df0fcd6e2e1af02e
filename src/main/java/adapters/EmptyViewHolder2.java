/*
 * Holder that only wraps a row view; it looks up and binds nothing.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class EmptyViewHolder2 extends RecyclerView.ViewHolder {
    public EmptyViewHolder2(View convertView) {
        super(convertView);

    }
}
