/*
 * Reads the saved test size and type switches once, in the constructor, and turns them through the
 * static split into fixed per-type counts that the parent stores.
 */
package mcq;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.l_2;

/**
 * The MCQ test's split of its question count ("k51", 20 by default) over the checked question
 * types ("a12" meaning, on by default; "a13" synonym, "a14" antonym, "a15" grammar). The count is
 * shared out evenly, the first checked types taking the remainder.
 */
public class SavedQuestionTypeStats extends QuestionTypeStats {

    public SavedQuestionTypeStats(Context context) {
        // The array order must follow the parent's meaning, synonym, antonym, grammar order,
        // because split keeps positions.
        this(split(l_2.t(context, 20, "k51"), new boolean[]{
                l_2.q(context, "a12", true), l_2.q(context, "a13", false),
                l_2.q(context, "a14", false), l_2.q(context, "a15", false)}));
    }

    private SavedQuestionTypeStats(int[] counts) {
        super(counts[0], counts[1], counts[2], counts[3]);
    }

    /** Shares total out evenly over the checked types, the first checked ones taking the remainder. */
    public static int[] split(int total, boolean[] checked) {
        int[] counts = new int[checked.length];
        int types = 0;
        for (boolean c : checked) {
            if (c) types++;
        }
        // With no checked type, all counts stay zero and the division below is never reached.
        if (types == 0) return counts;
        int share = total / types;
        int rest = total % types;
        for (int i = 0; i < checked.length; i++) {
            if (!checked[i]) continue;
            // A total of 20 over three checked types gives share 6 and rest 2, so the counts are
            // 7, 7, 6 and 0 for the unchecked type.
            counts[i] = share + (rest > 0 ? 1 : 0);
            if (rest > 0) rest--;
        }
        return counts;
    }
}
