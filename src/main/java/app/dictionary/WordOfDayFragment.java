/*
 * History tab for the word-of-day log. Once its view exists, it registers with DictionaryActivity
 * as the log presenter, so new entries reach addWordOfDayLog, which adds or updates the row in its
 * HistoryAdapter. Entries sent before the delayed load has built the adapter are dropped.
 */
package app.dictionary;

import android.view.View;

import com.solrivo.android.main.activity.DictionaryActivity;
import com.tithi.android.kannada.R;

import adapters.BaseWordAdapter;
import adapters.HistoryAdapter;
import model.WordMatch;

public class WordOfDayFragment extends HistoryFragment {

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        ((DictionaryActivity)this.getActivity()).setLogPresenter(this);
        attachScrollListener();
    }

    public final void addWordOfDayLog(WordMatch entry) {
        if (this.adapter == null) {
            return;
        }

        HistoryAdapter historyAdapter = (HistoryAdapter) this.adapter;
        historyAdapter.addOrUpdateEntry(entry);
    }

    @Override
    public final BaseWordAdapter createAdapter() {
        // onCreateView has already set recyclerView by the time the delayed load calls this.
        HistoryAdapter adapter = new HistoryAdapter(this.getActivity(), ((DictionaryActivity)this.getActivity()).getMainHandler(), this.recyclerView);
        return adapter;
    }

    @Override
    protected final int getListMode() {
        // This tab mode decides whether onCreateView uses the 10 ms or the 50 ms load delay.
        return DictionaryActivity.TAB_LOG_VIEW;
    }

    @Override
    protected final String getEmptyMessage() {
        return this.getString(R.string.no_word_of_day_log);
    }
}
