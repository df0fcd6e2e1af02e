/*
 * Combines fixed display data for one category tile with a word count that starts at 0 and is
 * filled in later.
 */
package model;

/** A tile of the word-book screen: one Category row with its colour, icon and word count. */
public class CategoryItem {
    private final int colorRes;
    private final int iconRes;
    private final int index;
    private final String name;
    private final String meaning;
    /**
     * Either setter below writes this; nothing checks that it is non-negative.
     */
    private int wordCount;

    /** meaning is the category's value in words.catgry; index the tile's slot. */
    public CategoryItem(int colorRes, int iconRes, int index, String name, String meaning) {
        this.colorRes = colorRes;
        this.iconRes = iconRes;
        this.index = index;
        this.name = name;
        this.meaning = meaning;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Same value as getIndex, so the tile's slot also serves as its identifier.
     */
    public int getIdentifier() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getMeaning() {
        return meaning;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    /**
     * Same effect as setWordCount.
     */
    public void setCount(int count) {
        this.wordCount = count;
    }
}
