/*
 * A two-stage job keyed by kind. Kind 0 must run on a worker thread and ends by posting a kind 1
 * task to the UI thread, so the database work stays off the UI thread and the list work happens on
 * it.
 */
package com.solrivo.android.main.flashcard;

/**
 * Kind 0 runs off the UI thread for a FlashCardActivity: it draws the background (which also sets
 * up the drawer), makes sure the word database is open, then hands over to kind 1. Kind 1 runs on the UI thread once cards are loaded (owner a
 * CardLoader, or the activity): the card list gets its adapter back and redraws.
 */
final class ActivityTask implements Runnable {
    final Object owner;
    public final int kind;

    ActivityTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            FlashCardActivity activity = (FlashCardActivity) owner;
            activity.createBackgroundTiles();
            // The database is opened once; later runs reuse it.
            if (activity.wordDatabase == null) {
                activity.wordDatabase = com.solrivo.android.main.utility.DictionaryUtils.openDatabase(activity);
            }
            activity.runOnUiThread(new ActivityTask(activity, 1));
            return;
        }
        FlashCardActivity activity = owner instanceof CardLoader ? ((CardLoader) owner).adapter.activity : (FlashCardActivity) owner;
        FlashCardAdapter adapter = activity.adapter3;
        // When the adapter or the list is not built yet, there is nothing to show and the task
        // just returns.
        if (adapter == null || activity.listView == null) {
            return;
        }
        // setAdapter is skipped when the list already has this adapter, so the list keeps its
        // scroll position and only redraws.
        if (activity.listView.getAdapter() != adapter) {
            activity.listView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }
}
