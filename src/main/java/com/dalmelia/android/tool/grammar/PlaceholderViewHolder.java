/*
 * A ViewHolder with no fields of its own; it only wraps the row view so the adapter can return it
 * for the placeholder position.
 */
package com.dalmelia.android.tool.grammar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The empty first row of the test list, under the sticky header. */
final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
