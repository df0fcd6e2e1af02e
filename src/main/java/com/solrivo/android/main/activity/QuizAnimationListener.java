/*
 * Flips a quiz card when its first animation ends. It toggles the activity's answer-shown flag. If
 * the answer is now shown, it makes the answer layout the only visible one of the four. Either way
 * it then starts the second animation on the stored layout. Start and repeat events are ignored.
 */
package com.solrivo.android.main.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

final class QuizAnimationListener implements Animation.AnimationListener {
	final QuizActivity activity;
	final View layout;
	final Animation animation;

	@Override
	public final void onAnimationEnd(Animation anim) {
		QuizActivity quizActivity = activity;
		QuizActivity.setAnswerShown(quizActivity, !QuizActivity.isAnswerShown(quizActivity));
		// When the toggle turns the flag off, the four layouts keep their current visibility and
		// only the second animation runs.
		if (QuizActivity.isAnswerShown(quizActivity)) {
			quizActivity.questionLayout.setVisibility(View.INVISIBLE);
			quizActivity.ansLayout.setVisibility(View.VISIBLE);
			quizActivity.initialLayout.setVisibility(View.INVISIBLE);
			quizActivity.completeLayout.setVisibility(View.INVISIBLE);
		}

		// The stored animation is started on the stored layout, which is not necessarily the view
		// that just finished animating.
		layout.startAnimation(this.animation);
	}

	@Override
	public final void onAnimationRepeat(Animation anim) {}

	@Override
	public final void onAnimationStart(Animation anim) {
	}

	QuizAnimationListener(QuizActivity quizActivity, RelativeLayout relativeLayout, Animation animation) {
		activity = quizActivity;
		layout = relativeLayout;
		this.animation = animation;
	}
}
