/*
 * Jobs for a DatabasePagingAdapter, selected by loaderType. Type 0 recounts, loads and posts a
 * full redraw. Type 1 detaches the adapter from its RecyclerView. Any other value recounts, clears
 * the items, loads again and posts ActionRunnable type 2.
 */
package adapters;

final class ListRefreshTask2 implements Runnable {
    public final int loaderType;
    final DatabasePagingAdapter owner;

    @Override
    public final void run() {
        DatabasePagingAdapter list;
        switch (this.loaderType) {
            case 0:
                // Rows are counted before onRefresh, so the load can use the new count.
                this.owner.countRows();
                this.owner.onRefresh();
                // The first page reaches a list laid out before it loaded.
                this.owner.handler.post(this.owner::notifyDataSetChanged);
                break;
            case 1:
                this.owner.recyclerView.setAdapter(null);
                break;
            default:
                list = this.owner;
                list.countRows();
                // Only this variant drops the current items before loading again; variant 0 keeps
                // whatever is already in the list.
                list.items.clear();
                list.onRefresh();
                list.handler.post(new ActionRunnable(this, 2));
                break;
        }
    }

    public ListRefreshTask2(DatabasePagingAdapter adapter, int variant) {
        this.loaderType = variant;
        this.owner = adapter;
    }
}
