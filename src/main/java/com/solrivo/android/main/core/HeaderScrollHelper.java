/*
 * After start has run, the list's top padding equals the header's height. Every scroll moves the
 * header up by the scrolled amount, capped, then passes both numbers to the animator.
 */
package com.solrivo.android.main.core;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a header above a list and slides it up as the list scrolls, until only minHeight of it
 * shows; the list starts below the header. Each scroll is passed on to the animator.
 */
final class HeaderScrollHelper extends RecyclerView.OnScrollListener {
    private final RecyclerView recyclerView;
    private final View header;
    private final int minHeight;
    private final DrawRunnable animator;

    HeaderScrollHelper(RecyclerView recyclerView, View header, int minHeight, DrawRunnable animator) {
        this.recyclerView = recyclerView;
        this.header = header;
        this.minHeight = minHeight;
        this.animator = animator;
    }

    void start() {
        // The animator is attached even without a header, so onAttached always runs. With no
        // header nothing else is set up, and update never runs.
        animator.attach(header, minHeight);
        if (header == null) {
            return;
        }
        header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                header.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                recyclerView.setClipToPadding(false);
                // A top padding equal to the header's height starts the first row just below it.
                // With clipping off, rows still draw into the padding as they scroll up under the
                // header.
                recyclerView.setPadding(recyclerView.getPaddingLeft(), header.getHeight(),
                        recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
                update();
            }
        });
        recyclerView.addOnScrollListener(this);
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        update();
    }

    private void update() {
        int scrolled = recyclerView.computeVerticalScrollOffset();
        // The shift is capped at the header height minus minHeight. With a 300 px header and
        // minHeight 100, a scroll of 150 shifts it 150, but a scroll of 500 shifts it only 200.
        int shift = Math.min(scrolled, Math.max(0, header.getHeight() - minHeight));
        header.setTranslationY(-shift);
        animator.onScroll(scrolled, shift);
    }
}
