/*
 * Scrolls a WordListFragment's list so that the row after position sits at a given top offset.
 * Kind 0 reaches the fragment through a TaskRunner whose owner is a DictionaryClickListener, and
 * computes the offset from footerOffset and the quick-return header translation. Any other kind
 * takes both the fragment and a precomputed offset from a DeferredViewTask.
 */
package app.dictionary;

final class ScrollPositionRunnable implements Runnable {

    final Runnable task;
    final int position;
    public final int kind;

    public ScrollPositionRunnable(Runnable host, int position, int kind) {
        this.kind = kind;
        this.task = host;
        this.position = position;
    }

    @Override
    public final void run() {
        WordListFragment fragment;
        int topOffset;
        switch (this.kind) {
            case 0: {
                fragment = ((DictionaryClickListener)((TaskRunner)this.task).owner).host;
                topOffset = (int)(fragment.footerOffset * -1 + (float)fragment.quickReturnHelper.getHeaderTranslation());
                // The extra one keeps the same one-row shift between entry index and list position
                // that scrollTo and the long-press handler use.
                fragment.layoutManager.scrollToPositionWithOffset(this.position + 1, topOffset);
                return;
            }
            default: {
                fragment = (WordListFragment)((DeferredViewTask)this.task).host;
                topOffset = ((DeferredViewTask)this.task).code;
                fragment.layoutManager.scrollToPositionWithOffset(this.position + 1, topOffset);
            }
        }
    }
}
