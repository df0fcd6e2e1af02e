/*
 * Handles clicks in the word list. Kind 0 passes the adapter entry for the clicked row to the
 * activity's overlay. Any other kind clears the search text, exits search in the adapter, clears
 * its cache and starts a TaskRunner with the clicked TextView.
 */
package app.dictionary;

import android.view.View;
import android.widget.TextView;

import com.solrivo.android.main.activity.DictionaryActivity;
import com.tithi.android.kannada.R;

import adapters.SearchBase;

// Kind 0 opens the word at the clicked row; any other kind leaves search mode in the word list.
final class DictionaryClickListener implements View.OnClickListener {
    public final int kind;
    final WordListFragment host;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        boolean flag = true;
        WordListFragment host = this.host;
        switch (kind) {
            case 0:
                try {
                    DictionaryActivity activity = (DictionaryActivity) host.getActivity();
                    // The row's tag must be an Integer and the entry read is one past it, so tag 4
                    // reads entry 5; any exception, such as a missing tag, is swallowed and the
                    // click does nothing.
                    int position = ((Integer) view.getTag()).intValue() + 1;
                    SearchBase wordAdapter = host.wordAdapter;
                    // A null adapter passes null to setOverlay.
                    activity.setOverlay(wordAdapter == null ? null : wordAdapter.getEntry(position));
                } catch (Exception e) {}
                return;
            default:
                {
                    ((DictionaryActivity) host.getActivity()).clearSearchText();
                    SearchBase wordAdapter = host.wordAdapter;
                    if (wordAdapter != null) {
                        // flag is always true, so exitSearch gets true only while
                        // english_char_layout is visible.
                        wordAdapter.exitSearch(host.getActivity().findViewById(R.id.english_char_layout).getVisibility() != View.VISIBLE ? false : flag);
                        host.wordAdapter.clearCache();
                        TextView textView = (TextView) view;
                        // The cast requires the clicked view to be a TextView, and the TaskRunner
                        // runs on a new thread instead of the UI thread.
                        new Thread(new TaskRunner(12, this, textView)).start();
                    }
                    return;
                }
        }
    }

    public DictionaryClickListener(WordListFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }
}
