/*
 * Chapter ids are array positions, so both tables must change together.
 */
package lessons;

/**
 * The chapters of the advanced grammar course. chapterTitles is indexed by chapter id and holds
 * the title and a one-line description; chapterOrder lists the chapter ids in the order the
 * course shows them.
 */
public final class GrammarChapters {

    private GrammarChapters() {
    }

    /**
     * Add entries only at the end, because ids are positions. Each title's last word, minus a
     * trailing s, decides which topics the chapter's pager lists, so renaming a title changes its
     * pages.
     */
    public static final String[][] chapterTitles = {
            {"Nouns", "Words that name people, places, things and ideas"},
            {"Pronouns", "Words used in place of nouns"},
            {"Adjectives", "Words that describe nouns"},
            {"Verbs", "Words that show actions and states"},
            {"Adverbs", "Words that describe verbs, adjectives and other adverbs"},
            {"Prepositions", "Words that show how a noun relates to other words"},
            {"Conjunctions", "Words that join words, phrases and clauses"},
            {"Interjections", "Words that express sudden feeling"},
            {"Articles", "A, an and the"},
            {"Tenses", "Present, past and future forms of verbs"},
            {"Active and Passive Voice", "Who does the action and who receives it"},
            {"Direct and Indirect Speech", "Reporting what someone said"},
    };

    /**
     * Uses each id from 0 to 11 exactly once, placing Articles (8) after Pronouns and Tenses (9)
     * after Verbs.
     */
    public static final int[] chapterOrder = {0, 1, 8, 2, 3, 9, 4, 5, 6, 7, 10, 11};
}
