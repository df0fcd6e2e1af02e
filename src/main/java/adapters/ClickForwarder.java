/*
 * Serves two adapters, chosen by kind. With kind 0 the owner is a CategoryAdapter, and a long
 * click starts a drag of that item in WordBookActivity. With any other kind the owner is an
 * OrderListAdapter, and its listener receives the item. As an AdStateListener it treats the owner
 * as a HomeAdapter, and only showAd does anything.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.activity.WordBookActivity;

import ads.AdStateListener;
import model.CategoryItem;
import model.OrderItem;

import java.util.ArrayList;

/**
 * Forwards item long clicks to the owning adapter's host and handles
 * ad callbacks for the home adapter.
 */
final class ClickForwarder implements AdStateListener {

    public final int kind;
    final RecyclerView.Adapter owner;
    public void onItemClick(int pos, View view) {
        switch (this.kind) {
            case 0:
                CategoryAdapter adapter = (CategoryAdapter) this.owner;
                ActivityHost host = adapter.listener;
                // pos must be a valid index into the owner's list.
                CategoryItem item = (CategoryItem) CategoryAdapter.getItems(adapter).get(pos);
                ((WordBookActivity) host).startItemDrag(view, item);
                return;
            default:
                OrderListAdapter adapter2 = (OrderListAdapter) this.owner;
                adapter2.listener.onItemSelected(view, (OrderItem) adapter2.items.get(pos));
                return;
        }
    }

    public ClickForwarder(RecyclerView.Adapter adapter, int kind) {
        this.kind = kind;
        this.owner = adapter;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void showAd(Object obj) {
        HomeAdapter adapter = (HomeAdapter) this.owner;
        // displayItems is created on demand so the adapter has a list before onNativeAdLoaded
        // runs.
        if (adapter.displayItems == null) {
            adapter.displayItems = new ArrayList();
        }
        adapter.onNativeAdLoaded(HomeAdapter.adLoaderOf(adapter));
    }

    @Override
    public void scheduleRetry() {
    }
}
