/*
 * Adds a long-press timer to link handling. A down on a WordClickSpan posts a delayed runnable on
 * the handler, and moving past the touch slop, lifting or cancelling removes it. If the runnable
 * fires first, the next up is swallowed so the span does not also get its tap. One shared instance
 * serves every TextView, so the handler and gesture fields are shared and only one gesture is
 * tracked at a time.
 */
package r5;

import android.os.Handler;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * LinkMovementMethod that also knows long presses: a WordClickSpan held down gets onLongClick
 * (timed on the given handler) instead of its click.
 */
public class WordMovementMethod extends LinkMovementMethod {

    private static WordMovementMethod instance;

    private Handler handler;
    private Runnable pendingLongPress;
    private boolean longPressed;
    private float downX, downY;

    public static WordMovementMethod getInstance(Handler handler) {
        if (instance == null) {
            instance = new WordMovementMethod();
        }
        // The handler is replaced on every call, so the latest caller's handler times presses for
        // all views using the instance.
        instance.handler = handler;
        return instance;
    }

    private static WordClickSpan spanAt(TextView widget, Spannable text, MotionEvent event) {
        // This moves the touch into layout coordinates by removing padding and adding scroll: x
        // 120 with 16 px padding and 30 px scrolled gives 134.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        WordClickSpan[] spans = text.getSpans(offset, offset, WordClickSpan.class);
        return spans.length == 0 ? null : spans[0];
    }

    private void cancelLongPress() {
        if (pendingLongPress != null && handler != null) {
            handler.removeCallbacks(pendingLongPress);
        }
        pendingLongPress = null;
    }

    @Override
    public boolean onTouchEvent(final TextView widget, Spannable buffer, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                longPressed = false;
                downX = event.getX();
                downY = event.getY();
                cancelLongPress();
                final WordClickSpan span = spanAt(widget, buffer, event);
                if (span != null && handler != null) {
                    pendingLongPress = () -> {
                        // The runnable is cleared before the call, so a later cancelLongPress has
                        // nothing stale to remove.
                        pendingLongPress = null;
                        longPressed = true;
                        span.onLongClick(widget);
                    };
                    handler.postDelayed(pendingLongPress, ViewConfiguration.getLongPressTimeout());
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int slop = ViewConfiguration.get(widget.getContext()).getScaledTouchSlop();
                // Distance is measured from the down point, so slow drift adds up. Past the slop
                // only the long press is dropped, and the tap still goes through super.
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    cancelLongPress();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                cancelLongPress();
                // Returning without calling super keeps LinkMovementMethod from also firing
                // onClick on the span that was just long-pressed.
                if (longPressed) {
                    longPressed = false;
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelLongPress();
                break;
            default:
                break;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
