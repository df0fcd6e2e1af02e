/*
 * Draws a fan-shaped menu overlay from a center button, three arc views and a rotating ring of
 * radial menus, and turns raw touches into drags, section switches and item taps. Every touch is
 * intercepted here and classified by DriveTaskListener, whose type maps through GestureSwitchMap
 * to a gesture code; codes 3 and 4 let a drag rotate the ring and the indicator together. Drag
 * state lives in fields shared by ACTION_DOWN, ACTION_MOVE and handleTouchEnd. side starts at 1
 * and becomes 2 after mirrorToRight, which flips angles, pivots and layout. onAttachedToWindow
 * plays the opening animations, and closeMenu plays the closing ones before handing off to
 * RoundMenuAnimationEndListener.
 */
package com.rey.material.ui;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

import com.tithi.android.kannada.R;
import gesture.GestureClassifier;
import menu.circular.DisplayUtils;
import app.overlay.AdOverlayHelper;
import task.MenuCloseTask;

public class RoundMenu extends RelativeLayout {

	public ImageView centerButton = null;

	public ArcIndicatorView indicatorView;
	public ArcMiddleView middleView;
	public ArcOutsideView outsideView;

	public RingMenuView ringMenu = null;

	public RadialMenuView activeRingGroup;

	public View background;

	/**
	 * pendingDrag is armed on ACTION_DOWN for gesture codes 3 and 4, and turns into dragging once
	 * the finger moves more than 10 px on either axis.
	 */
	public boolean dragging = false;
	public boolean pendingDrag = false;
	/**
	 * Screen coordinates at ACTION_DOWN, with Y lowered by the status bar height. They are
	 * compared against rawTouchX and rawTouchY, which carry the same offset, so the offset cancels
	 * in the 10 px tests.
	 */
	public float downX;
	public float downY;
	public float rawTouchX;
	public float rawTouchY;
	/**
	 * startAngle is the touch angle at ACTION_DOWN and startOffset is the indicator angle at that
	 * moment; a drag rotates relative to both.
	 */
	public float startAngle = 0;
	public int selectedIndex = 0;
	public float startOffset = 0;
	/**
	 * Milliseconds before pressRunnable runs after ACTION_DOWN; any ACTION_MOVE or ACTION_UP
	 * cancels it first.
	 */
	public long longPressDelay = 300;
	/**
	 * 1 for the default layout and 2 once mirrorToRight has run; the code only tests for 1 versus
	 * not 1.
	 */
	public int side = 1;

	/**
	 * Replaced in the constructor by 100 dp in pixels, and used as the scale pivot of the center
	 * button.
	 */
	public int centerRadius = 100;

	/**
	 * Static, so the value is shared by all instances. 0 means it has not been read yet, so a
	 * failed lookup leaves it at 0 and the lookup is retried on the next call.
	 */
	public static int statusBarHeight = 0;

	public final int getStatusBarHeight() {
		if (statusBarHeight == 0) {
			// reads the hidden framework dimension by reflection
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object obj = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = (Integer) field.get(obj);
				// The field holds a resource id, which getDimensionPixelSize turns into pixels for
				// this device.
				statusBarHeight = getResources().getDimensionPixelSize(x);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}

	/**
	 * Sets the center button and the three arcs to alpha 0, then takes the ring's current radial
	 * menu as activeRingGroup and runs its animateOpen. Both the constructor and mirrorToRight end
	 * here.
	 */
	public final void resetViews() {
		centerButton.setAlpha(0);
		middleView.setAlpha(0);
		indicatorView.setAlpha(0);
		outsideView.setAlpha(0);

		activeRingGroup = ringMenu.getCurrentMenu();
		activeRingGroup.animateOpen();
	}

	public RoundMenu(Context context, AttributeSet attrs) {
		super(context, attrs);

		setLayerType(RelativeLayout.LAYER_TYPE_HARDWARE, null);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.round_menu, this);

		background = findViewById(R.id.round_menu_background);
		indicatorView = (ArcIndicatorView) findViewById(R.id.fanIndicatorView);
		// The indicator gets a back-reference to this menu and the middle arc a reference to the
		// indicator. The casts require the round_menu layout to declare these exact view types.
		indicatorView.roundMenu = this;
		middleView = (ArcMiddleView) findViewById(R.id.fanMiddleView);
		middleView.indicatorView = indicatorView;
		outsideView = (ArcOutsideView) findViewById(R.id.fanOutsideView);
		centerButton = (ImageView) findViewById(R.id.center_menu);

		ringMenu = (RingMenuView) findViewById(R.id.ring_menu);

		// Rounds density times 100 to the nearest pixel; for example, density 2.625 gives 262.5 +
		// 0.5, which truncates to 263.
		centerRadius = (int) (DisplayUtils.getDensity(context) * 100.0F + 0.5F);
		// resetViews needs ringMenu and the arc views found above, so this call must stay last.
		resetViews();
	}

