/*
 * Keeps the current page index and a cache of page views. setAdapter and flipTo both end in
 * showPage, which asks the adapter for the page's view, passing the cached one for reuse, and
 * swaps the child only when the view differs. Swipes reach flipTo through the gesture detector.
 */
package com.solrivo.android.main.flashcard.flipviewpager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import flipcallback.PageChangeCallback;

/**
 * Shows one page of a BaseAdapter at a time and flips to the next or previous page with a
 * horizontal swipe, turning like a card. The listener hears every page change.
 */
public class FlipViewPager extends FrameLayout {

    private BaseAdapter adapter;
    private int currentPage;
    private int rowId;
    private int itemCount;
    private PageChangeCallback listener;
    private final GestureDetector gestures;
    // each page's own view, handed back to the adapter when that page shows again
    private final SparseArray<View> pageViews = new SparseArray<>();

    public FlipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the detector follow the rest of the gesture, which
                // onFling needs.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Mostly vertical flings are left alone. A leftward fling (negative velocityX)
                // goes to the next page and a rightward one to the previous page.
                if (Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                flipTo(velocityX < 0 ? currentPage + 1 : currentPage - 1);
                return true;
            }
        });
    }

    public void setOnPageChangeListener(PageChangeCallback listener) {
        this.listener = listener;
    }

    public BaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * Shows the adapter's page activePage. id is the row this pager stands for and itemCount the
     * number of items in the whole list; both are kept for the adapter's pages.
     */
    public void setAdapter(BaseAdapter adapter, int activePage, int id, int itemCount) {
        this.adapter = adapter;
        this.rowId = id;
        this.itemCount = itemCount;
        // Clamps to the adapter's pages: activePage 5 with 3 pages shows page 2, and a negative
        // value shows page 0.
        currentPage = Math.max(0, Math.min(activePage, adapter.getCount() - 1));
        showPage();
    }

    public int getRowId() {
        return rowId;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    private void showPage() {
        View old = getChildCount() > 0 ? getChildAt(0) : null;
        View page = adapter.getView(currentPage, pageViews.get(currentPage), this);
        pageViews.put(currentPage, page);
        if (page != old) {
            removeAllViews();
            addView(page);
        }
    }

    /** Flips to page, when the adapter has it. */
    public void flipTo(final int page) {
        if (adapter == null || page < 0 || page >= adapter.getCount() || page == currentPage) {
            return;
        }
        // Each flip turns 90 degrees to edge-on in 150 ms and swaps pages while the view is
        // edge-on. It then jumps to the opposite edge and turns back to 0, so a forward flip goes
        // from 0 to 90, then from −90 to 0.
        final float direction = page > currentPage ? 1 : -1;
        animate().rotationY(90 * direction).setDuration(150).withEndAction(() -> {
            // currentPage changes only at the half-way point, so a fling during the first half
            // computes its target from the old page.
            currentPage = page;
            showPage();
            setRotationY(-90 * direction);
            animate().rotationY(0).setDuration(150).start();
            if (listener != null) {
                listener.onPageChanged(page);
            }
        }).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        // Returning false never takes the touch from the page's children, but the detector still
        // sees the events, so a fling over a child still flips.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
