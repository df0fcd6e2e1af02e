/*
 * Removes one favorites item at position and notifies the RecyclerView using newPosition.
 */
package adapters;

final class RemoveItemTask implements Runnable {

    final FavoritesAdapter adapter;
    final int position;
    final int newPosition;

    @Override
    public final void run() {
        try {
            adapter.items.remove(position);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return;
        }
        adapter.notifyItemRemoved(newPosition);
        // The changed range starts one row before newPosition, e.g. newPosition 5 and 9 items left
        // give 10 rows starting at 4.
        adapter.notifyItemRangeChanged(-1 + newPosition, 1 + adapter.items.size());
    }

    RemoveItemTask(FavoritesAdapter favoritesadapter, int i, int j) {
        adapter = favoritesadapter;
        position = i;
        newPosition = j;
    }
}
