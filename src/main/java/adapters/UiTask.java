/*
 * Kind 0 treats target as a HomeAdapter: it refreshes its question item with the word of the day
 * and posts ActionRunnable 10. Any other kind treats target as the AnswerTask that posted it and
 * flag as the new favourite state.
 */
package adapters;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.DictionaryUtils;

import model.WordMatch;

/** Follow-up work for the home adapter: word-of-day refresh or favourite toggle result. */
final class UiTask implements Runnable {
    public final int kind;
    final Object target;
    final boolean flag;

    UiTask(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    public void run() {
        HomeAdapter adapter;
        switch (this.kind) {
            case 0:
                if (this.flag) {
                    l_2.Y(((HomeAdapter) this.target).context);
                }
                HomeAdapter adapter2 = (HomeAdapter) this.target;
                adapter2.getQuestionItem().setWord(DictionaryUtils.pickWordOfDay(DictionaryUtils.openDatabase(adapter2.context), adapter2.context));
                adapter2.uiHandler.post(new ActionRunnable(this, 10));
                return;
            default:
                Context context = ((AnswerTask) this.target).owner.context;
                // A null context skips both the activity update and applyCardState. A context that
                // is not a DictionaryActivity skips only the activity update.
                if (context != null) {
                    // The AnswerTask's first and second strings become the WordMatch passed to the
                    // activity.
                    if (context instanceof DictionaryActivity) {
                        ((DictionaryActivity) context).addFavoriteWord(new WordMatch((String) ((AnswerTask) this.target).first, (String) ((AnswerTask) this.target).second), this.flag);
                    }
                    adapter = ((AnswerTask) this.target).owner;
                    HomeAdapter.applyCardState(adapter, this.flag);
                    return;
                }
                return;
        }
    }
}
