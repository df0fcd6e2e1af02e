/*
 * Builds a UserSelection from stored settings. The total and three type flags, in meaning,
 * synonym, antonym order, go to SavedQuestionTypeStats.split, and the private constructor unpacks
 * the resulting array in that same order.
 */
package selection;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.l_2;

import mcq.SavedQuestionTypeStats;

/**
 * The spelling test's split of its word count ("a25", 20 by default) over the checked word types
 * ("a21" meaning, on by default; "a22" synonym, "a23" antonym), shared out evenly with the first
 * checked types taking the remainder.
 */
public class SavedUserSelection extends UserSelection {

    public SavedUserSelection(Context context) {
        this(SavedQuestionTypeStats.split(l_2.t(context, 20, "a25"), new boolean[]{
                l_2.q(context, "a21", true), l_2.q(context, "a22", false), l_2.q(context, "a23", false)}));
    }

    private SavedUserSelection(int[] counts) {
        super(counts[0], counts[1], counts[2]);
    }
}
