/*
 * Completes RoundMenu.closeMenu once the center button's shrink ends. It sets the button to alpha
 * 0, makes the current radial menu active and runs its animateOpen, then runs the close callback;
 * exceptions are printed and swallowed.
 */
package com.rey.material.ui;

import android.view.animation.Animation;

import task.MenuCloseTask;

final class RoundMenuAnimationEndListener implements Animation.AnimationListener {
	final RoundMenu menu;
	final Runnable callback;

	RoundMenuAnimationEndListener(RoundMenu radialSheet, MenuCloseTask callback) {
		this.menu = radialSheet;
		this.callback = callback;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		try {
			menu.centerButton.setAlpha(0);

			menu.activeRingGroup = menu.ringMenu.getCurrentMenu();
			menu.activeRingGroup.animateOpen();

			// Runs last, so an exception in the steps above skips the callback.
			callback.run();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

}
