/*
 * Immutable value of one theme. Its getters are named for screen roles rather than for the
 * constructor's fields, and two roles share one field. Those getters are therefore the only link
 * between the constructor order and what gets painted.
 */
package theme;

/** One colour theme of the theme picker: its name and colours (colour values, not ids). */
public final class TabItem {
    private final int primaryColor;
    private final int secondaryColor;
    private final int accentColor;
    private final String name;
    private final int highlightColor;
    private final int shadeColor;

    /**
     * Argument order is primary, secondary, accent, name, highlight, shade, with the name in
     * fourth place. Swapped colour arguments still compile, so check the order at each call.
     */
    public TabItem(int primaryColor, int secondaryColor, int accentColor, String name, int highlightColor, int shadeColor) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.accentColor = accentColor;
        this.name = name;
        this.highlightColor = highlightColor;
        this.shadeColor = shadeColor;
    }

    public String getName() {
        return name;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    /** The tab strip and title bar take the darker secondary colour. */
    public int getTabStripColor() {
        return secondaryColor;
    }

    public int getTitleBarColor() {
        return secondaryColor;
    }

    /** Tab labels and icons. */
    public int getTabTextColor() {
        return highlightColor;
    }

    /** Icons inside the tab content. */
    public int getTabContentColor() {
        return accentColor;
    }

    public int getDividerColor() {
        return shadeColor;
    }
}