	/**
	 * Clears the background, hides the indicator and closes the current radial menu. It then
	 * shrinks the outside arc in 200 ms, the middle arc in 230 ms and the center button in 260 ms,
	 * all started together. Since the center button finishes last, its end listener runs callback
	 * only after both arcs are done.
	 */
	public final void closeMenu(final MenuCloseTask callback) {
		background.setBackground(null);

		try {
			indicatorView.setAlpha(0);
			activeRingGroup.resetPositions();
			ringMenu.getCurrentMenu().animateClose();

			{
				ArcOutsideView fanView = outsideView;
				float cx = 0;
				float cy = 0;

				if (fanView.side == 1) {
					cx = 0;
					cy = fanView.radius;
				} else {
					cx = fanView.radius;
					cy = fanView.radius;
				}

				ScaleAnimation animationOutside = new ScaleAnimation(1, 0, 1, 0, cx, cy);
				animationOutside.setDuration(200);
				// A factor of 20 keeps the scale near 1 for most of the duration and collapses it
				// at the very end.
				animationOutside.setInterpolator(new AccelerateInterpolator(20.f));

				fanView.startAnimation(animationOutside);
				animationOutside.setAnimationListener(new VisibilityListener(2, fanView));
			}

			{
				ArcMiddleView fanView = middleView;
				float cx = 0;
				float cy = 0;

				if (fanView.side == 1) {
					cx = 0;
					cy = fanView.radius;
				} else {
					cx = fanView.radius;
					cy = fanView.radius;
				}

				ScaleAnimation animationOutside = new ScaleAnimation(1, 0, 1, 0, cx, cy);
				animationOutside.setDuration(230);
				animationOutside.setInterpolator(new AccelerateInterpolator(20.f));

				fanView.startAnimation(animationOutside);
				animationOutside.setAnimationListener(new VisibilityListener(1, fanView));
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
			// If any of these views is null, the method returns before the center button animation
			// starts, so callback never runs.
			return;
		}

		// Pivot for the center button is (0, centerRadius) on side 1 and (centerRadius,
		// centerRadius) when mirrored.
		float cx = 0;
		float cy = 0;
		if (side == 1) {
			cx = 0;
			cy = centerRadius;
		} else {
			cx = centerRadius;
			cy = centerRadius;
		}

		ScaleAnimation miniButtonAnimation = new ScaleAnimation(1, 0, 1, 0, cx, cy);
		miniButtonAnimation.setDuration(260);
		miniButtonAnimation.setInterpolator(new AccelerateInterpolator(20.f));

		miniButtonAnimation.setAnimationListener(new RoundMenuAnimationEndListener(RoundMenu.this, callback));
		centerButton.startAnimation(miniButtonAnimation);
	}

	/**
	 * Switches every part to the mirrored side 2 and rebuilds the open state. The indicator angle
	 * is negated, so selectedIndex 2 gives -60 degrees, and the ring is turned back to
	 * currentIndex steps.
	 */
	public final void mirrorToRight() {
		side = 2;

		if (activeRingGroup != null)
			activeRingGroup.resetPositions();

		middleView.side = 2;
		outsideView.side = 2;
		indicatorView.side = 2;
		indicatorView.currentAngle = -indicatorView.selectedIndex * 30.0F;

		ringMenu.side = 2;
		for (RadialMenuView menu : ringMenu.menus) {
			menu.layoutMode = 2;
		}
		ringMenu.setRotation(ringMenu.getStepAngle() * ringMenu.currentIndex);

		resetViews();
	}

	/**
	 * Plays the opening sequence on each attach. It restores the fan background that closeMenu
	 * clears, grows the center button in 50 ms, the middle arc in 150 ms and the outside arc in
	 * 320 ms, and starts the current radial menu's stored per-item animations.
	 */
	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();

		background.setBackground(getResources().getDrawable(R.drawable.fan_background));

		centerButton.setAlpha(1);
		{
			float cx = 0;
			float cy = 0;
			if (side == 1) {
				cx = 0;
				cy = centerRadius;
			} else {
				cx = centerRadius;
				cy = centerRadius;
			}

			ScaleAnimation miniButtonAnimation = new ScaleAnimation(0, 1, 0, 1, cx, cy);
			miniButtonAnimation.setDuration(50);
			centerButton.startAnimation(miniButtonAnimation);

		}

		{
			ArcMiddleView fanView = middleView;
			fanView.setAlpha(1);
			float cx = 0;
			float cy = 0;

			if (fanView.side == 1) {
				cx = 0;
				cy = fanView.radius;
			} else {
				cx = fanView.radius;
				cy = fanView.radius;
			}

			ScaleAnimation animationMiddle = new ScaleAnimation(0, 1, 0, 1, cx, cy);
			animationMiddle.setDuration(150);

			animationMiddle.setAnimationListener(new VisibilityListener(0, fanView));
			fanView.startAnimation(animationMiddle);
		}

		{
			ArcOutsideView fanView = outsideView;
			fanView.setAlpha(1);
			float cx = 0;
			float cy = 0;

			if (fanView.side == 1) {
				cx = 0;
				cy = fanView.radius;
			} else {
				cx = fanView.radius;
				cy = fanView.radius;
			}

			ScaleAnimation animationOutside = new ScaleAnimation(0, 1, 0, 1, cx, cy);
			animationOutside.setDuration(320);

			fanView.startAnimation(animationOutside);

		}

		{
			RadialMenuView radialMenu = ringMenu.getCurrentMenu();
			radialMenu.setAlpha(1);

			// Only the first nine items get their stored animation.
			for (int i = 0; i < radialMenu.itemViews.size() && i < 9; i++) {
				((View) radialMenu.itemViews.get(i)).startAnimation((Animation) radialMenu.animations.get(i));
			}
		}
	}

