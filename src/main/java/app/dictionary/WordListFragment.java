/*
 * Base for dictionary word lists with two letter panels, one for word letters and one for meaning
 * letters, which switch with the adapter's word mode. onCreateView inflates and caches the layout,
 * takes the handler, database and shared search box from DictionaryActivity, and fills the footer.
 * It then schedules a DelayedLoadTask whose UiTaskRunnable calls loadWords or setupAlphabetLists
 * on the main thread. searchWord and updateSuggestions jump the list to a typed prefix through a
 * DeferredViewTask thread, while countMatches and applyPendingFilter form a two-step filter: count
 * first, then apply the stored query. Several methods detach the adapter from recyclerView before
 * changing its mode or data and reattach it afterwards.
 */
package app.dictionary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;
import com.tithi.android.kannada.R;

import java.util.ArrayList;
import java.util.Timer;

import adapters.ItemListAdapter;
import adapters.WordCountSearch;
import adapters.SearchBase;
import database.WordDatabase;
import text.NumberFormatter;
import model.WordEntry2;

public abstract class WordListFragment extends QuickReturnFragment {
    /**
     * Set by countMatches and consumed by applyPendingFilter; null means there is nothing to
     * apply.
     */
    String pendingQuery;
    protected View.OnClickListener clickListener;
    protected View.OnLongClickListener longClickListener;
    Handler handler;
    RecyclerView recyclerView;
    View rootView;
    WrapContentLinearLayoutManager layoutManager;
    /**
     * Null until the subclass's loadWords has created it, so most public methods check it first.
     */
    WordCountSearch wordAdapter;
    View banglaLayout;
    View englishLayout;
    WordDatabase dataHelper;
    TextView meaningText;
    /**
     * Passed together with pendingQuery to startSearch.
     */
    boolean pendingReverse;
    /**
     * Belongs to DictionaryActivity, not to this fragment's layout.
     */
    AutoCompleteTextView searchInput;

    public WordListFragment() {
        this.clickListener = new DictionaryClickListener(this, 0);
        this.longClickListener = new ClickActionListener(this, 2);
    }

    /**
     * v1 sets the word-letter panel and v2 the meaning-letter panel. The adapter is detached while
     * its mode flips and reattached afterwards, so the list binds rows only in the new mode. Each
     * call toggles the mode, so callers pass the visibilities for the mode after the flip.
     */
    private void setPanelVisibility(int v1, int v2) {
        if(this.rootView == null) {
            return;
        }

        this.recyclerView.setAdapter(null);
        this.wordAdapter.toggleWordMode();
        this.englishLayout.setVisibility(v1);
        this.banglaLayout.setVisibility(v2);
        this.recyclerView.setAdapter(this.wordAdapter);
        this.updateMeaningLabel(this.wordAdapter.isWordMode());
    }

    /**
     * Does nothing in the English build. Otherwise it picks the word-to-meaning or meaning-to-word
     * string with the first letter as its argument, and in languageMode 1 it also tells the
     * activity which language flag to show.
     */
    private void updateMeaningLabel(boolean wordMode) {
        this.getActivity();
        if(DictionaryUtils.isEnglish()) {
            return;
        }

        if (wordMode) {
            TextView meaningText = this.meaningText;
            Object[] args = new Object[1];
            this.getActivity();
            args[0] = DictionaryUtils.getFirstLetter();
            meaningText.setText(this.getResources().getString(R.string.english_to_meaning, args));
        }
        else {
            TextView meaningText = this.meaningText;
            Object[] args = new Object[1];
            this.getActivity();
            args[0] = DictionaryUtils.getFirstLetter();
            meaningText.setText(this.getResources().getString(R.string.meaning_to_english, args));
        }
        if(AppConstants.languageMode == 1) {
            DictionaryActivity activity = (DictionaryActivity) this.getActivity();
            activity.setLanguageFlag(wordMode);
        }
    }

