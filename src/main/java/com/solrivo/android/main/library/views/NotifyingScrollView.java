/*
 * A ScrollView that passes each scroll change to its registered listeners and can turn off
 * overscroll by zeroing the allowed overscroll distances.
 */
package com.solrivo.android.main.library.views;

import text.NumberFormatter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 
 * ScrollView that notifies registered listeners of scroll
 * changes and can turn overscrolling off.
 *
 */
public class NotifyingScrollView extends ScrollView {
	private boolean overScrollEnabled = true;
	private ArrayList listeners = new ArrayList();

	public NotifyingScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NotifyingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override 
	protected final void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Any exception from the listener loop is caught and printed, so it does not propagate out
		// of onScrollChanged.
		try {
			if (this.listeners != null)
				for (Iterator listenerIter = this.listeners.iterator(); listenerIter.hasNext();) {
					NumberFormatter.checkListener(listenerIter.next());
					throw null;
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * With overScrollEnabled at its initial true value the platform's limits pass through
	 * unchanged. Only the distance allowed past the ends is affected, never the normal scroll
	 * range.
	 */
	@Override
	protected final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
			int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
			boolean isTouchEvent) {

		// the overscroll distances are zeroed when overscrolling is disabled
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, this.overScrollEnabled?maxOverScrollX:0, this.overScrollEnabled?maxOverScrollY:0, isTouchEvent);
	}
}
