/*
 * Carries out a history deletion in two steps, chosen by kind. Kind 0 runs off the main thread: it
 * deletes the word's rows from wn_word_of_day and then posts a kind-1 task to the adapter's
 * handler. Kind 1 then removes the list entry, lowers totalCount and notifies the RecyclerView, so
 * the row leaves the screen only after the database delete.
 */
package adapters;

import com.solrivo.android.main.utility.DictionaryUtils;

import database.WordDatabase;
import model.WordEntry2;

final class HistoryTask implements Runnable {
    public final int kind;
    final HistoryAdapter owner;
    final int position;

    public HistoryTask(HistoryAdapter owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int i = this.position;
        HistoryAdapter adapter = this.owner;

        switch (kind) {
            case 0: {
                WordEntry2 item = adapter.getItem(i);

                // For a null item nothing is deleted and no kind-1 task is posted.
                if (item != null) {
                    String word = item.getWord();

                    WordDatabase db = adapter.appSettings;

                    byte[] key = DictionaryUtils.KEY_BYTES;

                    // The word goes through DictionaryUtils.escapeSql before it is quoted into the
                    // where clause. Every row with that word is deleted.
                    db.delete("wn_word_of_day", "word='" + DictionaryUtils.escapeSql(word) + "'");
                    adapter.handler.post(new HistoryTask(adapter, i, 1));
                }
                return;
            }
            default:
                try {
                    // List index i - 1 is removed while adapter position i is notified. If the
                    // remove throws, totalCount and the notifications are left untouched.
                    adapter.items.remove(i - 1);
                } catch (Exception e) {
                    return;
                }

                adapter.totalCount--;
                adapter.notifyItemRemoved(i);
                adapter.notifyItemRangeChanged(i, adapter.items.size() + 1);
                return;
        }
    }
}
