/*
 * As an item touch listener on the category grid, it sees each event before any row does and
 * before the list scrolls.
 */
package com.solrivo.android.main.activity;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the last touch point on the category grid in the activity's touchPoint, where a long
 * press starting a drag reads it to place the drag shadow under the finger. Touches are never
 * consumed.
 */
final class WordBookScrollListener implements RecyclerView.OnItemTouchListener {
    final WordBookActivity activity;

    WordBookScrollListener(WordBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        WordBookActivity.getTouchPoint(activity).set(event.getX(), event.getY());
        // Returning false leaves every event to the rows and the list, so scrolling, taps and long
        // presses work as if this listener were absent.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
