/*
 * Refreshes a WordListAdapter. Kind 0 recounts the words and calls onRefresh. Any other kind
 * recounts, clears the items, calls onRefresh and then posts an ActionRunnable to the adapter's
 * handler.
 */
package adapters;

final class ListRefreshTask implements Runnable {
    public final int kind;
    final WordListAdapter owner;

    public ListRefreshTask(WordListAdapter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int i = this.kind;
        WordListAdapter adapter = owner;

        switch (i) {
            case 0:
                adapter.countWords();
                adapter.onRefresh();
                return;
            default:
                adapter.countWords();
                adapter.items.clear();
                adapter.onRefresh();
                adapter.handler.post(new ActionRunnable(this, 0));
                return;
        }
    }
}
