/*
 * Base for header animators. HeaderScrollHelper calls attach once, which stores the header and
 * minimum height before onAttached runs, then calls onScroll on each scroll.
 */
package com.solrivo.android.main.core;

import android.view.View;

/**
 * Animates a sticky header as its list scrolls. HeaderScrollHelper attaches it to the header
 * and reports every scroll.
 */
public abstract class DrawRunnable {

    private View header;
    private int minHeight;

    /** Called once, before the first scroll. */
    final void attach(View header, int minHeight) {
        this.header = header;
        this.minHeight = minHeight;
        // The fields are set first so onAttached can already use getRoot and getMinHeight. getRoot
        // returns null when no header was given.
        onAttached();
    }

    /** The header view being animated. */
    public final View getRoot() {
        return header;
    }

    /** The height the header keeps when the list is scrolled far down. */
    public final int getMinHeight() {
        return minHeight;
    }

    protected abstract void onAttached();

    /** The list is scrolled by scrolledY pixels from its top; the header moved up by headerShift. */
    protected abstract void onScroll(int scrolledY, int headerShift);
}
