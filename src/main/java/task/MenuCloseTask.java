/*
 * Detaches the overlay from its parent. When the shared closeControl exists and has no parent, it
 * is added to that same parent with its stored layout parameters, and the shared overlayAttached
 * flag is set.
 */
package task;

import android.view.View;
import android.view.ViewGroup;

import app.overlay.AdOverlayHelper;

/**
 * Runs once the round menu's closing animation has ended: the overlay layer leaves its container
 * and the corner handle comes back in its place.
 */
public final class MenuCloseTask implements Runnable {
    private final View overlay;

    public MenuCloseTask(View overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        ViewGroup container = (ViewGroup) overlay.getParent();
        // An overlay that is already detached makes the task do nothing, so a second run is
        // harmless.
        if (container == null) {
            return;
        }
        container.removeView(overlay);
        if (AdOverlayHelper.closeControl != null && AdOverlayHelper.closeControl.getParent() == null) {
            container.addView(AdOverlayHelper.closeControl, AdOverlayHelper.closeControl.layoutParams);
            AdOverlayHelper.overlayAttached = true;
        }
    }
}
