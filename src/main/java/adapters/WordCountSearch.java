/*
 * Builds count queries for SearchBase over the words table, with mode deciding whether only rows
 * with speciality '1' count.
 */
package adapters;

import android.os.Handler;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.FragmentActivity;

import com.solrivo.android.main.utility.DictionaryUtils;

import listeners.DriveFileListener;
import database.WordDatabase;

public final class WordCountSearch extends SearchBase {
    public final int mode;

    @Override // adapters.SearchBase
    protected final String buildQuery(String str) {
        switch (this.mode) {
            // Counts rows with a non-empty meaning whose searchColumn starts with the first
            // character of str and sorts before the whole of str, which gives the number of
            // entries ahead of str within its first letter. For example, str "cat" counts "cab"
            // and "car" but not "cat" itself or "dog". str must be non-empty, since charAt(0)
            // throws on an empty string.
            case 0:
                return "select count("
                        + this.searchColumn
                        + ") from words where meaning!='' and "
                        + this.searchColumn
                        + " like '"
                        + str.charAt(0)
                        + "%' and "
                        + this.searchColumn
                        + "<'"
                        + DictionaryUtils.escapeSql(str)
                        + "'";
            // Same count, restricted to rows whose speciality column is '1'.
            default:
                return "select count("
                        + this.searchColumn
                        + ") from words where meaning!='' and "
                        + this.searchColumn
                        + " like '"
                        + str.charAt(0)
                        + "%' and "
                        + this.searchColumn
                        + "<'"
                        + DictionaryUtils.escapeSql(str)
                        + "' and speciality='1'";
        }
    }

    public WordCountSearch(
            FragmentActivity activity,
            Handler handler,
            WordDatabase wordDatabase,
            DriveFileListener driveFileListener,
            AutoCompleteTextView autoCompleteTextView,
            PairSelectionListener pairSelectionListener,
            int i) {
        super(activity, handler, wordDatabase, driveFileListener, autoCompleteTextView, pairSelectionListener);
        this.mode = i;
    }
}
