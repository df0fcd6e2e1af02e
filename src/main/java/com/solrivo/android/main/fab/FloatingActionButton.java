/*
 * Paints itself on one oval GradientDrawable whose colour comes from the theme and can be changed
 * later. show and hide return at once when the button is already in the asked state, so repeated
 * calls never restart an animation.
 */
package com.solrivo.android.main.fab;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;

/**
 * Round floating action button. show/hide switch its visibility, playing the show or hide
 * animation when asked to animate and one has been set.
 */
public class FloatingActionButton extends ImageButton {

    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * This drawable stays the background for the button's whole life, so setButtonColor only has
     * to recolour it.
     */
    private final GradientDrawable circle = new GradientDrawable();

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        circle.setShape(GradientDrawable.OVAL);
        TypedValue value = new TypedValue();
        int color = 0xFF2196F3;
        // The theme's colorAccent is used only when it resolves to a plain colour value. A missing
        // attribute, or one that resolves to another kind of value, keeps the fallback colour.
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            color = value.data;
        }
        circle.setColor(color);
        setBackground(circle);
        setScaleType(ScaleType.CENTER);
    }

    public void setButtonColor(int color) {
        circle.setColor(color);
        invalidate();
    }

    public void setShowAnimation(Animation animation) {
        showAnimation = animation;
    }

    public void setHideAnimation(Animation animation) {
        hideAnimation = animation;
    }

    public void show(boolean animate) {
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        // Visibility is set before the animation starts so the button can be seen while it plays.
        // clearAnimation first drops any animation still running, such as an unfinished hide.
        setVisibility(View.VISIBLE);
        if (animate && showAnimation != null) {
            clearAnimation();
            startAnimation(showAnimation);
        }
    }

    public void hide(boolean animate) {
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        if (animate && hideAnimation != null) {
            clearAnimation();
            startAnimation(hideAnimation);
        }
        // This is set after the hide animation starts. The framework still draws a child whose
        // animation is running, so the hide is seen before the button vanishes.
        setVisibility(View.INVISIBLE);
    }

    /** Shows or hides at once. */
    public void setVisible(boolean visible) {
        if (visible) {
            show(false);
        } else {
            hide(false);
        }
    }

    /** Shows or hides with the set animations. */
    public void setVisibleAnimated(boolean visible) {
        if (visible) {
            show(true);
        } else {
            hide(true);
        }
    }
}
