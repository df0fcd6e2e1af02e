package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** ViewHolder for the leading space header item. */
final class HeaderHolder extends RecyclerView.ViewHolder {

    /**
     * Holds the placeholder view at position 0; it has nothing to bind.
     */
    HeaderHolder(View itemView) {
        super(itemView);
    }
}
