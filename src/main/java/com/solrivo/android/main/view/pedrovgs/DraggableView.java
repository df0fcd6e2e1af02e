/*
 * Turns vertical drags into a live shrink toward the bottom-right corner, then settles on release
 * into full or small size. Horizontal flings of the small panel slide it off and hide it. Touch
 * starts in onInterceptTouchEvent, which records the down position and decides when to take the
 * gesture from children. onTouchEvent then scales the panel during moves and picks the end state.
 * The minimized flag, shared by all these paths, sets where a drag begins and whether flings close
 * the panel.
 */
package com.solrivo.android.main.view.pedrovgs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import events.KeyEventListener;

/**
 * A panel that can be dragged down to a small size at the bottom right, dragged back up to full
 * size, and, when small, swiped off to the left or right to close it. The listener hears each of
 * these.
 */
public class DraggableView extends FrameLayout {

    /**
     * Scale of the small panel: half of full width and height.
     */
    private static final float MIN_SCALE = 0.5f;

    private KeyEventListener listener;
    private boolean minimized;
    private final GestureDetector gestures;
    /**
     * Raw screen y of the last down event, and the drag offset at that moment: half the height
     * when small, otherwise 0.
     */
    private float downRawY;
    private float startTranslationY;

    public DraggableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (minimized && Math.abs(velocityX) > Math.abs(velocityY)) {
                    close(velocityX < 0);
                    return true;
                }
                return false;
            }
        });
    }

    public void setDraggableListener(KeyEventListener listener) {
        this.listener = listener;
    }

    public boolean isMinimized() {
        return minimized;
    }

    /** How far down the finger drags the panel to bring it to its small size. */
    private float minimizedOffset() {
        return getHeight() / 2f;
    }

    private void applyOffset(float offset) {
        float max = minimizedOffset();
        // The offset becomes a 0..1 fraction of the way to the small size, and a view not yet laid
        // out (height 0) stays at full scale. With a height of 800, an offset of 200 gives a
        // fraction of 0.5 and a scale of 0.75.
        float fraction = max <= 0 ? 0 : Math.max(0, Math.min(1, offset / max));
        float scale = 1 - (1 - MIN_SCALE) * fraction;
        // The pivot sits at the bottom-right corner, so shrinking keeps that corner fixed.
        setPivotX(getWidth());
        setPivotY(getHeight());
        setScaleX(scale);
        setScaleY(scale);
    }

    /** Back to full size, where the view was laid out. */
    public void maximize() {
        minimized = false;
        // Resets translation and alpha along with scale, so any earlier change to them is undone.
        animate().scaleX(1).scaleY(1).translationX(0).translationY(0).alpha(1).setDuration(200).start();
        if (listener != null) {
            listener.refreshFabOnResume();
        }
    }

    /** Down to the small size in the bottom-right corner. */
    public void minimize() {
        minimized = true;
        setPivotX(getWidth());
        setPivotY(getHeight());
        animate().scaleX(MIN_SCALE).scaleY(MIN_SCALE).translationX(0).translationY(0).setDuration(200).start();
        if (listener != null) {
            listener.refreshFabOnPause();
        }
    }

    private void close(final boolean toLeft) {
        // Slides one full width off the chosen side while fading out. Only after the animation
        // ends is the view hidden and reset to full size, and the listener told: hideFabOnStart
        // for left, hideFabOnStop for right.
        animate().translationX(toLeft ? -getWidth() : getWidth()).alpha(0).setDuration(200).withEndAction(() -> {
            setVisibility(View.GONE);
            resetState();
            if (listener != null) {
                if (toLeft) {
                    listener.hideFabOnStart();
                } else {
                    listener.hideFabOnStop();
                }
            }
        }).start();
    }

    /** Full size, in place and opaque, without animation or listener calls. */
    public void resetState() {
        minimized = false;
        // Cancelling first stops a running animation from overwriting the values set below.
        animate().cancel();
        setScaleX(1);
        setScaleY(1);
        setTranslationX(0);
        setTranslationY(0);
        setAlpha(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A down event is never intercepted, so children still receive it. It is fed to the
            // detector here so the detector sees the start of a gesture that onTouchEvent may
            // later take over.
            downRawY = event.getRawY();
            startTranslationY = minimized ? minimizedOffset() : 0;
            gestures.onTouchEvent(event);
            return false;
        }
        // A vertical drag (or any drag of the small panel) is the panel's own.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && (minimized || Math.abs(event.getRawY() - downRawY) > 24);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A fling is reported on the up event, which then ends here without the choice between
        // minimize and maximize; the detector's onDown also makes down events return here.
        if (gestures.onTouchEvent(event) && event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                applyOffset(startTranslationY + event.getRawY() - downRawY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float offset = startTranslationY + event.getRawY() - downRawY;
                // Past half of the way to the small size, the panel settles small; otherwise it
                // returns to full size. With a height of 800, a release beyond 200 minimizes, and
                // cancel is treated like up.
                if (offset > minimizedOffset() / 2) {
                    minimize();
                } else {
                    maximize();
                }
                return true;
            default:
                return true;
        }
    }
}
