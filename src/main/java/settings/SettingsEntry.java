/*
 * Immutable pair of page number and item number that together locate one setting for search
 * results.
 */
package settings;

/** Where a searchable setting lives: its settings page and its item on that page. */
public final class SettingsEntry {

    private final int page;
    private final int item;

    public SettingsEntry(int page, int item) {
        this.page = page;
        this.item = item;
    }

    public int getPage() {
        return page;
    }

    public int getItem() {
        return item;
    }
}