	/**
	 * Lets RelativeLayout place the children first. When side is not 1, it then pins the center
	 * button and arcs to the corner (r, b) and centers the ring on that point; for example, a 400
	 * px ring spans r - 200 to r + 200.
	 */
	@Override
	protected final void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		int middleViewWidth = middleView.getMeasuredWidth();
		int middleViewHeight = middleView.getMeasuredHeight();

		int indicatorViewWidth = indicatorView.getMeasuredWidth();
		int indicatorViewHeight = indicatorView.getMeasuredHeight();

		int outsideViewWidth = outsideView.getMeasuredWidth();
		int outsideViewHeight = outsideView.getMeasuredHeight();

		int ringMenuWidth = ringMenu.getMeasuredWidth();
		int ringMenuHeight = ringMenu.getMeasuredHeight();

		if (side != 1) {

			centerButton.setImageResource(R.drawable.ic_center_menu_right);
			centerButton.layout(r - centerButton.getMeasuredWidth(), b - centerButton.getMeasuredHeight(), r, b);
			middleView.layout(r - middleViewWidth, b - middleViewHeight, r, b);
			indicatorView.layout(r - indicatorViewWidth, b - indicatorViewHeight, r, b);
			outsideView.layout(r - outsideViewWidth, b - outsideViewHeight, r, b);
			ringMenu.layout(r - ringMenuWidth / 2, b - ringMenuHeight / 2, r + ringMenuWidth / 2, b + ringMenuHeight
					/ 2);
		}

