/*
 * Lookup table from a touch zone's ordinal to the action code RoundMenu switches on; CENTER and
 * OUTSIDE share code 4.
 */
package com.rey.material.ui;

import gesture.GestureClassifier;

/**
 * What RoundMenu does with a touch, by zone: 2 picks a tab of the indicator arc, 3 taps an item or
 * turns the ring, 4 closes the menu on a tap (and turns the ring on a drag).
 */
final class GestureSwitchMap {
    /**
     * Sized for every GestureClassifier constant; any constant not set below reads 0.
     */
    static final int[] mapping = new int[GestureClassifier.values().length];

    static {
        mapping[GestureClassifier.CENTER.ordinal()] = 4;
        mapping[GestureClassifier.INDICATOR.ordinal()] = 2;
        mapping[GestureClassifier.RING.ordinal()] = 3;
        mapping[GestureClassifier.OUTSIDE.ordinal()] = 4;
    }

    private GestureSwitchMap() {
    }
}
