/*
 * Shows a paged list of dictionary words for one category, read from the database in pages of
 * pageSize rows as the user scrolls down. Construction starts a ListRefreshTask thread. bindItem
 * spots downward scrolling near the end of the loaded rows and starts a DelayedTask case 0, which
 * calls onRefresh for the next page, clears loading and posts ActionRunnable case 1 to announce
 * the new rows. countWords sets totalCount, which drives getItemCount; countWords and onRefresh
 * both allow for ad rows mixed into items. Subclasses turn each cursor row into a WordEntry2
 * through readWord.
 */
package adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.DictionaryUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import data.DatabaseHelper;
import model.WordEntry2;

public abstract class WordListAdapter extends BaseWordAdapter {

    /**
     * "i", "p" and "v" select a flag column in buildWhereClause; any other value is matched
     * against catgry.
     */
    protected String category;
    protected DatabaseHelper callback;
    /**
     * Set before a page thread starts and cleared by DelayedTask, so bindItem starts no second
     * load while one is running.
     */
    AtomicBoolean loading;
    /**
     * Holds the previous bound index minus one and is compared with the current one to find the
     * scroll direction.
     */
    int lastPosition = 0;
    public int pageSize = 12;
    public String startWord;
    public int totalCount;

    public WordListAdapter(DatabaseHelper listener, Context context, Handler handler, String cat, RecyclerView rv) {
        super(context, handler);
        startWord = "";
        category = cat;
        callback = listener;
        String s;
        // Idiom and preposition lists start at "A"; other categories start with an empty lower
        // bound.
        if (cat.equals("p") || category.equals("i")) {
            s = "A";
        } else {
            s = "";
        }
        startWord = s;
        recyclerView = rv;
        loading = new AtomicBoolean(false);
        // Background page threads add to items while the UI thread reads it, hence the
        // synchronized list.
        items = Collections.synchronizedList(items);
        initLoader();
    }

    public WordListAdapter(DatabaseHelper listener, Context context, Handler handler, String cat, RecyclerView rv, int i) {
        super(context, handler);
        category = cat;
        recyclerView = rv;
        callback = listener;
        // This constructor uses "A" as the lower bound for every category.
        startWord = "A";
        initLoader();
    }

    private void initLoader() {
        loading = new AtomicBoolean(false);
        items = Collections.synchronizedList(items);
        (new Thread(new ListRefreshTask(this, 0))).start();
    }

    @Override
    protected final void bindItem(RecyclerView.ViewHolder viewHolder, int i) {
        super.bindItem(viewHolder, i);
        boolean scrollingUp = true;
        int j = i - 1;
        // For example, the previous bind at i=10 leaves lastPosition 9; binding i=11 gives j=10,
        // which counts as scrolling down.
        if (j >= lastPosition) {
            scrollingUp = false;
        }
        // While scrolling down, load the next page once one of the next rows is not loaded yet
        if (!loading.get() && !scrollingUp) {
            // Checks the 12 rows after j; the first row inside totalCount that is not loaded
            // starts the load, e.g. 24 items and j=15 gives k=24 as the page start.
            for (int step = 1; step <= 12; step++) {
                int k = j + step;
                if (k < totalCount && k >= items.size()) {
                    // Without a database, nothing loads and loading stays false.
                    if (appSettings == null) {
                        break;
                    }
                    loading.set(true);
                    (new Thread(new DelayedTask(this, k, 0))).start();
                    break;
                }
            }
        }
        lastPosition = j;
    }

    protected String buildQuery() {
        // The offset skips ad rows, because loadState grows by the ad slots inserted in onRefresh;
        // e.g. 26 items with 2 ad slots and pageSize 12 give "limit 24,12".
        return (new StringBuilder("select word,meaning from words where ")).append(buildWhereClause()).append(" order by word limit ").append(items.size() - loadState).append(",").append(pageSize).toString();
    }

    protected String buildWhereClause() {
        StringBuilder builder;
        if (category.equals("i")) {
            // The "i", "p" and "v" lists keep words at or after startWord whose flag column is
            // '1'.
            builder = (new StringBuilder("word >= '")).append(startWord).append("' and idioms = '1'");
        } else if (category.equals("p")) {
            builder = (new StringBuilder("word >= '")).append(startWord).append("' and preps = '1'");
        } else if (category.equals("v")) {
            builder = (new StringBuilder("word >= '")).append(startWord).append("' and verbs = '1'");
        } else {
            builder = (new StringBuilder("catgry = '")).append(category).append("'");
        }
        return builder.toString();
    }

    public void countWords() {
        if(appSettings == null) {
            return;
        }
        // Resets the ad offset, so the next query counts from the first word.
        loadState = 0;
        try {
            // getQuery supplies the table name that follows "from".
            String s = getQuery();
            StringBuilder queryBuilder = new StringBuilder("select count(word) from ");
            queryBuilder.append(s);
            queryBuilder.append(" where ");
            queryBuilder.append(buildWhereClause());
            String countQuery = queryBuilder.toString();
            Cursor cursor = appSettings.rawQuery(countQuery);
            if (cursor != null && cursor.moveToFirst()) {
                this.totalCount = cursor.getInt(0);
            }
            if(cursor != null)
                cursor.close();
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }

        // Reserve extra rows for the ads placed between the words
        if (getAds() != null && getAds().size() > 0) {
            if (totalCount != 0 && !DictionaryUtils.shouldShowConsent(context)) {
                // Adds one row plus one for every ten words beyond the first three, e.g. 53 words
                // give 53 + 1 + 5 = 59; this applies only when ads exist and no consent prompt is
                // needed.
                totalCount = totalCount + 1 + (totalCount - 3) / 10;
            }
        }
    }

    public final String getCategory() {
        return category;
    }

    @Override
    public final int getItemCount() {
        // RecyclerView asks for the count often, so the empty view is updated on every call.
        updateEmptyView();
        return totalCount + 1;
    }

    @Override
    public final void reload() {
        // Detaching first keeps the RecyclerView from reading items while ListRefreshTask reloads
        // them on a new thread; ActionRunnable cases 0 and 2 re-attach an owner.
        recyclerView.setAdapter(null);
        (new Thread(new ListRefreshTask(this, 1))).start();
    }

    @Override
    public void onRefresh() {
        // Runs on background threads; without a list or database it adds nothing.
        if(items == null || appSettings == null)
            return;
        Cursor cursor;
        try {
            String s = buildQuery();
            cursor = appSettings.rawQuery(s);
        } catch (SQLException sqlexception) {
            // On a query error, the user sees a toast and no rows are added; DelayedTask still
            // clears loading afterwards.
            DictionaryUtils.showToastOnMainThread(context, "Please check with clear data from the settings, your database file may not be updated");
            return;
        } catch (Exception exception) {
            DictionaryUtils.showToastOnMainThread(context, "Please check with clear data from the settings, your database file may not be updated");
            exception.printStackTrace();
            return;
        }
        if (cursor != null && cursor.moveToFirst()) {
            int i = cursor.getColumnIndex("word");
            int j = cursor.getColumnIndex("meaning");
            do {
                WordEntry2 worditem = readWord(cursor, i, j);
                items.add(worditem);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        if (getAds() != null && getAds().size() > 0)
            loadState = loadState + insertAdSlots(items);
        if (callback != null)
            callback.onResult();
    }

    /**
     * Receives the column indices of word and meaning found in onRefresh.
     */
    protected abstract WordEntry2 readWord(Cursor cursor, int i, int j);
}