    /**
     * Jumps the list to whatever the user is searching for. It tries the search box text first and
     * falls back to the home presenter's queries when that search is not handled. It returns early
     * when the view, activity, adapter or presenter is missing, or while the adapter is searching.
     */
    public final void updateSuggestions() {
        if(this.rootView == null) {
            return;
        }

        if(this.getActivity() == null) {
            return;
        }

        if(this.wordAdapter == null) {
            return;
        }

        if (this.wordAdapter.isSearching()) {
            return;
        }

        DictionaryActivity hostActivity = (DictionaryActivity) this.getActivity();
        HomeFragment activePresenter = hostActivity.searchPresenter;
        if (activePresenter == null) {
            return;
        }

        RecyclerView listView = this.recyclerView;
        if (this.rootView == null) {
            return;
        }

        // Reattaches the adapter if an earlier step left the list without one.
        if (listView.getAdapter() == null) {
            this.recyclerView.setAdapter(this.wordAdapter);
        }

        if (this.searchInput == null) {
            return;
        }

        // Outside word mode, a null last query stops here and an empty one falls back to the text
        // query: with last query "" and text query "rain", it searches "rain".
        if (!this.wordAdapter.isWordMode()) {
            if (activePresenter.getLastQuery() == null) {
                return;
            }


            String currentText = this.searchInput.getText().toString();
            if (this.searchWord(currentText)) {
                return;
            }
            String lastQuery = activePresenter.getLastQuery();
            if (lastQuery.isEmpty()) {
                String searchText = activePresenter.getTextQuery();
                this.searchWord(searchText);
                return;
            }
            String searchText = activePresenter.getLastQuery();
            this.searchWord(searchText);
        }
        else {
            // In word mode, the presenter's text query is the only fallback.
            String currentText = this.searchInput.getText().toString();
            if (this.searchWord(currentText)) {
                return;
            }
            String textQuery = activePresenter.getTextQuery();
            this.searchWord(textQuery);
        }

    }



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        int scrollDelay;
        // The cached root is returned as is, so the setup below runs only once per fragment
        // instance.
        if(this.rootView != null) {
            return this.rootView;
        }

        this.rootView = inflater.inflate(R.layout.fragment_word_list, parent, false);
        this.handler = ((DictionaryActivity) this.getActivity()).getMainHandler();

        View view = this.rootView;
        super.setupQuickReturn(view);
        this.dataHelper = ((DictionaryActivity) this.getActivity()).getWordDatabase();
        this.searchInput = ((DictionaryActivity) this.getActivity()).getSearchInput();
        this.englishLayout = view.findViewById(R.id.english_char_layout);
        this.banglaLayout = view.findViewById(R.id.bangla_char_layout);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        // footerView and its children come from setupQuickReturn, which must run first.
        this.meaningText = (TextView) this.footerView.findViewById(R.id.text_2);
        ImageView settingIcon = (ImageView) this.footerView.findViewById(R.id.icon_1);
        Context ctx = this.getContext();
        DictionaryUtils.setThemedDrawable(ctx, settingIcon, R.drawable.ic_settings_black_24dp);
        TextView textOption = (TextView) this.footerView.findViewById(R.id.text_1);
        textOption.setText("Option");
        ImageView iconSwitch = (ImageView) this.footerView.findViewById(R.id.icon_2);
        Context ctx2 = this.getContext();
        DictionaryUtils.setThemedDrawable(ctx2, iconSwitch, R.drawable.switch_language);
        ImageView iconCustom = (ImageView) this.footerView.findViewById(R.id.icon_3);
        Context ctx3 = this.getContext();
        DictionaryUtils.setThemedDrawable(ctx3, iconCustom, R.drawable.custom_search);
        TextView textCustom = (TextView) this.footerView.findViewById(R.id.text_3);

        textCustom.setText("Custom");

                     this.getActivity();
        this.layoutManager = new WrapContentLinearLayoutManager();
        this.recyclerView.setLayoutManager(this.layoutManager);

        FragmentActivity activity = this.getActivity();
        Drawable divider = DictionaryUtils.getDividerDrawable(this.getActivity());

        this.recyclerView.addItemDecoration(new DividerItemDecoration(activity, divider));
        DictionaryUtils.setTextViewSizes(this.getActivity(), textOption,
                (TextView) this.footerView.findViewById(R.id.text_2), textCustom);

        DictionaryActivity dictActivity = (DictionaryActivity) this.getActivity();
        int tabMode = this.getFilterMode();
        // The tab in view loads after 10 ms and the others after 100 ms.
        if (dictActivity.isTabSelected(tabMode)) {
            scrollDelay = 10;
        }
        else {
            scrollDelay = 100;
        }

