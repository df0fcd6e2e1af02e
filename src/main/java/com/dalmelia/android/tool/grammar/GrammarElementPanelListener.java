/*
 * Keeps GrammarElementActivity's tab strip and tab highlight in step with its view pager.
 */
package com.dalmelia.android.tool.grammar;

import com.solrivo.android.main.utility.DictionaryUtils;

final class GrammarElementPanelListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    final GrammarElementActivity activity;

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
            float f =   0;
       activity .tabStrip.setTranslationY(f);
    }

    @Override
    public final void onPageSelected(int position) {
        // The selected page index becomes the highlighted tab, with false passed as the third
        // flag.
        DictionaryUtils.highlightTab(position, this.activity.tabLayout, false, this.activity);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    GrammarElementPanelListener( GrammarElementActivity activity) {
        this.activity = activity;
    }
}
