/*
 * Builds a fixed-size quarter-circle pop-up menu of up to nine icon buttons fanned out from one
 * corner, with slide-in and slide-out animations. The constructor picks one of three hard-coded
 * entry sets by type, wraps each in a CircularMenuItemView with its own click listener, and adds
 * it as a child. getItemPosition places the first four children on an inner arc and the next five
 * on an outer arc, measured from the corner that layoutMode selects, and onLayout flips the y
 * value so the arcs rise from the bottom edge. animateOpen pulls items back toward getCenter and
 * stores their open animations in animations, which also blocks repeat calls until resetPositions
 * undoes the offset and empties the list. animateClose starts its fade-and-retreat animations at
 * once.
 */
package com.rey.material.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.util.ArrayList;

import menu.circular.CircularMenuItemView;
import menu.circular.DisplayUtils;
import menu.circular.MenuCallback;
import menu.circular.MenuInterpolator;

public final class RadialMenuView extends ViewGroup {

    /**
     * Static, so one callback is shared by every RadialMenuView instance, and setCallback replaces
     * it for all of them.
     */
    static MenuCallback callback;
    /**
     * Holds the children in the order they were added, which is the slot index used by
     * getItemPosition; only the first nine are ever positioned or animated.
     */
    protected ArrayList itemViews = new ArrayList(9);
    /**
     * Distance each item travels in the open and close animations: index 0 for the four inner-ring
     * items, index 1 for the outer-ring ones.
     */
    public final int[] radii = new int[2];
    /**
     * These starting values are replaced in the constructor by density-scaled ones.
     */
    public int innerRadius = 300, outerRadius = 400, size = 450, margin = 100;
    /**
     * Open animations built by animateOpen; while the list is non-empty, animateOpen returns early
     * until resetPositions clears it.
     */
    public ArrayList animations = new ArrayList();
    /**
     * 1 anchors the fan to the left edge; any other value mirrors x positions and the center
     * against size, anchoring it to the right.
     */
    public int layoutMode = 1;
    public Context context;

    public RadialMenuView(Context context, int type) {
        super(context);
        // Value 2 is View.LAYER_TYPE_HARDWARE, so the menu and its animations render in a hardware
        // layer.
        setLayerType(2, new Paint());
        // Each dimension is dp times density plus 0.5, truncated, i.e. rounded to the nearest
        // pixel; with density 2, innerRadius becomes (int)(0.5 + 1120) = 1120.
        float density = DisplayUtils.getDensity(context);
        innerRadius = (int) ((double)(0.5F + 560F * density));
        outerRadius = (int) ((double)(0.5F + 810F * density));
        size = (int) ((double)(0.5F + 960F * density));
        margin = (int) ((double)(0.5F + 100F * density));
        radii[0] = (int) ((double)(0.5F + 220F * density));
        radii[1] = (int) ((double)(0.5F + 350F * density));
        this.context = context;

        ArrayList activityHolders;
        // Types 0 and 1 select fixed lists and any other value, including negatives, gets the
        // third; every list has nine entries, matching the nine slots getItemPosition supports.
        if(type == 0) {
            DictionaryUtils.isCounterSet(getContext());
            activityHolders = new ArrayList();
            activityHolders.add(new ActivityHolder("Display Setting",R.drawable.ic_settings_brightness_black_24dp,26));
            activityHolders.add(new ActivityHolder("Verb",R.drawable.verb_drawer,6));
            activityHolders.add(new ActivityHolder("Idioms",R.drawable.idiom_and_phases_drawer,7));
            activityHolders.add(new ActivityHolder("Preposition",R.drawable.preposition_drawer,8));
            activityHolders.add(new ActivityHolder("Setting",R.drawable.ic_settings_black_24dp,17));
            activityHolders.add(new ActivityHolder("Grammar",R.drawable.ic_grammar,1));
            activityHolders.add(new ActivityHolder("Homonyms",R.drawable.ic_group_work_white_24dp,2));
            activityHolders.add(new ActivityHolder("HomoPhones",R.drawable.ic_linear_scale_white_24dp,3));
            activityHolders.add(new ActivityHolder("Category",R.drawable.ic_list_black_24dp,4));
        }else if(type == 1){
            activityHolders = new ArrayList();
            DictionaryUtils.isCounterSet(getContext());
            activityHolders.add(new ActivityHolder("ZigZag",R.drawable.ic_gamepad_white_24dp,13));
            activityHolders.add(new ActivityHolder("Spelling",R.drawable.ic_spellcheck_black_24dp,14));
            activityHolders.add(new ActivityHolder("2048",R.drawable.ic_gamepad_white_24dp,15));
            activityHolders.add(new ActivityHolder("Prontest",R.drawable.ic_record_voice_over_white_24dp,16));
            activityHolders.add(new ActivityHolder("Quiz", R.drawable.ic_quiz_24dp,9));
            activityHolders.add(new ActivityHolder("MCQ",R.drawable.ic_mcq_24,10));
            activityHolders.add(new ActivityHolder("Flash Card",R.drawable.ic_flashcard,25));
            activityHolders.add(new ActivityHolder("New Apps",R.drawable.ic_apps_black_24dp,11));
            activityHolders.add(new ActivityHolder("Feedback",R.drawable.ic_help_outline_white_24dp,12));
        }else {
            DictionaryUtils.isCounterSet(getContext());
            activityHolders = new ArrayList();
            activityHolders.add(new ActivityHolder("Add New",R.drawable.ic_mode_edit_white_24dp,22));
            activityHolders.add(new ActivityHolder("Backup",R.drawable.ic_backup_white_24dp,23));
            activityHolders.add(new ActivityHolder("Translate",R.drawable.ic_translate_black_24dp,24));
            activityHolders.add(new ActivityHolder("Article",R.drawable.ic_library_books_black_24dp,0));
            activityHolders.add(new ActivityHolder("Settings",R.drawable.ic_settings_black_24dp,17));
            activityHolders.add(new ActivityHolder("Option",R.drawable.ic_build_white_24dp,18));
            activityHolders.add(new ActivityHolder("Wallpaper",R.drawable.ic_wallpaper_black_24dp,19));
            activityHolders.add(new ActivityHolder("Theme",R.drawable.ic_format_paint_black_24dp,20));
            activityHolders.add(new ActivityHolder("Tab order",R.drawable.drag_reorder,21));
        }
        // The loop index becomes the item's slot, so list order decides ring placement: entries 0
        // to 3 go on the inner arc, 4 to 8 on the outer.
        for(int i=0;i<activityHolders.size();i++){
            ActivityHolder h = (ActivityHolder) activityHolders.get(i);
            CircularMenuItemView itemView = new CircularMenuItemView(this.context, h.icon,i,h.title);
            itemView.setOnClickListener(new DictionaryClickListener(h));
            itemViews.add(itemView);
            addView(itemView);
        }
    }

