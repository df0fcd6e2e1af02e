/*
 * Holds three tables of grammar topics, built once when the class loads: topic descriptions, tab
 * labels and HTML file keys. Each table has 40 rows and the rows line up across all three, so one
 * row index picks the same topic in each. GrammarTabsAdapter takes its tab count and titles from a
 * labels row, and GrammarPageFragment turns an entry of the keys row with the same number into the
 * file it loads. The section rows Basic, Intermediate and Advance sit at 0, 24 and 32.
 */
package app.grammar;

public abstract class GrammarTopics {
    /**
     * Row i describes topic i with a title and a short subtitle, except the section rows 0, 24 and
     * 32, which hold one entry each.
     */
    public static String[][] topicDescriptions;
    /**
     * The length of row i is the number of tabs GrammarTabsAdapter shows for topic i, and its
     * entries are the tab titles in order.
     */
    public static String[][] topicLabels;
    /**
     * Entries are file base names: GrammarPageFragment adds .html and opens them from the grammar
     * directory, and a key containing quiz becomes a framed quiz page.
     */
    public static String[][] topicKeys;

    static {
        // Rows keep the same order in all three tables, so inserting or removing a topic here
        // means doing the same at the same position in the labels and keys tables.
        String[][] new_level_1_topic_key = {{"Basic"},
                {"The Parts of Speech", "Kinds of Parts of Speech"},
                {"Noun & Its Classification", "Kinds of Noun"},
                {"Countable & Uncountable Noun", "Example"},
                {"Number", "Singular & Plural"},
                {"Gender", "Masculine, Feminine, Common Gender"},
                {"Pronoun & Its Classification", "Kinds of Pronoun"},
                {"Adjective & Its Classification", "Kinds of Adjective"},
                {"Comparison of Adjective", "Kinds of Comparison of Adjective"},
                {"The Verb & Its Classification", "Finite, Non-Finite, Transitive.."},
                {"Auxiliary Verbs", "Use of Primary Auxiliary"},
                {"When and While Clause", "Example"},
                {"Right form of Verbs", "Example"},
                {"Non Finite Verb or Verbal", "Simple or Noun Infinitive"},
                {"Modal Auxiliary", "How to use Modal verb"},
                {"Adverb & Its Classification", "Kinds of Adverb"},
                {"Preposition & Its Classification", "Kinds of Preposition"},
                {"Conjunction & Classification", "Kinds of Conjunction"},
                {"Interjection", "Example "},
                {"The Sentences", "Formation of Sentences"},
                {"The Parts of Sentences", "Subject & Predicate"},
                {"Kinds of Sentences", "Assertive,Interrogative,imperative,Optative"},
                {"Sentences accordingly Structure", "Simple, Complex, Compound"},
                {"The Clause", "Kind of clause , Subordinate"},
                {"Intermediate"}, {"Kinds of Article", "Indefinite,Definite article"},
                {"The Case", "kind of Case"},
                {"Person", "Kinds of Person"},
                {"Subject,Verb,Agreement", "Example"},
                {"Conditional Sentence", "Kinds of Conditional Sentence"},
                {"Linking Words or Linker", "Example"},
                {"Tense", "Present, Past, Future"},
                {"Advance"}, {"Sequence of Tense", "With Example"},
                {"Completing Sentence", "With Example"},
                {"Voice", "Kinds of Voice"},
                {"Narration", "Kinds of Narration"},
                {"Transformation of Sentences", "With Example"},
                {"Tag Question", "With Example"},
                {"Mood", "Kinds of Mode"}};
        // Set in the static initializer, so the tables exist from the first time GrammarTopics is
        // used, for example by the first getCount call.
        topicDescriptions = ( new_level_1_topic_key);

        // Most rows list the topic, then Exercise, then Quiz, which pairs with three keys for the
        // lesson, exercise and quiz pages; row 0 has the single title Basic.
        String[][] new_level_1_topic_label = {{"Basic"}, {"Parts of Speech", "Exercise", "Quiz"}, {"Noun", "Exercise", "Quiz"}, {"Noun", "Exercise", "Quiz"}, {"Number", "Exercise", "Quiz"}, {"Gender", "Exercise", "Quiz"}, {"Pronoun", "Exercise", "Quiz"}, {"Adjective ", "index", "Quiz"}, {"Comparison of Adjectives", "Exercise", "Quiz"}, {"The Verb", "Exercise", "Quiz"}, {"Auxiliary Verbs", "Exercise", "Quiz"}, {"When and While Verbs", "Exercise", "Quiz"}, {"Right form of Verbs", "Exercise", "Quiz"}, {"Non Finite Verb", "Exercise", "Quiz"}, {"Modal Auxiliary", "Exercise", "Quiz"}, {"Adverb", "Exercise", "Quiz"}, {"Preposition", "Exercise", "Quiz"}, {"Conjunction", "Exercise", "Quiz"}, {"Interjection", "Exercise", "Quiz"}, {"Sentences", "Exercise", "Quiz"}, {"Parts of Sentences", "Exercise", "Quiz"}, {"Kinds of Sentences", "Exercise", "Quiz"}, {"Sentences Structure", "Exercise", "Quiz"}, {"Clause", "Exercise", "Quiz"}, {"Intermediate", "Exercise", "Quiz"}, {"Kinds of Article", "Exercise", "Quiz"}, {"The Case", "Exercise", "Quiz"}, {"Person", "Exercise", "Quiz"}, {"Subject,Verb", "Exercise", "Quiz"}, {"Conditional Sentence", "Exercise", "Quiz"}, {"Linking Words", "Exercise", "Quiz"}, {"Tense", "Exercise", "Quiz"}, {"Advance", "Exercise", "Quiz"}, {"Sequence of Tense", "Exercise", "Quiz"}, {"Completing Sentence", "Exercise", "Quiz"}, {"Voice", "Exercise", "Quiz"}, {"Narration", "Exercise", "Quiz"}, {"Transformation of Sentences", "Exercise", "Quiz"}, {"Tag Question", "Exercise", "Quiz"}, {"Mood", "Exercise", "Quiz"}};
        topicLabels=(new_level_1_topic_label);

        // Position p in a keys row is the file for tab p of the labels row with the same number;
        // for example, row 4 tab 2 loads mobtop_number_quiz.html and, as a quiz, is framed by the
        // two quiz files.
        String[][] new_level_1_topic_html ={{"Basic"}, {"parts_of_speech", "mobtop_partsofspeech_excercise", "mobtop_parts_of_speech_quiz"},
                {"noun_and_its_classification", "mobtop_kind_of_noun_exercise", "mobtop_kind_of_noun_quiz"},
                {"countable_uncountable_noun", "mobtop_countable_uncountable_noun_exercise", "mobtop_countable_uncountable_noun_quiz"},
                {"number", "mobtop_number_exercise", "mobtop_number_quiz"},
                {"gender", "mobtop_gender_exercise", "mobtop_gender_quiz"},
                {"pronoun_and_its_classification", "mobtop_pronoun_excercise", "mobtop_pronoun_its_classification_quiz"},
                {"adjective", "mobtop_adjective_exercise", "mobtop_kindof_adjective_quiz"},
                {"comparison_of_adjectives", "mobtop_comparison_of_adjective_excercise", "mobtop_comparison_adjective_quiz"},
                {"verb_and_its_classification", "mobtop_verb_classification_excercise", "mobtop_verb_classification_quiz"},
                {"auxiliary_verb", "mobtop_auxiliary_verb_excercise", "mobtop_auxilairary_verb_classification_quiz"},
                {"when_and_while", "mobtop_while_when_exercise", "mobtop_while_when_quiz"},
                {"right_form_of_verb", "mobtop_right_form_of_verb_excercise", "mobtop_right_form_verb_quiz"},
                {"finite_non_finite", "mobtop_finite_nonfinite_excercise", "mobtop_finite_verb_quiz"},
                {"modal_aux_verb", "mobtop_modal_auxiliary_exercise", "mobtop_modal_auxiliary_quiz"},
                {"adverb_and_its_classification", "mobtop_adverb_and_classification_exercise", "mobtop_adverb_and_classification_quiz"},
                {"preposition", "mobtop_prepostion_classification_excercise", "mobtop_preposition_classification_quiz"},
                {"conjunction", "mobtop_conjunction_excercise", "mobtop_conjunction_quiz"},
                {"interjection", "mobtop_interjection_excercise", "mobtop_interjection_quiz"},
                {"sentence", "mobtop_sentence_formation_exercise", "mobtop_sentence_quiz"},
                {"parts_of_sentences", "mobtop_parts_of_sentece_excercise", "mobtop_parts_of_sentence_quiz"},
                {"kind_of_sentences", "mobtop_kind_of_sentence_excercise", "mobtop_kind_of_sentence_quiz"},
                {"sentences_structure", "mobtop_sentence_structure_excercise", "mobtop_sentence_structure_quiz"},
                {"the_clause", "mobtop_clause_excercise", "mobtop_clause_quiz"},
                {"Intermediate"},
                {"kinds_of_article", "mobtop_kind_of_articale_excercise", "mobtop_kind_of_article_quiz"},
                {"the_case", "mobtop_case_excercise", "mobtop_case_quiz"},
                {"person", "mobtop_person_excercise", "mobtop_kind_of_person_quiz"},
                {"subject_verb", "mobtop_subject_verb_agreement_excercise", "mobtop_subject_verb_agreement_quiz"},
                {"conditional_sentences", "mobtop_conditional_sentence_excercise", "next_version"},
                {"linking_word", "next_version", "next_version"},
                {"tense", "next_version", "next_version"},
                {"Advance"},
                {"sequence_of_tense", "next_version", "next_version"},
                {"completeing_sentences", "next_version", "next_version"},
                {"voice", "next_version", "next_version"},
                {"narration", "narration_excercise", "next_version"},
                {"transformation_of_sentences", "simple_complex_compund", "next_version", "next_version"},
                {"tag_question", "next_version", "next_version"},
                {"mood", "next_version", "next_version"}};
        // Quiz detection matches the substring quiz, so several later rows whose key is
        // next_version load next_version.html as a plain page.
        topicKeys= (new_level_1_topic_html);

    }
}
