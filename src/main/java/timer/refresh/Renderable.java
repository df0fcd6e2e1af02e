/*
 * Single-method callback; implementers put their redraw work in tick.
 */
package timer.refresh;

/** Redrawn on every tick of a RefreshScheduler. */
public interface Renderable {
    void tick();
}
