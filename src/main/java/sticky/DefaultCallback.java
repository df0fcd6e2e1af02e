/*
 * onAttached builds the parallax once through createHeader, and each onScroll hands it the header
 * shift. Both hooks are final, so subclasses change the effect only by overriding createHeader.
 * Scrolls arriving before attachment are ignored.
 */
package sticky;

import com.solrivo.android.main.core.DrawRunnable;

import parallax.ParallaxHeader;

/**
 * Header animator that applies the ParallaxHeader made by createHeader; this default one moves
 * nothing but the header itself.
 */
public class DefaultCallback extends DrawRunnable {

    private ParallaxHeader parallax;

    /** The parallax to apply; subclasses pick a view of getRoot(). */
    public ParallaxHeader createHeader() {
        return new ParallaxHeader();
    }

    @Override
    protected final void onAttached() {
        parallax = createHeader();
    }

    @Override
    protected final void onScroll(int scrolledY, int headerShift) {
        if (parallax != null) {
            parallax.apply(headerShift);
        }
    }
}
