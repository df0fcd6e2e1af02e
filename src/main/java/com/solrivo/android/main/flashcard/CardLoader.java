/*
 * Counts and loads flash cards for a FlashCardAdapter, or updates the activity's empty-state view,
 * depending on the mode it was built with. Mode 0 runs on a background thread. It sets the
 * adapter's total count for the current source and posts a mode-1 CardLoader to the UI thread. It
 * then clears the cards, loads the first batch through loadMoreCards and posts an ActivityTask.
 * Mode 1 shows the empty-state view when the total count is zero and hides it otherwise.
 */
package com.solrivo.android.main.flashcard;

import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.tithi.android.kannada.R;

final class CardLoader
        implements Runnable
{

    /**
     * Shared with the other threads that use this adapter: mode 0 writes totalCount and cards off
     * the UI thread, and mode 1 reads totalCount and tableName.
     */
    final FlashCardAdapter adapter;
    // 0 loads the cards in the background, otherwise updates the empty view on the UI thread
    public final int mode;
    CardLoader(FlashCardAdapter adapter, int mode)
    {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        FlashCardAdapter adapter = this.adapter;
        if (mode != 0) {
            final FlashCardActivity activity = adapter.activity;
            final int count = adapter.totalCount;
            final String tableName = adapter.tableName;
            final View noDataView = activity.noDataView;
            // Nothing is shown or hidden when the layout has no layout_no_data view.
            if (noDataView != null) {
                if (count == 0) {
                    String title = null;
                    // "wn_history_new" gives "History" and "wn_word_of_day" gives "Log View";
                    // every other table, including "EB", falls through to "Favorite".
                    if (tableName.equals("wn_history_new")) {
                        title = "History";
                    } else if (tableName.equals("wn_word_of_day")) {
                        title = "Log View";
                    } else {
                        title = "Favorite";
                    }
                    ((TextView)activity.noDataView.findViewById(R.id.empty)).setText("Currently no words on " + title + ". Cards will be generated"
                            + " with the list of words available in " + title + ".");
                    activity.noDataView.setVisibility(View.VISIBLE);
                }
                else {
                    noDataView.setVisibility(View.GONE);
                }
            }
        } else {
            // Without a database, totalCount and the item count stay unchanged and no mode-1
            // update is posted, but the cards are still cleared.
            if (adapter.activity.wordDatabase != null) {
                // The GRE source counts the entries of AppConstants.greWords, the same bound
                // loadMoreCards uses.
                if (l_2.t(adapter.activity.getApplicationContext(), 0, "k66") == 0) {
                    adapter.totalCount = com.solrivo.android.main.utility.AppConstants.greWords.length;
                }
                else {
                    if (adapter.tableName.equals("EB")) {
                        // A non-zero source with table "EB" is the random source, which reads
                        // random rows of the words table batch by batch, so a fixed count of 500
                        // is used instead of counting rows.
                        adapter.totalCount = 500;
                    }
                    else {
                        final Cursor cursor = adapter.activity.wordDatabase.rawQuery("select count(_id) from " + adapter.tableName);
                        if (cursor != null && cursor.moveToFirst()) {
                            // If the count query returns no row, totalCount keeps its value from
                            // the previous source.
                            adapter.totalCount = cursor.getInt(0);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                adapter.setItemCount(adapter.totalCount);
                // Posted rather than called directly because mode 1 changes views, which must
                // happen on the UI thread.
                adapter.activity.runOnUiThread(new CardLoader(adapter, 1));
            }
            // Clearing first matters because loadMoreCards uses cards.size() as the start offset,
            // so the first batch starts at 0.
            adapter.cards.clear();
            adapter.loadMoreCards();
            adapter.activity.runOnUiThread(new ActivityTask(this, 1));
        }
    }
}
