/*
 * Builds a horizontally scrolling row of TextView tabs inside one LinearLayout, and in its own
 * onDraw draws a full-width underline plus an indicator bar under the selected child. setTabs
 * rebuilds the children from the style fields as they stand at that moment, so setAllCaps,
 * setShouldExpand and setTextSize must be called before it; the height and colour setters redraw
 * at once. A tap runs select, which stores the position, scrolls the tab toward the centre and
 * redraws, and only then tells the listener.
 */
package com.astuetz;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's own tab strip for a list without a ViewPager: a scrollable row of text tabs with an
 * indicator under the selected one. A tapped tab becomes selected and is reported to the
 * OnTabClickListener.
 */
public class SlidingTabStrip extends HorizontalScrollView {

    /** Told the position of the tab the user tapped. */
    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    /**
     * The scroll view's only child; its children are the tabs in title order, so a child index
     * equals a tab position.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTabClickListener listener;
    /**
     * Index of the tab under the indicator; onDraw skips the indicator when no child has this
     * index.
     */
    private int selected = 0;
    private boolean allCaps = true;
    private boolean shouldExpand = false;
    /**
     * Text size in pixels; 0 or less leaves each TextView at its default size.
     */
    private float textSize = 0;
    private int indicatorHeight;
    private int underlineHeight;
    private int dividerColor = 0x1A000000;
    private int indicatorColor;

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to at least the strip's width, so expanded tabs
        // share the whole width even when they would fit in less.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; without this the underline and indicator would
        // never be drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // 3 dp and 2 dp converted to pixels; at density 2.0 that is 6 px and 4 px.
        indicatorHeight = (int) (3 * density);
        underlineHeight = (int) (2 * density);
        TypedValue value = new TypedValue();
        // Uses the theme's colorAccent when the theme defines it, else the fixed fallback colour.
        indicatorColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true) ? value.data : 0xFF2196F3;
    }

    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
    }

    /**
     * Takes effect only for tabs created by the next setTabs call.
     */
    public void setTextSize(int px) {
        textSize = px;
    }

    public void setUnderlineHeight(int px) {
        underlineHeight = px;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int px) {
        indicatorHeight = px;
        invalidate();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the tabs with one per title; the first one is selected. */
    public void setTabs(String[] titles) {
        tabsContainer.removeAllViews();
        // 12 dp of side padding for every tab.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setAllCaps(allCaps);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            if (textSize > 0) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            // A final copy, so each click handler keeps its own index rather than the loop
            // variable.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (listener != null) {
                        listener.onTabClick(position);
                    }
                }
            });
            // Expanded tabs get width 0 and weight 1, so they split the container equally;
            // otherwise each is as wide as its text plus padding.
            LinearLayout.LayoutParams params = shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, params);
        }
        // The selection resets without scrolling, so the scroll position stays where it was.
        selected = 0;
        invalidate();
    }

    private void select(int position) {
        selected = position;
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scroll offset that puts the tab's centre at the strip's centre: a tab at left 600
            // and 200 wide, in a 480-wide strip, gives 600 - 140 = 460; negative offsets are
            // clamped to 0.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(dividerColor);
        // The canvas is in content coordinates, so the bars stay under the tabs as the strip
        // scrolls, and the underline spans the whole container.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        View tab = tabsContainer.getChildAt(selected);
        if (tab != null) {
            paint.setColor(indicatorColor);
            // Drawn after the underline, so under the selected tab it covers the underline.
            canvas.drawRect(tab.getLeft(), height - indicatorHeight, tab.getRight(), height, paint);
        }
    }
}
