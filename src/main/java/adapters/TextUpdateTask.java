/*
 * Runs one of three jobs picked by taskType. Type 0 fills each word in the owner's list with its
 * definition and meaning from the database and then posts a refresh. Type 1 calls
 * settings.onDataChanged, and any other value refreshes the adapter.
 */
package adapters;

import com.solrivo.android.main.utility.DictionaryUtils;

import model.WordInfo;

final class TextUpdateTask implements Runnable {
	final WordListAdapter2 owner;
	public final int taskType;
	
	public TextUpdateTask(WordListAdapter2 owner, int taskType) {
		this.taskType = taskType;
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		final int taskType = this.taskType;
		final WordListAdapter2 owner = this.owner;
		String text;
		WordInfo word;
		String result;
		
		switch (taskType) {
		case 0:
			for (int i = 0; i < owner.words.size(); i++) {
				word = (WordInfo) owner.words.get(i);
				// A null entry ends the whole pass, so later words stay unfilled and no refresh is
				// posted.
				if (word == null) {
					return;
				}
				text = word.getWord();
				result = DictionaryUtils.lookupDefinition(owner.database,
						text);
				// A null lookup leaves the word's existing definition in place; the same holds for
				// the meaning below.
				if (result != null) {
					word.setDefinition(result);				
				}
				text = word.getWord();
				result = DictionaryUtils.lookupMeaning(owner.database,
						text);
				if (result != null) {
					word.setMeaning(result);				
				}
			}
			// Type 2 reaches the default branch and calls owner.notifyDataSetChanged() on the handler's thread.
			owner.handler.post(new TextUpdateTask(owner, 2));
			break;
		case 1:
			owner.settings.onDataChanged();
			break;
		default:
			owner.notifyDataSetChanged();
		}
	}
}
