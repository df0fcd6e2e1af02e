/*
 * Connects GREListActivity's tab strip to its word list adapter. A tab index is passed straight to
 * loadWords. onDataChanged puts the adapter back on the RecyclerView and notifies it of the
 * change. Pair selection is ignored.
 */
package com.solrivo.android.main.activity;

import androidx.recyclerview.widget.RecyclerView;

import adapters.PairSelectionListener;
import listeners.DriveFileListener;

final class GreListCallback implements com.astuetz.SlidingTabStrip.OnTabClickListener, DriveFileListener, PairSelectionListener {
    final GREListActivity activity;

    @Override
    public final void onTabClick(int i) {
        // The adapter is detached before the selection changes. onDataChanged attaches it again and
        // refreshes it.
        GREListActivity greListActivity = activity;
        greListActivity.recyclerView.setAdapter(null);
        greListActivity.listAdapter.loadWords(i);
    }

    @Override
    public final void onDataChanged() {
        GREListActivity greListActivity = activity;
        RecyclerView recyclerView = greListActivity.recyclerView;
        // With a null recyclerView the data change is ignored.
        if (recyclerView != null) {
            try {
                recyclerView.setAdapter(greListActivity.listAdapter);
                greListActivity.listAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public GreListCallback(GREListActivity greListActivity) {
        this.activity = greListActivity;
    }

    @Override
    public void onPairSelected(String s, String s1) {

    }
}
