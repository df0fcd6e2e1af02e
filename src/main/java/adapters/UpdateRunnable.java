/*
 * Loads the owner's window around a position through SearchBase.loadWindowFor, then clears the
 * owner's busy flag. When notifyUi is set, it posts a SearchTask2 of type 2 so the list redraws on
 * the handler.
 */
package adapters;

final class UpdateRunnable implements Runnable {
    final SearchBase owner;
    int position;
    boolean flag;
    boolean notifyUi;

    public UpdateRunnable(SearchBase wordListAdapter, int i, boolean z, boolean z2) {
        this.owner = wordListAdapter;
        this.position = i;
        this.flag = z;
        this.notifyUi = z2;
    }

    @Override
    public final void run() {
        SearchBase.loadWindowFor(this.owner, this.position, this.flag);
        this.owner.busy.set(false);
        if (this.notifyUi) {
            this.owner.handler.post(new SearchTask2(this.owner, 2));
        }
    }
}
