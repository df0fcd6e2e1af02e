/*
 * Runs HomeAdapter work picked by kind. Kind 0 appends meanings to the first display item, cast to
 * WordEntry, and posts ActionRunnable 11 to uiHandler. Any other kind calls updateItemsOfType for
 * types 1001 and 4 with the payload [1].
 */
package adapters;

import com.solrivo.android.main.utility.DictionaryUtils;

import model.WordEntry;

import java.util.ArrayList;
import java.util.List;

final class BackgroundTask implements Runnable {

    final HomeAdapter owner;

    BackgroundTask(HomeAdapter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public void run() {
        try {
            switch (this.kind) {
                case 0:
                    DictionaryUtils.appendMeaningsFromApps(this.owner.context, (WordEntry) this.owner.displayItems.get(0));
                    this.owner.uiHandler.post(new ActionRunnable(this, 11));
                    break;
                default:
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(1);
                    this.owner.updateItemsOfType(1001, arrayList);
                    this.owner.updateItemsOfType(4, arrayList);
                    break;
            }
        } catch (Exception e) {
            // Any exception, such as an empty displayItems or a failed cast, is printed and ends
            // the task without posting anything.
            e.printStackTrace();
        }
    }

    public final int kind;
}
