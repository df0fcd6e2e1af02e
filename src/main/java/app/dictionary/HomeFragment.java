/*
 * Runs the dictionary home screen. It inflates one root view, keeps it across view recreation, and
 * wires a HomeAdapter into a RecyclerView with quick-return scrolling. It fills the adapter with
 * fixed profile cards plus optional cards (clipboard text, last word, quote, question, word of the
 * day) chosen by flags read through l_2.q. When "a34" is set it also shows a draggable list of
 * result-section order items. The activity drives searches, refreshes and adapter release through
 * the public methods, while HomeCallbacks feeds adapter events back through the static helpers.
 * Most methods first check rootView, historyAdapter or getActivity for null because they can be
 * called before the view exists or after detaching.
 */
package app.dictionary;

import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.fab.FloatingActionButton;
import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.HistoryNavigator;
import com.solrivo.android.main.view.FlowLayout;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;
import com.tithi.android.kannada.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import adapters.HomeAdapter;
import adapters.TypedListAdapter;
import database.WordDatabase;
import drag.DragController;
import model.FeedItem;
import model.OrderItem;
import model.ProfileItem;
import model.QuestionItem;
import model.QuoteItem;
import model.WordEntry;
import model.WordEntry2;
import model.WordOfDayItem;

public class HomeFragment extends QuickReturnFragment {
    /**
     * Always 0; passed as the last constructor argument of the order-list TypedListAdapter.
     */
    public static final int DEFAULT_FLAG;
    /**
     * Created only on the "a34" path of populateHomeItems.
     */
    TypedListAdapter orderAdapter;
    private ViewGroup notFoundContainer;
    HomeAdapter historyAdapter;
    Handler uiHandler;
    AutoCompleteTextView searchInput;
    /**
     * Holds the activity's WordDatabase; several methods treat a null value as "view not yet
     * created" and return early.
     */
    WordDatabase adConfig;
    AppConfig styleConfig;
    View rootView;
    RecyclerView suggestionRecycler;
    /**
     * Null whenever the order list is off; populateHomeItems nulls it so that turning the flag
     * back on rebuilds it.
     */
    RecyclerView resultRecycler;
    WrapContentLinearLayoutManager layoutManager;
    /**
     * Read by HomeCallbacks through getDragStart to place the drag shadow relative to the pressed
     * row.
     */
    private final PointF dragStartPoint = new PointF();
    /**
     * Guards attachScrollListener, which onViewCreated calls every time the cached root view is
     * attached.
     */
    private boolean scrollListenerAttached;
    /**
     * Starts as a dp count and is converted to pixels in place in onCreateView. This happens only
     * on the first inflation, because a cached rootView returns before the conversion.
     */
    int spanCount = 6;
    int textSizeLevel = 1;
    /**
     * Section indices as strings in display order, e.g. ["0","1","2","3"]; each indexes the four
     * drag labels.
     */
    ArrayList orderList = new ArrayList();

    static {
        DEFAULT_FLAG = 0;
    }

    static void resetSearchResults(HomeFragment fragment) {
        if (fragment.quickReturnHelper != null) {
            fragment.quickReturnHelper.resetHeaderTranslation();
        }
        // Dereferenced without a check, so this may only run after onCreateView has found the
        // not-found container.
        fragment.notFoundContainer.setVisibility(View.GONE);
        if (fragment.resultRecycler != null) {
            fragment.resultRecycler.setVisibility(View.VISIBLE);
        }
    }

