/*
 * Serves a fixed table of grammar questions per chapter from a lazily created singleton. Each
 * chapter is an array of rows whose first element is the question, middle elements the options and
 * last element the correct option's position written as a decimal string. Callers fetch a chapter
 * by number and get the stored arrays themselves, shared by every caller.
 */
package questionbank;

/**
 * The practice questions of the grammar chapters (lessons.GrammarChapters ids). Each question is
 * {question, option, option, ..., index of the correct option}.
 */
public final class QuestionBank {

    /**
     * Created on first use by getInstance.
     */
    private static QuestionBank instance;

    /**
     * One shared empty result for unknown chapters, so callers can loop over it without a null
     * check.
     */
    private static final String[][] NONE = new String[0][];

    /**
     * Indexed by chapter id from 0. The answer is always the last element, so it sits at length -
     * 1 and the options lie between 1 and length - 2; it counts options from 0 and must be parsed,
     * e.g. Integer.parseInt("1") in the first Nouns row picks element 2, "river".
     */
    private static final String[][][] QUESTIONS = {
            // 0 Nouns
            {
                    {"Which word is a noun?", "quickly", "river", "blue", "run", "1"},
                    {"Choose the proper noun.", "city", "Mysuru", "boy", "school", "1"},
                    {"What is the plural of 'child'?", "childs", "childes", "children", "childrens", "2"},
            },
            // 1 Pronouns
            {
                    {"Ravi lost ___ book.", "he", "him", "his", "himself", "2"},
                    {"___ are going to the market.", "We", "Us", "Our", "Ours", "0"},
                    {"This pen belongs to me. It is ___.", "my", "mine", "me", "I", "1"},
            },
            // 2 Adjectives
            {
                    {"Which word is an adjective?", "happily", "happy", "happiness", "happen", "1"},
                    {"She is the ___ girl in the class.", "tall", "taller", "tallest", "more tall", "2"},
                    {"This box is ___ than that one.", "heavy", "heavier", "heaviest", "most heavy", "1"},
            },
            // 3 Verbs
            {
                    {"Which word is a verb?", "beautiful", "write", "slowly", "table", "1"},
                    {"The past tense of 'go' is ___.", "goed", "gone", "went", "going", "2"},
                    {"She ___ to school every day.", "go", "goes", "going", "gone", "1"},
            },
            // 4 Adverbs
            {
                    {"Which word is an adverb?", "quick", "quickly", "quickness", "quicken", "1"},
                    {"He speaks ___.", "soft", "softly", "softer", "softness", "1"},
            },
            // 5 Prepositions
            {
                    {"The cat is hiding ___ the table.", "under", "at", "of", "for", "0"},
                    {"We will meet ___ Monday.", "in", "at", "on", "by", "2"},
                    {"She was born ___ 1998.", "on", "in", "at", "to", "1"},
            },
            // 6 Conjunctions
            {
                    {"I wanted to go, ___ it was raining.", "and", "but", "or", "so", "1"},
                    {"Would you like tea ___ coffee?", "but", "or", "so", "because", "1"},
            },
            // 7 Interjections
            {
                    {"Which word is an interjection?", "Wow", "very", "and", "under", "0"},
            },
            // 8 Articles
            {
                    {"She is ___ honest girl.", "a", "an", "the", "no article", "1"},
                    {"___ sun rises in the east.", "A", "An", "The", "No article", "2"},
                    {"He bought ___ umbrella.", "a", "an", "the", "no article", "1"},
            },
            // 9 Tenses
            {
                    {"I ___ my homework already.", "have finished", "finish", "will finishing", "finishing", "0"},
                    {"They ___ football when it started to rain.", "play", "were playing", "plays", "have play", "1"},
                    {"Tomorrow she ___ to Bengaluru.", "went", "goes", "will go", "gone", "2"},
            },
            // 10 Active and Passive Voice
            {
                    {"Passive of 'Ravi wrote a letter':", "A letter is written by Ravi.", "A letter was written by Ravi.", "A letter has written by Ravi.", "A letter wrote by Ravi.", "1"},
                    {"Passive of 'They build houses':", "Houses are built by them.", "Houses were built by them.", "Houses built by them.", "Houses is built by them.", "0"},
            },
            // 11 Direct and Indirect Speech
            {
                    {"He said, \"I am tired.\" Indirect:", "He said that he is tired.", "He said that he was tired.", "He said that I was tired.", "He says that he was tired.", "1"},
                    {"She said, \"I will come.\" Indirect:", "She said that she would come.", "She said that she will come.", "She said that I would come.", "She says she would come.", "0"},
            },
    };

    /**
     * Private, so getInstance is the only way to obtain the bank.
     */
    private QuestionBank() {
    }

    /**
     * Synchronized so two threads asking at once still get one instance.
     */
    public static synchronized QuestionBank getInstance() {
        if (instance == null) {
            instance = new QuestionBank();
        }
        return instance;
    }

    /** The questions of a chapter; none for an unknown chapter. */
    public String[][] getQuestions(int chapter) {
        // A negative chapter or one past the last gives the empty array, length 0, not an
        // exception.
        if (chapter < 0 || chapter >= QUESTIONS.length) {
            return NONE;
        }
        // The stored array itself is returned, not a copy, so changing it changes what every later
        // caller sees.
        return QUESTIONS[chapter];
    }
}
