/*
 * Wraps LinearLayoutManager's layout pass so that an index error from changed adapter data is
 * printed instead of ending the app.
 */
package com.solrivo.android.main.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager for lists whose adapter data can change while a layout pass runs. The
 * Context argument of LinearLayoutManager is unused, so none is taken.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager() {
        super(null);
    }

    public WrapContentLinearLayoutManager(int orientation) {
        // Vertical or horizontal as given, never in reverse order.
        super(null, orientation, false);
    }

    /**
     * A list that changed under the layout makes RecyclerView throw "Inconsistency detected"; the
     * pass is dropped and the next one lays out the new data.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // With predictive item animations off, RecyclerView skips the pre-layout pass those
        // animations need, which is one less pass that can meet changed data.
        return false;
    }
}