    static void showSuggestions(HomeFragment fragment, String text) {
        // A null suggestion leaves the panel untouched.
        if (text != null) {
            String cleaned = DictionaryUtils.stripPunctuation2(text);
            if (fragment.getActivity() != null) {
                FlowLayout wordsLayout = new FlowLayout(fragment.getActivity());
                // The cleaned text is split on single spaces, and each word becomes a view in a
                // FlowLayout that uses the adapter's long-click listener.
                DictionaryUtils.addWordViews(cleaned.split(" "), wordsLayout, null, fragment.historyAdapter.getLongClickListener(), fragment.styleConfig, fragment.getActivity(), false);
                fragment.notFoundContainer.setVisibility(View.VISIBLE);
                // Clearing first keeps repeated calls from stacking old panels under the new one.
                fragment.notFoundContainer.removeAllViews();
                fragment.notFoundContainer.addView(wordsLayout);
                ViewGroup speakGroup = new FlowLayout(fragment.getActivity());
                View speakView = DictionaryUtils.createTextView(fragment.getActivity(), "Speak", fragment.styleConfig.searchExampleEnglishTextSize, DictionaryUtils.getDimmedTextColor(fragment.getContext()));
                // Each action view carries the cleaned text as its tag. The
                // DictionaryClickListener2 mode (5 speak, 0 web search, 1 edit, 2 translate)
                // selects the action.
                speakView.setTag(cleaned);
                speakGroup.addView(speakView);
                fragment.notFoundContainer.addView(speakGroup);
                speakView.setOnClickListener(new DictionaryClickListener2(fragment, 5));
                FlowLayout webSearchGroup = new FlowLayout(fragment.getActivity());
                View webSearchView = DictionaryUtils.createTextView(fragment.getActivity(), "Web Search", fragment.styleConfig.searchExampleEnglishTextSize, DictionaryUtils.getDimmedTextColor(fragment.getContext()));
                webSearchView.setTag(cleaned);
                webSearchGroup.addView(webSearchView);
                webSearchView.setOnClickListener(new DictionaryClickListener2(fragment, 0));
                fragment.notFoundContainer.addView(webSearchGroup);
                FlowLayout editGroup = new FlowLayout(fragment.getActivity());
                View editView = DictionaryUtils.createTextView(fragment.getActivity(), "Edit to Search", fragment.styleConfig.searchExampleEnglishTextSize, DictionaryUtils.getDimmedTextColor(fragment.getContext()));
                editView.setTag(cleaned);
                editGroup.addView(editView);
                fragment.notFoundContainer.addView(editGroup);
                editView.setOnClickListener(new DictionaryClickListener2(fragment, 1));
                // Only multi-word text such as "good morning" gets the Translate Sentence action.
                if (cleaned.contains(" ")) {
                    FlowLayout translateGroup = new FlowLayout(fragment.getActivity());
                    View translateView = DictionaryUtils.createTextView(fragment.getActivity(), "Translate Sentence", fragment.styleConfig.searchExampleEnglishTextSize, DictionaryUtils.getDimmedTextColor(fragment.getContext()));
                    translateView.setTag(cleaned);
                    translateGroup.addView(translateView);
                    fragment.notFoundContainer.addView(translateGroup);
                    translateView.setOnClickListener(new DictionaryClickListener2(fragment, 2));
                }
                // BackgroundTask mode 0 runs on a new thread, off the UI thread.
                new Thread(new BackgroundTask(fragment, 0)).start();
            }
        }
    }

    /**
     * Chooses between the same two icons as updateFabState, but from the argument instead of a
     * stored flag; a null fab makes it a no-op.
     */
    static void updateFabIcon(HomeFragment fragment, boolean z) {
        FloatingActionButton floatingActionButton = fragment.fab;
        if (floatingActionButton != null) {
            if (z) {
                floatingActionButton.setImageResource(R.drawable.ic_search_white_24dp);
                return;
            }
            floatingActionButton.setImageResource(R.drawable.ic_add_white_24dp);
        }
    }

