/*
 * Drives the menu of the OverlayView it is built with: start shows the menu, and send asks it to
 * close, passing a MenuCloseTask for the menu to run when its close finishes.
 */
package overlay;

import android.view.View;

import task.MenuCloseTask;

/** Opens and closes the round menu of an OverlayView. */
public final class OverlayController {
    private final OverlayView view;

    /**
     * Package-private, so only OverlayView creates it.
     */
    OverlayController(OverlayView view) {
        this.view = view;
    }

    /** The layer is about to be shown: the menu is made visible; it animates in once attached. */
    public void start() {
        view.menu.setVisibility(View.VISIBLE);
    }

    /** A close message: the menu animates out, then the layer leaves the screen. */
    public void send(OverlayEvent event) {
        // A layer that is not attached has nothing to close, so a repeated or early close is
        // ignored.
        if (view.getParent() == null) {
            return;
        }
        view.menu.closeMenu(new MenuCloseTask(view));
    }
}
