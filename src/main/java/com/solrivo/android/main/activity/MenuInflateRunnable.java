/*
 * Applies a favourite flag computed elsewhere, chosen by kind. Kind 0 toggles the favourite
 * buttons of a BottomSheetTask's sheet. Any other kind builds and shows the history item popup for
 * a BackgroundTask's DictionaryActivity, anchored on that task's extra, which must be a View.
 * runnable must be of the type the kind expects.
 */
package com.solrivo.android.main.activity;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

final class MenuInflateRunnable implements Runnable{
    public final int kind;
    final Runnable runnable;
    /**
     * For kind 0 this is whether BottomSheetTask found the word in the new list.
     */
    final boolean isFavorite;

    @Override
    public final void run(){
        final int kind = this.kind;
        final boolean favorite = this.isFavorite;
        switch (kind){
            case 0:
                ((BottomSheetTask) runnable).activity.toggleFavoriteButtons(((BottomSheetTask)runnable).view,favorite);
                return;
            default:
                PopupMenu popup = DictionaryUtils.createPopupWindow((View) ((BackgroundTask)runnable).extra, ((DictionaryActivity)((BackgroundTask)runnable).activity));
                popup.setOnMenuItemClickListener(((DictionaryActivity)((BackgroundTask)runnable).activity));
                popup.getMenuInflater().inflate(R.menu.history_item, popup.getMenu());
                // On the favourites tab both add-to-favourites and delete-history are removed,
                // leaving remove-from-favourites.
                if (((DictionaryActivity)((BackgroundTask)runnable).activity).pager.getCurrentItem() == DictionaryActivity.TAB_FAVORITES) {
                    popup.getMenu().removeItem(R.id.add_favorites);
                    popup.getMenu().removeItem(R.id.del_history);
                }

                // On every other tab exactly one favourite action stays: remove when the flag is
                // true, add when it is false.
                if (((DictionaryActivity)((BackgroundTask)runnable).activity).pager.getCurrentItem() != DictionaryActivity.TAB_FAVORITES) {
                    if (favorite) {
                        popup.getMenu().removeItem(R.id.add_favorites);
                    } else {
                        popup.getMenu().removeItem(R.id.del_favorites);
                    }
                }

                popup.getMenu().findItem(R.id.add_update).setTitle("Modify Word");
                // Only the scanner and log tabs retitle the delete item. These branches never run
                // on the favourites tab, where that item was removed above.
                if (((DictionaryActivity)((BackgroundTask)runnable).activity).pager.getCurrentItem() == DictionaryActivity.TAB_SCANNER) {
                    popup.getMenu().findItem(R.id.del_history).setTitle("Delete Text");
                } else if (((DictionaryActivity)((BackgroundTask)runnable).activity).pager.getCurrentItem() == DictionaryActivity.TAB_LOG_VIEW) {
                    popup.getMenu().findItem(R.id.del_history).setTitle("Delete Log");
                }

                // A failure to show is logged and leaves no menu on screen.
                try {
                    popup.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    public MenuInflateRunnable(Runnable runnable, boolean isFavorite,int kind){
        this.kind = kind;
        this.runnable = runnable;
        this.isFavorite = isFavorite;
    }
}
