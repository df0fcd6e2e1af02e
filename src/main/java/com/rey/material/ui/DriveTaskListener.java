/*
 * Works out, from raw touch coordinates, which zone and which tab of the round menu a point falls
 * in. The side decides which corner is the origin and mirrors x for side 2, so the same angle and
 * distance rules serve both corners.
 */
package com.rey.material.ui;

import gesture.GestureClassifier;

/**
 * A touch point on the round menu, measured from the menu's corner: its zone (type), its angle
 * in degrees up from the bottom edge (negative below the corner) and, on the tab arc, the tab
 * it is over (index 0 to 2).
 */
final class DriveTaskListener {
    final GestureClassifier type;
    final float angle;
    final int index;

    DriveTaskListener(ArcIndicatorView indicator, float x, float y) {
        RoundMenu menu = indicator.roundMenu;
        float cornerX = indicator.side == 1 ? 0 : menu.getWidth();
        float cornerY = menu.getHeight();
        float dx = indicator.side == 1 ? x - cornerX : cornerX - x;
        float dy = cornerY - y;
        double distance = Math.hypot(dx, dy);
        // Using the absolute value of dx keeps the angle between -90 and 90, whichever side of the
        // corner the point is on.
        angle = (float) Math.toDegrees(Math.atan2(dy, Math.abs(dx)));
        // Example: dx 120 and dy 160 give 53.1 degrees, which is tab 1. Negative angles clamp to
        // tab 0.
        index = Math.max(0, Math.min(2, (int) (angle / 30f)));
        if (distance < menu.centerRadius) {
            type = GestureClassifier.CENTER;
        } else if (distance < indicator.radius) {
            type = GestureClassifier.INDICATOR;
        } else if (distance < menu.outsideView.radius && dx >= 0) {
            type = GestureClassifier.RING;
        } else {
            type = GestureClassifier.OUTSIDE;
        }
    }
}
