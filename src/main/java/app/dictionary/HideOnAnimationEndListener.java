/*
 * Hides the target view with View.GONE when an animation ends. Mode 0 and every other mode value
 * lead to the same call. Start and repeat events are ignored.
 */
package app.dictionary;

import android.view.View;
import android.view.animation.Animation;

final class HideOnAnimationEndListener implements Animation.AnimationListener {

    final View target;
    public final int mode;

    public HideOnAnimationEndListener(View target, int mode) {
        this.mode = mode;
        this.target = target;

    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0: {

                target.setVisibility(View.GONE);

                break;
            }

            default: {

                target.setVisibility(View.GONE);

            }

        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