    // The first four items sit on the inner ring, the remaining five on the outer ring.
    public final Point getItemPosition(int index)
    {
        Point point;
        // In this mode x is measured from the left edge, and y upward from the bottom, because
        // onLayout subtracts it from the measured height.
        if(layoutMode == 1)
            if(index < 4)
            {
                // Inner angles are 12, 34, 56 and 78 degrees from vertical; for index 0 with
                // innerRadius 560, x = (int)(sin 12° × 560) = 116 and y = (int)(cos 12° × 560) =
                // 547.
                double rad = Math.toRadians(22F * (float)index + 12F);
                point = new Point();
                point.x = (int)(Math.sin(rad) * (double)innerRadius);
                point.y = (int)(Math.cos(rad) * (double)innerRadius);
            } else
            {
                if(index < 9)
                {
                    // Outer angles are 10, 27.5, 45, 62.5 and 80 degrees for indices 4 to 8.
                    double rad1 = Math.toRadians(17.5F * (float)(index - 4) + 10F);
                    point = new Point((int)(Math.sin(rad1) * (double)outerRadius), (int)(Math.cos(rad1) * (double)outerRadius));
                    return point;
                }
                // Indices of 9 or more have no slot, which is why every loop over itemViews stops
                // at nine.
                throw new IllegalArgumentException("Index must less than 9");
            }
        else
        if(index < 4)
        {
            double rad2 = Math.toRadians(22F * (float)index + 12F);
            point = new Point();
            point.x = size - (int)(Math.sin(rad2) * (double)innerRadius);
            point.y = (int)(Math.cos(rad2) * (double)innerRadius);
        } else
        {
            if(index < 9)
            {
                double rad3 = Math.toRadians(17.5F * (float)(index - 4) + 10F);
                point = new Point(size - (int)(Math.sin(rad3) * (double)outerRadius), (int)(Math.cos(rad3) * (double)outerRadius));
                return point;
            }
            throw new IllegalArgumentException("Index must less than 9");
        }
        return point;
    }

