/*
 * Runnable that refreshes one entry's new-list flag and then hands follow-up work, tagged with
 * code 4, to the adapter's handler.
 */
package adapters;

import com.solrivo.android.main.utility.DictionaryUtils;

import model.WordEntry2;

final class AsyncTextUpdate implements Runnable {
	final WordEntry2	content;
	final BaseWordAdapter loader;
	final int position;

	AsyncTextUpdate(BaseWordAdapter indexLoader, WordEntry2 wordItem, int pos) {
		loader = indexLoader;
		content = wordItem;
		position = pos;
	}

	@Override
	public final void run() {
		// The lookup uses the adapter's appSettings and runs on whatever thread calls run().
		content.setInNewList(DictionaryUtils.isWordInNewList(loader.appSettings, content.getWord()));

		// Posting through loader.handler moves the follow-up ActionRunnable onto that handler's
		// thread.
		loader.handler.post(new ActionRunnable(this, 4));

	}
}
