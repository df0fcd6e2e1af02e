/*
 * Feed row of type 19 whose payload is a list of word lists, kept as given; getGroups and
 * getWordLists return that same list.
 */
package model;

import java.util.List;

/** The derived forms of a word (type 19): four lists, for noun, verb, adjective and adverb. */
public class PartsOfSpeechItem extends FeedItem {
    public static final int TYPE_DERIVED = 19;

    /**
     * Not copied, so changes made through the passed list show up here.
     */
    private final List<List<String>> groups;

    public PartsOfSpeechItem(List<List<String>> groups) {
        super(TYPE_DERIVED);
        this.groups = groups;
    }

    public List<List<String>> getGroups() {
        return groups;
    }

    public List<List<String>> getWordLists() {
        return groups;
    }
}
