/*
 * AnimationListener that acts only when an arc's animation ends; kind picks between showing the
 * tab indicator and hiding the animated view.
 */
package com.rey.material.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * End of a round-menu arc animation. Kind 0: the middle arc has opened, so the tab indicator on
 * it shows. Kinds 1 and 2: the middle or outside arc has shrunk away and stays hidden.
 */
final class VisibilityListener implements Animation.AnimationListener {
    final int kind;
    final View view;

    VisibilityListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (kind == 0) {
            ((ArcMiddleView) view).indicatorView.setAlpha(1);
        } else {
            // Alpha 0 keeps the arc unseen after its animation finishes.
            view.setAlpha(0);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
