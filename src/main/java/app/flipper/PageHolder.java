/*
 * Caches a row's flip pager in the row view's tag so the view lookup runs once per inflated view.
 */
package app.flipper;

import com.solrivo.android.main.flashcard.flipviewpager.view.FlipViewPager;

final class PageHolder {
    FlipViewPager pager;

    PageHolder() {
    }
}
