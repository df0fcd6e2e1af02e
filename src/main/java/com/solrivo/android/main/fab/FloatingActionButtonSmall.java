/*
 * Adds no behaviour of its own: both constructors pass straight through, so it gets the same
 * circle, theme colour and show/hide handling as FloatingActionButton.
 */
package com.solrivo.android.main.fab;

import android.content.Context;
import android.util.AttributeSet;

/** The mini floating action button of the theme previews; its layout gives it the smaller size. */
public class FloatingActionButtonSmall extends FloatingActionButton {

    public FloatingActionButtonSmall(Context context) {
        super(context);
    }

    public FloatingActionButtonSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
