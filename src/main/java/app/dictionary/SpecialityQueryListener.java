/*
 * Connects the dictionary adapter back to its fragment: a chosen column and value become a
 * suggestion query run by the activity, and a data change rebuilds the fragment's alphabet lists.
 */
package app.dictionary;

import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.DictionaryUtils;

import adapters.PairSelectionListener;
import listeners.DriveFileListener;

/** @noinspection ALL*/
final class SpecialityQueryListener
        implements DriveFileListener,
        PairSelectionListener {
    final DictionaryFragment fragment;

    @Override
    public final void onPairSelected(String column, String value) {
        DictionaryFragment frag = this.fragment;
        DictionaryActivity act = (DictionaryActivity) frag.getActivity();
        DictionaryActivity limitSource = (DictionaryActivity) frag.getActivity();
        // value passes through escapeSql, while column is inserted as given. For column word,
        // value ab and maxSuggestions 20 the text reads select distinct word from words where
        // speciality=1 and (word like '%ab%,' or word like '%ab%')  limit 20.
        String query = "select distinct " + column + " from words where speciality=1 and (" + column + " like '%" + DictionaryUtils.escapeSql(value) + "%,' or " + column + " like '%" + DictionaryUtils.escapeSql(value) + "%')  limit " + limitSource.maxSuggestions;
        act.loadSuggestionCursor(query);
    }

    @Override
    public final void onDataChanged() {
        WordListFragment fragment = this.fragment;
        // The rebuild is skipped while the fragment has no RecyclerView, and any exception from it
        // is printed, not thrown.
        if (fragment.recyclerView != null) {
            try {
                fragment.setupAlphabetLists();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public SpecialityQueryListener(DictionaryFragment fragment) {
        this.fragment = fragment;
    }
}
