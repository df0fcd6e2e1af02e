/*
 * A single-method interface, so a lambda can serve as the callback.
 */
package flipcallback;

/** Told the page a FlipViewPager was flipped to. */
public interface PageChangeCallback {
    void onPageChanged(int page);
}
