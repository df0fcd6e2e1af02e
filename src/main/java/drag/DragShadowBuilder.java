/*
 * Sizes the shadow like the row and anchors it at the given touch offset, so the row does not jump
 * under the finger when the drag starts.
 */
package drag;

import android.graphics.Point;
import android.view.View;

/** Drag shadow of a list row that keeps the finger's offset inside the row. */
public class DragShadowBuilder extends View.DragShadowBuilder {
    private final Point offset;

    public DragShadowBuilder(View view, Point offset) {
        super(view);
        this.offset = offset;
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        View view = getView();
        if (view != null) {
            // Each side is at least 1 px, because Android rejects a zero-sized shadow.
            outShadowSize.set(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()));
        }
        outShadowTouchPoint.set(offset.x, offset.y);
    }
}
