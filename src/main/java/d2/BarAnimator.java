/*
 * A single-method interface, so a lambda can supply each frame's step.
 */
package d2;

/**
 * One step of a bar animation, called once per frame by the view that draws the bars.
 */
public interface BarAnimator {
    void animate();
}
