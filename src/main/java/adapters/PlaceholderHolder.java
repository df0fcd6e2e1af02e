/*
 * Wraps a row view that needs no lookups or bindings.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class PlaceholderHolder extends RecyclerView.ViewHolder {
    public PlaceholderHolder(View view) {
        super(view);
    }
}
