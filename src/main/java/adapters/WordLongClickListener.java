/*
 * Handles a long press on a HomeAdapter row by handing the view to
 * BottomSheetActivity.saveWordFromView when the adapter's context is that activity and returning
 * its result. With any other context it returns false, so the long press is not consumed.
 */
package adapters;

import android.content.Context;
import android.view.View;

import com.solrivo.android.main.activity.BottomSheetActivity;

final class WordLongClickListener implements View.OnLongClickListener {
    final HomeAdapter owner;

    @Override
    public final boolean onLongClick(View view) {
        Context ctx = this.owner.context;
        if (ctx instanceof BottomSheetActivity) {
            return ((BottomSheetActivity) ctx).saveWordFromView(view);
        }
        return false;
    }

    WordLongClickListener(HomeAdapter adapter) {
        this.owner = adapter;
    }
}
