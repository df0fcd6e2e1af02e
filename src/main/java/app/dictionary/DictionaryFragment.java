/*
 * Fills WordListFragment's word list with a WordCountSearch adapter for the meaning-search tab and
 * registers the fragment with its DictionaryActivity host.
 */
package app.dictionary;

import android.view.View;

import com.solrivo.android.main.activity.DictionaryActivity;

import adapters.WordCountSearch;

/** @noinspection ALL*/
public class DictionaryFragment extends WordListFragment {

    @Override
    public final void loadWords() {
        // Two separate SpecialityQueryListener objects are passed, each bound to this fragment.
        WordCountSearch adapter = new WordCountSearch(getActivity(), handler, dataHelper, new SpecialityQueryListener(this), searchInput, new SpecialityQueryListener(this), 1);
        this.wordAdapter = adapter;
        // The reload starts before the click listeners are attached.
        this.wordAdapter.reloadAsync();
        this.wordAdapter.setItemClickListener(clickListener);
        this.wordAdapter.setItemLongClickListener(longClickListener);
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        attachScrollListener();
        // The host must be a DictionaryActivity; any other host throws ClassCastException here.
        DictionaryActivity activity = (DictionaryActivity) getActivity();
        activity.setUtilityPresenter(this);
    }

    @Override
    protected final int getFilterMode() {
        return DictionaryActivity.TAB_SEARCH_MEANING;
    }
}
