// Stand-in for the icon tabs of the app's modified PagerSlidingTabStrip (not served; the served
// com.astuetz:pagerslidingtabstrip 1.0.1 takes icons only from an IconTabProvider adapter): once
// setTabIcons is given, each tab shows its icon instead of the page title.
package com.astuetz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class IconTabStrip extends PagerSlidingTabStrip {

    private int[] tabIcons;
    private ViewPager viewPager;

    public IconTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabIcons(int[] icons) {
        tabIcons = icons;
    }

    @Override
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        super.setViewPager(pager);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (tabIcons == null) {
            return;
        }
        LinearLayout tabs = (LinearLayout) getChildAt(0);
        for (int i = 0; i < tabs.getChildCount() && i < tabIcons.length; i++) {
            View titleTab = tabs.getChildAt(i);
            ImageButton tab = new ImageButton(getContext());
            tab.setImageResource(tabIcons[i]);
            tab.setFocusable(true);
            tab.setPadding(titleTab.getPaddingLeft(), titleTab.getPaddingTop(), titleTab.getPaddingRight(), titleTab.getPaddingBottom());
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabs.removeViewAt(i);
            tab.setBackground(titleTab.getBackground());
            tabs.addView(tab, i, titleTab.getLayoutParams());
        }
    }
}
