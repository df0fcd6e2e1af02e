/*
 * Fans each call out to one ViewProgressAnimator per RecognitionBar, so all bars grow, shrink or
 * restart together. Each list element must be a RecognitionBar, or the cast throws.
 */
package d2;

import java.util.ArrayList;

import com.github.zagum.speechrecognitionview.RecognitionBar;

public final class AnimatorGroup implements BarAnimator {

    private final ArrayList animators = new ArrayList();

    public AnimatorGroup(ArrayList views) {
        for (Object viewObject : views) {
            RecognitionBar view = (RecognitionBar) viewObject;
            this.animators.add(new ViewProgressAnimator(view));
        }
    }

    /**
     * Each bar's animator draws its own random target, so a mid or high level still gives the bars
     * differing heights.
     */
    public final void animateTo(float progress) {
        for (Object animatorObject : animators) {
            ((ViewProgressAnimator) animatorObject).animateTo(progress);
        }
    }

    @Override
    public final void animate() {
        for (Object animatorObject : animators) {
            ((ViewProgressAnimator) animatorObject).animate();
        }
    }

    public final void restart() {
        for (Object animatorObject : animators) {
            ((ViewProgressAnimator) animatorObject).restart();
        }
    }
}
