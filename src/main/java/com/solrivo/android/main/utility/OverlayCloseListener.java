/*
 * On click, removes an overlay view from its WindowManager and then releases the HomeAdapter of
 * the given RecyclerView.
 */
package com.solrivo.android.main.utility;

import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import adapters.HomeAdapter;

final class OverlayCloseListener implements View.OnClickListener
{
    final WindowManager windowManager;
    final View overlayView;
    final RecyclerView recyclerView;

    @Override
    public final void onClick(View v)
    {
        try
        {
            // removeViewImmediate detaches the view synchronously; it sits in its own try so that
            // an exception, such as the view not being attached, still lets the adapter release
            // run.
            windowManager.removeViewImmediate(overlayView);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            // A RecyclerView with no adapter returns null here, so the release step is skipped.
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null)
            {
                // Only a HomeAdapter gets release; a null adapter or any other type is left
                // alone.
                if (adapter instanceof HomeAdapter)
                {
                    ((HomeAdapter) adapter).release();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    OverlayCloseListener(WindowManager windowManager, View overlayView, RecyclerView recyclerView)
    {
        this.windowManager = windowManager;
        this.overlayView = overlayView;
        this.recyclerView = recyclerView;
    }
}
