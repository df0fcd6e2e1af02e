/*
 * Runs a page load or a removal notice for a list adapter, chosen by taskId. Cases 0 and default
 * call the adapter's onRefresh on the current thread, which WordListAdapter.bindItem starts as a
 * new thread for case 0. They then clear loading and post ActionRunnable case 1 or 3 to announce
 * rows inserted from position onward. Case 1 notifies a removal.
 */
package adapters;

final class DelayedTask implements Runnable {

    final BaseWordAdapter owner;
    /**
     * Index of the first row not yet loaded when the task was created; the insert notice starts
     * there.
     */
    int position;
    public final int taskId;

    public DelayedTask(BaseWordAdapter wordAdapter, int i, int j) {
        taskId = j;
        owner = wordAdapter;
        position = i;
    }

    @Override
    public final void run() {
        switch (taskId) {
            default:
                DatabasePagingAdapter pagingadapter = (DatabasePagingAdapter) owner;
                pagingadapter.onRefresh();
                pagingadapter.loading.set(false);
                pagingadapter.handler.post(new ActionRunnable(this, 3));
                return;
            case 1:
                WordListAdapter3 adapter = (WordListAdapter3) owner;
                adapter.notifyItemRemoved(position);
                // Marks rows from the removed index onward as changed, with a count of the list
                // size plus one.
                adapter.notifyItemRangeChanged(position, adapter.items.size() + 1);
                return;
            case 0:
                WordListAdapter listAdapter = (WordListAdapter) owner;
                listAdapter.onRefresh();
                listAdapter.loading.set(false);
                listAdapter.handler.post(new ActionRunnable(this, 1));
                return;
        }
    }
}
