/*
 * Builds a frame layer holding a RoundMenu, mirrored to the right, that fills the whole layer,
 * then the controller that opens and closes it. Callers reach the menu and controller through the
 * public final fields.
 */
package overlay;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rey.material.ui.RoundMenu;

/**
 * The full-screen layer that holds the round menu, opened from the screen's bottom-right corner.
 * The menu plays its opening animation each time the layer is attached; controller closes it.
 */
public class OverlayView extends FrameLayout {

    /**
     * Both sizes fill the parent, for adding the whole layer.
     */
    public static final int DEFAULT_WIDTH = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int DEFAULT_HEIGHT = ViewGroup.LayoutParams.MATCH_PARENT;

    public final RoundMenu menu;
    public final OverlayController controller;

    public OverlayView(Context context) {
        super(context);
        // No attribute set is passed, so the menu takes its defaults.
        menu = new RoundMenu(context, null);
        menu.mirrorToRight();
        addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Created last, because the controller reads menu from this view.
        controller = new OverlayController(this);
    }
}
