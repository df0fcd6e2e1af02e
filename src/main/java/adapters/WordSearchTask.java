/*
 * Looks up a word with DictionaryUtils.lookupWord on the thread that calls run and stores the card
 * in the adapter's currentCard. It then posts ActionRunnable type 12 to uiHandler, so the UI step
 * runs only after the card has been set.
 */
package adapters;

import com.solrivo.android.main.utility.DictionaryUtils;

final class WordSearchTask implements Runnable {
    final HomeAdapter owner;
    final String word;
    final boolean isBulk;

    @Override
    public final void run() {
        HomeAdapter adapter;
        adapter = this.owner;
        adapter.currentCard = DictionaryUtils.lookupWord(adapter.provider, this.word, this.isBulk);
        adapter.uiHandler.post(new ActionRunnable(this, 12));
    }

    WordSearchTask(HomeAdapter adapter, String s, boolean z) {
        this.owner = adapter;
        this.word = s;
        // isBulk is passed unchanged as the third argument of lookupWord.
        this.isBulk = z;
    }
}
