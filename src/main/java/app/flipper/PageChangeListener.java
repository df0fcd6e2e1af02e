/*
 * Records in the list adapter's PageSource which page a flip row has turned to, keyed by the row
 * position fixed when the listener was made.
 */
package app.flipper;

import flipcallback.PageChangeCallback;

final class PageChangeListener implements PageChangeCallback {
    final FlipPagerAdapter adapter;
    final int position;

    PageChangeListener(FlipPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onPageChanged(int page) {
        FlipPagerAdapter.getDataSource(this.adapter).setPage(this.position, page);
    }
}
