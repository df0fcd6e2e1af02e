/*
 * Scroll listener that hides or shows a floating action button according to the vertical direction
 * of each scroll step.
 */
package com.solrivo.android.main.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.fab.FloatingActionButton;

/** Hides the floating button while the list scrolls down and shows it again on the way up. */
public final class FabScrollListener extends RecyclerView.OnScrollListener {
    final Object owner;
    final FloatingActionButton fab;

    /** owner is the screen the list belongs to. */
    public FabScrollListener(Object owner, FloatingActionButton fab) {
        this.owner = owner;
        this.fab = fab;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A dy of 0 changes nothing, so purely horizontal movement leaves the button as it is.
        if (dy > 0) {
            fab.hide(true);
        } else if (dy < 0) {
            fab.show(true);
        }
    }
}