		// Pivot at the ring's center, so setRotation turns it about that point.
		ringMenu.setPivotX(ringMenuWidth / 2);
		ringMenu.setPivotY(ringMenuHeight / 2);
	}

	/**
	 * Claims every touch, so children never receive touches directly. Item taps are instead found
	 * by hit-testing in handleTouchEnd and delivered with callOnClick.
	 */
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	/**
	 * Long-press action posted on ACTION_DOWN; see longPressDelay.
	 */
	final Runnable pressRunnable = new DictionaryTask(RoundMenu.this);

	/**
	 * Latest classification of the touch point, rebuilt on every down, move and touch end; it
	 * supplies type, angle and index.
	 */
	DriveTaskListener touchAction = null;

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// While the overlay is not shown, events are left unconsumed.
		if (!AdOverlayHelper.overlayShown)
			return false;

		// The ring sees every event first, whatever this view then does with it.
		ringMenu.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			getHandler().postDelayed(pressRunnable, longPressDelay);

			// A new touch stops any running animation. The indicator is snapped to its target
			// before the cancel, so its angle is the target rather than wherever the animation had
			// reached.
			if (indicatorView.animator != null || ringMenu.rotationAnimator != null) {
				if (indicatorView.animator != null) {
					indicatorView.currentAngle = indicatorView.targetAngle;
					indicatorView.animator.cancel();
				}

				if (ringMenu.rotationAnimator != null) {
					ringMenu.rotationAnimator.cancel();
				}
			}

			touchAction = new DriveTaskListener(indicatorView, event.getX(), event.getY());
			// Maps the classifier's type through GestureSwitchMap to a code: 2 switches sections,
			// 3 and 4 allow dragging, and 3 also hit-tests items on release.
			int gesture = GestureSwitchMap.mapping[GestureClassifier.ordinal(touchAction.type)];

			if (gesture == 3 || gesture == 4) {

				dragging = false;
				startAngle = touchAction.angle;

				startOffset = indicatorView.currentAngle;
				pendingDrag = true;
			}

			downX = event.getRawX();
			downY = event.getRawY() - getStatusBarHeight();

			rawTouchX = event.getRawX();
			rawTouchY = event.getRawY() - getStatusBarHeight();
			break;
		}

		case MotionEvent.ACTION_MOVE:
			getHandler().removeCallbacks(pressRunnable);

			rawTouchX = event.getRawX();
			rawTouchY = event.getRawY() - getStatusBarHeight();

			touchAction = new DriveTaskListener(indicatorView, event.getX(), event.getY());
			int gesture = GestureSwitchMap.mapping[GestureClassifier.ordinal(touchAction.type)];
			if (gesture == 3 || gesture == 4) {

				// A drag starts only after the finger moves more than 10 px on either axis from
				// the down point.
				if ((Math.abs(downX - rawTouchX) > 10 || Math.abs(downY - rawTouchY) > 10) && pendingDrag) {
					dragging = true;
					pendingDrag = false;
				}

				if (dragging) {
					// A negative angle from the classifier ends the drag as if the finger had
					// lifted.
					if (touchAction.angle < 0) {
						handleTouchEnd(event);
					} else if (dragging) {
						// diff is clamped to -90..90, and the negated test also maps NaN to -90.
						// Under 1 degree, nothing moves.
						float diff = startAngle - touchAction.angle;
						if (diff > 90)
							diff = 90;
						if (!(diff >= -90))
							diff = -90;
						if (Math.abs(diff) >= 1) {
							// sign runs from -1 to 1. Past 0.2, that is 18 degrees, a step is
							// queued: change is 1 for a negative diff and -1 for a positive one.
							// Example: startAngle 60 and angle 30 give diff 30, sign 0.333 and
							// change -1.
							float sign = diff / 90;
							if (sign >= -1 && sign <= 1) {
								int change = 0;
								if (Math.abs(sign) > 0.2F) {
									change = sign < 0 ? 1 : -1;
								}

								// The sign is flipped after change is chosen, so mirroring
								// reverses the rotation but not the step direction.
								if (side != 1) {
									sign = -sign;
								}

								// Continuing the example on side 1: the ring turns 30 degrees past
								// its current step, and targetIndex becomes currentIndex + 1.
								float rotation = 90 * sign;
								if (ringMenu.rotationAnimator == null) {
									ringMenu.dragRotation = rotation;
									ringMenu.setRotation(ringMenu.getStepAngle() * ringMenu.currentIndex
											+ ringMenu.dragRotation);
									if (change != 0) {
										ringMenu.targetIndex = ringMenu.currentIndex - change;
									}
								}

								// The indicator moves 30 * sign, a third of the ring's 90 * sign,
								// so the example moves it 10 degrees from startOffset.
								float offset = startOffset - sign * 30;
								if (indicatorView.animator == null) {
									indicatorView.currentAngle = offset;
									if (change != 0) {
										// wrap the index into 0..2
										int index = indicatorView.selectedIndex + change;
										if (index >= 3) {
											index -= 3;
										} else if (index < 0) {
											index += 3;
										}
										// Example: selectedIndex 0 with change -1 wraps to 2,
										// giving targetAngle 60, or -60 when mirrored.
										indicatorView.targetAngle = (indicatorView.side != 1 ? -index : index) * 30.0F;
									}
									indicatorView.invalidate();
								}
							}
						}
					}
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			getHandler().removeCallbacks(pressRunnable);

			handleTouchEnd(event);
			break;
		}

		// All events are consumed while the overlay is shown.
		return true;
	}

	/**
	 * Ignores the current index and anything outside 0..2. The indicator animates to index * 30
	 * degrees, negated when mirrored, and the ring then rotates by the index difference.
	 */
	public final void setSelectedIndex(int index) {
		if (index != selectedIndex && index >= 0 && index <= 2) {
			selectedIndex = index;

			ArcIndicatorView indicator = indicatorView;
			if (indicator.selectedIndex != index) {
				indicator.selectedIndex = index;
				indicator.targetAngle = (indicator.side == 1 ? index : -index) * 30.0F;
				indicator.animateToTarget(false);
			}

			RingMenuView ring = ringMenu;
			int previous = ring.selectedIndex;
			if (previous != index) {
				if (ring.side == 1) {
					// A jump between sections 0 and 2 hides menus[1] and moves the target menu
					// into the slot that menuAt(currentIndex, 1) returns. It animates only one
					// step (to currentIndex - 1 here, or currentIndex + 1 in the reverse case),
					// while currentIndex and targetIndex change by 2.
					if (index == 2 && previous == 0) {
						ring.menus[1].setVisibility(View.INVISIBLE);
						RadialMenuView menu = ring.menus[2];
						ring.moveMenu(ring.menuAt(ring.currentIndex, 1), menu);
						int step = ring.currentIndex - 1;
						ring.animateRotationTo(ring.getStepAngle() * step);
						ring.targetIndex = ring.currentIndex -= 2;
					} else if (index == 0 && previous == 2) {
						ring.menus[1].setVisibility(View.INVISIBLE);
						RadialMenuView menu = ring.menus[0];
						ring.moveMenu(ring.menuAt(ring.currentIndex, 1), menu);
						int step = ring.currentIndex + 1;
						ring.animateRotationTo(ring.getStepAngle() * step);
						ring.targetIndex = ring.currentIndex += 2;
					} else {
						// For adjacent sections, currentIndex shifts by the difference; for
						// example, previous 0 and index 1 lower it by 1, and the ring animates to
						// that step.
						int step = ring.currentIndex -= index - previous;
						ring.animateRotationTo(ring.getStepAngle() * step);
						ring.targetIndex = ring.currentIndex;
					}
				} else if (index == 2 && previous == 0) {
					ring.menus[1].setVisibility(View.INVISIBLE);
					RadialMenuView menu = ring.menus[2];
					ring.moveMenu(ring.menuAt(ring.currentIndex, 1), menu);
					int step = ring.currentIndex - 1;
					ring.animateRotationTo(ring.getStepAngle() * step);
					ring.targetIndex = ring.currentIndex -= 2;
				} else if (index == 0 && previous == 2) {
					ring.menus[1].setVisibility(View.INVISIBLE);
					RadialMenuView menu = ring.menus[0];
					ring.moveMenu(ring.menuAt(ring.currentIndex, 1), menu);
					int step = ring.currentIndex + 1;
					ring.animateRotationTo(ring.getStepAngle() * step);
					ring.targetIndex = ring.currentIndex += 2;
				} else {
					int step = ring.currentIndex -= index - previous;
					ring.animateRotationTo(ring.getStepAngle() * step);
					ring.targetIndex = ring.currentIndex;
				}
				ring.selectedIndex = index;
			}
		}
	}

	/**
	 * Ends a touch: a drag is settled; otherwise the lift point is classified once more and acted
	 * on.
	 */
	public final void handleTouchEnd(MotionEvent event) {

		rawTouchX = event.getRawX();
		rawTouchY = event.getRawY() - getStatusBarHeight();

		if (dragging) {
			// Each part settles only if it is not already animating. The ring commits targetIndex
			// as currentIndex before rotating to it.
			if (indicatorView.animator == null) {
				indicatorView.animateToTarget(true);
			}

			if (ringMenu.rotationAnimator == null) {
				int index = ringMenu.currentIndex = ringMenu.targetIndex;
				ringMenu.animateRotationTo(ringMenu.getStepAngle() * index);
			}

			// Resets drag state; pendingDrag was already cleared when the drag began.
			dragging = false;
			startAngle = 0;
			startOffset = 0;

			return;
		}

		touchAction = new DriveTaskListener(indicatorView, event.getX(), event.getY());
		int gesture = GestureSwitchMap.mapping[GestureClassifier.ordinal(touchAction.type)];

		switch (gesture) {
		case 2:
			setSelectedIndex(touchAction.index);
			break;
		case 3: {
			// Only a tap that moved under 10 px on both axes is tested against the items.
			if (Math.abs(downX - rawTouchX) < 10 && Math.abs(downY - rawTouchY) < 10) {
				RadialMenuView radialMenu = ringMenu.getCurrentMenu();

				for (int i = 0; i < radialMenu.itemViews.size(); i++) {
					View v = (View) radialMenu.itemViews.get(i);
					Rect rect = new Rect();

					int[] location = new int[2];
					v.getDrawingRect(rect);
					v.getLocationOnScreen(location);

					// Turns the view-local drawing rect into screen coordinates, to match getRawX
					// and getRawY, which are compared here without the status bar offset.
					rect.offset(location[0], location[1]);

					// When the menu has animations, the rect moves outward along the item's
					// direction from the menu center, by radii[0] for the first four items and
					// radii[1] for the rest. For example, an item at (30, -40) from the center
					// with radius 100 shifts by (60, 80), with the Y term negated.
					if (radialMenu.animations.size() > 0) {
						Point p = radialMenu.getItemPosition(i);
						Point center = radialMenu.getCenter();
						p = new Point(p.x - center.x, p.y - center.y);
						double hypotenuse = Math.sqrt(Math.pow(p.x, 2) + Math.pow(p.y, 2));
						rect.offset((int) (radialMenu.radii[(i < 4) ? 0 : 1] * p.x / hypotenuse),
								-(int) (radialMenu.radii[(i < 4) ? 0 : 1] * p.y / hypotenuse));
					}

					if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
						// A hit clicks the item and returns, skipping the fall-through, so the
						// overlay is not hidden here.
						v.callOnClick();
						return;
					}
				}
			}
		}
		// falls through
		case 4:
			// Reached for code 4, or for a code 3 tap that hit no item: a still tap hides the
			// overlay.
			if (Math.abs(downX - rawTouchX) < 10 && Math.abs(downY - rawTouchY) < 10) {
				AdOverlayHelper.hideOverlay();
			}
			break;
		}
	}
}
