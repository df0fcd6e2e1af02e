/*
 * Per-type question counts fixed at construction. The total is recomputed on each call as their
 * plain sum.
 */
package mcq;

/** How many questions of each type (meaning, synonym, antonym, grammar) a test asks. */
public class QuestionTypeStats {
    private final int meaningCount;
    private final int synonymCount;
    private final int antonymCount;
    private final int grammarCount;

    public QuestionTypeStats(int meaningCount, int synonymCount, int antonymCount, int grammarCount) {
        this.meaningCount = meaningCount;
        this.synonymCount = synonymCount;
        this.antonymCount = antonymCount;
        this.grammarCount = grammarCount;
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

    public int getGrammarCount() {
        return grammarCount;
    }

    /**
     * Counts 7, 7, 6 and 0 return 20.
     */
    public int getTotalCount() {
        return meaningCount + synonymCount + antonymCount + grammarCount;
    }
}
