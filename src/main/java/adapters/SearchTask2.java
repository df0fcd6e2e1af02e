/*
 * Runs one of three steps for a SearchBase, picked by type. Type 0 requires a WordCountSearch. It
 * uses the result of the mode's l_2 call as the word index when that result has a positive
 * wordCount. Otherwise it builds a new SearchResult by counting letters and hands it to the mode's
 * other l_2 call. Both paths post type 1 to the handler. Type 1 marks the adapter expanded,
 * refreshes its index and notifies searchHelper once; any other type just redraws the list.
 */
package adapters;

import com.solrivo.android.main.utility.DictionaryUtils;

import model.SearchResult;

final class SearchTask2 implements Runnable {
    public final int type;
    final SearchBase owner;

    @Override
    public final void run() {
        int i = type;
        SearchBase adapter = owner;
        switch (i) {
            case 0:
                {
                    WordCountSearch search = (WordCountSearch) adapter;
                    Object savedResult;
                    // Mode 0 and every other mode use separate l_2 calls, here and in each step
                    // below.
                    switch (search.mode) {
                        case 0:
                            savedResult = com.google.android.gms.internal.consent_sdk.l_2.H(search.context);
                            break;
                        default:
                            savedResult = com.google.android.gms.internal.consent_sdk.l_2.I(search.context);
                            break;
                    }
                    // When the call returns null, or a result whose wordCount is 0 or less,
                    // control falls through to counting.
                    if (savedResult != null) {
                        adapter.wordIndex = (SearchResult) savedResult;
                        if (adapter.wordIndex.wordCount > 0) {
                            adapter.handler.post(new SearchTask2(adapter, 1));
                            return;
                        }
                        // The stored counts are empty: drop them and count again
                        WordCountSearch emptySearch = (WordCountSearch) adapter;
                        switch (emptySearch.mode) {
                            case 0:
                                com.google.android.gms.internal.consent_sdk.l_2.W(emptySearch.context);
                                break;
                            default:
                                com.google.android.gms.internal.consent_sdk.l_2.X(emptySearch.context);
                                break;
                        }
                    }
                    // Without a database nothing is counted and nothing is posted, so searchHelper
                    // is not notified.
                    if (adapter.database == null) {
                        return;
                    }
                    adapter.wordIndex = new SearchResult();
                    try {
                        // Meaning counts are computed only when DictionaryUtils.isEnglish() is
                        // false, while word counts always are; otherwise meaningCount keeps
                        // whatever a new SearchResult holds.
                        if (!DictionaryUtils.isEnglish()) {
                            adapter.wordIndex.meaningCount =
                                    SearchBase.countLetters(
                                            adapter,
                                            "meaning",
                                            adapter.wordIndex.meaningPrefixes,
                                            adapter.wordIndex.meaningSuffixes,
                                            false);
                        }
                        adapter.wordIndex.wordCount =
                                SearchBase.countLetters(
                                        adapter,
                                        "word",
                                        adapter.wordIndex.wordPrefixes,
                                        adapter.wordIndex.wordSuffixes,
                                        true);
                        WordCountSearch savedSearch = (WordCountSearch) adapter;
                        switch (savedSearch.mode) {
                            case 0:
                                {
                                    SearchResult counts = savedSearch.wordIndex;
                                    com.google.android.gms.internal.consent_sdk.l_2.a0(savedSearch.context, counts);
                                    break;
                                }
                            default:
                                {
                                    SearchResult counts = savedSearch.wordIndex;
                                    com.google.android.gms.internal.consent_sdk.l_2.b0(savedSearch.context, counts);
                                    break;
                                }
                        }
                        // Only a completed count posts step 1. The catch below leaves wordIndex as
                        // the partly filled new result and posts nothing.
                        adapter.handler.post(new SearchTask2(adapter, 1));
                        return;
                    } catch (Exception e) {
                        WordCountSearch failedSearch = (WordCountSearch) adapter;
                        switch (failedSearch.mode) {
                            case 0:
                                com.google.android.gms.internal.consent_sdk.l_2.W(failedSearch.context);
                                break;
                            default:
                                com.google.android.gms.internal.consent_sdk.l_2.X(failedSearch.context);
                                break;
                        }
                        e.printStackTrace();
                        return;
                    }
                }
            case 1:
                // Runs on the handler; searchHelper must still be set here, because it is
                // notified and then cleared.
                adapter.expanded = true;
                SearchBase.refreshIndex(adapter);
                adapter.searchHelper.onDataChanged();
                adapter.searchHelper = null;
                return;
            default:
                // Type 2, which UpdateRunnable posts, and any other value only redraw every row.
                adapter.notifyDataSetChanged();
                return;
        }
    }

    public SearchTask2(SearchBase wordListAdapter, int i) {
        this.type = i;
        this.owner = wordListAdapter;
    }
}
