package adapters;

import android.view.View;

import androidx.recyclerview.widget.f1_2;

/** ViewHolder for the leading space header item. */
final class HeaderHolder extends f1_2 {

    /**
     * Holds the placeholder view at position 0; it has nothing to bind.
     */
    HeaderHolder(View itemView) {
        super(itemView);
    }
}
