package selection;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.l_2;

/**
 * The spelling test's split of its word count ("a25", 20 by default) over the checked word types
 * ("a21" meaning, on by default; "a22" synonym, "a23" antonym), shared out evenly with the first
 * checked types taking the remainder.
 */
public class SavedUserSelection extends UserSelection {

    public SavedUserSelection(Context context) {
        this(split(l_2.t(context, 20, "a25"), new boolean[]{
                l_2.q(context, "a21", true), l_2.q(context, "a22", false), l_2.q(context, "a23", false)}));
    }

    private SavedUserSelection(int[] counts) {
        super(counts[0], counts[1], counts[2]);
    }

    private static int[] split(int total, boolean[] checked) {
        int[] counts = new int[checked.length];
        int types = 0;
        for (boolean c : checked) {
            if (c) types++;
        }
        if (types == 0) return counts;
        int share = total / types;
        int rest = total % types;
        for (int i = 0; i < checked.length; i++) {
            if (!checked[i]) continue;
            counts[i] = share + (rest > 0 ? 1 : 0);
            if (rest > 0) rest--;
        }
        return counts;
    }
}
