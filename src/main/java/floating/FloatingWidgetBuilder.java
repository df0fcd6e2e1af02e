/*
 * Collects the settings for one floating icon and passes itself to the FloatingWidget constructor
 * in build. Every gesture flag starts false and can only be switched on, so options can be added
 * but never removed. The start position defaults to x 0 and y 200.
 */
package floating;

import android.content.Context;
import android.view.View;

/** Sets up a FloatingWidget: its icon, listener, start position and which gestures it takes. */
public final class FloatingWidgetBuilder {
    final Context context;
    View iconView;
    FloatingWidgetListener listener;
    boolean drag;
    boolean stickToEdge;
    boolean removeTarget;
    boolean clicks;
    boolean longPress;
    int initialX;
    /**
     * No setter writes this, so every widget built here starts at y 200.
     */
    int initialY = 200;

    public FloatingWidgetBuilder(Context context) {
        this.context = context;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    public void setListener(FloatingWidgetListener listener) {
        this.listener = listener;
    }

    public void enableDrag() {
        drag = true;
    }

    public void enableStickToEdge() {
        stickToEdge = true;
    }

    public void enableRemoveTarget() {
        removeTarget = true;
    }

    public void enableClicks() {
        clicks = true;
    }

    public void enableLongPress() {
        longPress = true;
    }

    public void setInitialX(int x) {
        initialX = x;
    }

    /**
     * Each call makes a new FloatingWidget from the builder's current fields.
     */
    public FloatingWidget build() {
        return new FloatingWidget(this);
    }
}
