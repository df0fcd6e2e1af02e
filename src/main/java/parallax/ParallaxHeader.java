/*
 * Holds one view and shifts it vertically by half of each reported header offset.
 */
package parallax;

import android.view.View;

/** Moves one view of a sliding header at half the header's speed, for a parallax look. */
public class ParallaxHeader {
    private static final float FACTOR = 0.5f;
    private View view;

    public void setView(View view) {
        this.view = view;
    }

    /** The header has moved up by headerShift pixels. */
    public void apply(int headerShift) {
        if (view != null) {
            // For a header shift of 100 the view moves 50; with no view set, calls do nothing.
            view.setTranslationY(headerShift * FACTOR);
        }
    }
}
