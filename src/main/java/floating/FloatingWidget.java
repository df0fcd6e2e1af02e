/*
 * Builds one overlay window from a FloatingWidgetBuilder's settings and drives it from a single
 * touch handler. Down arms a long-press timer; movement past the touch slop cancels it, shows the
 * remove target and moves the window. Up counts as a tap, removes the widget over the target, or
 * snaps it to an edge. show and destroy keep the shown flag in step, so refresh and
 * onConfigurationChanged only touch an attached window.
 */
package floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * An icon that floats over other apps (a system overlay window). It can be dragged, snaps to the
 * nearer screen edge when let go, and is removed when dropped on the round target that shows at
 * the bottom of the screen during a drag. A tap and a long press go to the listener.
 */
public final class FloatingWidget {

    private final FloatingWidgetBuilder config;
    private final Context context;
    private final WindowManager windowManager;
    /**
     * The window's root view: it holds the builder's icon view, if there is one, and receives
     * every touch.
     */
    private final FrameLayout container;
    /**
     * The window position lives in x and y, measured from the top-left because of the gravity set
     * below. Moving the icon means changing these and calling refresh.
     */
    private final WindowManager.LayoutParams params;
    private TextView removeTarget;
    private WindowManager.LayoutParams removeParams;
    private boolean shown;

    FloatingWidget(FloatingWidgetBuilder config) {
        this.config = config;
        this.context = config.context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        container = new FrameLayout(context);
        if (config.iconView != null) {
            container.addView(config.iconView);
        }
        params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                overlayType(), WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = config.initialX;
        params.y = config.initialY;
        container.setOnTouchListener(new TouchHandler());
    }

    private static int overlayType() {
        // Android 8.0 and later allow only TYPE_APPLICATION_OVERLAY for app overlays; older
        // versions use TYPE_PHONE.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    public void show() {
        if (shown) {
            return;
        }
        try {
            windowManager.addView(container, params);
            shown = true;
        } catch (RuntimeException e) {
            // No overlay permission: the icon cannot be shown.
            e.printStackTrace();
        }
    }

    public void destroy() {
        // The remove target is a separate window and is taken down first, even when the icon was
        // never shown.
        hideRemoveTarget();
        if (shown) {
            try {
                windowManager.removeView(container);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            shown = false;
        }
    }

    public void setVisible(boolean visible) {
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Lays the icon out again, for example after its visibility changed. */
    public void refresh() {
        if (shown) {
            windowManager.updateViewLayout(container, params);
        }
    }

    /** The screen turned: the icon is kept on screen and on its edge. */
    public void onConfigurationChanged() {
        if (!shown) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Caps the position so the icon fits on the new screen. On a 1080 px wide screen with a
        // 150 px icon, x is kept at 930 or less.
        params.x = Math.min(params.x, Math.max(0, metrics.widthPixels - container.getWidth()));
        params.y = Math.min(params.y, Math.max(0, metrics.heightPixels - container.getHeight()));
        if (config.stickToEdge) {
            stickToEdge();
        }
        refresh();
    }

    private void stickToEdge() {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Compares the icon's centre with the screen's centre. With a 1080 px screen and a 150 px
        // icon, x 400 gives a centre of 475, left of 540, so x becomes 0; x 500 gives 575, so x
        // becomes 930.
        params.x = params.x + container.getWidth() / 2 < width / 2 ? 0 : width - container.getWidth();
    }

    private void showRemoveTarget() {
        // The builder may turn the target off, and a target already on screen is not added again.
        if (!config.removeTarget || removeTarget != null) {
            return;
        }
        removeTarget = new TextView(context);
        removeTarget.setText("\u2715");
        removeTarget.setTextSize(28);
        removeTarget.setGravity(Gravity.CENTER);
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        removeParams = new WindowManager.LayoutParams(size, size, overlayType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
        removeParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        removeParams.y = size;
        try {
            windowManager.addView(removeTarget, removeParams);
        } catch (RuntimeException e) {
            // If the window cannot be added, the field goes back to null, so overRemoveTarget
            // reports false and a later move tries again.
            removeTarget = null;
        }
    }

    private void hideRemoveTarget() {
        if (removeTarget != null) {
            try {
                windowManager.removeView(removeTarget);
            } catch (RuntimeException ignored) {
            }
            removeTarget = null;
        }
    }

    /** True when the icon's centre is over the remove target. */
    private boolean overRemoveTarget() {
        if (removeTarget == null) {
            return false;
        }
        int[] target = new int[2];
        removeTarget.getLocationOnScreen(target);
        int cx = params.x + container.getWidth() / 2, cy = params.y + container.getHeight() / 2;
        return cx >= target[0] && cx <= target[0] + removeTarget.getWidth()
                && cy >= target[1] && cy <= target[1] + removeTarget.getHeight();
    }

    private final class TouchHandler implements View.OnTouchListener {
        /**
         * The finger position and window position at ACTION_DOWN; each move places the window at
         * the start position plus the finger's offset from down.
         */
        private float downX, downY;
        private int startX, startY;
        /**
         * Set once the finger passes the slop or the long press fires; it decides whether
         * ACTION_UP counts as a tap.
         */
        private boolean moved;
        private final Runnable longPress = new Runnable() {
            @Override
            public void run() {
                if (!moved && config.longPress && config.listener != null) {
                    moved = true;
                    config.listener.openSettings();
                }
            }
        };

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int slop = ViewConfiguration.get(context).getScaledTouchSlop();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    moved = false;
                    // Cancelled by movement, by ACTION_UP and by any other action, so it fires
                    // only when the finger stays down and still long enough.
                    v.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!config.drag) {
                        // With dragging off, moves are consumed, but the window stays put and the
                        // long press stays armed.
                        return true;
                    }
                    float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                    // Small jitter before the first real move is ignored; once moved, every event
                    // follows the finger.
                    if (!moved && Math.abs(dx) < slop && Math.abs(dy) < slop) {
                        return true;
                    }
                    moved = true;
                    v.removeCallbacks(longPress);
                    showRemoveTarget();
                    params.x = startX + (int) dx;
                    params.y = startY + (int) dy;
                    refresh();
                    return true;
                case MotionEvent.ACTION_UP:
                    v.removeCallbacks(longPress);
                    if (!moved) {
                        if (config.clicks && config.listener != null) {
                            config.listener.openPopup();
                        }
                        return true;
                    }
                    // Dropped over the target: the window is removed first, and then the listener
                    // is told.
                    if (overRemoveTarget()) {
                        destroy();
                        if (config.listener != null) {
                            config.listener.onDestroyed();
                        }
                        return true;
                    }
                    hideRemoveTarget();
                    if (config.stickToEdge) {
                        stickToEdge();
                        refresh();
                    }
                    return true;
                default:
                    // Any other action, such as ACTION_CANCEL, ends the gesture without a tap and
                    // hides the target.
                    v.removeCallbacks(longPress);
                    hideRemoveTarget();
                    return true;
            }
        }
    }
}
