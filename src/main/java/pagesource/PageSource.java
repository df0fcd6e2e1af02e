/*
 * Maps row positions to page numbers in a SparseIntArray and falls back to the default page for
 * rows never set.
 */
package pagesource;

import android.util.SparseIntArray;

/**
 * Which page each row of a flip list shows: rows flipped by the user keep their page when their
 * view is reused; the others show the default page.
 */
public final class PageSource {
    private final int defaultPage;
    private final SparseIntArray pages = new SparseIntArray();

    /**
     * Package-private; built by PageSourceBuilder.
     */
    PageSource(int defaultPage) {
        this.defaultPage = defaultPage;
    }

    public int getDefaultPage() {
        return defaultPage;
    }

    public int getPage(int row) {
        // With default 1 and setPage(3, 0), row 3 gives 0 and row 4 gives 1.
        return pages.get(row, defaultPage);
    }

    public void setPage(int row, int page) {
        // A later call for the same row replaces its page.
        pages.put(row, page);
    }
}
