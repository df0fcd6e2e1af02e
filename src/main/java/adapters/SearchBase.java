/*
 * Backs a RecyclerView of dictionary words and meanings that is loaded on demand. The list has a
 * header at position 0 followed by totalCount entry rows, and entries are read from the words
 * table into a sparse index-to-entry cache. Outside a search, a global row index is mapped onto
 * per-first-letter buckets, so each page is a LIKE 'X%' query with a LIMIT offset; during a search
 * one flat LIKE query is paged instead. prepareIndex must run after every mode or search change,
 * onBindViewHolder drives the fetching, and the busy flag stops binding from starting overlapping
 * fetches.
 */
package adapters;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.AppConstants;
import com.tithi.android.kannada.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SearchBase extends RecyclerView.Adapter {
    Handler handler;
    AutoCompleteTextView searchView;
    database.WordDatabase database;
    Context context;
    /**
     * Number of entry rows; getItemCount adds one for the header, so list position p shows cache
     * index p-1.
     */
    int totalCount;
    boolean wordMode;
    PairSelectionListener suggestionCallback;
    int currentPosition;
    model.SearchResult wordIndex;
    String query;
    /**
     * Counts rows written since the last clearCache, overwrites included; fetchAsync clears the
     * cache once this passes 100.
     */
    int cachedCount = 0;
    /**
     * Sparse map from zero-based entry index to WordEntry2; a missing key is a row not yet
     * fetched.
     */
    Map entryCache;
    boolean expanded;
    String currentPrefix;
    private View.OnClickListener itemClickListener;
    private View.OnLongClickListener itemLongClickListener;
    private boolean headerHidden;
    /**
     * Parallel lists in sort order: letters holds each bucket's first character and letterCounts
     * its row count, so the counts summed before a bucket give its first global index.
     */
    ArrayList letters;
    ArrayList letterCounts;
    /**
     * Index of the row bound last; the next bind compares against it to tell the scroll direction.
     */
    int anchorPosition;
    listeners.DriveFileListener searchHelper;
    /**
     * True while a fetch is running or queued; binding starts no new fetch while it is set.
     */
    AtomicBoolean busy;
    boolean searching;
    String searchColumn;
    /**
     * List position (not cache index) of the row that an indexOfWord jump landed on, or -1;
     * binding that row triggers updateSuggestion.
     */
    int targetPosition;
    /**
     * Last text passed to suggestionCallback, so the same text is not reported twice in a row.
     */
    String lastSuggestion;

    /**
     * Any failure during setup is only logged, leaving the fields assigned after it unset;
     * fetchAsync and fetchWindow return early while database is null.
     */
    public SearchBase(FragmentActivity activity, Handler handler2, database.WordDatabase wordDB, listeners.DriveFileListener fileListener, AutoCompleteTextView searchField, PairSelectionListener callback) {
        try {
            expanded = false;
            currentPrefix = "";
            targetPosition = -1;
            currentPosition = -1;
            lastSuggestion = "";
            wordMode = true;
            context = activity;
            searchView = searchField;
            handler = handler2;
            searchHelper = fileListener;
            suggestionCallback = callback;
            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            database = wordDB;
            busy = new AtomicBoolean(false);
            // Synchronized because fetchAsync and reloadAsync start worker threads while binding
            // reads the map on the main thread.
            entryCache = Collections.synchronizedMap(new HashMap());
            // Only when AppConstants.mode is 1 does the call below decide the initial wordMode;
            // otherwise it stays true.
            if (AppConstants.mode == 1) {
                wordMode = com.google.android.gms.internal.consent_sdk.l_2.q(context, "k88", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Walks the per-letter buckets to load entries around targetIndex into the cache.
    private void fetchAndCache(int targetIndex, boolean movingUp) {
        // Each pass finds the bucket holding targetIndex, fetches up to 30 rows from it, and the
        // loop stops after 30 rows in total or 10 passes. A short page means the bucket ran out,
        // so targetIndex steps past what was fetched and the next pass lands in the neighbouring
        // bucket. Example with buckets A=40 and B=100, moving down from 35: A gives 5 rows at
        // 35..39, the target becomes 40, B gives 30 rows at 40..69, and the total of 35 ends the
        // loop.
        int totalLetters = letterCounts.size();
        int fetchedSoFar = 0;
        int iterations = 0;
        while (fetchedSoFar < 30 && iterations < 10) {
            iterations++;
            int cumulativePosition = 0;
            for (int letterIdx = 0; letterIdx < totalLetters; letterIdx++) {
                cumulativePosition = cumulativePosition + ((Integer) letterCounts.get(letterIdx)).intValue();
                // During a search the buckets are ignored: the first one always matches, and
                // targetIndex is used directly as the offset into the single search result.
                if (searching || targetIndex + 1 <= cumulativePosition) {
                    int previousCumulative = cumulativePosition - ((Integer) letterCounts.get(letterIdx)).intValue();
                    int localOffset = searching ? targetIndex : targetIndex - previousCumulative;
                    int fetched;
                    try {
                        fetched = fetchWords((Character) letters.get(letterIdx), localOffset, targetIndex, movingUp);
                    } catch (Exception e) {
                        // A query failure abandons the whole window; rows already stored stay
                        // cached.
                        e.printStackTrace();
                        return;
                    }
                    cachedCount += fetched;
                    if (fetched < 30) {
                        targetIndex = movingUp ? targetIndex - fetched : targetIndex + fetched;
                    }
                    // Leaving the list bounds makes this the last pass.
                    if (targetIndex < 0 || targetIndex >= totalCount) {
                        iterations = 10;
                    }
                    fetchedSoFar += fetched;
                    break;
                }
            }
        }
    }

    /**
     * Runs one page query and stores the rows under consecutive cache indexes from
     * startingCacheIndex, returning how many it stored. Moving up, the page is shifted so that it
     * ends at localOffset, and rows are stored from the last one backwards. Example: localOffset
     * 10 moving up gives offset -19, so the page shrinks to 11 rows from offset 0 and fills
     * indexes start down to start-10.
     */
    private int fetchWords(char letterChar, int localOffset, int startingCacheIndex, boolean movingUp) {
        int fetched = 0;
        int pageSize = 30;
        if (movingUp) {
            localOffset -= 29;
            if (localOffset < 0) {
                pageSize = localOffset + 30;
                localOffset = 0;
            }
        }
        // Browse mode builds the quoted prefix pattern itself; a search query is inserted as it
        // is, so it must already carry its own quotes and wildcards.
        String pattern = searching ? query : ("'" + letterChar + "%'");
        // The cast means this class works only as a WordCountSearch, whose mode decides whether
        // rows are limited to speciality='1'.
        WordCountSearch adapter = (WordCountSearch) this;
        String sql;
        switch (adapter.mode) {
            case 0:
                sql = "select word,meaning from words where meaning!='' and " + adapter.searchColumn + " like " + pattern
                        + " order by " + adapter.searchColumn + " limit " + localOffset + "," + pageSize;
                break;
            default:
                sql = "select word,meaning from words where meaning!='' and " + adapter.searchColumn + " like " + pattern
                        + " and speciality='1' order by " + adapter.searchColumn + " limit " + localOffset + "," + pageSize;
                break;
        }
        Cursor letterName = database.rawQuery(sql);
        if (movingUp) {
            if (letterName != null && letterName.moveToLast()) {
                fetched = 0;
                do {
                    entryCache.put(startingCacheIndex, new model.WordEntry2(letterName.getString(0), letterName.getString(1)));
                    startingCacheIndex--;
                    fetched++;
                } while (letterName.moveToPrevious());
            }
        } else if (letterName != null && letterName.moveToFirst()) {
            fetched = 0;
            do {
                entryCache.put(startingCacheIndex, new model.WordEntry2(letterName.getString(0), letterName.getString(1)));
                startingCacheIndex++;
                fetched++;
            } while (letterName.moveToNext());
        }
        if (letterName != null) {
            letterName.close();
        }
        return fetched;
    }

    /**
     * Rebuilds the index for the current mode and loads from the top; currentPrefix is cleared
     * even when that fails, since exceptions are only logged.
     */
    private void restartSearch() {
        try {
            prepareIndex();
            fetchAsync(0, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        currentPrefix = "";
    }

    /**
     * Counts rows per first character of column, appends each kept character to letterList and its
     * count to counts in the same order, and returns the sum of the kept counts. englishOnly keeps
     * only A to Z; otherwise digits and the listed punctuation are dropped. It applies the same
     * meaning and speciality filters as fetchWords.
     */
    static int countLetters(SearchBase owner, String column, ArrayList counts, ArrayList letterList, boolean englishOnly) {
        String sql;
        switch (((WordCountSearch) owner).mode) {
            case 0:
                sql = "select substr(" + column + ",1,1) as alpha, count(" + column
                        + ") from words where meaning!='' group by alpha order by alpha";
                break;
            default:
                sql = "select substr(" + column + ",1,1) as alpha, count(" + column
                        + ") from words where meaning!='' and speciality='1' group by alpha order by alpha";
                break;
        }
        Cursor letterCursor = owner.database.rawQuery(sql);
        int total = 0;
        if (letterCursor != null && letterCursor.moveToFirst()) {
            do {
                char c = letterCursor.getString(0).charAt(0);
                boolean include = englishOnly ? (c >= 'A' && c <= 'Z') : (c != '_' && c != '-' && c != '©' && c != ',' && c != '(' && c != '*' && c != '.' && c != '\'' && c != '"' && (c < '0' || c > '9') && c != ':' && c != ';');
                if (include) {
                    int count = letterCursor.getInt(1);
                    counts.add(Integer.valueOf(count));
                    total += count;
                    letterList.add(Character.valueOf(c));
                }
            } while (letterCursor.moveToNext());
        }
        if (letterCursor != null) {
            letterCursor.close();
        }
        return total;
    }

    /**
     * Resets the cache and anchor, picks the column to sort and match on, and sets totalCount. A
     * search counts its matches and leaves letters and letterCounts as they were; fetchAndCache
     * still loops over them, so at least one bucket must exist. Browsing takes the counts and
     * buckets from wordIndex, which must be set before this runs.
     */
    private void prepareIndex() {
        anchorPosition = 0;
        clearCache();
        if (wordMode) {
            searchColumn = "words.word";
            if (searching) {
                totalCount = countMatches();
                return;
            }
            model.SearchResult index = wordIndex;
            totalCount = index.wordCount;
            letters = index.wordLetters;
            letterCounts = index.wordLetterCounts;
            return;
        }
        searchColumn = "meaning";
        if (searching) {
            totalCount = countMatches();
        } else {
            model.SearchResult index2 = wordIndex;
            totalCount = index2.meaningCount;
            letters = index2.meaningLetters;
            letterCounts = index2.meaningLetterCounts;
        }
    }

    /**
     * Called when the row targeted by a jump is bound. The first character of the search text is
     * upper-cased; if the bound value does not start with the result, that text is reported to
     * suggestionCallback together with the selection kind. Example: "apx" landing on "Apple"
     * reports ("word", "Apx") unless that was the last report. targetPosition is reset only after
     * these checks, so empty input or a repeated report leaves it set.
     */
    public final void updateSuggestion(String currentValue, String selection) {
        EditText editText = searchView;
        if (editText == null) {
            return;
        }
        String input = editText.getText().toString();
        if (input.trim().isEmpty()) {
            return;
        }
        String normalized = input.substring(0, 1).toUpperCase() + input.substring(1);
        if (!currentValue.startsWith(normalized)) {
            if (lastSuggestion.equals(normalized)) {
                return;
            }
            lastSuggestion = normalized;
            suggestionCallback.onPairSelected(selection, normalized);
        }
        targetPosition = -1;
    }

    /**
     * Resetting cachedCount restarts the 100-entry count used by fetchAsync.
     */
    public final void clearCache() {
        if (entryCache != null) {
            entryCache.clear();
        }
        cachedCount = 0;
    }

    /**
     * Runs SearchTask2 with code 0 on a new thread; nothing here sets busy.
     */
    public final void reloadAsync() {
        Thread thread = new Thread(new SearchTask2(this, 0));
        thread.start();
    }

    /**
     * Finds the global index where word would sit: it sums the bucket counts before the word's
     * upper-cased first letter, then for longer words adds the count returned by the subclass's
     * buildQuery. A first letter with no bucket yields the total of all buckets. Example with A=40
     * and B=100: "B" returns 40, and "Bat" returns 40 plus the query's count. targetPosition is
     * set one higher because the header shifts list positions, and lastSuggestion is cleared so
     * the next updateSuggestion can report.
     */
    public final int indexOfWord(String word) {
        int upper;
        char first = word.toUpperCase().charAt(0);
        int size = letterCounts.size();
        int letterCount = 0;
        int i = 0;
        while (true) {
            upper = i;
            if (upper >= size || first == ((Character) letters.get(upper)).charValue()) {
                break;
            }
            letterCount = letterCount + ((Integer) letterCounts.get(upper)).intValue();
            i = upper + 1;
        }
        int value = letterCount;
        if (word.length() == 1) {
            anchorPosition = value;
            targetPosition = value + 1;
            lastSuggestion = "";
            currentPosition = value;
            return value;
        }
        Cursor countCursor = null;
        try {
            countCursor = database.rawQuery(buildQuery(word));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no cursor or no row the count stays 0, so the result is the start of the bucket.
        int count = 0;
        if (countCursor != null) {
            if (countCursor.moveToFirst()) {
                count = countCursor.getInt(0);
            }
            countCursor.close();
        }
        int value2 = value + count;
        anchorPosition = value2;
        targetPosition = value2 + 1;
        lastSuggestion = "";
        currentPosition = value2;
        return value2;
    }

    protected abstract String buildQuery(String str);

    /**
     * Total row count for a search: it uses the raw query as the LIKE pattern with the same
     * meaning and speciality filters as fetchWords, so totalCount matches the rows that paging can
     * reach.
     */
    protected final int countMatches() {
        String pattern = query;
        WordCountSearch adapter = (WordCountSearch) this;
        String sql;
        switch (adapter.mode) {
            case 0:
                sql = "select count(" + adapter.searchColumn + ") from words where meaning!='' and "
                        + adapter.searchColumn + " like " + pattern;
                break;
            default:
                sql = "select count(" + adapter.searchColumn + ") from words where " + adapter.searchColumn
                        + " like " + pattern + " and meaning!='' and speciality='1'";
                break;
        }
        Cursor countCursor = database.rawQuery(sql);
        int count = 0;
        if (countCursor != null && countCursor.moveToFirst()) {
            count = countCursor.getInt(0);
        }
        if (countCursor != null) {
            countCursor.close();
        }
        return count;
    }

    /**
     * Runs any count-style query and returns its first integer column, or 0 when it yields no row.
     */
    public final int countQuery(String query2) {
        Cursor countCursor = database.rawQuery(query2);
        int count = 0;
        if (countCursor != null && countCursor.moveToFirst()) {
            count = countCursor.getInt(0);
        }
        if (countCursor != null) {
            countCursor.close();
        }
        return count;
    }

    /**
     * Takes a list position, so position 1 is cache index 0; returns null for a row not yet
     * cached.
     */
    public final model.WordEntry2 getEntry(int position) {
        return (model.WordEntry2) entryCache.get(position - 1);
    }

    /**
     * Does nothing unless a search is active; otherwise it applies the given mode and reloads the
     * full browse list.
     */
    public final void exitSearch(boolean wordMode2) {
        if (!searching) {
            return;
        }
        searching = false;
        wordMode = wordMode2;
        restartSearch();
    }

    public final ArrayList getMeaningLetters() {
        return wordIndex.meaningLetters;
    }

    public final ArrayList getWordLetters() {
        return wordIndex.wordLetters;
    }

    /**
     * busy is set before the worker starts, so binds that arrive meanwhile start no further
     * fetches. Over 100 cached rows drops the whole cache and forces allowThrottle true; the load
     * itself runs in UpdateRunnable on a new thread.
     */
    public final void fetchAsync(int position, boolean movingUp, boolean allowThrottle) {
        if (database == null) {
            return;
        }
        busy.set(true);
        if (cachedCount > 100) {
            clearCache();
            allowThrottle = true;
        }
        Thread workerThread = new Thread(new UpdateRunnable(this, position, movingUp, allowThrottle));
        workerThread.start();
    }

    /**
     * Loads the same window on the calling thread, with busy held around it.
     */
    public final void fetchWindow(int position, boolean movingUp) {
        if (database == null) {
            return;
        }
        busy.set(true);
        fetchAndCache(position, movingUp);
        busy.set(false);
    }

    public final int getCurrentPosition() {
        return currentPosition;
    }

    public final String getCurrentPrefix() {
        return currentPrefix;
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public final boolean isSearching() {
        return searching;
    }

    public final boolean isWordMode() {
        return wordMode;
    }

    public final void setItemClickListener(View.OnClickListener itemClickListener2) {
        itemClickListener = itemClickListener2;
    }

    public final void hideHeader() {
        headerHidden = true;
    }

    public final void setItemLongClickListener(View.OnLongClickListener itemLongClickListener2) {
        itemLongClickListener = itemLongClickListener2;
    }

    public final void setCurrentPrefix(String currentPrefix2) {
        currentPrefix = currentPrefix2;
    }

    /**
     * query goes straight into SQL LIKE, so callers pass a quoted pattern in the same form as the
     * browse pattern 'A%'.
     */
    public final void startSearch(String searchQuery, boolean wordMode2) {
        wordMode = wordMode2;
        searching = true;
        query = searchQuery;
        restartSearch();
    }

    /**
     * Binds cache index position-1 and drives loading. Direction is up when this index is below
     * the previous bind. Word mode shows the word in titleView and the meaning in subtitleView;
     * meaning mode swaps the two views.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean movingUp = true;
        if (holder instanceof TwoLineHolder) {
            TwoLineHolder bindingHolder = (TwoLineHolder) holder;
            int listIndex = position - 1;
            model.WordEntry2 entry2 = (model.WordEntry2) entryCache.get(listIndex);
            // The tag carries the cache index for the shared click listeners.
            bindingHolder.itemView.setTag(Integer.valueOf(listIndex));
            movingUp = listIndex < anchorPosition;
            if (entry2 != null) {
                if (wordMode) {
                    TextView titleHeader = bindingHolder.titleView;
                    TextView indexLabel = bindingHolder.subtitleView;
                    String headerText = entry2.getWord();
                    String indexText = entry2.getMeaning();
                    titleHeader.setText(headerText);
                    indexLabel.setText(indexText);
                    if (listIndex + 1 == targetPosition) {
                        updateSuggestion(entry2.getWord(), "word");
                    }
                } else {
                    TextView titleHeader2 = bindingHolder.subtitleView;
                    TextView indexLabel2 = bindingHolder.titleView;
                    String headerText2 = entry2.getWord();
                    String indexText2 = entry2.getMeaning();
                    titleHeader2.setText(headerText2);
                    indexLabel2.setText(indexText2);
                    if (listIndex + 1 == targetPosition) {
                        updateSuggestion(entry2.getMeaning(), "meaning");
                    }
                }
            } else {
                // A missing row shows a placeholder and fetches a window around itself; fetchAsync
                // sets busy, so the prefetch below is then skipped for this bind.
                bindingHolder.titleView.setText("Loading..");
                bindingHolder.subtitleView.setText("");
                if (!busy.get()) {
                    fetchAsync(listIndex, movingUp, true);
                }
            }
            // Prefetches ahead of the scroll. Upward, from index 12 on, a gap just above or 12
            // rows above starts an upward fetch; binding 49 after 50, with 48 cached and 37
            // missing, fetches up from 37 and fills 8..37. Downward, the first gap in the next 12
            // rows is fetched, with allowThrottle true only within 6 rows.
            if (!busy.get()) {
                if (movingUp) {
                    if (listIndex >= 12) {
                        if (entryCache.get(listIndex - 1) == null) {
                            fetchAsync(listIndex - 1, movingUp, false);
                        } else if (entryCache.get(listIndex - 12) == null) {
                            fetchAsync(listIndex - 12, movingUp, false);
                        }
                    }
                } else {
                    for (int step = 1; step <= 12; step++) {
                        int offset = listIndex + step;
                        if (offset < totalCount && entryCache.get(offset) == null) {
                            fetchAsync(offset, movingUp, step > 6 ? false : true);
                            break;
                        }
                    }
                }
            }
            // Updated on every bind so the next bind can tell the direction.
            anchorPosition = listIndex;
            return;
        }
        // The header row needs no binding.
        if (holder instanceof PlaceholderHolder) {
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parentView, int layoutType) {
        // Entry rows get the listeners current at creation time, so holders made before a later
        // setter call keep the old ones.
        if (layoutType == 1) {
            View accountRow = AdapterHelpers.inflate(parentView, R.layout.item_all_word, parentView, false);
            return new TwoLineHolder(context, accountRow, itemClickListener, itemLongClickListener);
        }
        if (layoutType != 0) {
            throw new RuntimeException("there is no type that matches the type " + layoutType + " + make sure your using types correctly");
        }
        View placeholderView = AdapterHelpers.inflate(parentView, R.layout.view_header_placeholder, parentView, false);
        // After hideHeader the header view is still created but has zero height.
        if (headerHidden) {
            placeholderView.getLayoutParams().height = 0;
        }
        return new PlaceholderHolder(placeholderView);
    }

    /**
     * Leaves any search, flips between word and meaning ordering, and rebuilds from the top.
     */
    public final void toggleWordMode() {
        searching = false;
        wordMode = wordMode ^ true;
        restartSearch();
    }

    @Override
    public final int getItemCount() {
        return totalCount + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 0 is always the header.
        return position == 0 ? 0 : 1;
    }

    /**
     * refreshIndex and loadWindowFor give other code in the package access to the private
     * prepareIndex and fetchAndCache; unlike fetchWindow, loadWindowFor runs on the caller's
     * thread without touching busy.
     */
    static void refreshIndex(SearchBase target) {
        target.prepareIndex();
    }

    static void loadWindowFor(SearchBase target, int position, boolean movingUp) {
        target.fetchAndCache(position, movingUp);
    }
}
