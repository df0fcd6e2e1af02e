/*
 * Eases animation progress with a cubic: input 0 gives 0 and input 1 gives 3.1-6.9+4.8=1.
 */
package menu.circular;

import android.view.animation.Interpolator;

public final class MenuInterpolator implements Interpolator {
    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        return (3.1f * input * input - 6.9f * input + 4.8f) * input;
    }
}
