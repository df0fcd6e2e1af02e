/*
 * Scroll listener tied to a DBhandlerActivity that hides the activity's fab on a downward scroll
 * step and shows it on an upward one.
 */
package com.solrivo.android.main.activity;

import androidx.recyclerview.widget.RecyclerView;

/** Added to the banner's scroll sync: moves the screen's floating button out of the way while the list scrolls down. */
final class ScrollSyncCallback extends RecyclerView.OnScrollListener {
    final DBhandlerActivity activity;

    ScrollSyncCallback(DBhandlerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The activity may have no fab, and then scrolling does nothing here.
        if (activity.fab == null) {
            return;
        }
        // A dy of 0 leaves the button unchanged.
        if (dy > 0) {
            activity.fab.hide(true);
        } else if (dy < 0) {
            activity.fab.show(true);
        }
    }
}
