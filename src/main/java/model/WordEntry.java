/*
 * Adds display state to a word-and-meaning row: a highlight flag, a label, a pronunciation and a
 * cached result, all false or null until set. The word and meaning live in WordEntry2 and
 * ProfileItem, and the type picks which card it is.
 */
package model;

/**
 * The card of a word: the word is the row's text and its meaning the detail. Home cards (word of
 * the day 1001, quote 1003, word-of-day log 1007) use the same shape with their own type.
 */
public class WordEntry extends WordEntry2 {
    /** Type of the card that shows a looked-up word. */
    public static final int TYPE_WORD = 4;

    private boolean highlighted;
    private String label;
    private String pronunciation;
    private String cachedResult;

    public WordEntry(int type, String word, String meaning) {
        super(type, word, meaning);
    }

    public WordEntry(String word, String meaning) {
        // Without a type the entry becomes a looked-up word card, type 4.
        this(TYPE_WORD, word, meaning);
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setFlag(boolean flag) {
        // Writes the same highlight flag as setHighlighted.
        this.highlighted = flag;
    }

    public String getLabel() {
        return label;
    }

    /** The part of speech shown as the card's label. */
    public String getPartOfSpeech() {
        // Returns the label field, the same as getLabel.
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    /** Extra text found for the word (meanings from other apps); null makes the card reload. */
    public String getCachedResult() {
        return cachedResult;
    }

    public void setCachedResult(String cachedResult) {
        // Storing null puts the card back into the state that reloads.
        this.cachedResult = cachedResult;
    }
}
