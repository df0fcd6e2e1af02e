/*
 * Keeps the backup screen's tab header in step with the pager. Every scroll callback resets the
 * tab strip's vertical offset to 0. Selecting a page asks DictionaryUtils.highlightTab to mark
 * that position in tabsLayout. Changes of scroll state are ignored.
 */
package com.solrivo.android.module_bckup.activity;

import com.solrivo.android.main.utility.DictionaryUtils;

final class PageScrollListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {

    final ActivityBackupRestore restore;

    PageScrollListener(ActivityBackupRestore restore) {
        this.restore = restore;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called many times during a swipe, so the strip is put back at offset 0 for each frame.
        restore.tabStrip.setTranslationY(0f);
    }

    @Override
    public final void onPageSelected(int position) {
        ActivityBackupRestore r = restore;
        DictionaryUtils.highlightTab(position, r.tabsLayout,
                false, r);
    }

}
