/*
 * Serializable bag of public counts and untyped lists. The prefix and suffix fields are assigned
 * the very same list objects at construction, so adding through either name shows under the other,
 * while assigning a new list to one field breaks that link. Java serialization keeps shared
 * references, so the link survives a save and load.
 */
package model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The counts behind the word-list index: how many words (and meanings) there are, and the first
 * letters with the number of entries under each. Saved between runs, so it is Serializable.
 * The prefix and suffix lists are the same lists as the letter counts and the letters.
 */
public class SearchResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public int wordCount;
    public int meaningCount;
    public ArrayList wordLetters = new ArrayList();
    public ArrayList wordLetterCounts = new ArrayList();
    public ArrayList meaningLetters = new ArrayList();
    public ArrayList meaningLetterCounts = new ArrayList();
    public ArrayList wordPrefixes = wordLetterCounts;
    public ArrayList wordSuffixes = wordLetters;
    public ArrayList meaningPrefixes = meaningLetterCounts;
    public ArrayList meaningSuffixes = meaningLetters;
}
