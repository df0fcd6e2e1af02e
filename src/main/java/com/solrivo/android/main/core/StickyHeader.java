/*
 * Holder that gathers a RecyclerView's header view, a header height from resources and a draw
 * callback, then passes them to a HeaderScrollHelper and starts it when attach is called.
 * findHeader and loadHeaderHeight should run before attach, because attach passes the current
 * values, which are still null and 0 otherwise.
 */
package com.solrivo.android.main.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tithi.android.kannada.R;

public final class StickyHeader {

    protected final Context context;

    protected View header;

    protected int headerHeight = 0;

    protected DrawRunnable callback;

    private final RecyclerView recyclerView;

    protected StickyHeader(RecyclerView recyclerView) {
        this.context = recyclerView.getContext();
        this.recyclerView = recyclerView;
    }

    public static StickyHeader create(RecyclerView recyclerView) {
        return new StickyHeader(recyclerView);
    }

    public final void attach() {
        // A sticky.DefaultCallback is substituted when no callback was set.
        if (callback == null) {
            callback = new sticky.DefaultCallback();
        }
        new HeaderScrollHelper(recyclerView, header, headerHeight, callback).start();
    }

    public final void setCallback(sticky.DefaultCallback callback) {
        this.callback = callback;
    }

    public final void loadHeaderHeight() {
        headerHeight = context.getResources().getDimensionPixelSize(R.dimen.min_height_header);
    }

    public final void findHeader(ViewGroup parent) {
        header = parent.findViewById(R.id.header);
    }
}
