/*
 * Holder for a divider row: it wraps the view and looks up no children.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class DividerHolder extends RecyclerView.ViewHolder {
    public DividerHolder(View view) {
        super(view);
    }
}
