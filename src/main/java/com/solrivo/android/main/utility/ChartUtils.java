/*
 * Gives the usage graph one preparation step to call before it builds a chart; the step reads
 * nothing and changes nothing.
 */
package com.solrivo.android.main.utility;

import android.content.Context;

/** Step the usage graph calls before it builds a chart. */
public final class ChartUtils {

    private ChartUtils() {
    }

    /**
     * R8 left only this call in the graph code, with no result used and no effect on the chart
     * that the caller shows; nothing of its body can be told from there, so it does nothing.
     */
    public static void prepare(Context context) {
    }
}