        Timer loadTimer = new Timer();
        loadTimer.schedule(new DelayedLoadTask(this, 1), scrollDelay);
        this.footerView.setVisibility(View.VISIBLE);
        this.recyclerView.addOnScrollListener(this.quickReturnHelper);
        DictionaryActivity dictActivityForStyle = (DictionaryActivity) this.getActivity();
        View rv = this.rootView;
        this.getFilterMode();
        dictActivityForStyle.styleSuggestionView(rv);
        return view;
    }

    /**
     * Flips between the two letter panels. In word mode the meaning-letter panel is shown,
     * otherwise the word-letter panel, and setPanelVisibility toggles the mode to match.
     */
    public final void showAlphabetPanel() {
        if(this.wordAdapter == null) {
            return;
        }

        if (this.wordAdapter.isWordMode()) {
            this.setPanelVisibility(View.GONE, View.VISIBLE);
        }
        else {
            this.setPanelVisibility(View.VISIBLE, View.GONE);
        }
    }

    @Override
    public final void onDestroyView() {

        // Detaches the cached root from its parent so onCreateView can return it again; errors are
        // printed.
        super.onDestroyView();
        View view = this.rootView;
        try {
            if(view == null) {
                return;
            }

            ViewParent parent = view.getParent();
            if(parent == null) {
                return;
            }

            ViewGroup parentGroup = (ViewGroup) parent;
            parentGroup.removeView(this.rootView);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    protected abstract void loadWords();

    /**
     * Attaches the loaded adapter, hides its header, updates the footer label, fills the
     * word-letter panel and then runs updateSuggestions. The meaning-letter panel is filled only
     * outside the English build.
     */
    protected final void setupAlphabetLists() {
        this.recyclerView.setAdapter(this.wordAdapter);
        this.wordAdapter.getClass();
        byte[] keyBytes = DictionaryUtils.KEY_BYTES;
        this.wordAdapter.hideHeader();
        this.updateMeaningLabel(this.wordAdapter.isWordMode());

        ArrayList wordLetters = this.wordAdapter.getWordLetters();
        ItemListAdapter wordLetterAdapter = new ItemListAdapter(R.layout.alphabet_text, this.getActivity(), wordLetters);
        View englishCharView = this.rootView.findViewById(R.id.english_char_layout);
        this.setupCharList(wordLetterAdapter, englishCharView);
        this.updateSuggestions();

                     this.getActivity();
        if(DictionaryUtils.isEnglish()) {
            return;
        }

        ArrayList meaningLetters = this.wordAdapter.getMeaningLetters();
        ItemListAdapter meaningLetterAdapter = new ItemListAdapter(R.layout.alphabet_text, this.getActivity(), meaningLetters);
        View banglaCharView = this.rootView.findViewById(R.id.bangla_char_layout);
        this.setupCharList(meaningLetterAdapter, banglaCharView);
    }

    /**
     * view must be a RecyclerView, and orientation 1 is vertical. Each letter tap goes to a
     * DictionaryClickListener of kind 1 bound to this fragment.
     */
    protected final void setupCharList(ItemListAdapter adapter, View view) {
        RecyclerView listView = (RecyclerView) view;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity(), 1, false);
        layoutManager.setOrientation(1);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        final DictionaryClickListener clickListener = new DictionaryClickListener(this, 1);
        adapter.setOnItemClickListener(clickListener);
    }

    /**
     * Positions of 0 and below are moved up by one, so position 0 reads entry 1, and -1 (no
     * completely visible row) reads entry 0.
     */
    public final String getVisibleWord() {
        int index = this.layoutManager.findFirstCompletelyVisibleItemPosition();
        if(index <= 0) {
            index++;
        }

        WordEntry2 entry = this.wordAdapter.getEntry(index);
        return entry.getWord();
    }

    public final String getVisibleMeaning() {
        int index = this.layoutManager.findFirstCompletelyVisibleItemPosition();
        if(index <= 0) {
            index++;
        }

        WordEntry2 entry = this.wordAdapter.getEntry(index);
        return entry.getMeaning();
    }


    /**
     * Returns the word at the first completely visible row only when that row is within one of the
     * adapter's current position. With current position 10, rows 9 to 11 give a word and any other
     * row gives null. Lookup errors also give null.
     */
    public final String getNextWord() {
        if(this.getView() == null) {
            return null;
        }

        if(this.wordAdapter == null) {
            return null;
        }

        int maxIndex = this.wordAdapter.getCurrentPosition();
        int currentIndex = this.layoutManager.findFirstCompletelyVisibleItemPosition();

        int nextIndex = maxIndex + 1;
        if(currentIndex < maxIndex - 1 || currentIndex > nextIndex) {
            return null;
        }

        try {
            WordEntry2 entry = this.wordAdapter.getEntry(currentIndex);
            return entry.getWord();
        }
        catch (Exception e) {
        }

        return null;
    }

    /**
     * Moves the list to the prefix typed in query and returns true when the query is handled. It
     * does nothing and returns false unless the view exists and the adapter is expanded, and also
     * for a null or blank query; any exception also gives false.
     */
    public final boolean searchWord(String query) {
        try {
            if(this.getView()!=null) {
                WordCountSearch wordAdapter = this.wordAdapter;
                if(wordAdapter != null) {
                    boolean isExpand = wordAdapter.isExpanded();
                    if(isExpand) {
                        if(query == null) {
                            return false;
                        }

                        String trimmed = query.trim();
                        if(trimmed.isEmpty()) {
                            return false;
                        }

                        WordCountSearch adapter = this.wordAdapter;
                        FragmentActivity activity = this.getActivity();
                        View alphaView = activity.findViewById(R.id.english_char_layout);
                        isExpand = alphaView.getVisibility() == View.VISIBLE;
                        // Leaving the adapter's search passes whether the word-letter panel is
                        // visible.
                        adapter.exitSearch(isExpand);
                        FragmentActivity activity1 = this.getActivity();
                        // The panels and mode follow the query's script. A query that
                        // containsLetter accepts forces word mode, and one it rejects forces
                        // meaning mode; a query that already matches the mode leaves it alone.
                        boolean isEnglishLetter = DictionaryUtils.containsLetter(activity1, query);
                        if(isEnglishLetter && !this.wordAdapter.isWordMode()) {
                            setPanelVisibility(View.VISIBLE, View.GONE);
                        } else {
                            isEnglishLetter = DictionaryUtils.containsLetter(this.getActivity(), query);
                            if(!isEnglishLetter && this.wordAdapter.isWordMode()) {
                                setPanelVisibility(View.GONE, View.VISIBLE);
                            }

                        }

                        boolean isEmpty = query.trim().isEmpty();
                        if(isEmpty) {
                            return false;
                        }

                        String currentPrefix = this.wordAdapter.getCurrentPrefix();
                        // A prefix equal to the current one, ignoring case, counts as handled
                        // without scrolling again.
                        boolean sameQuery = query.equalsIgnoreCase(currentPrefix);
                        if(sameQuery) {
                            return true;
                        }

                        // Only the first character is upper-cased: "apple" becomes "Apple".
                        String capitalized = query.substring(0, 1).toUpperCase() + query.substring(1);
                        this.wordAdapter.setCurrentPrefix(capitalized);
                        int topMargin = (int)(this.footerOffset * -1 + (float)this.quickReturnHelper.getHeaderTranslation());
                        // The lookup and scroll run on a new thread through DeferredViewTask, with
                        // the prefix and a top offset of the header translation minus
                        // footerOffset; with 48 and -20, the offset is -68.
                        new Thread(new DeferredViewTask(this, capitalized, topMargin)).start();
                        return true;
                    }
                }
            }
        }
        catch (Exception e) {
        }

        return false;
    }

    public final void notifyAdapterChanged() {
        if(this.wordAdapter ==null) {
            return;
        }

        this.wordAdapter.notifyDataSetChanged();
    }

    /**
     * First step of the filter: counts the rows whose column matches query and keeps the query for
     * applyPendingFilter. The query is appended after like exactly as given, so it must already be
     * a complete SQL operand. DictionaryFragment instances restrict the count to speciality='1'. A
     * zero count clears the stored query, so applyPendingFilter then does nothing.
     */
    public final int countMatches(String query, String columnName, boolean exactMatch) {
        // Stored before the null checks, so a null query also leaves pendingQuery null.
        this.pendingQuery = query;
        this.pendingReverse = exactMatch;
        if (query == null) {
            return 0;
        }

        if (this.wordAdapter == null) {
            return 0;
        }

        StringBuilder queryBuilder = NumberFormatter.buildQuery("select count(", columnName, ") from words where ", this instanceof DictionaryFragment ? "speciality='1' and " : "", "");
        queryBuilder.append(columnName).append(" like ")
                .append(query);
        int count = this.wordAdapter.countQuery(queryBuilder.toString());
        if(count == 0) {
            this.pendingQuery = null;
        }

        return count;
    }

    /**
     * Second step: runs the stored query on the detached adapter and then reattaches it.
     * pendingQuery is cleared afterwards even if the search throws, so each count is applied at
     * most once.
     */
    public final void applyPendingFilter() {
        if(this.pendingQuery == null) {
            return;
        }

        try {
            this.recyclerView.setAdapter(null);
            this.wordAdapter.startSearch(this.pendingQuery, this.pendingReverse);
            this.recyclerView.setAdapter(this.wordAdapter);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        this.pendingQuery = null;
    }



    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    protected abstract int getFilterMode();
}
