/*
 * Fills in the shared HistoryFragment list for the favorites tab. It supplies the tab id, a
 * FavoritesAdapter bound to the activity's main handler, an icon, the title "G-view" and the
 * empty-list text.
 */
package app.dictionary;

import android.view.View;

import com.solrivo.android.main.activity.DictionaryActivity;
import com.tithi.android.kannada.R;

import adapters.BaseWordAdapter;
import adapters.FavoritesAdapter;

public class FavoritesFragment extends HistoryFragment {

    @Override
    protected int getListMode() {
        return DictionaryActivity.TAB_FAVORITES;
    }

    @Override
    public BaseWordAdapter createAdapter() {
        return new FavoritesAdapter(getActivity(), ((DictionaryActivity)getActivity()).getMainHandler(), recyclerView);
    }

    @Override
    protected int getLeftIconRes() {
        return R.drawable.grap_chart;
    }

    @Override
    protected String getTitle() {
        return "G-view";
    }

    @Override
    protected String getEmptyMessage() {
        return getString(R.string.no_favorite);
    }

    /**
     * Registers itself with the activity as favorite presenter, then attaches the scroll listener;
     * super.onViewCreated is not called.
     */
    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        ((DictionaryActivity)getActivity()).setFavoritePresenter(this);
        attachScrollListener();
    }
}
