/*
 * Holds the default page to give a PageSource; it is 0 unless applyDefaults runs before build,
 * which sets 1.
 */
package pagesource;

/** Makes a PageSource; by default the rows open on their middle page (the pair view, page 1). */
public final class PageSourceBuilder {
    private int defaultPage;

    public void applyDefaults() {
        defaultPage = 1;
    }

    public PageSource build() {
        return new PageSource(defaultPage);
    }
}
