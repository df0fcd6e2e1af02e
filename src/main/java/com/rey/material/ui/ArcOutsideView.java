/*
 * The outer arc: the same quarter disc as the middle arc, but 340 dp in radius and with its own
 * colour.
 */
package com.rey.material.ui;

import android.content.Context;
import android.util.AttributeSet;

/** The wide quarter disc behind the round menu's ring of items. */
public class ArcOutsideView extends ArcMiddleView {

    public ArcOutsideView(Context context, AttributeSet attrs) {
        super(context, attrs, 340, 0xB0263238);
    }
}
