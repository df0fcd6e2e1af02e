/*
 * Routes adapter events back to the owning HomeFragment. Word-callback events clear or fill the
 * fragment's not-found panel. A long-pressed order row starts a drag whose shadow stays under the
 * finger. A drop reorders the fragment's orderList, joins it into a colon-separated string handed
 * to l_2.T, then rebinds the fragment's adapter. Each instance holds only the fragment passed to
 * its constructor, and the fragment creates one for its HomeAdapter and another for its
 * TypedListAdapter.
 */
package app.dictionary;

import android.graphics.Point;
import android.view.View;

import adapters.OrderChangeListener;
import callbacks.WordCallback;
import com.google.android.gms.internal.consent_sdk.l_2;
import drag.DragData;
import drag.DragShadowBuilder;
import model.OrderItem;

final class HomeCallbacks implements WordCallback, OrderChangeListener {
    final HomeFragment fragment;

    @Override
    public final void onRefresh() {
        int i = HomeFragment.DEFAULT_FLAG;
        HomeFragment homeFragment = this.fragment;
        if (homeFragment.getActivity() != null) {
            // Hands BackgroundTask mode 1 to the UI thread; when the fragment is detached
            // (getActivity returns null) the refresh is dropped.
            homeFragment.getActivity().runOnUiThread(new BackgroundTask(homeFragment, 1));
        } 
    } 

    @Override
    public final void onItemSelected(View view, OrderItem orderItem) {
        DragData dragData = new DragData(orderItem, orderItem.getTitle());
        HomeFragment homeFragment = this.fragment;
        // The anchor is the recorded touch point made relative to the pressed view, truncated to
        // ints. For example, a touch at (120, 300) on a view at x=20, y=250 gives (100, 50), so
        // the shadow stays under the finger.
        DragShadowBuilder dragShadowBuilder = new DragShadowBuilder(view, new Point((int) (HomeFragment.getDragStart(homeFragment).x - view.getX()), (int) (HomeFragment.getDragStart(homeFragment).y - view.getY())));
        dragShadowBuilder.onProvideShadowMetrics(new Point(), new Point());
        try {
            // ClipData is null, so the item travels only as the local state object
            // (DragEvent.getLocalState), which is visible to drag listeners in this activity. A
            // failure is printed and no drag starts.
            view.startDrag(null, dragShadowBuilder, dragData, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onItemMoved(int i, int i2) {
        HomeFragment homeFragment = this.fragment;
        // i is the destination and i2 the source. For example, from ["0","1","2","3"],
        // onItemMoved(0, 2) removes "2" and inserts it at 0, giving ["2","0","1","3"].
        homeFragment.orderList.add(i, (String) homeFragment.orderList.remove(i2));
        // Persist the new order as colon-separated indices
        StringBuilder joined = new StringBuilder();
        int i4 = 0;
        while (true) {
            int indexOf = i4;
            // Stops one short of the last entry so no trailing colon is written; the last entry is
            // appended after the loop. An empty orderList makes that final get(-1) throw, so the
            // list must hold at least one entry. For example, ["2","0","1","3"] becomes "2:0:1:3".
            if (indexOf >= homeFragment.orderList.size() - 1) {
                break;
            }
            joined.append((String) homeFragment.orderList.get(indexOf));
            joined.append(":");
            i4 = indexOf + 1;
        }
        joined.append((String) homeFragment.orderList.get(homeFragment.orderList.size() - 1));
        // "b57" is the same key that populateHomeItems reads, with "0:1:2:3" as its default, when
        // it rebuilds the order list.
        l_2.T(homeFragment.getActivity(), "b57", joined.toString());
        // Reattaches the suggestion adapter and reloads its current card so the views rebind after
        // the move.
        homeFragment.refreshAdapter();
    }

    @Override
    public final void onOrderSaved() {
    }

    public HomeCallbacks(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override // callbacks.WordCallback
    public final void onResetSearch() {
        // Same visibility reset that populateHomeItems performs first: the header is restored, the
        // not-found panel is hidden and the order list is shown.
        HomeFragment.resetSearchResults(fragment);
    }

    @Override // callbacks.WordCallback
    public final void onSuggestion(String str) {
        HomeFragment.showSuggestions(fragment, str);
    }
}