    public final void animateOpen() {
        if(animations.size() > 0) return;
        setAlpha(0.0F);
        animations.clear();
        Point center = getCenter();
        for(int i=0;i<itemViews.size();i++){
            if (i >= 9)
                break;
            View itemView = (View) itemViews.get(i);
            Point itemPosition = getItemPosition(i);
            // Vector from the corner center to the item's slot, normalized below and scaled by its
            // ring's travel distance.
            Point direction = new Point(itemPosition.x - center.x, itemPosition.y - center.y);
            double distance;
            int delta;
            distance = Math.sqrt(Math.pow(direction.x, 2D) + Math.pow(direction.y, 2D));
            // delta and delta2 are that unit vector times radii for the item's ring; for a slot
            // straight right of the center with radius 220, delta is 220 and delta2 is 0.
            delta = (int) (radii[i >= 4 ? 1 : 0] * direction.x / distance);
            int delta2 = (int) (radii[i >= 4 ? 1 : 0] * direction.y / distance);
            // Items start pulled back toward the center and slide outwards.
            itemView.setTranslationX(-delta);
            // Signs differ between the axes because slot y counts upward while translationY grows
            // downward on screen.
            itemView.setTranslationY(delta2);
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.setFillAfter(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
            alphaAnimation.setDuration(6L);
            animationSet.addAnimation(alphaAnimation);
            // The move runs from the pulled-back offset to 2 × delta further along the same line,
            // taken relative to the current translation values, over 300 ms with MenuInterpolator.
            TranslateAnimation animation = new TranslateAnimation(itemView.getTranslationX(), itemView.getTranslationX() + (float) (delta * 2),
                    itemView.getTranslationY(),itemView.getTranslationY()-(float) (delta2 * 2));
            animation.setDuration(300L);
            animation.setInterpolator(new MenuInterpolator());
            animationSet.addAnimation(animation);
            // Staggered start: item 0 begins after 156 ms and each next item 6 ms later, up to 204
            // ms for item 8.
            animationSet.setStartOffset(6 * (1 + i) + 150);
            animationSet.setFillEnabled(true);
            animationSet.setFillBefore(true);
            // Stored, not started; this method never calls startAnimation.
            animations.add(animationSet);
        }
    }

    public final void resetPositions() {
        int percentage;
        int percentage2;
        // Emptying the list re-arms animateOpen.
        animations.clear();
        for(int i=0;i<itemViews.size();i++){
            if (i >= 9)
                break;
            View view = (View) itemViews.get(i);
            // Drops any running or filled-after view animation before the real translation is
            // changed.
            view.clearAnimation();
            Point direction = getItemPosition(i);
            Point center = getCenter();
            Point itemOffset = new Point(direction.x - center.x, direction.y - center.y);
            double distance = Math.sqrt(Math.pow(itemOffset.x, 2D) + Math.pow(itemOffset.y, 2D));

            // Same offset formula as animateOpen, so one call after animateOpen brings translation
            // back to zero; called without a prior animateOpen, it shifts items outward by the
            // same amount.
            percentage2 = (int)(radii[i >= 4 ? 1 : 0] * itemOffset.y / distance);
            percentage = (int)(radii[i >= 4 ? 1 : 0] * itemOffset.x / distance);
            view.setTranslationX(view.getTranslationX() + (float)percentage);
            view.setTranslationY(view.getTranslationY() - (float)percentage2);
        }
    }

    public final void animateClose() {
        Point center = getCenter();
        for(int i=0;i<itemViews.size();i++){
            if (i >= 9)
                break;
            View itemView = (View) itemViews.get(i);
            Point itemPosition = getItemPosition(i);
            Point direction = new Point(itemPosition.x - center.x, itemPosition.y - center.y);
            double distance;
            int delta;
            distance = Math.sqrt(Math.pow(direction.x, 2D) + Math.pow(direction.y, 2D));
            delta = (int) (radii[i >= 4 ? 1 : 0] * direction.x / distance);
            int delta2 = (int) (radii[i >= 4 ? 1 : 0] * direction.y / distance);
            // Unlike animateOpen, these animations start at once and are never added to
            // animations, so closing does not touch the open guard.
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.setFillAfter(true);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
            alphaAnimation.setDuration(300L);
            animationSet.addAnimation(alphaAnimation);
            // Moves each item back toward the corner by one ring distance while it fades out over
            // 300 ms.
            TranslateAnimation animation = new TranslateAnimation(itemView.getTranslationX(), itemView.getTranslationX() - (float) delta,
                    itemView.getTranslationY(),itemView.getTranslationY()+(float) delta2);
            animation.setDuration(400L);
            // Tension 3 gives a pronounced backswing before the move and an overshoot at its end.
            animation.setInterpolator(new AnticipateOvershootInterpolator((float) 3));
            animationSet.addAnimation(animation);
            // Starts are staggered 6 ms apart, from 16 ms for item 0 to 64 ms for item 8.
            animationSet.setStartOffset(6 * (1 + i) + 10);
            animationSet.setFillEnabled(true);
            animationSet.setFillBefore(true);
            itemView.startAnimation(animationSet);
        }
    }

    protected final void onLayout(boolean b, int i, int i1, int i2, int i3) {
        int itemWidth;
        int itemHeight;
        for(int j=0;j<itemViews.size();j++){
            if (j >= 9)
                break;
            View view = (View) itemViews.get(j);
            // Items are centered on their slot using their measured size, so onMeasure must have
            // run first.
            itemWidth = view.getMeasuredWidth();
            itemHeight = view.getMeasuredHeight();
            Point point = getItemPosition(j);
            // Slot y counts upward from the bottom, so it is converted to a top-based coordinate
            // here.
            point = new Point(point.x, getMeasuredHeight() - point.y);
            view.layout(point.x - itemWidth / 2, point.y - itemHeight / 2, point.x + itemWidth / 2, point.y + itemHeight / 2);
        }

    }

    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children get the parent's specs unchanged, while the menu itself always reports a
        // size-by-size square and ignores the specs.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size, size);
    }

    public static void setCallback(MenuCallback callback){
            RadialMenuView.callback = callback;

    }

    /**
     * The animation origin sits margin pixels in from the anchored corner, in the same bottom-up
     * coordinates as getItemPosition.
     */
    public final Point getCenter() {
        int offset;
        if (layoutMode == 1) {
            offset = margin;
            return new Point(offset,offset);
        } else {
            offset = margin;
            return new Point(size -offset,offset);
        }
    }
}
