/*
 * Fills in the shared HistoryFragment list for the history tab. It supplies the tab id, a
 * HistoryAdapter2 bound to the activity's main handler, an icon, the title "Sessions" and the
 * empty-list text.
 */
package app.dictionary;

import android.view.View;

import com.solrivo.android.main.activity.DictionaryActivity;
import com.tithi.android.kannada.R;

import adapters.BaseWordAdapter;
import adapters.HistoryAdapter2;

public class HistoryFragment2 extends HistoryFragment {    
    @Override
    protected int getListMode() {    
        return DictionaryActivity.TAB_HISTORY;
    }

    @Override
    public BaseWordAdapter createAdapter() {
        return new HistoryAdapter2(getActivity(), ((DictionaryActivity)getActivity()).getMainHandler(), recyclerView);
    }

    @Override
    protected int getLeftIconRes() {
        return R.drawable.thin_history;
    }

    @Override
    protected String getTitle() {
        return "Sessions";
    }

    @Override
    protected String getEmptyMessage() {
        return getString(R.string.no_history);
    }

    /**
     * Setting historyPresenter lets BackgroundTask action 1 reach this list for refreshing;
     * super.onViewCreated is not called.
     */
    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        ((DictionaryActivity)getActivity()).historyPresenter = this;
    

        attachScrollListener();
    }
}
