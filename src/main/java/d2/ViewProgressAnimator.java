/*
 * Animates one recognition bar's height in two phases. animateTo turns a sound level into a target
 * fraction of the bar's maximum height and starts growth. Each animate call advances the bar from
 * the elapsed time, first growing to the target and then shrinking back to the bar's diameter,
 * where animation stops.
 */
package d2;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.Random;

import com.github.zagum.speechrecognitionview.RecognitionBar;

public final class ViewProgressAnimator implements BarAnimator {

    private final RecognitionBar target;
    private float startProgress, targetProgress;
    private long startTime;
    private boolean growing, animating;

    public ViewProgressAnimator(RecognitionBar target) {
        this.target = target;
    }

    public final void animateTo(float f) {
        float targetProgress;

        // A level below 2 gives 0.2, a level from 2 to 5.5 gives a random value from 0.3 to 0.6,
        // and a higher level gives one from 0.7 to 1.0; for example, level 4 with a draw of 0.1
        // gives 0.4.
        if (f < 2.0f) {
            targetProgress = 0.2f;
        } else if (f >= 2.0f && f <= 5.5f) {
            float g = new Random().nextFloat() + 0.3f;
            targetProgress = g > 0.6f ? 0.6f : g;
        } else {
            float g = new Random().nextFloat() + 0.7f;
            targetProgress = g > 1.0f ? 1.0f : g;
        }

        // A bar already taller than the new target is left alone, so a lower level never cuts a
        // running animation short.
        if ((float) target.getHeight() / target.getMaxHeight() > targetProgress) {
            return;
        }
        this.startProgress = (float) target.getHeight() / target.getMaxHeight();
        this.targetProgress = targetProgress;
        this.startTime = System.currentTimeMillis();
        this.growing = true;
        this.animating = true;
    }

    @Override
    public final void animate() {
        int min, max, cur;
        boolean hasReachedMax;
        long elapsed;
        float distance, interpolatedValue;

        if (animating) {
            elapsed = System.currentTimeMillis() - startTime;
            if (growing) {
                min = (int) (startProgress * target.getMaxHeight());
                max = (int) (target.getMaxHeight() * targetProgress);
                distance = max - min;
                // Growth follows an accelerating curve over 130 ms; going from 20 to 100 px at 65
                // ms, the input 0.5 maps to 0.25, which gives 40 px.
                interpolatedValue = new AccelerateInterpolator().getInterpolation((float) elapsed / 130.0f);
                cur = min + (int) (distance * interpolatedValue);
                hasReachedMax = cur >= max;
                // Height only rises in this phase. Once it reaches max it is capped there, and the
                // shrink phase starts from a fresh start time.
                if (cur >= target.getHeight()) {
                    target.setHeight(hasReachedMax ? max : cur);
                    target.update();
                    if (hasReachedMax) {
                        growing = false;
                        startTime = System.currentTimeMillis();
                    }
                }
            } else {
                min = target.getRadius() * 2;
                max = (int) (target.getMaxHeight() * targetProgress);
                distance = max - min;
                // Shrinking decelerates over 500 ms from the target height down to twice the bar's
                // radius, where animation stops.
                interpolatedValue = new DecelerateInterpolator().getInterpolation((float) elapsed / 500.0f);
                cur = min + (int) (distance * (1.0f - interpolatedValue));
                if (cur <= target.getHeight()) {
                    if (cur <= min) {
                        target.setHeight(target.getRadius() * 2);
                        target.update();
                        animating = false;
                    } else {
                        target.setHeight(cur);
                        target.update();
                    }
                }
            }
        }
    }

    /**
     * Only animation is turned back on; phase, target and start time stay as they were.
     */
    public final void restart() {
        animating = true;
    }
}
