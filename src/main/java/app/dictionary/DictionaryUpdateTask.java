/*
 * Adds the word and meaning from a TaskRunner's WordEntry2 payload to favorites. It casts
 * task.owner to ClickActionListener, that listener's owner to WordListFragment and its activity to
 * DictionaryActivity, then calls addFavoriteWord with keepOpen. Any other owner, activity or
 * payload type throws ClassCastException.
 */
package app.dictionary;

import com.solrivo.android.main.activity.DictionaryActivity;

import model.WordEntry2;
import model.WordMatch;

final class DictionaryUpdateTask implements Runnable {
    final TaskRunner task;

    final boolean keepOpen;
     DictionaryUpdateTask(TaskRunner task, boolean keepOpen) {
        this.task=task;
        this.keepOpen=keepOpen;
    }

    @Override
    public final void run(){

            TaskRunner internalView =task ;
            ClickActionListener requestedView=(ClickActionListener)internalView.owner ;

             ((DictionaryActivity)((WordListFragment)requestedView.owner).getActivity()).addFavoriteWord(new WordMatch(((WordEntry2)internalView.payload).getWord(), ((WordEntry2)internalView.payload).getMeaning()), keepOpen);
    }
}
