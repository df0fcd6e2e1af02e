/*
 * Draws a 30-degree highlight band on the tab arc and animates it between tabs. Callers set
 * targetAngle and then call animateToTarget. Each animation frame moves currentAngle and redraws;
 * at the end the angle snaps to the target and, when asked, the tab index is copied to roundMenu
 * and its ringMenu so all three agree. roundMenu also supplies the band's inner radius.
 */
package com.rey.material.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The arc of the round menu's three tabs (30 degrees each, between the centre button and the
 * middle arc) with a highlight at currentAngle: index * 30 on side 1, its negative on side 2.
 */
public class ArcIndicatorView extends ArcMiddleView {

    public RoundMenu roundMenu;
    public int selectedIndex = 0;
    public float currentAngle = 0;
    public float targetAngle = 0;
    public ValueAnimator animator;
    private final Paint highlight = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ArcIndicatorView(Context context, AttributeSet attrs) {
        // 160 dp like the middle arc, with a transparent fill, so only the highlight shows.
        super(context, attrs, 160, 0x00000000);
        highlight.setColor(0x80FFFFFF);
    }

    /**
     * Turns the highlight to targetAngle. With select, the tab it lands on becomes the selected
     * one of the indicator, the menu and its ring.
     */
    public void animateToTarget(final boolean select) {
        // A running turn is cancelled so that two animators never write currentAngle at once.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(currentAngle, targetAngle);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                currentAngle = targetAngle;
                animator = null;
                if (select) {
                    // The sign only tells the side, so the magnitude picks the tab: -60 gives 2,
                    // while 90 rounds to 3 and wraps to 0.
                    selectedIndex = Math.round(Math.abs(targetAngle) / 30.0F) % 3;
                    if (roundMenu != null) {
                        roundMenu.selectedIndex = selectedIndex;
                        roundMenu.ringMenu.selectedIndex = selectedIndex;
                    }
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a menu, the inner edge falls back to half the radius.
        float inner = roundMenu != null ? roundMenu.centerRadius : radius / 2f;
        float cx = side == 1 ? 0 : getWidth();
        float cy = getHeight();
        highlight.setStyle(Paint.Style.STROKE);
        // A stroke centred on the circle of radius mid covers exactly the ring from inner to
        // radius. With radius 320 and inner 160, the stroke is 160 wide around radius 240.
        highlight.setStrokeWidth(radius - inner);
        float mid = (radius + inner) / 2f;
        RectF band = new RectF(cx - mid, cy - mid, cx + mid, cy + mid);
        // Screen angles run clockwise from the right; tab 0 sits on the bottom edge.
        float start = side == 1 ? -Math.abs(currentAngle) - 30 : 180 + Math.abs(currentAngle);
        // At angle 0, side 1 sweeps from -30 to 0, the 30 degrees just above the bottom edge to
        // the right of the corner. Side 2 sweeps from 180 to 210, just above the edge to the left
        // of its corner. Each further tab moves 30 degrees upward.
        canvas.drawArc(band, start, 30, false, highlight);
    }
}
