package menu.circular;

import android.content.Context;

/** Screen metrics for the round menu's sizes. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** Pixels per dp of the context's display. */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
