/*
 * Chains the word-matching game's animations: when an animation ends, mode picks the next step.
 * That step hides the instant result, swaps the game screen for its overlay, zooms out the last
 * highlighted view, or posts a UiActionRunnable after 500 ms. Only onAnimationEnd acts.
 */
package com.solrivo.android.main.activity;

import android.view.View;
import android.view.animation.Animation;

import com.tithi.android.kannada.R;

final class WordMatchingAnimationListener implements Animation.AnimationListener {
    /**
     * Holds the activity for modes 0 to 3, but a UiActionRunnable for any other mode.
     */
    final Object owner;
    public final int mode;

    public WordMatchingAnimationListener(Object obj, int mode) {
        this.mode = mode;
        this.owner = obj;
    }

    public final void onAnimationEnd(Animation animation) {
        int mode = this.mode;
        Object obj = this.owner;
        switch (mode) {
            case 0:
                ((ActivityWordMatching) obj).instantResult.setVisibility(View.GONE);
                return;
            case 1:
                ActivityWordMatching activityWordMatching = (ActivityWordMatching) obj;
                activityWordMatching.findViewById(R.id.game_screen).setVisibility(View.GONE);
                // Animations are cleared before the swap and before growAnimation starts, so no
                // earlier animation carries over on either view.
                activityWordMatching.findViewById(R.id.game_screen).clearAnimation();
                activityWordMatching.findViewById(R.id.game_screen_overlay).setVisibility(View.VISIBLE);
                activityWordMatching.findViewById(R.id.game_screen_overlay).clearAnimation();
                activityWordMatching.findViewById(R.id.game_screen_overlay).startAnimation(activityWordMatching.growAnimation);
                return;
            case 2:
                ActivityWordMatching.getHandler((ActivityWordMatching) obj).postDelayed(new UiActionRunnable(this, 9), 500);
                return;
            case 3:
                ActivityWordMatching matching = (ActivityWordMatching) obj;
                ActivityWordMatching.getLastHighlighted(matching).clearAnimation();
                ActivityWordMatching.getLastHighlighted(matching).startAnimation(matching.zoomOutAnimation);
                return;
            default:
                // The activity is reached through the runnable's target, which has to be another
                // listener of this class whose owner is the activity; otherwise a cast fails.
                ActivityWordMatching.getHandler((ActivityWordMatching) ((WordMatchingAnimationListener) ((UiActionRunnable) obj).target).owner).postDelayed(new UiActionRunnable(this, 8), 500);
                return;
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
