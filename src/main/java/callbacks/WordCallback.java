package callbacks;

/** The home list's word lookup: told when a lookup starts, when the word is not found, and when the result is shown. */
public interface WordCallback {
    /** A lookup started: the old result goes. */
    void onResetSearch();

    /** The word was not found: suggestions for it can be shown. */
    void onSuggestion(String word);

    /** The result is in the list. */
    void onRefresh();
}
