/*
 * Runs on a worker thread. The finally block clears the loading flag and posts the redraw even
 * when loadMoreCards throws, so one failed load does not block every later one.
 */
package com.solrivo.android.main.flashcard;

/**
 * Loads the next batch of cards off the UI thread, then lets the list redraw on the adapter's
 * handler and allows the next load.
 */
final class CardPageLoader implements Runnable {
    final FlashCardAdapter adapter;

    CardPageLoader(FlashCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        try {
            adapter.loadMoreCards();
        } finally {
            adapter.loading.set(false);
            adapter.handler.post(adapter::notifyDataSetChanged);
        }
    }
}