    public final void checkPolicyFlags() {
        if (!l_2.q(getActivity(), "a40", false) && !l_2.q(getActivity(), "a42", false)) {
            byte[] keyBytes = DictionaryUtils.KEY_BYTES;
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void attachScrollListener() {
        // Without this guard every recreation of the cached view would add another listener to
        // quickReturnHelper and the recycler.
        if (scrollListenerAttached) {
            return;
        }
        scrollListenerAttached = true;
        super.attachScrollListener();
        getResources().getDimensionPixelSize(R.dimen.bottom_title_and_tab_strip_height);
        quickReturnHelper.addListener(new QuickReturnScrollListener(this, 1));
        suggestionRecycler.addOnScrollListener(quickReturnHelper);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        ((DictionaryActivity) getActivity()).searchPresenter = this;
        View cachedView = rootView;
        if (cachedView != null) {
            return cachedView;
        }
        spanCount = DictionaryUtils.dpToPx(getResources(), spanCount);
        textSizeLevel = DictionaryUtils.dpToPx(getResources(), textSizeLevel);
        View view = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        rootView = view;
        // Must run before footerView is read below.
        super.setupQuickReturn(view);
        adConfig = ((DictionaryActivity) getActivity()).getWordDatabase();
        searchInput = ((DictionaryActivity) getActivity()).getSearchInput();
        uiHandler = ((DictionaryActivity) getActivity()).getMainHandler();
        ImageView imageView = (ImageView) footerView.findViewById(R.id.icon_2);
        DictionaryUtils.setThemedDrawable(getContext(), imageView, R.drawable.gre);
        TextView textView = (TextView) footerView.findViewById(R.id.text_2);
        textView.setText("GRE");
        ImageView imageView2 = (ImageView) footerView.findViewById(R.id.icon_3);
        DictionaryUtils.setThemedDrawable(getContext(), imageView2, R.drawable.custom_search);
        TextView textView2 = (TextView) footerView.findViewById(R.id.text_3);
        textView2.setText("Custom");
        DictionaryUtils.setTextViewSizes(getActivity(), (TextView) footerView.findViewById(R.id.text_1), textView, textView2);
        notFoundContainer = (ViewGroup) rootView.findViewById(R.id.not_found);
        footerView.setEnabled(false);
        styleConfig = ((DictionaryActivity) getActivity()).getTextSizes();
        int color = getResources().getColor(R.color.header_2);
        int color2 = getResources().getColor(R.color.green_lime);
        // The adapter and its recycler are built once and kept for the fragment's lifetime.
        // HomeCallbacks routes their events back here.
        if (suggestionRecycler == null) {
            suggestionRecycler = (RecyclerView) rootView.findViewById(R.id.rv_basic_verb);
            HomeAdapter adapter = new HomeAdapter(getActivity(), adConfig, new HomeCallbacks(this));
            historyAdapter = adapter;
            adapter.hideHeader();
            WrapContentLinearLayoutManager wrapContentLayoutManager = new WrapContentLinearLayoutManager();
            layoutManager = wrapContentLayoutManager;
            suggestionRecycler.setLayoutManager(wrapContentLayoutManager);
            suggestionRecycler.setAdapter(historyAdapter);
            historyAdapter.setScrollListener(quickReturnHelper);
            historyAdapter.setRecyclerView(suggestionRecycler);
        }
        View root = rootView;
        // The FAB exists only when isCounterSet holds; otherwise fab stays null, which the null
        // checks in onPause and updateFabState depend on. When it exists, it starts hidden, and
        // BackgroundTask mode 8 runs on the main looper after 300 ms.
        if (DictionaryUtils.isCounterSet(getActivity())) {
            FloatingActionButton fabButton = (FloatingActionButton) root.findViewById(R.id.fab);
            fab = fabButton;
            fabButton.setVisibleAnimated(false);
            updateFabState();
            new Handler(Looper.getMainLooper()).postDelayed(new BackgroundTask(this, 8), 300);
            fab.setOnClickListener(new DictionaryClickListener2(this, 4));
            fab.setOnLongClickListener(new ClickActionListener(this, 1));
        }
        // A pending search replaces the home card population.
        if (((DictionaryActivity) getActivity()).hasPendingSearch) {
            ((DictionaryActivity) getActivity()).performSearch();
        } else {
            populateHomeItems();
        }
        // BackgroundTask mode 3 starts on each first inflation, after the adapter is filled.
        new Thread(new BackgroundTask(this, 3)).start();
        ((DictionaryActivity) getActivity()).styleSuggestionView(rootView);
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (rootView == null) {
            return;
        }
        // Detaching lets the cached view be added to a new container next time. Adding a view that
        // still has a parent throws IllegalStateException.
        ViewParent parent = rootView.getParent();
        if (parent == null) {
            return;
        }
        try {
            ((ViewGroup) parent).removeView(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        attachScrollListener();
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
    }

    public final void refreshAdapter() {
        if (suggestionRecycler != null) {
            // Setting the adapter to null and back forces the RecyclerView to drop all its views
            // and rebind them from scratch.
            suggestionRecycler.setAdapter(null);
            suggestionRecycler.setAdapter(historyAdapter);
        }
        if (historyAdapter != null) {
            historyAdapter.reloadCurrentCard();
        }
    }

    public final boolean hasCurrentItem() {
        return historyAdapter.getCurrentCard() != null;
    }

    public final void clearSearchResults() {
        historyAdapter.clearItems();
    }

    public final void refreshContent() {
        historyAdapter.notifyDataSetChanged();
    }

    /** Called by the activity's onDestroy: the adapter lets go of its ad loader and receiver. */
    public final void refreshHistory() {
        if (historyAdapter != null) {
            historyAdapter.release();
        }
    }

    /**
     * When z is true, a full lookup runs. Otherwise examples reload only if str matches the
     * current word ignoring case, so "Apple" refreshes "apple" but "pear" is ignored.
     */
    public final void updateQuery(String str, boolean z) {
        if (rootView == null) {
            return;
        }
        if (z) {
            searchAndShow(str, DictionaryUtils.containsLetter(getActivity(), str));
        } else if (getTextQuery() != null && getTextQuery().equalsIgnoreCase(str)) {
            historyAdapter.loadExamples(str);
        }
    }

    public final void refreshItemsLater() {
        if (historyAdapter == null) {
            return;
        }
        historyAdapter.loadExamplesForCurrentWord();
    }

    public final void showSearchHeader() {
        historyAdapter.loadQuestion(true);
    }

    public final void searchAndShow(String str, boolean z) {
        historyAdapter.lookUpWord(str, z);
    }

    public final String getLastQuery() {
        if (historyAdapter == null) {
            return null;
        }
        return historyAdapter.getCurrentDetail();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (fab != null) {
            fab.setVisible(false);
        }
        if (quickReturnHelper != null) {
            quickReturnHelper.resetContentTranslation();
        }
    }

    /**
     * Returns -1 both when there is no adapter and when the position has no item.
     */
    public final int getItemIdAt(int i) {
        if (historyAdapter == null) {
            return -1;
        }
        FeedItem itemAt = historyAdapter.getItemAt(i);
        if (itemAt == null) {
            return -1;
        }
        return itemAt.getId();
    }

    /**
     * Needs the database, adapter, activity and view all present. The search input is cleared only
     * when it holds non-blank text, and the lookup uses the trimmed word.
     */
    public final void searchWord(String str) {
        if (adConfig != null && historyAdapter != null && getActivity() != null && rootView != null) {
            String trimmed = str.trim();
            if (getActivity() != null) {
                ((DictionaryActivity) getActivity()).showSearchPanel();
                if (!searchInput.getText().toString().trim().isEmpty()) {
                    ((DictionaryActivity) getActivity()).clearSearchText();
                }
            }
            historyAdapter.lookUpWord(trimmed, DictionaryUtils.containsLetter(getActivity(), trimmed));
        }
    }

    /**
     * Rebuilds the home list from scratch each call. The six profile cards are always added once
     * the activity is present, and everything after them requires isCounterAbove20.
     */
    public final void populateHomeItems() {
        if (adConfig != null && getActivity() != null) {
            if (quickReturnHelper != null) {
                quickReturnHelper.resetHeaderTranslation();
            }
            notFoundContainer.setVisibility(View.GONE);
            if (resultRecycler != null) {
                resultRecycler.setVisibility(View.VISIBLE);
            }
            if (historyAdapter != null) {
                try {
                    historyAdapter.clearItems();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (getActivity() == null) {
                return;
            }
            boolean counterAbove20 = DictionaryUtils.isCounterAbove20(getActivity());
            historyAdapter.addItem(new ProfileItem(1011, "History"));
            historyAdapter.addItem(new ProfileItem(1012, "Bookmarks"));
            historyAdapter.addItem(new ProfileItem(1013, "All Word"));
            historyAdapter.addItem(new ProfileItem(1014, "Important Words"));
            historyAdapter.addItem(new ProfileItem(1015, "Quiz"));
            historyAdapter.addItem(new ProfileItem(1016, "MCQ"));
            if (!counterAbove20) {
                return;
            }
            if (l_2.q(getActivity(), "b26", true)) {
                String clipboard = DictionaryUtils.getClipboardText(getActivity());
                if (!DictionaryUtils.isSkippable(clipboard)) {
                    // The clipboard card goes to position 0, ahead of the profile cards, unless
                    // isSkippable rejects the text.
                    historyAdapter.insertItem(new ProfileItem(1005, clipboard), 0);
                }
            }
            // The last-word card pairs the "k44" word with the "k45" meaning. With no stored word,
            // BackgroundTask mode 4 runs on a new thread instead.
            if (l_2.q(getActivity(), "k82", true)) {
                FragmentActivity activity = getActivity();
                String lastWord = l_2.z(activity, "k44", null);
                WordEntry2 loadLastWord;
                if (lastWord == null) {
                    loadLastWord = null;
                } else {
                    loadLastWord = new WordEntry2(lastWord, l_2.z(activity, "k45", null));
                }
                if (loadLastWord != null) {
                    WordEntry wordEntry = new WordEntry(1001, loadLastWord.getWord(), loadLastWord.getMeaning());
                    historyAdapter.addItem(wordEntry);
                    historyAdapter.loadExamples(loadLastWord.getWord());
                } else {
                    new Thread(new BackgroundTask(this, 4)).start();
                }
            }
            // API 29 and later (SDK_INT > 28) show the floating-icon card unless "k108" is set;
            // older versions show "Enable Quick Window" unless "k67" is set.
            if (Build.VERSION.SDK_INT > 28) {
                if (!l_2.q(getActivity(), "k108", false)) {
                    historyAdapter.addItem(new ProfileItem(1006, getString(R.string.show_floating_icon)));
                }
            } else if (!l_2.q(getActivity(), "k67", false)) {
                historyAdapter.addItem(new ProfileItem(1000, "Enable Quick Window"));
            }
            // The quote uses "b2" as title, "b3" as subtitle, "b1" as index (default 1) and "k80"
            // as flag (default 0); a flag of 1 highlights the card. With no stored title, mode 5
            // runs instead.
            if (l_2.q(getActivity(), "k83", true)) {
                FragmentActivity activity = getActivity();
                String quoteText = l_2.z(activity, "b2", null);
                QuoteItem loadCurrentQuote;
                if (quoteText == null) {
                    loadCurrentQuote = null;
                } else {
                    loadCurrentQuote = new QuoteItem();
                    loadCurrentQuote.setIndex(l_2.t(activity, 1, "b1"));
                    loadCurrentQuote.setTitle(quoteText);
                    loadCurrentQuote.setSubtitle(l_2.z(activity, "b3", null));
                    loadCurrentQuote.setFlag(l_2.t(activity, 0, "k80"));
                }
                if (loadCurrentQuote != null) {
                    WordEntry wordEntry2 = new WordEntry(1003, loadCurrentQuote.getTitle(), loadCurrentQuote.getSubtitle());
                    wordEntry2.setHighlighted(loadCurrentQuote.getFlag() == 1);
                    historyAdapter.addItem(wordEntry2);
                } else {
                    new Thread(new BackgroundTask(this, 5)).start();
                }
            }
            if (l_2.q(getActivity(), "k84", true)) {
                historyAdapter.addItem(new QuestionItem());
            }
            if (l_2.q(getActivity(), "b30", true)) {
                FragmentActivity activity2 = getActivity();
                String dayWord = l_2.z(activity2, "b28", null);
                WordOfDayItem wordOfDayItem;
                if (dayWord == null) {
                    wordOfDayItem = null;
                } else {
                    wordOfDayItem = new WordOfDayItem();
                    wordOfDayItem.setWord(dayWord);
                    wordOfDayItem.setDate(l_2.z(activity2, "b29", null));
                    wordOfDayItem.setSuffix(l_2.z(activity2, "b31", null));
                }
                // A stored word of the day is used only when its date equals getTodayKey();
                // otherwise mode 6 runs on a new thread.
                if (wordOfDayItem != null && wordOfDayItem.getDate().equals(DictionaryUtils.getTodayKey())) {
                    // The subtitle is today's day and month plus the stored suffix, e.g. 5 March
                    // with suffix "x" gives "05-03-x".
                    WordEntry wordEntry3 = new WordEntry(1007, wordOfDayItem.getWord(), new SimpleDateFormat("dd-MM").format(new Date(System.currentTimeMillis())) + "-" + wordOfDayItem.getSuffix());
                    historyAdapter.addItem(wordEntry3);
                } else {
                    new Thread(new BackgroundTask(this, 6)).start();
                }
            }
            checkPolicyFlags();
            new Thread(new BackgroundTask(this, 7)).start();
            if (getActivity() != null) {
                // With "a34" off the order list is hidden and its reference dropped.
                if (!l_2.q(getActivity(), "a34", false)) {
                    if (resultRecycler != null) {
                        resultRecycler.setVisibility(View.GONE);
                    }
                    resultRecycler = null;
                } else {
                    View view = rootView;
                    // Built only once while the recycler reference survives; later calls only
                    // toggle its visibility.
                    if (resultRecycler == null) {
                        orderList.clear();
                        String[] parts = null;
                        try {
                            // The default "0:1:2:3" yields four entries, one per label.
                            String savedOrder = l_2.z(getActivity(), "b57", "0:1:2:3");
                            if (savedOrder != null && !savedOrder.equals("")) {
                                parts = savedOrder.split(":");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (parts != null) {
                            Collections.addAll(orderList, parts);
                            ArrayList orders = new ArrayList();
                            int[] labelIds = {R.string.drag_translation, R.string.drag_english, R.string.drag_synonym, R.string.drag_antonym};
                            for (int index = 0; index < parts.length; index++) {
                                // Each entry must parse as an int from 0 to 3; other text throws
                                // NumberFormatException, and other numbers overflow labelIds.
                                int parseInt = Integer.parseInt((String) orderList.get(index));
                                // Takes the text after the first colon of the string resource, so
                                // a resource such as "Drag:Translation" shows "Translation". A
                                // resource without a colon throws.
                                String str = getString(labelIds[parseInt]).split(":")[1];
                                orders.add(new OrderItem(str, parseInt));
                            }
                            resultRecycler = (RecyclerView) view.findViewById(R.id.searching_result_order_rv);
                            resultRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
                            resultRecycler.addOnItemTouchListener(new TouchPositionTracker(1, this));
                            orderAdapter = new TypedListAdapter(orders, getActivity(), new HomeCallbacks(this), DEFAULT_FLAG);
                            orderAdapter.setClickListener(new DictionaryClickListener2(this, 3));
                            resultRecycler.setAdapter(orderAdapter);
                            DragController dragListener = new DragController(resultRecycler, orderAdapter);
                            dragListener.enable();
                            resultRecycler.setOnDragListener(dragListener);
                        }
                    }
                    // The order list is shown only while the adapter does not start with the home
                    // card.
                    if (hasSearchItems()) {
                        if (resultRecycler != null) {
                            resultRecycler.setVisibility(View.GONE);
                        }
                    } else {
                        if (resultRecycler != null) {
                            resultRecycler.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // The native ad is requested last, after all cards have been queued.
            historyAdapter.loadNativeAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        }
    }

    public final QuoteItem loadFeedbackItem() {
        return DictionaryUtils.loadCurrentQuote(getActivity(), adConfig);
    }

    /**
     * Searches the navigator's current word with the flag set to true; the arrows refresh only
     * while the fragment has a view.
     */
    public final void showPendingQuery() {
        if (HistoryNavigator.getInstance().hasCurrentWord()) {
            searchAndShow(HistoryNavigator.getInstance().getCurrentWord(), true);
        }
        if (getView() != null) {
            HistoryNavigator.getInstance().refreshArrows();
        }
    }

    public final void refreshBanner() {
        if (adConfig == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        historyAdapter.goToHistoryWord();
    }

    public void onOptionClick(View view) {
        historyAdapter.onOptionClicked(view);
    }

    /**
     * Does nothing when there is no adapter or no type-1001 card; otherwise it retitles that card
     * and refreshes items of that type.
     */
    public final void updateRecentItem(WordEntry2 recentWord) {
        HomeAdapter adapter = historyAdapter;
        if (adapter == null) {
            return;
        }
        ProfileItem recentItem = (ProfileItem) adapter.findItemByType(1001);
        if (recentItem == null) {
            return;
        }
        recentItem.setTitle(recentWord.getWord());
        recentItem.setSubtitle(recentWord.getMeaning());
        historyAdapter.refreshItemsOfType(1001);
    }

    /**
     * Clears the current card before repopulating so the rebuilt list starts without it.
     */
    public final void reloadHome() {
        if (rootView == null) {
            return;
        }
        historyAdapter.clearCurrentCard();
        populateHomeItems();
    }

    public final String getTextQuery() {
        return historyAdapter.getCurrentWordText();
    }

    /**
     * An argument of 1 highlights the type-1003 card, and any other value clears it. The change is
     * sent to position indexOfType + 1 with a payload list holding 1, which requests a partial
     * rebind.
     */
    public final void setEnabledOption(int i) {
        int indexOfType = historyAdapter.indexOfType(1003);
        ProfileItem profileItem = (ProfileItem) historyAdapter.getItemAt(indexOfType);
        if (profileItem != null) {
            boolean z = false;
            if (i == 1) {
                z = true;
            }
            ((WordEntry) profileItem).setHighlighted(z);
            ArrayList list = new ArrayList();
            list.add(1);
            historyAdapter.notifyItemChanged(indexOfType + 1, list);
        }
    }

    /**
     * False when no adapter exists yet.
     */
    public final boolean hasSearchItems() {
        if (historyAdapter == null) {
            return false;
        }
        return historyAdapter.startsWithHomeCard();
    }

    /**
     * Reads the same "k44" and "k45" entries that the last-word card uses, then reloads examples
     * for the "k44" word.
     */
    public final void restoreSearchState() {
        if (rootView == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        historyAdapter.clearCurrentCard();
        historyAdapter.searchWord(l_2.z(getActivity(), "k45", null), l_2.z(getActivity(), "k44", null));
        historyAdapter.loadExamples(l_2.z(getActivity(), "k44", null));
    }

    /**
     * A failure is printed, not propagated.
     */
    public final void resumeAds() {
        try {
            historyAdapter.resumeNativeAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any failure in either step is swallowed silently.
     */
    public final void reloadAndClean() {
        try {
            checkPolicyFlags();
            historyAdapter.removeAdsItem();
        } catch (Exception ignored) {
        }
    }

    public final void updateFabState() {
        try {
            // "k77" falls back to AppConstants.DEFAULT_SEARCH_FAB and selects the search icon when
            // true, otherwise the add icon.
            boolean searchFab = l_2.q(getActivity(), "k77", AppConstants.DEFAULT_SEARCH_FAB);
            if (fab != null) {
                if (searchFab) {
                    fab.setImageResource(R.drawable.ic_search_white_24dp);
                } else {
                    fab.setImageResource(R.drawable.ic_add_white_24dp);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public final void updateGroupOne(ArrayList arrayList) {
        if (historyAdapter == null) {
            return;
        }
        // Replaces the adapter's type-1001 items with the given list.
        historyAdapter.updateItemsOfType(1001, arrayList);
    }

    /**
     * Static accessor so HomeCallbacks can read the private touch point.
     */
    static PointF getDragStart(HomeFragment fragment) {
        return fragment.dragStartPoint;
    }
}
