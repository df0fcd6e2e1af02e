/*
 * Holds a spelling test's per-type word counts as fixed values. A count of zero or below means
 * that type is not used.
 */
package selection;

/** How many words of each type (meaning, synonym, antonym) the spelling test uses. */
public class UserSelection {
    private final int meaningCount;
    private final int synonymCount;
    private final int antonymCount;

    public UserSelection(int meaningCount, int synonymCount, int antonymCount) {
        this.meaningCount = meaningCount;
        this.synonymCount = synonymCount;
        this.antonymCount = antonymCount;
    }

    public int getMeaningCount() {
        return meaningCount;
    }

    public int getSynonymCount() {
        return synonymCount;
    }

    public int getAntonymCount() {
        return antonymCount;
    }

    /** How many types are in use. */
    public int getSelectedTypeCount() {
        // A type counts only when its count is above zero, so counts of 5, 0 and 3 give 2.
        return (meaningCount > 0 ? 1 : 0) + (synonymCount > 0 ? 1 : 0) + (antonymCount > 0 ? 1 : 0);
    }
}
