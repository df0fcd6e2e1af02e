/*
 * Forwards ViewPager page events to a GrammarElementActivity, fixed at construction. While a page
 * scrolls it resets the tab strip's vertical translation to zero. When a page is selected it
 * highlights the matching tab through DictionaryUtils.highlightTab.
 */
package com.solrivo.android.module_grmr.grammar;

import com.solrivo.android.main.utility.DictionaryUtils;

import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

final class PageChangeListener implements OnPageChangeListener {
  final GrammarElementActivity activity;

  @Override
  public final void onPageScrollStateChanged(int i) {
  }

  @Override
  public final void onPageScrolled(int currentPosition, float positionOffset, int positionOffsetPixels) {
    // Runs on every scroll frame, so any vertical offset on the tab strip is cleared while paging.
    activity.tabStrip.setTranslationY(0.0F);
  }

  @Override
  public final void onPageSelected(int position) {
    GrammarElementActivity grammarActivity = this.activity;
    DictionaryUtils.highlightTab(position, grammarActivity.tabLayout, false, grammarActivity);
  }

  PageChangeListener(GrammarElementActivity activity) {
    this.activity = activity;
  }
}
