/*
 * Supplies the pages of one row of a flip list: it reports two or three pages and passes each
 * page's view request back to the owning FlipPagerAdapter's createPairView, along with that row's
 * left and right item indices.
 */
package app.flipper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class FlipPageAdapter extends BaseAdapter {
   final FlipPagerAdapter owner;
    /**
     * The owner rewrites both indices when it reuses this adapter for another row; rightIndex is
     * -1 when the row has no right item.
     */
    int leftIndex;
    int rightIndex;

    public FlipPageAdapter(FlipPagerAdapter owner, int leftIndex, int rightIndex) {
        this.owner = owner;
        this.leftIndex = leftIndex;
        this.rightIndex = rightIndex;
    }

    @Override
    public final int getCount() {
        // a pair without a right item has one page less
        if (rightIndex == -1) {
            return 2;
        }
        return 3;
    }

    @Override
    public final Object getItem(int i) {
        return Integer.valueOf(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        return owner.createPairView(i, view,  viewGroup, leftIndex, rightIndex);
    }
}
