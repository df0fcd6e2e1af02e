/*
 * An AsyncTask that looks up meanings for the owner's search text and, if the whole text finds
 * nothing, for each word of the text or of wordSet. doInBackground lets
 * DictionaryUtils.findMeanings add matches to results and publishes progress after each hit.
 * onProgressUpdate and onPostExecute append only the results beyond the current size of items, so
 * items stays a prefix of results. onPreExecute gives the owner a fresh resultBuilder, which
 * findMeanings writes into.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;

import listeners.DriveFileListener;

final class SearchTask extends AsyncTask {
    HashMap mapMeaning = new HashMap();
    final SearchAdapter owner;
    ArrayList results = new ArrayList();
    Set wordSet;

    public SearchTask(SearchAdapter searchadapter) {
        this.owner = searchadapter;
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        SearchAdapter adapter = this.owner;
        int i;
        Context ctx = adapter.context;
        if (ctx instanceof Activity) {
            // With an Activity context this passes the value stored through l_2 under "k78" plus
            // one; with any other context it passes 0.
            i = l_2.t(ctx, 1, "k78") + 1;
        } else {
            i = 0;
        }
        // A hit on the whole text ends the task here; the per-word search runs only when this
        // finds nothing.
        if (DictionaryUtils.findMeanings(adapter.searchText, i, adapter.appSettings, adapter.resultBuilder, this.results, true, this.mapMeaning) != null) {
            this.publishProgress(new Object[0]);
            return null;
        }
        String s = adapter.searchText;
        // Example: "apple" with no wordSet stops here, while "red apple" goes on to be split into
        // words. A null text continues only when wordSet has entries.
        if (s == null || DictionaryUtils.isSingleWord(s)) {
            Set set2 = this.wordSet;
            if (set2 == null || set2.size() == 0) {
                return null;
            }
        }
        String s2 = adapter.searchText;
        String[] a2 = null;
        if (s2 != null) {
            // Splits on single whitespace characters; empty pieces from repeated spaces are
            // skipped by the trim check below. Whenever searchText is set, wordSet is not used
            // here.
            a2 = s2.split("\\s");
            if (a2 == null) {
                return null;
            }
        } else {
            Set set3 = this.wordSet;
            if (set3 != null && set3.size() > 0) {
                Set wordSet = this.wordSet;
                a2 = (String[]) wordSet.toArray(new String[wordSet.size()]);
                if (a2 == null) {
                    return null;
                }
            }
        }
        // A null searchText can only reach this point with a non-empty wordSet, so a2 has been set
        // by now.
        for (String word : a2) {
            String trimmed;
            if (word != null && !(trimmed = word.trim()).isEmpty()) {
                if (DictionaryUtils.findMeanings(trimmed, i, adapter.appSettings, adapter.resultBuilder, this.results, true, this.mapMeaning) != null) {
                    this.publishProgress(new Object[0]);
                }
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        List list;
        // Adds whatever progress updates have not yet shown. Example: 5 results and 3 items add
        // results[3] and results[4], announced as 2 rows inserted at 3.
        if (results.size() > this.owner.items.size()) {
            list = this.owner.items;
            int start = list.size();
            list.addAll(this.results.subList(start, this.results.size()));
            this.owner.notifyItemRangeInserted(start, list.size() - start);
        }
        this.results.clear();
        // results is set to null, so this task instance cannot be run again.
        this.results = null;
        SearchAdapter adapter = this.owner;
        Context context = adapter.context;
        // Ad slots are inserted only for an Activity context that has ads loaded.
        if (context instanceof Activity && adapter.getAds() != null && adapter.getAds().size() > 0) {
            this.owner.insertAdSlots(this.owner.items);
        }
        adapter = this.owner;
        DriveFileListener listener2 = adapter.listener;
        if (listener2 != null) {
            listener2.onDataChanged();
        }
        // The full redraw comes after the listener call, so it also covers any rows shifted by the
        // ad slots.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        StringBuilder stringbuilder = new StringBuilder();
        this.owner.resultBuilder = stringbuilder;
    }

    @Override
    protected final void onProgressUpdate(Object[] progress) {
        SearchAdapter adapter = this.owner;
        try {
            // results grows on the worker thread while it is read here. Any exception is printed,
            // and the missing rows arrive with the next update or in onPostExecute.
            if (this.results.size() > adapter.items.size()) {
                List items = adapter.items;
                int start = items.size();
                items.addAll(this.results.subList(start, this.results.size()));
                adapter.notifyItemRangeInserted(start, items.size() - start);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
