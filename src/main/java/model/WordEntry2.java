/*
 * Maps a word pair onto ProfileItem: the word is the row text and the meaning the row detail, and
 * many getters read those two under other names. Favourite state is kept twice, in the favorite
 * flag and in the row id, and setFavorite writes both so they agree.
 */
package model;

/**
 * A word with its meaning, as listed by the word lists, history, search and quizzes. The meaning
 * is the row's detail; for the voice and pronunciation tests it holds the entry's score text
 * instead. The id is -1 while it is not yet known whether the word is in the favourites, then 1
 * when it is and 0 when it is not.
 */
public class WordEntry2 extends ProfileItem {
    public static final int TYPE_PAIR = 0;

    private boolean favorite;
    private boolean saved;

    public WordEntry2(String word, String meaning) {
        // Pairs made this way take type 0.
        this(TYPE_PAIR, word, meaning);
    }

    protected WordEntry2(int type, String word, String meaning) {
        // Protected, so only subclasses pick another row type.
        super(type, word, meaning);
    }

    public String getWord() {
        return getText();
    }

    public String getMeaning() {
        return getDetail();
    }

    public String getWordEnglish() {
        return getWord();
    }

    public String getWordNative() {
        return getMeaning();
    }

    public String getDefinition() {
        return getMeaning();
    }

    /** "word : meaning", as shown beside a word found in a picture. */
    public String getDisplayText() {
        // For example "river" with meaning "stream" gives "river : stream"; a null meaning prints
        // as "null".
        return getWord() + " : " + getMeaning();
    }

    public String getExtra() {
        return getMeaning();
    }

    public String getPoint() {
        return getMeaning();
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        // The id becomes 1 or 0; the -1 unknown state is never set here.
        setId(favorite ? 1 : 0);
    }

    public void setInNewList(boolean inList) {
        // Same as setFavorite, so it also writes the id.
        setFavorite(inList);
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        // Unlike setFavorite, this leaves the id alone.
        this.saved = saved;
    }
}
