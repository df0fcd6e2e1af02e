/*
 * Removes the word of one favorites item from the adapter's database through
 * DictionaryUtils.deleteLateWord, and is run as a Runnable. Case 1 and every other taskId perform
 * the same delete.
 */
package adapters;

import com.solrivo.android.main.utility.DictionaryUtils;

import model.WordEntry2;

final class ItemActionTask implements Runnable {

    final FavoritesAdapter owner;
    /**
     * The item's getWord() value is the key passed to the delete.
     */
    final WordEntry2 item;
    public final int taskId;

    public ItemActionTask(FavoritesAdapter favoritesadapter, WordEntry2 worditem, int i) {
        taskId = i;
        owner = favoritesadapter;
        item = worditem;
    }

    @Override
    public final void run() {
        switch (taskId) {
            default:
                String s = item.getWord();
                DictionaryUtils.deleteLateWord(owner.appSettings, s);
                return;
            case 1:
                break;
        }
        WordEntry2 worditem = item;
        String s1 = worditem.getWord();
        DictionaryUtils.deleteLateWord(owner.appSettings, s1);
        return;
    }
}
