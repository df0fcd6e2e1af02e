/*
 * Turns page selections into steps of the graph index kept on GraphActivity, then records the
 * page, closes the bubble and reloads. The page number only measures how far the user swiped.
 */
package com.solrivo.android.module_ocr.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Swiping the graph pages moves through the periods: one page left is the period before. The new
 * period is counted and drawn, and an open value bubble closes.
 */
final class GraphPageChangeListener implements ViewPager.OnPageChangeListener {
    final GraphActivity activity;

    GraphPageChangeListener(GraphActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Going from page 5 to page 3 moves the index back by 2; reselecting the same page does
        // nothing.
        int moved = position - GraphActivity.getFocusedPage(activity);
        if (moved == 0) {
            return;
        }
        GraphActivity.setGraphIndex(activity, GraphActivity.getGraphIndex(activity) + moved);
        GraphActivity.setFocusedPage(activity, position);
        GraphActivity.closePopup(activity);
        GraphActivity.startLoading(activity);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
