/*
 * Section header row that knows how many rows follow it and whether they are showing; it starts
 * expanded, and each toggle flips the state, so two toggles restore it.
 */
package o6;

import model.ProfileItem;

/**
 * A section header of a word's card (types 0 to 3) that shows or hides the childCount rows that
 * follow it.
 */
public class ExpandableItem extends ProfileItem {
    private final int childCount;
    private boolean expanded = true;

    public ExpandableItem(int type, String title, int childCount) {
        super(type, title);
        this.childCount = childCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        expanded = !expanded;
    }
}
