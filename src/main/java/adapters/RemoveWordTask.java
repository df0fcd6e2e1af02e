/*
 * Removes one history word in two steps, chosen by loaderType. Variant 0 runs on a worker thread:
 * it passes the item's word to DictionaryUtils.countHistory and, if that does not throw, posts
 * variant 1 to the handler and rebuilds the session counts. Variant 1 runs on the handler's
 * thread, drops the item from the adapter's list and notifies the RecyclerView.
 */
package adapters;

import com.solrivo.android.main.utility.DictionaryUtils;

import model.WordEntry2;

final class RemoveWordTask implements Runnable {
    public final int loaderType;
    final HistoryAdapter2 owner;
    final int position;

    @Override
    public final void run() {
        HistoryAdapter2 adapter;
        int position;
        switch (this.loaderType) {
            case 0:
                position = this.position;
                adapter = this.owner;
                WordEntry2 wordMatch = adapter.getItem(position);
                if (wordMatch != null) {
                    try {
                        String s = wordMatch.getWord();
                        DictionaryUtils.countHistory(adapter.appSettings, s);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On failure nothing is posted, so the row stays on screen.
                        return;
                    }
                    adapter.handler.post(new RemoveWordTask(adapter, position, 1));
                    // The session labels are rebuilt on this worker thread after the UI step is
                    // posted, so their counts reflect the removal.
                    HistoryAdapter2.loadSessions(adapter);
                    break;
                }
                break;
            default:
                adapter = this.owner;
                position = this.position;
                try {
                    // The list index is the adapter position minus one; for example, position 3
                    // removes items[2]. An index that is out of range returns before the count is
                    // changed or any notify is sent.
                    adapter.items.remove(position - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                --adapter.totalCount;
                adapter.notifyItemRemoved(position);
                // The changed range runs from the removed position to the end of the list, and
                // items.size() + 1 accounts for the one-position offset.
                adapter.notifyItemRangeChanged(position, adapter.items.size() + 1);
                return;
        }
    }

    public RemoveWordTask(HistoryAdapter2 adapter, int position, int variant) {
        this.loaderType = variant;
        this.owner = adapter;
        this.position = position;
    }
}
