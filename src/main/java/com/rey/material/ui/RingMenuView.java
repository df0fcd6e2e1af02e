/*
 * The ring turns as a whole by getStepAngle per index, while each child menu is counter-rotated by
 * the same amount, so the menu in view always stands upright. currentIndex counts the steps turned
 * and may be any integer; wrap maps it onto the three menus. animateRotationTo ends by snapping to
 * the rotation that currentIndex implies and hiding every menu but the current one, so callers
 * must set currentIndex before starting it.
 */
package com.rey.material.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The ring that carries the round menu's three item menus (RadialMenuView types 0 to 2) around
 * its centre, which sits on the menu's corner. Turning the ring by one step (a quarter turn)
 * brings the next menu into view; the menu in view is menus[-currentIndex mod 3].
 */
public class RingMenuView extends FrameLayout {

    public final RadialMenuView[] menus = new RadialMenuView[3];
    public int side = 1;
    public int currentIndex = 0;
    public int targetIndex = 0;
    public int selectedIndex = 0;
    public float dragRotation = 0;
    public ValueAnimator rotationAnimator;

    public RingMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rotated menus reach past this view's bounds and would otherwise be cut off.
        setClipChildren(false);
        for (int i = 0; i < menus.length; i++) {
            menus[i] = new RadialMenuView(context, i);
            addView(menus[i]);
        }
        // At index 0 this leaves only menus[0] visible.
        showCurrentMenu();
    }

    public float getStepAngle() {
        // The side 2 ring turns the other way, matching its mirrored corner.
        return side == 1 ? 90F : -90F;
    }

    private static int wrap(int index) {
        // Java's % keeps the sign of its left operand, so the extra +3 makes negatives wrap:
        // wrap(-1) = (-1 + 3) % 3 = 2, and wrap(4) = 1.
        return ((index % 3) + 3) % 3;
    }

    /** The menu in view at rest. */
    public RadialMenuView getCurrentMenu() {
        // Turning forward brings lower-numbered menus in: currentIndex 1 shows menus[2].
        return menus[wrap(-currentIndex)];
    }

    /** The menu that sits offset steps on from the one in view at index. */
    public RadialMenuView menuAt(int index, int offset) {
        // Example: at index 1 with offset 1, wrap(0) gives menus[0].
        return menus[wrap(-index + offset)];
    }

    /** Puts menu where the other one sits, and shows it. */
    public void moveMenu(RadialMenuView place, RadialMenuView menu) {
        // Only rotation and visibility change. The caller decides which menu goes where, and both
        // menus show until showCurrentMenu runs.
        menu.setRotation(place.getRotation());
        menu.setVisibility(View.VISIBLE);
    }

    /** Shows only the current menu, turned so that it sits upright in the view. */
    private void showCurrentMenu() {
        RadialMenuView current = getCurrentMenu();
        for (int i = 0; i < menus.length; i++) {
            RadialMenuView menu = menus[i];
            menu.setVisibility(menu == current ? View.VISIBLE : View.INVISIBLE);
            // Each menu cancels the ring's own rotation: at currentIndex 1 on side 1, the ring
            // rests at 90 and every menu at -90.
            menu.setRotation(-getStepAngle() * currentIndex);
        }
    }

    /** Turns the ring to rotation degrees; afterwards the current menu is the one in view. */
    public void animateRotationTo(float rotation) {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        // Starts from the ring's present rotation, which may include part of a drag.
        rotationAnimator = ValueAnimator.ofFloat(getRotation(), rotation);
        rotationAnimator.setDuration(250);
        rotationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setRotation((Float) animation.getAnimatedValue());
            }
        });
        rotationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rotationAnimator = null;
                dragRotation = 0;
                // The end position comes from currentIndex rather than the animated value, so the
                // ring always rests on a whole step.
                setRotation(getStepAngle() * currentIndex);
                showCurrentMenu();
            }
        });
        rotationAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = 0;
        for (RadialMenuView menu : menus) {
            measureChild(menu, widthMeasureSpec, heightMeasureSpec);
            size = Math.max(size, menu.getMeasuredWidth());
        }
        // Twice the widest menu, which leaves room for a menu on every side of the centre it turns
        // around.
        setMeasuredDimension(size * 2, size * 2);
    }

    /** Each menu's centre point lies on the ring's centre, which is also its pivot. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (r - l) / 2, cy = (b - t) / 2;
        for (RadialMenuView menu : menus) {
            int size = menu.getMeasuredWidth();
            int pivotX = menu.getCenter().x;
            // getCenter().y is counted up from the menu's bottom edge, so the pivot's y from the
            // top is size minus it.
            int pivotY = size - menu.getCenter().y;
            // Placed so that its pivot lands on the ring's centre, the same point the ring itself
            // turns around.
            menu.layout(cx - pivotX, cy - pivotY, cx - pivotX + size, cy - pivotY + size);
            menu.setPivotX(pivotX);
            menu.setPivotY(pivotY);
        }
    }
}
