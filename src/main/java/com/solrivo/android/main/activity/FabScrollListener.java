package com.solrivo.android.main.activity;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.fab.FloatingActionButton;

/** Hides the floating button while the list scrolls down and shows it again on the way up. */
final class FabScrollListener extends RecyclerView.OnScrollListener {
    final Activity activity;
    final FloatingActionButton fab;

    FabScrollListener(Activity activity, FloatingActionButton fab) {
        this.activity = activity;
        this.fab = fab;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            fab.hide(true);
        } else if (dy < 0) {
            fab.show(true);
        }
    }
}
