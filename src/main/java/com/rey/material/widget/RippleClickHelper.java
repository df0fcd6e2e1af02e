/*
 * Adds a touch ripple to a view and holds back its click until the ripple has finished.
 * initBackground reads the RippleView attributes, wraps the view's current background in a ripple
 * drawable from RippleDrawableBuilder, and remembers the view; dispatchTouch then feeds touch
 * events to that drawable. onClick, the OnClickListener side, asks the ripple how long it still
 * needs and posts run() for that long, and run() forwards to the listener given to
 * setClickListener. cancelRipples is a separate static helper that resets ripples across a whole
 * view tree.
 */
package com.rey.material.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tithi.android.kannada.R;
import constants.ResourceConstants;
import app.ripple.RippleDrawableBuilder;
import app.ripple.TouchRippleDrawable;

public final class RippleClickHelper
    implements android.view.View.OnClickListener, Runnable
{

    /**
     * Listener that run() finally calls; while it is null, clicks are dropped.
     */
    private View.OnClickListener clickListener;
    Context context;
    /**
     * True while a delayed run() is posted, so a second click does not post another.
     */
    private boolean pendingClick;
    /**
     * Set only by initBackground outside edit mode; dispatchTouch and onClick read it without a
     * null check, so initBackground must have run first.
     */
    private View view;

    public RippleClickHelper()
    {
        pendingClick = false;
    }

    /**
     * Recurses depth-first through every descendant, resetting each TouchRippleDrawable background
     * it finds and leaving other backgrounds alone.
     */
    public static void cancelRipples(View view1)
    {
        Drawable drawable = view1.getBackground();
        if(drawable instanceof TouchRippleDrawable)
            ((TouchRippleDrawable)drawable).reset();
        if(view1 instanceof ViewGroup)
        {
            ViewGroup viewgroup = (ViewGroup)view1;
            for(int i = 0; i < viewgroup.getChildCount(); i++)
                cancelRipples(viewgroup.getChildAt(i));

        }
    }

    public final void initBackground(View view1, Context context1, AttributeSet attributeset, int i, int j)
    {
        Drawable drawable = null;
        context = context1;
        // In the layout editor nothing is built and view stays unset.
        if(!view1.isInEditMode())
        {
            view = view1;
            TypedArray typedarray = context1.obtainStyledAttributes(attributeset, R.styleable.RippleView, i, j);
            // Attribute index 1 is a ripple style resource and wins when present; otherwise the
            // boolean at index 0 builds the ripple from this view's own attributes and default
            // style.
            int resourceId = typedarray.getResourceId(1, 0);
            if(resourceId != 0)
            {
                RippleDrawableBuilder ripple = new RippleDrawableBuilder(context1, resourceId);
                drawable = view1.getBackground();
                if(drawable != null)
                {
                    // Unwrapping an existing ripple keeps ripples from nesting when initBackground
                    // runs again on the same view.
                    if(drawable instanceof TouchRippleDrawable)
                        drawable = ((TouchRippleDrawable)drawable).getBackground();
                }
                ripple.setBackgroundDrawable(drawable);
                drawable = ripple.build();
            } else if(typedarray.getBoolean(0, false))
            {
                RippleDrawableBuilder ripple = new RippleDrawableBuilder(context1, attributeset, i, j);
                drawable = view1.getBackground();
                if(drawable != null)
                {
                    if(drawable instanceof TouchRippleDrawable)
                        drawable = ((TouchRippleDrawable)drawable).getBackground();
                }
                ripple.setBackgroundDrawable(drawable);
                drawable = ripple.build();
            }
            typedarray.recycle();
            if(drawable != null)
            {
                view1 = view;
                int apiLevel = ResourceConstants.apiLevel;
                view1.setBackground(drawable);
            }

        }
    }

    public final boolean dispatchTouch(MotionEvent motionevent)
    {
        // Returns true only when the background is a ripple, telling the caller the event went to
        // it.
        Drawable drawable = view.getBackground();
        if(drawable instanceof TouchRippleDrawable)
        {
            ((TouchRippleDrawable)drawable).onTouch(view, motionevent);
            return true;
        } else
        {
            return false;
        }
    }

    public final void onClick(View view1)
    {
        Drawable drawable = view.getBackground();
        long l;
        // Non-ripple backgrounds count as 0 ms remaining, which gives an immediate click.
        if(drawable instanceof TouchRippleDrawable)
            l = ((TouchRippleDrawable)drawable).getRemainingTime(context);
        else
            l = 0L;
        // Delay the click until the ripple has finished, unless one is already pending.
        if(l > 0L && view.getHandler() != null && !pendingClick)
        {
            pendingClick = true;
            view.getHandler().postDelayed(this, l);
        } else
        {
            // Reached for non-ripple backgrounds, no remaining time, a detached view with no
            // Handler, or a click while one is pending; in that last case the listener fires now
            // and the posted run() still fires later.
            run();
        }
    }

    public final void run()
    {
        // Cleared first, so a click arriving during the listener can post a new delayed run.
        pendingClick = false;
        if(clickListener != null && view != null)
            try
            {
                // The listener receives the helper's stored view, not the view passed to onClick.
                clickListener.onClick(view);
            }
            catch(Exception exception)
            {
                // Exceptions from the listener are printed and swallowed, so they never reach the
                // Handler or onClick's caller.
                exception.printStackTrace();
            }
    }

    public final void setClickListener(View.OnClickListener onclicklistener)
    {
        clickListener = onclicklistener;
    }
}
