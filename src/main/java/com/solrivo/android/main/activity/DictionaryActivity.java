/*
 * Runs the dictionary's main screen: a ViewPager of seven tabs addressed by the TAB_* positions,
 * plus a shared search field, suggestion dropdown, optional overlay keyboard, text-to-speech
 * controls and a family of option dialogs. Shared text, image results, clipboard text, captured
 * text and voice results all reach handleSharedText, pendingSearchWord or a presenter's
 * searchWord, and a tab switch then makes the right fragment show the word. Several tab fragments
 * register through the set…Presenter setters, so every presenter field may be null until its
 * fragment exists, and nearly every method checks for that or swallows the exception. A dialog
 * opened with promptDialog(type) reports its choice to handleSettingResult under the same type
 * number. The inherited dialogView field holds whichever dialog layout was inflated last, so each
 * method that reads it depends on which dialog is currently open.
 */
package com.solrivo.android.main.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import com.rey.material.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.GravityCompat;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.lantavel.KeyboardDictionary;
import com.lantavel.KeyboardViewCustom;
import com.rey.material.app.ContentViewBuilder;
import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;
import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.HistoryNavigator;
import com.solrivo.android.main.utility.RecentWordsCache;
import com.solrivo.android.main.view.MyAutoComplete;
import com.tithi.android.kannada.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import adapters.BaseWordAdapter;
import adapters.FavoritesAdapter;
import adapters.HistoryAdapter;
import adapters.HistoryAdapter2;
import adapters.SearchAdapter;
import adapters.SuggestionAdapter;
import app.ui.list.SuggestionTask;
import ads.BannerAdLoader;
import app.dictionary.DictionaryFragment;
import app.dictionary.DictionaryTabFragment;
import app.dictionary.FavoritesFragment;
import app.dictionary.HistoryFragment2;
import app.dictionary.HomeFragment;
import app.dictionary.ScanTabFragment;
import app.dictionary.HistoryFragment;
import app.dictionary.WordOfDayFragment;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;
import menu.circular.MenuCallback;
import model.QuoteEntry;
import model.WordEntry2;
import model.WordMatch;
import app.overlay.AdOverlayHelper;
import text.NumberFormatter;
import theme.ThemeColors;
import listeners.TabStripProvider;

/**
 * Uses inherited state such as wordDatabase, dialogView, mainHandler, ttsEnglish, ttsParams and
 * drawerLayout, and inherited helpers such as inflateDialog, dismissDialog and configureDialog.
 * The interfaces bring action-bar tab events, tab-strip lookups, popup-menu clicks and radial-menu
 * callbacks back into this activity.
 */
public class DictionaryActivity extends DBhandlerActivity implements ActionBar.TabListener, TabStripProvider,
        PopupMenu.OnMenuItemClickListener, MenuCallback {
    /**
     * These are the ViewPager positions of the seven tabs. Every pager.getCurrentItem() comparison
     * and every setCurrentItem call in the class uses them, so they must agree with the page order
     * the pager adapter produces.
     */
    public static int TAB_BASIC;
    public static int TAB_SEARCH_WORD;
    public static int TAB_SEARCH_MEANING;
    public static int TAB_HISTORY;
    public static int TAB_FAVORITES;
    public static int TAB_LOG_VIEW;
    public static int TAB_SCANNER;
    static{
        // Runs once when the class loads, before any instance inflates a layout, so every view
        // built afterwards can load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        TAB_BASIC = 0;
        TAB_SEARCH_WORD = 1;
        TAB_SEARCH_MEANING = 2;
        TAB_HISTORY = 3;
        TAB_FAVORITES = 4;
        TAB_LOG_VIEW = 5;
        TAB_SCANNER = 6;
    }
    /**
     * Home-tab fragment. Many methods test it for null, because it exists only once the pager has
     * created that page.
     */
    public HomeFragment searchPresenter;
    /**
     * Fragment of the history tab. Its adapter is cast to HistoryAdapter2 wherever it is reloaded.
     */
    public HistoryFragment2 historyPresenter;
    /**
     * Always derived as 5 * (index + 1) from the int l_2.t returns for "K28". For example, index 0
     * gives 5 and index 3 gives 20. It is recomputed in onCreate, after a settings result and on
     * reset.
     */
    public int maxSuggestions;
    /**
     * Created lazily on the first onRightMenuOpen and kept for later calls.
     */
    AdOverlayHelper sideMenu;
    /**
     * Row index stored by selectItemAt. The popup-menu handlers in onMenuItemClick use it to find
     * the entry a menu refers to.
     */
    int selectedPosition;
    DictionaryFragment suggestionPresenter;
    DictionaryTabFragment wordPresenter;
    FavoritesFragment favoritePresenter;
    WordOfDayFragment logPresenter;
    /**
     * Fragment of the scanner tab. handleSharedText sends multi-word text there, and
     * handleSettingResult case 5 checks it before reloading.
     */
    ScanTabFragment scannerPresenter;
    PagerSlidingTabStrip tabStrip;
    /**
     * Stays null until onContentReady assigns it, which is why most entry points return early or
     * skip work when it is missing.
     */
    ViewPager pager;
    TabsPagerAdapter adapter;
    /**
     * The views from here through backSearchMessengerView are looked up in onCreate from one of
     * two id sets, chosen by messengerLayout.
     */
    View clearActionView;
    View backSearchView;
    AppConfig textSizes;
    View topRightView;
    View barsView;
    View searchLayoutView;
    View switchLayoutView;
    View backSearchMessengerView;
    KeyboardDictionary keyboardDictionary;
    /**
     * The SearchCountTask that is currently running. startSuggestionTask cancels it before it
     * starts a replacement.
     */
    SearchCountTask suggestionTask;
    SuggestionTask adapterHolder;
    /**
     * Seven entries, one per pager position, parsed from the colon-separated string stored under
     * "k97". setTabTitle and the icon setup in onContentReady read it.
     */
    String[] tabOrder;
    /**
     * The overlay keyboard view, its window manager and its layout params. All three are built
     * together in onContentReady, and only when DictionaryUtils.isKeyboardAvailable() is true.
     */
    View keyboardView;
    WindowManager windowManager;
    WindowManager.LayoutParams keyboardLayoutParams;
    BannerAdLoader adController;
    private LinearLayout tabLayout;
    private AutoCompleteTextView searchInput;
    private SuggestionAdapter suggestionAdapter;
    /**
     * Holds the int l_2.t returns for "b12". The value -1 is special: in onContentReady on the
     * home tab it triggers the bottom sheet, and updateCustomFilterViews shows "No Suggestion" for
     * it.
     */
    private int suggestionLimitIndex;
    /**
     * Holds the alternatives from a voice result that returned more than one phrase. Dialog type
     * 14 lists them, and handleSettingResult case 14 indexes into them.
     */
    private CharSequence[] selectionItems;
    /**
     * Fixed in onCreate from the "k99" flag. Changing the flag takes effect only after the restart
     * that onAlterSearchBarClick performs.
     */
    public boolean messengerLayout = false;
    /**
     * Marks that a word is queued for the home tab. performSearch picks a word only while this is
     * false, and it sets the flag to true even when it finds nothing.
     */
    public boolean hasPendingSearch = false;
    /**
     * Position of the next word that speakCurrentWord reads on a list tab. It starts at 1 and goes
     * back to 1 when reading is stopped in onToolbarSpeakerClick.
     */
    protected int itemIndex = 1;
    /**
     * Incoming text that has not been consumed yet. handleSharedText clears it once the text is
     * taken as a single word; multi-word text stays here for the scanner tab.
     */
    String sharedText = null;
    /**
     * Word the home tab should look up next. onSaveInstanceState saves it under "word" and
     * onCreate restores it.
     */
    String pendingSearchWord = null;
    private boolean speaking=false;
    private int storedTab = 1;
    /**
     * Handed to the tab strip as its delegate listener in onContentReady, so page changes reach
     * it.
     */
    private OnPageChangeListener pageChangeListener = new PageChangeListener(this,1);

    /**
     * Reloads the log tab's list. It does nothing when that fragment or its adapter does not exist
     * yet.
     */
    static void refreshCustomPresenter(DictionaryActivity context){
        HistoryAdapter adapter = context.logPresenter == null? null:((HistoryAdapter)context.logPresenter.getAdapter());
        if(adapter!=null){
            adapter.reload();
        }
    }

    /**
     * Marks the row at index as a favorite. Any failure is swallowed without a toast, including a
     * missing tab presenter on tabs 0–2 (getCurrentTabPresenter returns null there) or an
     * out-of-range index.
     */
    private void addFavoriteAt(int index) {
        try {
            WordEntry2 entry;
            entry=this.getCurrentTabPresenter().getAdapter().getItem(index);
            addFavoriteWord(entry, true);
            DictionaryUtils.showToast(this, 1, "\"" + entry.getWord() + "\" added to favorite");
        } catch (Exception e) {
        }
    }

    /**
     * Speaks the word at itemIndex on the current list tab. The speaker icon is set back to
     * "volume up" whenever there is nothing to speak, so the button never stays in its "speaking"
     * state.
     */
    private void speakCurrentWord() {
        BaseWordAdapter presenter = getCurrentPresenter();
        ImageView iv_speak=(ImageView)this.findViewById(R.id.iv_speak);
        if(presenter==null){
            iv_speak.setImageResource(R.drawable.ic_volume_up_white_24dp);
            return;
        }
        try {
            // An empty list ends a reading session: it speaks a notice, clears speaking and resets
            // the icon.
            if (presenter.getSize() == 0) {
                ttsEnglish.speak("No word added to listen. Thank you.", 1, ttsParams);
                this.speaking = false;
                iv_speak.setImageResource(R.drawable.ic_volume_up_white_24dp);
                return;
            }
            // A null item or word returns quietly, leaving speaking and the icon as they are.
            String word =presenter.getItem(this.itemIndex) == null ? null : presenter.getItem(this.itemIndex).getWord();
            if (word == null) return;
            // The utterance is handed to the UI thread, so this method can also be reached from
            // the speech callback through speakCurrentWordStatic.
            this.runOnUiThread(new SpeakRunnable(this, word, 1));
        } catch (Exception e) {
            iv_speak.setImageResource(R.drawable.ic_volume_up_white_24dp);
            DictionaryUtils.showToast(this, 1, "You need to install text to speech engine, Please do it to get this function working properly");
        }
    }

    /**
     * Turns the custom search dialog into a LIKE pattern plus a description line, then gives both
     * to startSuggestionTask. The dialog must be the custom_search layout in dialogView; with any
     * other layout, cb_prefix is missing and the method returns.
     */
    private void applyCustomFilter() {
        if (dialogView == null) return;
        CheckBox checkBoxOne = (CheckBox) dialogView.findViewById(R.id.cb_prefix);
        CheckBox checkBoxTwo= (CheckBox) dialogView.findViewById(R.id.cb_contains);
        CheckBox checkBoxThree = (CheckBox) dialogView.findViewById(R.id.cb_suffix);
        if(checkBoxOne==null) return;
        TextView tv_search=(TextView)dialogView.findViewById(R.id.tv_search);
        TextView message=(TextView)dialogView.findViewById(R.id.tv_description);
        TextView etWord=(TextView)dialogView.findViewById(R.id.et_word);
        TextView etMeaning=(TextView)dialogView.findViewById(R.id.et_meaning);
        String word = etWord.getText().toString().trim();
        String meaning = etMeaning.getText().toString().trim();
        message.setText("");
        // With both fields empty, the task runs with a null pattern on the word column.
        if (word.isEmpty() && meaning.isEmpty()) {
            startSuggestionTask(tv_search,null,true,null);
            return;
        }
        // et_word's tag records which field was last active. If the tag is unset or not a Boolean,
        // the cast throws and the search falls back to the meaning column.
        boolean wordEnabled=false;
        try{
            wordEnabled=(boolean)etWord.getTag();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Typed text overrides the tag. If only meaning has text, meaning is searched; if only
        // word has text, word is searched; if both have text, the tag decides.
        if(wordEnabled&&word.isEmpty()&&!meaning.isEmpty()){
            wordEnabled=false;
        }
        if(!wordEnabled&&!word.isEmpty()&&meaning.isEmpty()){
            wordEnabled=true;
        }
        String kindOfWli = (wordEnabled) ? "word" : "meaning";
        TextView  t = wordEnabled ? etWord : etMeaning;
        // single quotes are doubled so the typed text stays inside the SQL literal
        String pattern = t.getText().toString().replace("'", "''");
        String suggestion = null;
        String topicDesc="";
        // "Contains" is tested first, so it wins over prefix and suffix when several boxes are
        // ticked. With no box ticked, suggestion stays null and the description stays empty.
        if (checkBoxTwo.isChecked()) {
                topicDesc = NumberFormatter.join(
                        "All ",
                       kindOfWli,
                        " contain ")
                        .append(t.getText().toString())
                        .toString();
                suggestion = "'%" + pattern + "%'";
        } else if (checkBoxOne.isChecked() && checkBoxThree.isChecked()) {
            topicDesc = NumberFormatter.join(
                    "All " ,
                    kindOfWli,
                    " starts with ")
                    .append(t.getText().toString())
                    .append(" or ends with ")
                    .append(t.getText().toString())
                    .toString();
            // Only the second alternative names the column. For example, pattern ab on the word
            // column gives 'ab%' or word like '%ab'.
            suggestion =
                    "'" + pattern + "%' or " + kindOfWli + " like '%"
                            + pattern + "'";
        } else if (checkBoxOne.isChecked()) {
            topicDesc =
                    NumberFormatter.join("All ",
                            kindOfWli,
                            " starts with ")
                            .append(t.getText().toString())
                            .toString();
            // Prefix only: ab becomes 'ab%'. Suffix only, below: ab becomes '%ab'.
            suggestion = "'" + pattern + "%'";
        } else if (checkBoxThree.isChecked()) {
            topicDesc = NumberFormatter.join(
                    "All ",
                    kindOfWli,
                    " ends with ")
                    .append(t.getText().toString())
                    .toString();
            suggestion = "'%" + pattern + "'";
        }
        message.setText(topicDesc);
        // wordEnabled tells the task which column was chosen, and kindOfWli gives its name, "word"
        // or "meaning".
        this.startSuggestionTask(tv_search,suggestion,wordEnabled,kindOfWli);
    }

    /**
     * In the "k99" layout the voice button stays hidden whatever is asked. Otherwise all_settings
     * takes the voice button's place: it is shown only when voice input is GONE, and INVISIBLE
     * hides both.
     */
    private void setVoiceInputVisibility(int visibility) {
        if(l_2.q(this,"k99", AppConstants.DEFAULT_MESSENGER_MODE)){
            findViewById(R.id.voice_input).setVisibility(View.GONE);
        }else{
            if(visibility==View.GONE){
                findViewById(R.id.all_settings).setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.all_settings).setVisibility(View.GONE);
            }
            findViewById(R.id.voice_input).setVisibility(visibility);
        }
    }

    /**
     * Routes incoming text. Text that DictionaryUtils.isSingleWord accepts becomes
     * pendingSearchWord for the home tab. Any other non-blank text stays in sharedText and goes to
     * the scanner tab.
     */
    private void handleSharedText() {
        if(pager ==null){
            DictionaryUtils.showToast(this, 1, "View construction did not go well");
            return;
        }
        if (sharedText != null) {
            // String.trim does not strip U+00A0, so non-breaking spaces are turned into plain
            // spaces first. Otherwise text wrapped in them would never look empty or like a single
            // word.
            sharedText=sharedText.replaceAll("\u00A0"," ");
            sharedText = sharedText.trim();
            if (!sharedText.isEmpty()) {
                if (sharedText.trim().isEmpty()) {
                    DictionaryUtils.showToast(this, 1, "Application could not receive any text");
                } else if (DictionaryUtils.isSingleWord(sharedText)) {
                    // The text is consumed here, which stops the scanner branch below from also
                    // acting on it.
                    pendingSearchWord = sharedText;
                    hasPendingSearch = true;
                    sharedText = null;
                }
            }
        }
        if (pendingSearchWord != null) {
            // On the home tab the search runs at once. Elsewhere only the page changes and
            // pendingSearchWord stays set for the next performSearch, which handleTabSelected runs
            // for TAB_BASIC.
            if (pager.getCurrentItem() == TAB_BASIC) {
                performSearch();
            } else {
                pager.setCurrentItem(TAB_BASIC);
            }
        }
        // sharedText is still set at this point only for text that was not taken as a single word.
        if (sharedText != null && !sharedText.trim().isEmpty()) {
            if (pager.getCurrentItem() == TAB_SCANNER) {
                this.showSearchPanel();
                this.setVoiceInputVisibility(View.GONE);
                if (scannerPresenter != null) {
                    scannerPresenter.searchSelectedText();
                }
                scheduleSearchFocus();
            } else if (scannerPresenter == null) {
                pager.setCurrentItem(TAB_SCANNER);
            } else {
                pager.setCurrentItem(TAB_SCANNER);
                this.showSearchPanel();
                this.setVoiceInputVisibility(View.GONE);
                if (scannerPresenter != null) {
                    scannerPresenter.searchSelectedText();
                }
                scheduleSearchFocus();
            }
        }
    }

    /**
     * Only the two word-list tabs run count tasks. On any other tab the previous task is still
     * cancelled but nothing replaces it, so a stale count stops updating.
     */
    private void startSuggestionTask(final TextView tv_search, String suggestion , final boolean isWordOrMeaning, final String wordOrMeaning){
        if(pager==null) return;
        int selectedTab= pager.getCurrentItem();
        if(suggestionTask!=null){
            suggestionTask.cancel(true);
        }
        if(selectedTab== TAB_SEARCH_WORD) {
            if(this.wordPresenter != null){
                suggestionTask =new SearchCountTask(wordPresenter,tv_search,suggestion,isWordOrMeaning,wordOrMeaning);
                suggestionTask.execute();
            }
        }else if(selectedTab== TAB_SEARCH_MEANING) {
            if(suggestionPresenter != null) {
                suggestionTask =new SearchCountTask(suggestionPresenter,tv_search,suggestion,isWordOrMeaning,wordOrMeaning);
                suggestionTask.execute();
            }
        }
    }

    /**
     * Maps only the list tabs (history, favorites, log, scanner) to their adapters. Tabs 0–2, -1
     * and any unknown value return null, which is why getCurrentPresenter is null on the search
     * tabs.
     */
    private BaseWordAdapter getPresenterForTab(int tab){
        BaseWordAdapter adapter=null;
        if(tab== TAB_FAVORITES){
            adapter = favoritePresenter==null?null:favoritePresenter.getAdapter();
        }
        if(tab== TAB_HISTORY){
            adapter = historyPresenter==null?null:historyPresenter.getAdapter();
        }
        if(tab== TAB_LOG_VIEW){
            adapter = logPresenter==null?null:logPresenter.getAdapter();
        }
        if(tab== TAB_SCANNER){
            adapter = scannerPresenter==null?null:scannerPresenter.getAdapter();
        }
        return adapter;
    }

    /**
     * Inflates the custom search layout into dialogView, which applyCustomFilter later reads. The
     * two watchers get codes 1 and 2 for the word and meaning fields.
     */
    private void showCustomSearchDialog() {
        dialogView = inflateDialog(R.layout.custom_search);
        setupSearchListeners();
        TextView head = (TextView) dialogView.findViewById(R.id.header_title);
        head.setText("Custom Search");
        EditText et_word = (EditText) dialogView.findViewById(R.id.et_word);
        et_word.addTextChangedListener(new DictionaryFieldWatcher(this,1));
        EditText et_meaning = (EditText) dialogView.findViewById(R.id.et_meaning);
        et_meaning.addTextChangedListener(new DictionaryFieldWatcher(this,2));
    }

    /**
     * Checks custom actions first, then the MIME type. Plain text goes through handleSharedText.
     * Images go through a class loaded by name that returns a StringBuilder of text, which is then
     * handled the same way. Every failure falls back to showSearchKeyboardIfNeeded.
     */
    private void handleIncomingIntent(Intent intent) {
        if(pager==null||intent==null) return;
        // When the action is handled, none of the MIME handling runs.
        if(handleIntentAction(intent)) return;
        String type = intent.getType();
        if(type==null){
            showSearchKeyboardIfNeeded();
            return;
        }
        if (type.equals("text/plain")) {
            sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
            handleSharedText();
            return;
        } else if (type.startsWith("image/")) {
            // The image is taken from EXTRA_STREAM first and from the intent's data URI second,
            // covering both ways a sender can attach it.
            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (uri == null) {
                uri = intent.getData();
            }
            if (uri != null) {
                StringBuilder builder=null;
                try {
                    // The class and its static method inspect(Uri, Context) are resolved at run
                    // time. If they are absent, the ClassNotFoundException or
                    // NoSuchMethodException branch opens the keyboard instead of crashing.
                    Class<?> inspector = Class.forName("m7.b");
                    Method method = inspector.getMethod("inspect",Uri.class,Context.class);
                    builder=(StringBuilder) method.invoke(null,uri,this);
                } catch (SecurityException se){
                    showSearchKeyboardIfNeeded();
                    se.printStackTrace();
                    return;
                } catch (ClassNotFoundException e) {
                    showSearchKeyboardIfNeeded();
                    e.printStackTrace();
                    return;
                } catch (NoSuchMethodException e) {
                    showSearchKeyboardIfNeeded();
                    e.printStackTrace();
                    return;
                } catch (IllegalAccessException e) {
                    showSearchKeyboardIfNeeded();
                    e.printStackTrace();
                    return;
                } catch (InvocationTargetException e) {
                    showSearchKeyboardIfNeeded();
                    e.printStackTrace();
                    return;
                }
                // A null result from the inspector counts as "no text".
                if(builder==null){
                    showSearchKeyboardIfNeeded();
                    return;
                }
                sharedText = builder.toString();
                handleSharedText();
            }
        }
        // Reached for other MIME types and after a successful image read. In the second case
        // sharedText or pendingSearchWord is set, so showSearchKeyboardIfNeeded returns without
        // doing anything.
        showSearchKeyboardIfNeeded();
    }

    /**
     * Handles the two custom actions and reports true for them, so callers skip any further
     * processing of that intent.
     */
    private boolean handleIntentAction(Intent intent) {
        if(intent==null) return false;
        String action=intent.getAction();
        if(action==null) return false;
        if(action.equals("wordnotclick")){
            // Passes the string l_2.z gives for "k44" to the home fragment, with true as the
            // second argument.
            searchPresenter.updateQuery(l_2.z(this,"k44",null),true);
            return true;
        }else if(action.equals("wordoftheday")){
            showWordOfTheDay();
            return true;
        }
        return false;
    }

    /**
     * Collapses the messenger-style search. When auto_text_view_down is already visible the bar is
     * already collapsed, so the method returns after hiding the keyboard, without clearing the
     * text.
     */
    private void showMessengerSearchBar() {
        this.getWindow().setSoftInputMode(50);
        hideKeyboard(searchInput);
        this.getWindow().setSoftInputMode(34);
        if (this.findViewById(R.id.auto_text_view_down).getVisibility() == View.VISIBLE)
            return;
        else{
            this.findViewById(R.id.auto_text_view_down).setVisibility(View.VISIBLE);
        }
        clearSearchText();
        // Moving focus to main_layout takes it off the search input before the inactive search row
        // is shown again.
        View v =findViewById(R.id.main_layout);
        v.requestFocus();
        findViewById(R.id.search_inactive).setVisibility(View.VISIBLE);
        findViewById(R.id.voice_input_messenger).setVisibility(View.VISIBLE);
        clearActionView.setVisibility(View.INVISIBLE);
        backSearchView.setVisibility(View.INVISIBLE);
    }

    /**
     * Collapses the standard search bar, the reverse of resetSearchView's non-messenger branch. A
     * visible topRightView means the bar is already collapsed, so the typed text is kept.
     */
    private void showSearchBar() {
        this.getWindow().setSoftInputMode(50);
        hideKeyboard(searchInput);
        this.getWindow().setSoftInputMode(34);
        if (this.topRightView.getVisibility() == View.VISIBLE)
            return;
        clearSearchText();
        searchLayoutView.setVisibility(View.INVISIBLE);
        topRightView.setVisibility(View.VISIBLE);
        barsView.setVisibility(View.VISIBLE);
    }

    /**
     * Wires the fields of whichever dialog sits in dialogView; the custom_search and
     * add_word_to_db layouts both have et_word and et_meaning. Touch and focus listeners are added
     * only when the overlay keyboard is available.
     */
    private void setupSearchListeners() {
        if (DictionaryUtils.isKeyboardAvailable()) {
            dialogView.findViewById(R.id.et_word).setOnTouchListener(new DictionaryTouchListener(this));
            dialogView.findViewById(R.id.et_meaning).setOnTouchListener(new DictionaryTouchListener(this));
            dialogView.findViewById(R.id.et_word).setOnFocusChangeListener(new DictionaryFocusListener(this));
            dialogView.findViewById(R.id.et_meaning).setOnFocusChangeListener(new DictionaryFocusListener(this));
        }
        EditText wordInput = (EditText) dialogView.findViewById(R.id.et_word);
        if (wordInput != null) {
            wordInput.setOnEditorActionListener(new EditorActionListener(this, wordInput));
        }
        EditText meaningInput = (EditText) dialogView.findViewById(R.id.et_meaning);
        if (meaningInput != null) {
            meaningInput.setOnEditorActionListener(new EditorActionListener(this, meaningInput));
        }
        AutoCompleteTextView wordAuto = (AutoCompleteTextView) dialogView.findViewById(R.id.et_word);
        // The casts assume both fields are MyAutoComplete views. Their back-key listener uses code
        // 2, the same as the main search input.
        if (wordAuto != null) {
            ((MyAutoComplete) wordAuto).setBackKeyListener(new ActivityActionListener(this, 2));
        }
        AutoCompleteTextView meaningAuto = (AutoCompleteTextView) dialogView.findViewById(R.id.et_meaning);
        if (meaningAuto != null) {
            ((MyAutoComplete) meaningAuto).setBackKeyListener(new ActivityActionListener(this, 2));
        }
    }

    /**
     * The home tab shows translation and OCR buttons in place of the speaker; other tabs show only
     * the speaker. If pager is missing, the exception leaves position at 0, so the home
     * arrangement is applied.
     */
    private void updateSpeakButton() {
        int position = 0;
        try {
            position = pager.getCurrentItem();
        }catch (Exception e){
            e.printStackTrace();
        }
        if(position==TAB_BASIC){
            this.findViewById(R.id.iv_speak).setVisibility(View.GONE);
            this.findViewById(R.id.iv_translation).setVisibility(View.VISIBLE);
            this.findViewById(R.id.iv_ocr).setVisibility(View.VISIBLE);
            // When DictionaryUtils.isCounterAbove20 is false, the OCR button and all_settings stay
            // hidden on the home tab.
            if(!DictionaryUtils.isCounterAbove20(this)){
                this.findViewById(R.id.iv_ocr).setVisibility(View.GONE);
                this.findViewById(R.id.all_settings).setVisibility(View.GONE);
            }
        }else {
            this.findViewById(R.id.iv_speak).setVisibility(View.VISIBLE);
            this.findViewById(R.id.iv_translation).setVisibility(View.GONE);
            this.findViewById(R.id.iv_ocr).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the word of the day on the home tab and records it in the log tab.
     */
    private void showWordOfTheDay() {
        if(pager==null)
            return;
        if(pager.getCurrentItem()!= TAB_BASIC){
            pager.setCurrentItem(TAB_BASIC);
        }
        if(searchPresenter!=null){
            // "k82" is forced to true only while restoreSearchState runs and is then written back
            // with its earlier value, so the stored setting ends up unchanged.
            boolean dailyWordStatus = l_2.q(this,"k82",true);
            if(!dailyWordStatus) l_2.U(this,"k82",true);
            searchPresenter.restoreSearchState();
            l_2.U(this,"k82",dailyWordStatus);
        }
        if(logPresenter!=null){
            String word=l_2.z(this,"k44",null);
            String meaning=l_2.z(this,"k45",null);
            // The log entry is built from the values stored under "k44", "k45" and "b37", with 0
            // as the first argument to l_2.u.
            long date = l_2.u(0L,this,"b37");
            logPresenter.addWordOfDayLog(new WordMatch(word,date,meaning));
        }
    }

    /**
     * Sends a list holding the single value 2 to the home fragment's updateGroupOne. onPreSetup,
     * onPostSetup and onTeardown all call it.
     */
    private void refreshSuggestionPresenter() {
        if(searchPresenter==null)return;
        ArrayList<Integer> orderMultiMenu = new ArrayList<>();
        orderMultiMenu.add(2);
        searchPresenter.updateGroupOne(orderMultiMenu);
    }

    /**
     * Updates the favorite flag of entry in one tab's list. A null presenter is skipped and
     * exceptions are only logged, so one failing tab does not stop the others from updating.
     */
    private static void updatePresenterFavorite(HistoryFragment presenter,WordEntry2 entry,boolean isFavorite){
        if(presenter==null)return;
        try{
            BaseWordAdapter adapter= presenter.getAdapter();
            if(adapter!=null){
                adapter.updateItemFlag(entry,isFavorite);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unmarks the favorite at index on the current list tab. Off the favorites tab,
     * addFavoriteWord(entry, false) updates the favorites list and the other tabs. On the
     * favorites tab, releaseItem has already handled that list, so only the other three tabs are
     * synced and no toast is shown.
     */
    private void removeFavoriteAt(int index) {
        try {
            WordEntry2 entry;
            entry=this.getCurrentTabPresenter().getAdapter().releaseItem(index);
            if(entry==null) return;
            if (pager.getCurrentItem() != TAB_FAVORITES) {
                addFavoriteWord(entry, false);
                DictionaryUtils.showToast(this, 1, "\"" + entry.getWord() + "\" removed from favorite");
            } else {
                updatePresenterFavorite(historyPresenter, entry, false);
                updatePresenterFavorite(scannerPresenter, entry, false);
                updatePresenterFavorite(logPresenter, entry, false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Converts a pager position to a title through tabOrder: DictionaryUtils.indexOfValue finds
     * the position among the stored order values, and that result indexes TAB_TITLES. The size
     * comes from textSizes.upperTextSize in pixels.
     */
    private void setTabTitle(int position) {
        TextView title=(TextView)findViewById(R.id.title);
        int index= DictionaryUtils.indexOfValue(position,tabOrder);
        title.setText(AppConstants.TAB_TITLES[index]);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizes.upperTextSize);
    }

    /**
     * Builds the toast heading from the list size. Zero gives "No word ", one gives the quoted
     * word, and three gives "3 words ", so with message "added" the toast reads "3 words added".
     */
    static void showWordListToast(DictionaryActivity context,List<WordEntry2>entries,String message){
        String headingMessage = entries.size() + " words ";
        if (entries.size() == 0) {
            headingMessage = "No word ";
        } else if (entries.size() == 1) {
            headingMessage = "\"" + entries.get(0).getWord() + "\" ";
        }
        DictionaryUtils.showToast(context, 1, headingMessage + message);
    }

    /**
     * Fills the home settings dialog from stored values, and only when the home tab is showing.
     * Each limit follows one rule: a positive stored count is shown through
     * NumberFormatter.formatCount, and zero or a negative count is shown as "All".
     */
    private void updateCustomFilterViews() {
        if (this.pager.getCurrentItem() == TAB_BASIC) {
            boolean isSynFound = l_2.q(this, "K16", true);
            if (dialogView != null) {
                com.rey.material.widget.CompoundButton cb_syn = (com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_synonym);
                cb_syn.setChecked(isSynFound);
            }
            if (dialogView != null) {
                int maxSyn = l_2.t(this, 8, "k32");
                String maxSynValue = "All";
                if (maxSyn > 0) {
                    maxSynValue = NumberFormatter.formatCount("", maxSyn);
                }
                TextView tv_max_syn = (TextView) dialogView.findViewById(R.id.max_synonym);
                tv_max_syn.setText(maxSynValue);
            }
            if (dialogView != null) {
                CheckBox cb_syn_attached = (CheckBox) dialogView.findViewById(R.id.cb_synonym_attached);
                cb_syn_attached.setChecked(l_2.q(this, "k54", true));
            }
            if (dialogView != null) {
                // Paragraph and list style are a pair from one "k55" flag, so exactly one of the
                // two buttons ends up checked. The antonym pair below uses "k56" the same way.
                com.rey.material.widget.CompoundButton checkPara = (com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.synonym_paragraph_style);
                checkPara.setChecked(l_2.q(this, "k55", false));
                com.rey.material.widget.CompoundButton checkList = (com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.synonym_list_style);
                checkList.setChecked(!l_2.q(this, "k55", false));
            }
            if (dialogView != null) {
                int maxAnt = l_2.t(this, 8, "k33");
                String maxAntValue = "All";
                if (maxAnt > 0) {
                    maxAntValue =
                            NumberFormatter.formatCount("", maxAnt);
                }
                TextView tv_max_ant = (TextView) dialogView.findViewById(R.id.max_antonym);
                tv_max_ant.setText(maxAntValue);
            }
            boolean isAntString = l_2.q(this,
                    "K17", true);
            if (dialogView != null) {
                com.rey.material.widget.CompoundButton cb_ant = (com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_antonym);
                cb_ant.setChecked(isAntString);
            }
            if (dialogView != null) {
                CheckBox cb_syn_attached = (CheckBox) dialogView.findViewById(R.id.cb_antonym_attached);
                cb_syn_attached.setChecked(l_2.q(this, "k53", true));
            }
            if (dialogView != null) {
                com.rey.material.widget.CompoundButton checkPara = (com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.antonym_paragraph_style);
                checkPara.setChecked(l_2.q(this, "k56", false));
                com.rey.material.widget.CompoundButton checkList = (com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.antonym_list_style);
                checkList.setChecked(!l_2.q(this, "k56", false));
            }
            if (dialogView != null) {
                com.rey.material.widget.CompoundButton cb_exam = (com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_example);
                cb_exam.setChecked(l_2.q(this, "K15", true));
            }
            if (dialogView != null) {
                int maxString = l_2.t(this, 5, "K19");
                String maxValue = "All";
                if (maxString > 0) {
                    maxValue =
                            NumberFormatter.formatCount("", maxString);
                }
                TextView tv_max_verb = (TextView) dialogView.findViewById(R.id.max_verb);
                tv_max_verb.setText(maxValue);
            }
            if (dialogView != null) {
                int maxString = l_2.t(this, 5, "K18");
                String maxValue = "All";
                if (maxString > 0) {
                    maxValue =
                            NumberFormatter.formatCount("", maxString);
                }
                TextView tv_max_noun = (TextView) dialogView.findViewById(R.id.max_noun);
                tv_max_noun.setText(maxValue);
            }
            if (dialogView != null) {
                int maxString = l_2.t(this, 5, "K20");
                String maxValue = "All";
                if (maxString > 0) {
                    maxValue =
                            NumberFormatter.formatCount("", maxString);
                }
                TextView tv_max_adverb = (TextView) dialogView.findViewById(R.id.max_adverb);
                tv_max_adverb.setText(maxValue);
            }
            if (dialogView != null) {
                int maxString = l_2.t(this, 5, "K21");
                String maxValue = "All";
                if (maxString > 0) {
                    maxValue =
                            NumberFormatter.formatCount("", maxString);
                }
                TextView tv_max_adj = (TextView) dialogView.findViewById(R.id.max_adj);
                tv_max_adj.setText(maxValue);
            }
            if (dialogView != null) {
                com.rey.material.widget.CompoundButton cb_eng = (com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_english);
                cb_eng.setChecked(l_2.q(this, "K22", true));
            }
            if (dialogView != null) {
                int type = l_2.t(this,
                        AppConstants.DEFAULT_SUGGESTION_TYPE, "b12");
                // -1 means no suggestions. Any other type t shows SUGGESTION_NAMES[t + 1], so type
                // 0 shows entry 1 and entry 0 is never used here.
                if (type == -1) {
                    TextView textView = (TextView) dialogView.findViewById(R.id.suggestion_type);
                    textView.setText("No Suggestion");
                } else {
                    TextView textView = (TextView) dialogView.findViewById(R.id.suggestion_type);
                    textView.setText("Suggestion: " + AppConstants.SUGGESTION_NAMES[type + 1]);
                }
            }
            // Both helpers also write into dialogView. updateTabCounts reads cb_basic_relevant
            // without a null check, so the dialog must contain that view.
            this.updateWordsLimitLabel();
            this.updateTabCounts();
        }
    }

    /**
     * Request code 117 tells onActivityResult to reread "b12" into suggestionLimitIndex and do
     * nothing else.
     */
    static void openSuggestionTypeScreen(DictionaryActivity context){
        Intent inten = new Intent(context, SuggestionTypeActivity.class);
        inten.putExtra("TYPE_KEY", "b12");
        context.startActivityForResult(inten, 117);
    }

    /**
     * Runs only when AppConstants.DISPLAY_FLAG is 0. The language switch collapses to zero width
     * and the back button appears when there is no overlay keyboard or when "b27" is non-zero.
     * Otherwise the switch gets R.dimen.switch_width and the back button is hidden.
     */
    private void updateSwitchWidth() {
        if(AppConstants.DISPLAY_FLAG==0){
            try {
                if (!DictionaryUtils.isKeyboardAvailable() || l_2.t(this, DictionaryUtils.getBooleanFlagAsInt(), "b27") != 0) {
                    switchLayoutView.getLayoutParams().width = 0;
                    backSearchMessengerView.setVisibility(View.VISIBLE);
                } else {
                    int width = (int) getResources().getDimension(R.dimen.switch_width);
                    switchLayoutView.getLayoutParams().width = width;
                    backSearchMessengerView.setVisibility(View.GONE);
                }
                // The width is changed in place on the existing layout params, so a new layout
                // pass is requested for it to take effect.
                searchLayoutView.requestLayout();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds the share text for the current list tab. Entries without a meaning are dropped, the
     * rest are copied and sorted with EntryComparator(4), and each line reads "word - meaning". An
     * empty result returns "" so the caller can tell there is nothing to share. A tab with no
     * presenter makes getItems throw.
     */
    static String buildShareText(DictionaryActivity context){
        List<WordEntry2> dataList = context.getCurrentPresenter().getItems();
        List<WordEntry2> newList = new ArrayList<>();
        for (WordEntry2 item : dataList) {
            if (item.getMeaning() == null || item.getMeaning().isEmpty())
                continue;
            newList.add(new WordEntry2(item.getWord(),item.getMeaning()));
        }
        if (newList.size() == 0) {
            return "";
        } else {
            Collections.sort(newList, new EntryComparator(4));
        }
        StringBuilder stringBuilder = new StringBuilder();
        // The footer names the app and links its store page, built from this package's name.
        String message = context
                .getString(R.string.app_name) + "-https://play.google.com/store/apps/details?id=" + context.getPackageName();
        for (WordEntry2 item : newList) {
            if (item.getMeaning() == null || item.getMeaning().isEmpty())
                continue;
            stringBuilder.append(item.getWord());
            stringBuilder.append(" - ");
            stringBuilder.append(item.getMeaning());
            stringBuilder.append("\n");
        }
        stringBuilder
                .append("\n\nWords shared using ")
                .append(message);
        // Only the local copy is cleared; the presenter's own list is left alone.
        newList.clear();
        return stringBuilder.toString();
    }

    /**
     * Shows one language label and its indicator, chosen by the "k88" flag: true shows
     * LANGUAGE_ONE_LABEL on the left, false shows LANGUAGE_TWO_LABEL on the right. The messenger
     * and standard layouts have separate view ids.
     */
    private void updateLanguageLabels(){
        boolean languageFlag = l_2.q(this, "k88", true);
        if(messengerLayout){
            final TextView tvLeft = (TextView)findViewById(R.id.messenger_language_one);
            final TextView tvRight = (TextView)findViewById(R.id.messenger_language_two);
            TextView tvDown = (TextView) findViewById(R.id.auto_text_down);
            tvDown.setHint(AppConstants.SEARCH_HINT);
            if (languageFlag) {
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.GONE);
                this.findViewById(R.id.messenger_indicator_left).setVisibility(View.VISIBLE);
                this.findViewById(R.id.messenger_indicator_right).setVisibility(View.GONE);
                tvLeft.setText(AppConstants.LANGUAGE_ONE_LABEL);
            } else {
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                this.findViewById(R.id.messenger_indicator_left).setVisibility(View.GONE);
                this.findViewById(R.id.messenger_indicator_right).setVisibility(View.VISIBLE);
                tvRight.setText(AppConstants.LANGUAGE_TWO_LABEL);
            }
        }else{
            final TextView tvLeft = (TextView)findViewById(R.id.language_one);
            final TextView tvRight = (TextView)findViewById(R.id.language_two);
            if (languageFlag) {
                try {
                    tvLeft.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.GONE);
                    this.findViewById(R.id.indicator_left).setVisibility(View.VISIBLE);
                    this.findViewById(R.id.indicator_right).setVisibility(View.GONE);
                    tvLeft.setText(AppConstants.LANGUAGE_ONE_LABEL);
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                try{
                    tvLeft.setVisibility(View.GONE);
                    tvRight.setVisibility(View.VISIBLE);
                    this.findViewById(R.id.indicator_left).setVisibility(View.GONE);
                    this.findViewById(R.id.indicator_right).setVisibility(View.VISIBLE);
                    tvRight.setText(AppConstants.LANGUAGE_TWO_LABEL);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Updates the toolbar after a page change. The title is set first; the rest depends on the
     * tab, and every failure is only logged. The scanner tab has no branch here, so it gets just
     * the title.
     */
    static void handleTabSelected(DictionaryActivity context,int position){
        context.setTabTitle(position);
        try {
            if(position== TAB_BASIC){
                // Home runs performSearch, which consumes any pendingSearchWord left by
                // handleSharedText, setOverlay or the open menu item.
                context.performSearch();
            }else if(position== TAB_SEARCH_WORD){
                context.setVoiceInputVisibility(View.VISIBLE);
                // The dropdown is emptied on both word-list tabs so suggestions from another tab
                // are not shown there.
                context.suggestionAdapter.clear();
                context.suggestionAdapter.notifyDataSetChanged();
                if(context.wordPresenter!=null){
                    context.wordPresenter.showAlphabetPanel();
                }
                try {
                    context.showSearchPanel();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if(position== TAB_SEARCH_MEANING) {
                context.setVoiceInputVisibility(View.VISIBLE);
                context.suggestionAdapter.clear();
                context.suggestionAdapter.notifyDataSetChanged();
                try {
                    context.showSearchPanel();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if(position== TAB_FAVORITES){
                // The list tabs collapse the search bar, hide voice input and move focus after a
                // short delay through scheduleSearchFocus.
                context.showSearchPanel();
                context.setVoiceInputVisibility(View.GONE);
                context.scheduleSearchFocus();
            }else if(position== TAB_HISTORY){
                context.showSearchPanel();
                context.setVoiceInputVisibility(View.GONE);
                context.scheduleSearchFocus();
            }else if(position== TAB_LOG_VIEW){
                context.showSearchPanel();
                context.setVoiceInputVisibility(View.GONE);
                context.scheduleSearchFocus();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Applies the choice from dialog type choice, where which is the selected index. The
     * superclass's handleDialogButton goes first and can claim the event. Unknown types fall
     * through with no effect.
     */
    static void handleSettingResult(DictionaryActivity context,int choice,int which){
        if (context.handleDialogButton(choice, which)) {
            return;
        }
        int index;
        switch (choice) {
            case 1:
                l_2.S(context.getApplicationContext(), which, "K28");
                // which is the list index, so index 3 gives 20 suggestions. The same value is
                // computed again below from what was just stored.
                context.maxSuggestions = (which + 1) * 5;
                context.updateWordsLimitLabel();
                if(context.suggestionAdapter!=null) {
                    context.suggestionAdapter.clear();
                    context.suggestionAdapter.notifyDataSetChanged();
                }
                AppConfig.getInstance(context).reload(context);
                context.suggestionLimitIndex = l_2.t(context,
                        AppConstants.DEFAULT_SUGGESTION_TYPE, "b12");
                context.maxSuggestions = (l_2.t(context, 0, "K28") + 1) * 5;
                break;
            case 2: {
                // Clear-all confirmation: the current list's onSourceLoaded runs, then the history
                // list reloads so it reflects the change.
                BaseWordAdapter presenter=context.getCurrentPresenter();
                if(presenter!=null){
                    presenter.onSourceLoaded();
                    HistoryAdapter2 historyAdapter = (context.historyPresenter == null) ? null : ((HistoryAdapter2) context.historyPresenter.getAdapter());
                    if (historyAdapter != null) {
                        historyAdapter.reload();
                    }
                }
                break;
            }
            case 5: {
                // A negative index (no selection) becomes 0 before it is stored under "k78". The
                // reload runs on a new thread through MultiTaskRunnable code 14.
                index = which < 0 ? 0 : which;
                l_2.S(context.getApplicationContext(), index, "k78");
                if(context.scannerPresenter!=null){
                    BaseWordAdapter presenter=context.getCurrentPresenter();
                    if(presenter!=null){
                        new Thread(new MultiTaskRunnable(14,context,presenter)).start();
                    }
                }
                break;
            }
            case 6: {
                // Index 8 of the range list opens the custom From/To dialog (type 7) instead of
                // applying an offset.
                if(which==8){
                    context.promptDialog(7);
                }else{
                    BaseWordAdapter presenter=context.getCurrentPresenter();
                    if(presenter != null) {
                        presenter.applyOffset(which);
                        HistoryFragment tabPresenter=context.getCurrentTabPresenter();
                        if(tabPresenter!=null){
                            tabPresenter.updateHeaderText();
                        }
                    }
                }
                break;
            }
            case 7: {
                // Reads the two pickers from the date-range layout that promptDialog(7) put in
                // dialogView. From is moved to the start of its day and To to the end of its day,
                // so picking the same date twice covers the whole day.
                DatePicker _fromDate = (DatePicker) context.dialogView.findViewById(R.id.date_from);
                Calendar fromCal = Calendar.getInstance();
                fromCal.set(Calendar.YEAR, _fromDate.getYear());
                fromCal.set(Calendar.MONTH, _fromDate.getMonth());
                fromCal.set(Calendar.DAY_OF_MONTH, _fromDate.getDayOfMonth());
                DictionaryUtils.setToStartOfDay(fromCal);
                long start = fromCal.getTimeInMillis();
                DatePicker _toDate = (DatePicker) context.dialogView.findViewById(R.id.date_to);
                Calendar toCal = Calendar.getInstance();
                toCal.set(Calendar.YEAR, _toDate.getYear());
                toCal.set(Calendar.MONTH, _toDate.getMonth());
                toCal.set(Calendar.DAY_OF_MONTH, _toDate.getDayOfMonth());
                DictionaryUtils.setToEndOfDay(toCal);
                long end = toCal.getTimeInMillis();
                // A reversed range only shows a toast and leaves the current filter as it is.
                if (end < start) {
                    DictionaryUtils.showToast(context, 1, "Invalid time range, end date less than start date!!");
                } else {
                    BaseWordAdapter presenter=context.getCurrentPresenter();
                    if(presenter!=null){
                        presenter.setDateRange(start,end);
                        HistoryFragment tabPresenter=context.getCurrentTabPresenter();
                        if(tabPresenter!=null){
                            tabPresenter.updateHeaderText();
                        }
                    }
                }
                break;
            }
            case 8: {
                BaseWordAdapter presenter=context.getCurrentPresenter();
                if(presenter!=null) {
                    ((HistoryAdapter2) presenter).selectSession(which);
                }
                break;
            }
            case 11: {
                BaseWordAdapter adapter=context.getCurrentPresenter();
                if(adapter!=null){
                    adapter.onLoadStateChanged(which);
                    HistoryFragment tabPresenter=context.getCurrentTabPresenter();
                    if(tabPresenter!=null){
                        tabPresenter.updateCountLabel();
                    }
                }
                break;
            }
            case 14: {
                // Voice choice: a negative index becomes 0. The phrase is searched on whichever
                // word-list tab is showing, and on any other tab by the home fragment.
                index = which < 0 ? 0 : which;
                if(context.pager==null)break;
                if(context.pager.getCurrentItem()== TAB_SEARCH_WORD){
                    if(context.wordPresenter!=null){
                        context.wordPresenter.searchWord(context.selectionItems[index].toString());
                    }
                }else if(context.pager.getCurrentItem()== TAB_SEARCH_MEANING){
                    if(context.suggestionPresenter!=null){
                        context.suggestionPresenter.searchWord(context.selectionItems[index].toString());
                    }
                }else{
                    context.searchPresenter.searchWord(context.selectionItems[index].toString());
                }
                break;
            }
        }

    }

    /**
     * Shows (index + 1) * 5 for the "K28" index, so index 0 shows 5, matching maxSuggestions.
     */
    private void updateWordsLimitLabel() {
        if(dialogView==null) return;
        int index;
        index=l_2.t(this, 0, "K28");
        int value = (index + 1) * 5;
        TextView textView = (TextView) dialogView
                .findViewById(R.id.words_limit);
        textView.setText("" + value);
    }

    /**
     * When "a10" is off, the dropdown is cleared. When it is on, recent words from
     * RecentWordsCache are shown, but only on the home tab and only if there are any.
     */
    private void loadAutoSuggestions() {
        boolean recentActive=l_2.q(this,"a10",false);
        if(!recentActive){
            showAutoSuggestions(null);
            return;
        }
        if (searchPresenter == null) {
            return;
        }
        if(this.pager==null) return;
        if(this.pager.getCurrentItem()!= TAB_BASIC) return;
        ArrayList<String> words =
                RecentWordsCache.getInstance(this).getWords();
        if (words == null || words.size() == 0) {
            return;
        }
        showAutoSuggestions(words);
    }

    /**
     * A null or empty list clears the dropdown. Otherwise the adapter's items are replaced and the
     * dropdown opens. Failures are only logged.
     */
    private void showAutoSuggestions(List<String> words) {
        try {
            if (words == null || words.size() == 0) {
                suggestionAdapter.clear();
                suggestionAdapter.notifyDataSetChanged();
                return;
            }
            suggestionAdapter.replaceItems(words);
            suggestionAdapter.notifyDataSetChanged();
            searchInput.showDropDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the overlay keyboard window. It returns when the view was never built or is already
     * attached, because a non-null parent means it is on screen.
     */
    private void showKeyboardOverlay() {
        if (this.keyboardView == null)
            return;
        if (this.keyboardView.getParent() != null) {
            return;
        }
        if(Build.VERSION.SDK_INT>=23){
            // The flag is true when overlay permission is missing. On API 23 and up, that case
            // opens this package's overlay-permission settings page instead of adding the window,
            // and the user has to try again afterwards.
            boolean canDraw=!Settings.canDrawOverlays(this);
            if(canDraw){
                DictionaryUtils.showToast(this, 1, "Inapp keyboard will work if you provide overlay permission");
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                return;
            }
        }
        // keyboardView, windowManager and keyboardLayoutParams are only built in onContentReady when
        // DictionaryUtils.isKeyboardAvailable(). Both callers in focusAndShowKeyboard check that
        // first.
        windowManager.addView(keyboardView, keyboardLayoutParams);
    }

    /**
     * The message is posted to mainHandler rather than run directly, so a caller on a worker
     * thread can use it.
     */
    static void handleNoWordShare(DictionaryActivity context) {
        context.mainHandler.post(new SpeakRunnable(context, "No word to share", 0));
    }

    /**
     * Opens the search field with a keyboard at launch, but only when the intent carries
     * "search_keyboard" true or the "k62" flag is set. Nothing happens while shared text or a
     * pending word is being handled.
     */
    private void showSearchKeyboardIfNeeded() {
        if(this.sharedText != null || this.pendingSearchWord!=null) return;
        Intent intent=getIntent();
        boolean noSearchRequest=intent==null?true:!intent.getBooleanExtra("search_keyboard",false);
        if(noSearchRequest && !l_2.q(this,"k62",false)){
            return;
        }
        // The soft-input mode is changed unless "b27" is 2, the value for which
        // focusAndShowKeyboard uses the overlay keyboard rather than the system one.
        if(l_2.t(this,DictionaryUtils.getBooleanFlagAsInt(),"b27")!=2){
            getWindow().setSoftInputMode(36);
        }
        resetSearchView();
    }

    static void refreshFavoritePresenter(DictionaryActivity context) {
        FavoritesAdapter adapter = context.favoritePresenter == null ? null : (FavoritesAdapter) context.favoritePresenter.getAdapter();
        if (adapter != null) {
            adapter.reload();
        }
    }

    static void refreshHistoryPresenter(DictionaryActivity context) {
        HistoryAdapter2 adapter = context.historyPresenter == null ? null : (HistoryAdapter2) context.historyPresenter.getAdapter();
        if (adapter != null) {
            adapter.reload();
        }
    }

    /**
     * Fills the dropdown from the first column of every row the word database returns for typed.
     * With no rows, the cursor is closed and the existing suggestions stay as they are.
     */
    public final void loadSuggestionCursor(String typed) {
        Cursor cursor = this.wordDatabase.query(typed);
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null)
                cursor.close();
            return;
        }
        suggestionAdapter.clear();
        do {
            suggestionAdapter.addItem(cursor.getString(0));
        } while (cursor.moveToNext());
        cursor.close();
        suggestionAdapter.notifyDataSetChanged();
        try {
            searchInput.showDropDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The favorites list is reloaded only when at least one item was selected.
     */
    public final void refreshWordsList(List<WordEntry2> selectedItems) {
        if (selectedItems != null && selectedItems.size() != 0) {
            FavoritesAdapter adapter = favoritePresenter == null ? null : (FavoritesAdapter) favoritePresenter.getAdapter();
            if (adapter != null) {
                adapter.reload();
            }
        }
    }

    /**
     * Stores the flag under "k88", then redraws the labels that depend on it.
     */
    public final void setLanguageFlag(boolean isFlag) {
        l_2.U(this, "k88", isFlag);
        updateLanguageLabels();
    }

    /**
     * Adds entry to or removes it from the favorites list, then copies the flag to the history,
     * scanner and log lists. Adding casts entry to WordMatch, so callers must pass that subtype.
     */
    public final void addFavoriteWord(WordEntry2 entry, boolean b) {
        FavoritesAdapter favoritePresenter =
                (this.favoritePresenter == null) ? null : ((FavoritesAdapter)
                        this.favoritePresenter.getAdapter());
        if (favoritePresenter != null) {
            if (b) favoritePresenter.prependItem((WordMatch) entry);
            else favoritePresenter.removeItem(entry);
        }
        updatePresenterFavorite(historyPresenter,entry,b);
        updatePresenterFavorite(scannerPresenter,entry,b);
        updatePresenterFavorite(logPresenter,entry,b);
    }

    /**
     * Sends any text through the same routing as shared text: a single word goes to home, longer
     * text to the scanner.
     */
    public final void setSearchWord(String query) {
        sharedText = query;
        handleSharedText();
    }

    /**
     * Undoes one UI layer per Back press, in this order: whatever the superclass handles, the ad
     * overlay, the expanded standard search, then the expanded messenger search. Only after those
     * does it try to remove the overlay keyboard.
     */
    @Override
    public final boolean handleBackPress() {
        try {
            if (super.handleBackPress()) {
                return true;
            }
            else if(AdOverlayHelper.overlayShown){
                AdOverlayHelper.hideOverlay();
                return true;
            }
            else if (findViewById(R.id.search_layout).getVisibility() == View.VISIBLE) {
                showSearchBar();
                return true;
            }else if (findViewById(R.id.auto_text_view_down).getVisibility() == View.GONE) {
                showMessengerSearchBar();
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        try{
            // removeView throws when the keyboard is not attached, so the result is true only if
            // an attached keyboard was actually closed.
            windowManager.removeView(keyboardView);
            return true;
        }catch (Exception e){
            return false;
        }
    }

    public final BaseWordAdapter getCurrentPresenter() {
        if(this.pager==null) return null;
        return getPresenterForTab(this.pager.getCurrentItem());
    }

    /**
     * Returns the fragment for the list tabs and null for tabs 0–2. It reads pager without a null
     * check, so it may be called only after onContentReady.
     */
    public final HistoryFragment getCurrentTabPresenter() {
        int tab = this.pager.getCurrentItem();
        if (tab == TAB_FAVORITES)
            return this.favoritePresenter;
         else if (tab == TAB_HISTORY)
            return this.historyPresenter;
         else if(tab==TAB_SCANNER)
            return scannerPresenter;
         else if(tab==TAB_LOG_VIEW)
            return logPresenter;
        return null;
    }

    public final boolean isTabSelected(int tab) {
        if(pager==null)
            return false;
        return this.pager.getCurrentItem() == tab;
    }

    @Override
    protected final void refreshContent(){
        if(searchPresenter!=null)
            searchPresenter.reloadAndClean();
    }

    /**
     * Finds the tab by the fragment's type, and only if that tab's field is set. The adapter's
     * page offset then indexes DictionaryUtils.getDateRangeLabels. Unknown fragments, or a missing
     * pager, give "".
     */
    public final String getTabLabel(HistoryFragment presenter) {
        int index;
        if(pager==null) index=-1;
        else if (presenter instanceof FavoritesFragment&&favoritePresenter!=null)
            index=TAB_FAVORITES;
        else if (presenter instanceof HistoryFragment2&&historyPresenter!=null)
            index=TAB_HISTORY;
        else if (presenter instanceof WordOfDayFragment&&logPresenter!=null)
            index=TAB_LOG_VIEW;
        else if(presenter instanceof ScanTabFragment&&scannerPresenter!=null)
            index=TAB_SCANNER;
        else index=-1;
        BaseWordAdapter wordPresenter = getPresenterForTab(index);
        if(wordPresenter==null) return "";
        index = wordPresenter.getPageOffset();
        return DictionaryUtils.getDateRangeLabels()[index].toString();
    }

    /**
     * Recolours a suggestion footer with theme colours, unless DictionaryUtils.isCounterSet is
     * true. Views without text_1 are left alone.
     */
    public final void styleSuggestionView(View v) {
        if(DictionaryUtils.isCounterSet(this)) return;
        TextView tvPrefix = (TextView) v.findViewById(R.id.text_1);
        TextView tvSuffix = (TextView) v.findViewById(R.id.text_2);
        TextView tvContain = (TextView) v.findViewById(R.id.text_3);
        ImageView imagePrefix = (ImageView) v.findViewById(R.id.icon_1);
        ImageView imageSuffix = (ImageView) v.findViewById(R.id.icon_2);
        ImageView imageContain = (ImageView) v.findViewById(R.id.icon_3);
        int color = DictionaryUtils.getThemeBorderOrColor(this,7);
        int backColor = DictionaryUtils.getThemeBorderOrColor(this,6);
        if(tvPrefix==null) return;
        tvPrefix.setTextColor(getResources().getColor(color));
        tvSuffix.setTextColor(getResources().getColor(color));
        tvContain.setTextColor(getResources().getColor(color));
        DictionaryUtils.setTintColor(this,imagePrefix,color);
        DictionaryUtils.setTintColor(this,imageSuffix,color);
        DictionaryUtils.setTintColor(this,imageContain,color);
        // The two separator views are hidden once the footer has its own background.
        v.findViewById(R.id.quick_return_footer).setBackground(getResources().getDrawable(backColor));
        v.findViewById(R.id.view1).setVisibility(View.GONE);
        v.findViewById(R.id.view2).setVisibility(View.GONE);
    }

    /**
     * Only the custom actions are handled here, and only once the home fragment has a current
     * item. MIME content goes through handleIncomingIntent.
     */
    @Override
    protected final void handleIntent(Intent intent) {
        if (searchPresenter != null && searchPresenter.hasCurrentItem()) {
            handleIntentAction(intent);
        }
    }

    /**
     * Prepares a home-tab lookup and then hands off to DictionaryTaskRunnable code 6 after 200 ms.
     * If no search is pending, the word comes from wordPresenter.getNextWord, or else from the
     * trimmed search text.
     */
    public final void performSearch() {
        if (searchPresenter == null) {
            return;
        }
        AdOverlayHelper.hideOverlay();
        if (!hasPendingSearch) {
            if (wordPresenter != null) {
                String selected = wordPresenter.getNextWord();
                // hasPendingSearch is set before a word is found, so a later call will not pick a
                // word again even if this call left pendingSearchWord null.
                hasPendingSearch = true;
                if (selected != null) {
                    pendingSearchWord = selected;
                } else {
                    String typed = searchInput.getText().toString().trim();
                    if (typed != null && !typed.isEmpty()) {
                        pendingSearchWord = typed;
                    }
                }
                // a word already shown on the home tab is not searched again
                if (searchPresenter != null && searchPresenter.getTextQuery() != null && pendingSearchWord != null
                        && searchPresenter.getTextQuery().equals(pendingSearchWord)) {
                    pendingSearchWord = null;
                }
            }
        }
        setVoiceInputVisibility(View.VISIBLE);
        showSearchPanel();
        mainHandler.postDelayed(new DictionaryTaskRunnable(this, 6), 200L);
    }

    /**
     * Builds the pager and tab strip, then handles the launch intent. Tab order comes from "k97"
     * with default "0:3:4:1:2:5:6". Fewer than seven fields makes it call l_2.V on the key and
     * read it again.
     */
    @Override
    public final void onContentReady() {
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        String[] order = l_2.z(this, "k97", "0:3:4:1:2:5:6").split(":");
        if (order == null || order.length < 7) {
            l_2.V(this, "k97");
            order = l_2.z(this, "k97", "0:3:4:1:2:5:6").split(":");
        }
        tabOrder = order;
        tabStrip.setVisibility(View.GONE);
        if (l_2.q(this, "kl00", false)) {
            int[] icons = new int[7];
            // Each position takes the icon of its stored order value. With the default order,
            // position 1 uses TAB_ICONS[3]. The cast requires the layout's strip to be an
            // IconTabStrip.
            for (int i = 0; i < 7; i++) {
                icons[i] = AppConstants.TAB_ICONS[Integer.parseInt(tabOrder[i])];
            }
            ((com.astuetz.IconTabStrip) tabStrip).setTabIcons(icons);
        }
        pager = (ViewPager) findViewById(R.id.pager);
        TabsPagerAdapter pagerAdapter = new TabsPagerAdapter(this, getSupportFragmentManager());
        boolean adapterAttached = true;
        try {
            // If the pager rejects its adapter, the activity finishes and the styling, bottom
            // sheet and keyboard setup below are skipped. The intent handling and background task
            // at the end still run.
            pager.setAdapter(pagerAdapter);
        } catch (Exception e) {
            finish();
            adapterAttached = false;
        }
        if (adapterAttached) {
            tabStrip.setAllCaps(false);
            tabStrip.setTabBackground(com.astuetz.pagerslidingtabstrip.R.drawable.background_tab);
            tabStrip.setShouldExpand(l_2.q(this, "k99", AppConstants.DEFAULT_MESSENGER_MODE));
            tabStrip.setTextSize(DictionaryUtils.dpToPx(getResources(),
                    getResources().getInteger(R.integer.pager_tab_strip_text)));
            tabStrip.setUnderlineHeight(DictionaryUtils.dpToPx(getResources(), 1));
            if (messengerLayout) {
                tabStrip.setBackgroundColor(DictionaryUtils.getPrimaryColor(this));
                if (DictionaryUtils.isLightColorTheme(this)) {
                    tabStrip.setTextColor(getResources().getColor(R.color.black5PercentColor));
                    tabStrip.setIndicatorColor(getResources().getColor(R.color.black10PercentColor));
                } else {
                    tabStrip.setTextColor(getResources().getColor(R.color.white));
                    tabStrip.setIndicatorColor(getResources().getColor(R.color.gray_white));
                }
            }
            tabStrip.setDividerColor(getResources().getColor(android.R.color.transparent));
            tabStrip.setIndicatorHeight(DictionaryUtils.dpToPx(getResources(), 4));
            // The strip registers its own listener on the pager in setViewPager and forwards page
            // events through this delegate field, which is how pageChangeListener hears about
            // them.
            tabStrip.delegatePageListener = pageChangeListener;
            tabStrip.setViewPager(pager);
            // The strip's first child is the row of tab views, which styleTabLayout restyles.
            tabLayout = (LinearLayout) tabStrip.getChildAt(0);
            DictionaryUtils.styleTabLayout(0, tabLayout, messengerLayout, this);
            // With suggestion type -1 on the home tab, a bottom sheet is inflated and
            // DictionaryTaskRunnable code 1 is posted to run 3 seconds later.
            if (suggestionLimitIndex == -1 && pager.getCurrentItem() == TAB_BASIC) {
                View sheet = inflateDialog(R.layout.view_bottomsheet);
                if (sheet != null) {
                    ((Button) sheet.findViewById(R.id.sheet_bt_match))
                            .setOnClickListener(new ActionClickListener(this, 5));
                    mainHandler.postDelayed(new DictionaryTaskRunnable(this, 1), 3000L);
                }
            }
            updateSpeakButton();
            setTabTitle(0);
            // The overlay keyboard's view, window manager and params are built here only when the
            // keyboard is available. showKeyboardOverlay and handleBackPress depend on them.
            if (DictionaryUtils.isKeyboardAvailable()) {
                int windowType = Build.VERSION.SDK_INT >= 26 ? 2038 : 2003;
                keyboardLayoutParams = new WindowManager.LayoutParams(-1, -2, windowType, 262152, -3);
                keyboardLayoutParams.gravity = 81;
                windowManager = (WindowManager) getSystemService("window");
                keyboardView = LayoutInflater.from(getApplicationContext())
                        .inflate(R.layout.keyboard_view, null);
                keyboardDictionary = new KeyboardDictionary(this, (KeyboardViewCustom) keyboardView);
            }
        }
        handleIncomingIntent(getIntent());
        // DictionaryTaskRunnable code 7 runs on a new thread after setup.
        new Thread(new DictionaryTaskRunnable(this, 7)).start();
    }

    /**
     * Picks the collapse routine from the current "k99" value rather than the messengerLayout
     * field.
     */
    public final void showSearchPanel() {
        if (l_2.q(this, "k99", AppConstants.DEFAULT_MESSENGER_MODE)) {
            showMessengerSearchBar();
            return;
        }
        showSearchBar();
    }

    @Override
    protected final void onDataChanged() {
        if(searchInput==null) return;
        showSearchPanel();
    }

    /**
     * Reads the add-word dialog in dialogView. Nothing is sent unless "k75" is set or the attach
     * box is ticked. With the box ticked, the subject gets " - List Attached" and
     * UserWordBackupTask builds the mail on a new thread. Otherwise a one-word message goes to
     * AppConstants.DEVELOPER_EMAIL.
     */
    public final void sendWordsByEmail(String userType, String addOrUpdate, String word, String meaning) {
        updateAddWordInfo();
        com.rey.material.widget.CompoundButton cb_attach_file=((com.rey.material.widget.CompoundButton)dialogView.findViewById(R.id.cb_attach_file));
        boolean isCheck = cb_attach_file.isChecked();
        if(l_2.q(this,"k75",false)||isCheck) {
            String subject = getString(R.string.app_name) + ":" + userType + " a word";
            if(isCheck) subject= NumberFormatter.append(subject," - List Attached");
            if (isCheck) {
                Thread thread = new Thread(new UserWordBackupTask(this, subject, addOrUpdate, word, meaning));
                thread.start();
            } else {
                String message = NumberFormatter.joinWithBuilder("Following word ", addOrUpdate, " with the application\n", word, ":").append(meaning).toString();
                DictionaryUtils.sendMail(this, AppConstants.DEVELOPER_EMAIL, subject, message);
            }
        }
    }

    /**
     * Opens entry on the home tab by queuing it as the pending word and switching pages. Nothing
     * happens for a null entry or before the pager exists.
     */
    public final void setOverlay(WordEntry2 entry){
        if(entry==null) return;
        String matched=entry.getWord();
        if(pager==null)
            return;
        hasPendingSearch=true;
        pendingSearchWord=matched;
        pager.setCurrentItem(TAB_BASIC);
    }

    public final void clearSearchText() {
        if(this.searchInput==null){
            return;
        }
        // setText always notifies text watchers, so clearing an already empty field is skipped to
        // avoid a needless suggestion pass.
        if(searchInput.getText().toString().isEmpty()) return;
        searchInput.setText("");
    }

    /**
     * Builds and shows the option dialog for type. The builder's positive button passes the
     * selected index to handleSettingResult with the same type. configureDialog in the superclass
     * is tried first; only if it does not recognise the type are the branches below used.
     */
    @Override
    public final void promptDialog(final int type) {
        int theme=DictionaryUtils.isNotDarkTheme(this)?R.style.SimpleDialogLight:R.style.SimpleDialog;
        // the chosen option is handed on to handleSettingResult
        ContentViewBuilder builder = new ContentViewBuilder(theme) {
            @Override
            public void onPositiveActionClicked(com.rey.material.app.DialogFragment fragment) {
                handleSettingResult(DictionaryActivity.this,type,getSelectedIndex());
                super.onPositiveActionClicked(fragment);
            }
        };
        boolean configurationFound=configureDialog(type,builder);
        if(!configurationFound) {
            if (type == 1) {
                ArrayList<String> y = new ArrayList<String>();
                // Offers 101 values, 5 through 505. Item i stands for (i + 1) * 5, so the
                // preselected "K28" index matches maxSuggestions.
                for (int i = 0; i <= 100; i++) {
                    y.add("" + ((i + 1) * 5));
                }
                CharSequence[] items = y.toArray(new String[y.size()]);
                int max_value = l_2.t(this, 0, "K28");
                builder.items(items, max_value);
                builder.title("Max word suggestions");
                builder.positiveAction("OK");
                builder.negativeAction("CANCEL");
            }else if (type == 2) {
                int index = pager.getCurrentItem();
                String message = "";
                // The confirmation text depends on the tab. Any other tab gets an empty message.
                if (index == TAB_FAVORITES) {
                    message = "Do you really want to clear all favorites?";
                } else if (index == TAB_HISTORY) {
                    message = "Do you really want to clear all history?";
                }else if(index==TAB_SCANNER){
                    message = "Do you really want to clear all words?";
                } else if(index==TAB_LOG_VIEW){
                    message = "Do you really want to clear all log view?";
                }
                builder.message( message);
                builder.title("Confirm?");
                builder.positiveAction("OK");
                builder.negativeAction("CANCEL");
            }else if(type== 5){
                // Four items, "1" to "4"; the chosen index is stored under "k78" in
                // handleSettingResult case 5.
                final CharSequence[] items = new CharSequence[4];
                for(int i=0;i<items.length;i++){
                    items[i]=""+(i+1);
                }
                int index = l_2.t(this, 0, "k78");
                builder.items(items, index);
                builder.title("Minimum Length Of Word");
                builder.positiveAction("OK");
                builder.negativeAction("CANCEL");
            } else if (type == 6) {
                try {
                    // The selected range label gets the current count, which is getItemCount()
                    // minus 2. With 12 items it reads "(10)". Failures here only show "Please try
                    // again", but the dialog is still shown.
                    int selected = this.getCurrentPresenter().getPageOffset();
                    CharSequence[] range = DictionaryUtils.getDateRangeLabels();
                    int size = this.getCurrentPresenter().getItemCount() - 2;
                    range[selected] = range[selected] + " (" + size + ")";
                    builder.items(range, selected);
                    builder.title("Select date range");
                    builder.positiveAction("OK");
                    builder.negativeAction("CANCEL");
                }catch (Exception e){
                    DictionaryUtils.showToast(this, 1, "Please try again");
                }
            }else if(type== 7){
                LayoutInflater inflater =
                        LayoutInflater.from(this);
                // The date layout becomes dialogView so that handleSettingResult case 7 can read
                // its two pickers.
                View view = inflater.inflate(R.layout.dialog_date_reange, null);
                builder.title("Select date range-(From & To)");
                builder.positiveAction("OK");
                builder.negativeAction("CANCEL");
                dialogView = view;
                builder.contentView(view);
            }else if (type == 8) {
                try {
                    HistoryAdapter2 adapter = (HistoryAdapter2) this.getCurrentPresenter();
                    // The selected session is shifted by one to match the label list.
                    builder.items(adapter.getSessionLabels(), adapter.getSelectedSession() + 1);
                    builder.title("Select a session");
                    builder.positiveAction("OK");
                    builder.negativeAction("CANCEL");
                }catch (Exception e){
                    DictionaryUtils.showToast(this, 1, "Please try again");
                }
            }
            else if(type== 11){
                try {
                    // getTotalCount of the current list is used as the preselected sort option.
                    int sortIndex = this.getCurrentPresenter().getTotalCount();
                    builder.items(this.getCurrentTabPresenter().getSortOptions(), sortIndex);
                    builder.title("Select Sort Criteria");
                    builder.positiveAction("OK");
                    builder.negativeAction("CANCEL");
                }catch (Exception e){
                    DictionaryUtils.showToast(this, 1, "Please try again");
                }
            }
            else if(type== 14){
                builder.items(selectionItems,0);
                builder.title("Select from below");
                builder.positiveAction("OK");
                builder.negativeAction("CANCEL");
            }
        }
        // A failure to show, for example after state has been saved, is only logged.
        DialogFragment fragment = com.rey.material.app.DialogFragment.newInstance(builder);
        try{
            fragment.show(this.getSupportFragmentManager(), null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Detaches the overlay keyboard if attached; the exception when it is not is ignored. It then
     * clears focus from v and from the overlay keyboard's target, and hides the system keyboard.
     */
    public void hideKeyboard(View v){
        try {
            windowManager.removeView(keyboardView);
        }catch (Exception e){}
        if(v!=null)
            v.clearFocus();
        if(keyboardDictionary!=null) {
            View focus = keyboardDictionary.getCurrentFocus();
            if (focus != null)
                focus.clearFocus();
        }
        DictionaryUtils.hideKeyboard(v,this);
    }

    /**
     * Shows each basic-tab limit from its stored count: a positive count is formatted, and zero or
     * below shows "All". The last two statements use dialogView without a null check, so the
     * dialog must be open and contain cb_basic_relevant.
     */
    public final void updateTabCounts() {
        if (dialogView != null) {
            int max = 0;
            max = l_2.t(this, 5, "a28");
            String value = "All";
            if (max > 0) {
                value =
                        NumberFormatter.formatCount("", max);
            }
            TextView tv_basic_verb = (TextView) dialogView.findViewById(R.id.tv_basic_verb);
            tv_basic_verb.setText(value);
        }
        if (dialogView != null) {
            int max = 0;
            max = l_2.t(this, 5, "a27");
            String value = "All";
            if (max > 0) {
                value =
                        NumberFormatter.formatCount("", max);
            }
            TextView tv_basic_noun = (TextView) dialogView.findViewById(R.id.tv_basic_noun);
            tv_basic_noun.setText(value);
        }
        if (dialogView != null) {
            int max = l_2.t(this, 5, "a29");
            String value = "All";
            if (max > 0) {
                value =
                        NumberFormatter.formatCount("", max);
            }
            TextView tv_basic_adj = (TextView) dialogView.findViewById(R.id.tv_basic_adj);
            tv_basic_adj.setText(value);
        }
        if (dialogView != null) {
            int max = l_2.t(this, 5, "a31");
            String value = "All";
            if (max > 0) {
                value =
                        NumberFormatter.formatCount("", max);
            }
            TextView tv_basic_relevant = (TextView) dialogView.findViewById(R.id.tv_basic_relevant);
            tv_basic_relevant.setText(value);
        }
        if (dialogView != null) {
            int max = l_2.t(this, 5, "a30");
            String value = "All";
            if (max > 0) {
                value =
                        NumberFormatter.formatCount("", max);
            }
            TextView tv_basic_adverb = (TextView) dialogView.findViewById(R.id.tv_basic_adverb);
            tv_basic_adverb.setText(value);
        }
        com.rey.material.widget.CompoundButton cb_relevant = (com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_basic_relevant);
        cb_relevant.setChecked(l_2.q(this, "a32", true));
    }

    /**
     * Syncs the add-word dialog with "k75" and counts rows in words with add_update other than -1.
     * Below 5 the attach option is hidden; at 7, for example, it is shown with "You added/updated
     * 7 words…".
     */
    public final void updateAddWordInfo(){
        CompoundButton checkBox = ((CompoundButton)dialogView.findViewById(R.id.cb_send_developer));
        boolean fileOption=l_2.q(DictionaryActivity.this,"k75",false);
        checkBox.setChecked(fileOption);
        int user=DictionaryUtils.countRows(
                wordDatabase,
                "select count(add_update) from words where add_update!=-1");
        if(user<5){
            dialogView.findViewById(R.id.cb_layout_attach).setVisibility(View.GONE);
            dialogView.findViewById(R.id.tv_send_file).setVisibility(View.GONE);
        } else{
            dialogView.findViewById(R.id.cb_layout_attach).setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.tv_send_file).setVisibility(View.VISIBLE);
            ((TextView)dialogView.findViewById(R.id.cb_attach_file_notification))
                    .setText("You added/updated "+user +" words. If you attach the list, developer will review and will add/update the dictionary database on the next version");
        }
    }

    /**
     * Dispatches on request code: 117 suggestion type, 103 settings, 116 captured text, 104 and
     * 105 sync, 100 voice, 106 reload. A "changed" extra on any result except 117 restarts the app
     * before the per-code handling.
     */
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==117){
            suggestionLimitIndex = l_2.t(this,
                    AppConstants.DEFAULT_SUGGESTION_TYPE, "b12");
            return;
        }
        if (data != null) {
            if (data.getBooleanExtra("changed", false)) {
                DictionaryUtils.showToast(this, 0, "Applied settings need reloading......");
                this.finish();
                DictionaryUtils.restartApp(this);
                return;
            }
        }
        if (requestCode == 103) {
            // After settings return, configuration and suggestion limits are reloaded and every
            // list is told to redraw.
            AppConfig.getInstance(this).reload(this);
            int suggestionIndex = l_2.t(this,
                    AppConstants.DEFAULT_SUGGESTION_TYPE, "b12");
            this.suggestionLimitIndex = suggestionIndex;
            int maxValue = 0;
            maxValue = l_2.t(this, 0, "K28");
            int maxSuggestionItems = 5 * (maxValue + 1);
            this.maxSuggestions = maxSuggestionItems;
            if(pager !=null&& pager.getCurrentItem()== TAB_BASIC){
                if(searchPresenter!=null){
                    searchPresenter.refreshAdapter();
                }
            }
            if (wordPresenter != null) {
                wordPresenter.notifyAdapterChanged();
            }
            if (suggestionPresenter != null) {
                suggestionPresenter.notifyAdapterChanged();
            }
            FavoritesAdapter favoritePresenterAdapter = (this.favoritePresenter == null) ? null : ((FavoritesAdapter) this.favoritePresenter.getAdapter());
            if (favoritePresenterAdapter != null) {
                favoritePresenterAdapter
                        .notifyDataSetChanged();
            }
            HistoryAdapter2 historyPresenter = (this.historyPresenter == null) ? null : ((HistoryAdapter2)
                    this.historyPresenter.getAdapter());
            if (historyPresenter != null) {
                historyPresenter.notifyDataSetChanged();
            }
            HistoryAdapter logPresenter = (this.logPresenter == null) ? null : ((HistoryAdapter)
                    this.logPresenter.getAdapter());
            if (logPresenter != null) {
                logPresenter
                        .notifyDataSetChanged();
            }
            DictionaryUtils.applyOrientation(this);
            updateSwitchWidth();
            if(searchPresenter ==null) {
                return;
            }
            searchPresenter.updateFabState();
            if(searchPresenter.hasCurrentItem()){
                searchPresenter.populateHomeItems();
            }
            return;
        } else if(requestCode==116){
            // -1 is the result code accepted for captured text. Empty text only shows a toast.
            if (resultCode == -1 && data != null) {
                String result=data.getStringExtra("String");
                if(result==null||result.isEmpty()){
                    DictionaryUtils.showToast(this, 1, "No captured text found");
                    return;
                }
                this.setSearchWord(result);
            }
            return;
        } else if (requestCode == 104) {
            try {
                if (this.historyPresenter != null) {
                    this.historyPresenter.refreshData();
                }
                if (this.favoritePresenter != null) {
                    this.favoritePresenter.refreshData();
                }
                if (this.logPresenter != null) {
                    this.logPresenter.refreshData();
                }
            } catch (Exception e) {
                e.printStackTrace();
                DictionaryUtils.showToast(this, 1, "Error while trying to sync");
            }
            return;
        } else if (requestCode == 105) {
            if (this.favoritePresenter != null) {
                try {
                    this.favoritePresenter.refreshData();
                } catch (Exception e) {
                    e.printStackTrace();
                    DictionaryUtils.showToast(this, 1, "Error while trying to sync");
                }
            }
            return;
        } else if (requestCode == 100) {
            if (resultCode == -1 && data != null) {
                if (this.pager == null) {
                    return;
                }
                ArrayList<String> text = data
                        .getStringArrayListExtra("android.speech.extra.RESULTS");
                if (text == null || text.size() <= 0) {
                    return;
                }
                // A single phrase, or "a17" set, searches the first phrase directly on the current
                // search tab. Several phrases open dialog 14 so the user can pick one. List tabs
                // are not handled here; onVoiceInputClick moves them to home first.
                if (text.size() == 1 || l_2.q(this,"a17",false)) {
                    if (this.pager.getCurrentItem() == TAB_BASIC) {
                        if(searchPresenter ==null) {
                            return;
                        }
                        searchPresenter.searchWord(text.get(0));
                    } else if (this.pager.getCurrentItem() == TAB_SEARCH_WORD) {
                        if(wordPresenter!=null){
                            wordPresenter.searchWord(text.get(0));
                        }
                    } else if (this.pager.getCurrentItem() == TAB_SEARCH_MEANING) {
                        if(suggestionPresenter !=null){
                            suggestionPresenter.searchWord(text.get(0));
                        }
                    }
                    return;
                } else {
                    selectionItems = (CharSequence[]) text.toArray(new String[text.size()]);
                    this.promptDialog(14);
                }
            } else if (!DictionaryUtils.isNetworkConnected(this)) {
                DictionaryUtils.showToast(this, 1, "You may need to have network connection to get this feature working");
            }
        } else if(requestCode==106){
            FavoritesAdapter favoritePresenter =
                    (this.favoritePresenter == null) ? null : ((FavoritesAdapter)
                            this.favoritePresenter.getAdapter());
            if (favoritePresenter != null) {
                favoritePresenter.reload();
            }
            HistoryAdapter2 historyPresenter =
                    (this.historyPresenter == null) ? null : ((HistoryAdapter2)
                            this.historyPresenter.getAdapter());
            if (historyPresenter != null) {
                historyPresenter.reload();
            }
            HistoryAdapter logPresenter =
                    (this.logPresenter == null) ? null : ((HistoryAdapter)
                            this.logPresenter.getAdapter());
            if (logPresenter != null) {
                logPresenter
                        .reload();
            }
        }
    }

    /**
     * Opens the add/edit word dialog. dialogView is assigned first because updateAddWordInfo and
     * setupSearchListeners both read it.
     */
    public void onAddOrEditClick(View addUpdateEntry) {
        closeDrawerIfOpen();
        dialogView=inflateDialog(R.layout.add_word_to_db);
        updateAddWordInfo();
        setupSearchListeners();
        TextView tv_update=(TextView)dialogView.findViewById(R.id.tv_update);
        TextView tv_add=(TextView)dialogView.findViewById(R.id.tv_add);
        TextView tv_send_file=(TextView)dialogView.findViewById(R.id.tv_send_file);
        TextView tv_attach_file_notification=(TextView)dialogView.findViewById(R.id.attached_list);
        TextView cb_attach_file_notification=(TextView)dialogView.findViewById(R.id.cb_attach_file_notification);
        TextView inform_developer=(TextView)dialogView.findViewById(R.id.inform_developer);
        EditText et_word=(EditText)dialogView.findViewById(R.id.et_word);
        EditText et_meaning=(EditText)dialogView.findViewById(R.id.et_meaning);
        tv_send_file.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSizes.searchExampleMeaningTextSize);
        tv_add.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSizes.searchExampleMeaningTextSize);
        tv_update.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSizes.searchExampleMeaningTextSize);
        cb_attach_file_notification.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSizes.searchUccharonTextSize);
        inform_developer.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSizes.searchUccharonTextSize);
        tv_attach_file_notification.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSizes.searchUccharonTextSize);
        et_meaning.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSizes.searchUccharonTextSize);
        et_word.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSizes.searchUccharonTextSize);
        final Spinner spinner = (Spinner) dialogView.findViewById(R.id.spinner);
        ArrayList<String> spinnerArray = DictionaryUtils.queryStringList(this.wordDatabase, "select word from Category order by serial");
        // Inserting at index 0 in reverse order leaves the spinner as "word type ....", Idioms,
        // Prepositions, then the categories by serial. onSaveClick passes this position on, so
        // position 1 means Idioms.
        spinnerArray.add(0,"Prepositions");
        spinnerArray.add(0,"Idioms");
        spinnerArray.add(0, "word type ....");
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerArray);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);
        et_word.addTextChangedListener(new DictionaryWordWatcher(this,tv_update,tv_add,et_meaning));
        et_meaning.addTextChangedListener(new DictionaryFieldWatcher(this,0));
    }

    public void onAddUpdateMeaningClearClick(View button) {
        if(dialogView==null) return;
        EditText et_meaning = (EditText) dialogView.findViewById(R.id.et_meaning);
        et_meaning.setText("");
    }

    public void onAddUpdateWordClearClick(View button) {
        if(dialogView==null) return;
        EditText et_word = (EditText) dialogView.findViewById(R.id.et_word);
        et_word.setText("");
    }

    /**
     * Flips "k99" and restarts this activity, because messengerLayout and the search views are
     * chosen only in onCreate. The home query goes along as EXTRA_TEXT.
     */
    public void onAlterSearchBarClick(View v) {
        l_2.U(this,"k99",!l_2.q(this,"k99",AppConstants.DEFAULT_MESSENGER_MODE));
        try {
            this.finish();
            Intent intent = new Intent(this, DictionaryActivity.class);
            intent.putExtra(Intent.EXTRA_TEXT, this.searchPresenter.getTextQuery());
            startActivity(intent);
        }catch (Exception e1){
            e1.printStackTrace();
        }
    }

    public void onAnsCheckClick(View button) {
        if(searchPresenter ==null) {
            return;
        }
        try{
            searchPresenter.checkPolicyFlags();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onAttachFileClick(View button) {
        if(dialogView==null) return;
        com.rey.material.widget.CompoundButton cb= (com.rey.material.widget.CompoundButton) dialogView.findViewById(R.id.cb_attach_file);
        cb.setChecked(!cb.isChecked());
    }

    /**
     * On any tab but home, Back returns to home instead of leaving the activity.
     */
    @Override
    public final void onBackPressed() {
        if(this.pager !=null){
            int currentTabIndex =this.pager.getCurrentItem();
            if(currentTabIndex!= TAB_BASIC){
                this.pager.setCurrentItem(TAB_BASIC);
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Moves HistoryNavigator with moveNext, then asks the home fragment to show its pending query.
     */
    public void onBackwardClick(View back) {
        HistoryNavigator.getInstance().moveNext();
        searchPresenter.showPendingQuery();
    }

    /**
     * Behaviour depends on the tab. Home and scanner ask for the "dynamic_ocr" feature, favorites
     * does nothing, history picks a session (dialog 8), and the remaining tabs open display
     * settings.
     */
    public void onBottomFirstClick(View first) {
        if(pager == null)
            return;
        if(pager.getCurrentItem() == TAB_BASIC|| pager.getCurrentItem() == TAB_SCANNER){
            ensureFeatureInstalled("dynamic_ocr",new ActivityActionListener(this,0));
        }else if(pager.getCurrentItem()== TAB_FAVORITES){

        }else if (pager.getCurrentItem() == TAB_HISTORY) {
            promptDialog(8);
        }else {
            onDisplaySettingClick(null);
        }
    }

    /**
     * Home opens GREListActivity, and the list tabs open the sort dialog (11). The word tabs
     * refresh their suggestions, except when DictionaryUtils.isEnglish() is true, where they open
     * tab reordering instead.
     */
    public void onBottomSecondClick(View next) {
        if(pager == null)
            return;
        int currentTabIndex =pager.getCurrentItem();
        if(currentTabIndex== TAB_BASIC){
            Intent intent = new Intent(this, GREListActivity.class);
            startActivity(intent);
        }
        else if(currentTabIndex== TAB_SEARCH_WORD){
            if(DictionaryUtils.isEnglish()) {
                onTabReorderClick(null);
                return;
            }
            if(wordPresenter!=null){
                wordPresenter.updateSuggestions();
            }
        } else if(currentTabIndex== TAB_SEARCH_MEANING){
            if(DictionaryUtils.isEnglish()) {
                onTabReorderClick(null);
                return;
            }
            if(suggestionPresenter !=null){
                suggestionPresenter.updateSuggestions();
            }
        }
        else if(currentTabIndex== TAB_FAVORITES||currentTabIndex== TAB_HISTORY||
                currentTabIndex== TAB_LOG_VIEW||currentTabIndex== TAB_SCANNER){
            try {
                promptDialog(11);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Home switches to the word tab and opens custom search; the word tabs open custom search
     * directly. Favorites, history and log pick a date range (dialog 6). The scanner clears its
     * list, asking first when "K26" is set.
     */
    public void onBottomThirdClick(View third) {
        if(pager == null)
            return;
        int currentTabIndex =pager.getCurrentItem();
        if(currentTabIndex== TAB_BASIC){
            if (searchPresenter == null) {
                return;
            }
            pager.setCurrentItem(TAB_SEARCH_WORD);
            showCustomSearchDialog();
        }else if(currentTabIndex== TAB_SEARCH_WORD||currentTabIndex== TAB_SEARCH_MEANING) {
            showCustomSearchDialog();
        }else if(currentTabIndex== TAB_FAVORITES){
            promptDialog(6);
        }else if (currentTabIndex== TAB_HISTORY) {
            promptDialog(6);
        } else if(currentTabIndex== TAB_LOG_VIEW){
            promptDialog(6);
        } else if(currentTabIndex== TAB_SCANNER){
            try {
                boolean autoClear=l_2.q(this,"K26",true);
                if(autoClear)
                    promptDialog(2);
                else{
                    BaseWordAdapter presenter=getCurrentPresenter();
                    if(presenter!=null){
                        presenter.onSourceLoaded();
                        HistoryAdapter2 historierPresenter = (this.historyPresenter == null) ? null : ((HistoryAdapter2) this.historyPresenter.getAdapter());
                        if (historierPresenter != null) {
                            historierPresenter.reload();
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Flips "k75", then refreshes the checkbox and attachment rows through updateAddWordInfo.
     */
    public void onCbAddAndInform(View button) {
        try {
            l_2.U(DictionaryActivity.this, "k75", !l_2.q(DictionaryActivity.this, "k75", false));
            updateAddWordInfo();
        }catch (Exception e1){}
    }

    /**
     * An open drawer takes priority: the first click closes it and leaves the text, a second click
     * clears the text.
     */
    public void onClearClick(View view) {
        if(drawerLayout!=null&&drawerLayout.isDrawerOpen(GravityCompat.START)){
            drawerLayout.closeDrawer(GravityCompat.START);
        }else
            clearSearchText();
    }

    public void onCloseAddEditDialog(View button) {
        if(dialogView==null) return;
        hideKeyboard(dialogView.findViewById(R.id.et_word));
        dismissDialog();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DictionaryUtils.applyOrientation(this);
        DictionaryUtils.updateFullscreen(this);
    }

    /**
     * Copies the quote text, a blank line and the indented author, trimmed as a whole.
     */
    public void onCopyQuote(View imag){
        try{
            QuoteEntry entry = searchPresenter.loadFeedbackItem();
            DictionaryUtils.copyToClipboard(this, (entry.getText()+"\n\n    "+entry.getAuthor()).trim());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The tapped view is hidden before the scanner reads the clipboard.
     */
    public void onCopyScannerClick(View view) {
        if(scannerPresenter==null) return;
        if(view!=null){
            view.setVisibility(View.GONE);
        }
        scannerPresenter.searchClipboard();
    }

    public void onCopyWordOfDayClick(View image) {
        String word=l_2.z(this,"k44",null);
        String meaning=l_2.z(this,"k45",null);
        showShareDialog(new WordEntry2(word,meaning));
    }

    /**
     * The theme is applied before super.onCreate so it is in place before any view is inflated.
     * redirectToDemoIfNeeded can end setup right after that.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        if(redirectToDemoIfNeeded())return;
        DictionaryUtils.updateFullscreen(this);
        DictionaryUtils.keepScreenOn(this);
        DictionaryUtils.applyOrientation(this);
        // Restores the word saved in onSaveInstanceState, so a pending lookup survives recreation.
        if(savedInstanceState!=null)  pendingSearchWord=savedInstanceState.getString("word");
        try{
            getSupportActionBar().hide();
        }catch (Exception e){
            e.printStackTrace();
        }
        setContentView(R.layout.activity_main);
        // The layout variant is fixed here for the activity's lifetime; messengerLayout decides
        // which ids the views below come from.
        messengerLayout=l_2.q(this,"k99",AppConstants.DEFAULT_MESSENGER_MODE);
        updateLanguageLabels();
        textSizes = AppConfig.getInstance(this);
        try {
            if(messengerLayout){
                View v = this.findViewById(R.id.messenger_switch_layout_inner);
                int color = DictionaryUtils.getThemeMode(this);
                v.setBackground(getResources().getDrawable(ThemeColors.backgrounds[color]));
            }
            else{
                View v = this.findViewById(R.id.switch_layout_inner);
                int color = DictionaryUtils.getThemeMode(this);
                v.setBackground(getResources().getDrawable(ThemeColors.backgrounds[color]));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        int typeIndex = l_2.t(this,
                AppConstants.DEFAULT_SUGGESTION_TYPE, "b12");
        this.suggestionLimitIndex = typeIndex;
        int maxValue = 0;
        maxValue = l_2.t(this, 0, "K28");
        // The same 5 * (index + 1) rule as everywhere else, for example index 1 gives 10.
        int maxSuggestionItems = 5 * (maxValue + 1);
        this.maxSuggestions = maxSuggestionItems;
        topRightView=findViewById(R.id.top_right);
        barsView=findViewById(R.id.tv_bars);
        searchLayoutView = findViewById(R.id.search_layout);
        if(messengerLayout){
            searchInput = (AutoCompleteTextView) findViewById(R.id.auto_text_down);
            switchLayoutView = findViewById(R.id.messenger_switch_layout);
            clearActionView = findViewById(R.id.tv_clear_action_bottom);
            backSearchMessengerView = findViewById(R.id.tv_back_search_messenger);
            backSearchView = findViewById(R.id.tv_right_back_down);
            searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSizes.upperTextSize);
        }else{
            searchInput = (AutoCompleteTextView) findViewById(R.id.auto_text);
            switchLayoutView = findViewById(R.id.switch_layout);
            backSearchMessengerView = findViewById(R.id.tv_back_search);
            backSearchView = findViewById(R.id.tv_right_back);
            clearActionView = findViewById(R.id.tv_clear_action);
            searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSizes.upperTextSize);
        }
        if (searchInput != null) {
            suggestionAdapter = new SuggestionAdapter(this,
                    R.layout.item_suggestion);
            // setNotifyOnChange(true) makes each adapter change refresh the dropdown as it
            // happens.
            suggestionAdapter.setNotifyOnChange(true);
            searchInput.setHint(AppConstants.SEARCH_HINT);
            searchInput.setAdapter(suggestionAdapter);
        }
        if (searchInput != null) {
            MyAutoComplete myAuto = null;
            myAuto = (MyAutoComplete) searchInput;
            myAuto.setBackKeyListener(new ActivityActionListener(this,2));
        }
        if (searchInput != null) {
            searchInput.setOnEditorActionListener(new EditorActionListener(this,searchInput));
        }
        if (searchInput != null) {
            searchInput.setOnItemClickListener(new SuggestionClickListener(this,searchInput));
        }
        if (searchInput != null) {
            searchInput.addTextChangedListener(new SearchTextWatcher(this,searchInput));
        }
        searchInput.setOnFocusChangeListener(new DictionaryFocusListener(this));
        searchInput.setOnTouchListener(new DictionaryTouchListener(this));
        updateSwitchWidth();
        adController = new BannerAdLoader(this,"YOUR_AD_UNIT_ID",(ViewGroup) findViewById(R.id.templateContainer));
        View actionSearch=findViewById(R.id.b_search_action);
        // Both variants hide and zero the height of b_search_action. They differ in which type
        // layout, search button, voice and settings controls and toolbar shadow are visible.
        if(messengerLayout){
            findViewById(R.id.messenger_type_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.b_like_messenger_type_layout).setVisibility(View.GONE);
            findViewById(R.id.search).setVisibility(View.GONE);
            findViewById(R.id.voice_input).setVisibility(View.GONE);
            findViewById(R.id.all_settings).setVisibility(View.VISIBLE);
            findViewById(R.id.tabs).setVisibility(View.VISIBLE);
            findViewById(R.id.toolbar_shadow).setVisibility(View.GONE);
            actionSearch.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams=actionSearch.getLayoutParams();
            layoutParams.height=0;
            actionSearch.setLayoutParams(layoutParams);
        }else{
            try {
                findViewById(R.id.messenger_type_layout).setVisibility(View.GONE);
                findViewById(R.id.b_like_messenger_type_layout).setVisibility(View.GONE);
                findViewById(R.id.search).setVisibility(View.VISIBLE);
                findViewById(R.id.voice_input).setVisibility(View.VISIBLE);
                findViewById(R.id.all_settings).setVisibility(View.GONE);
                findViewById(R.id.tabs).setVisibility(View.VISIBLE);
                findViewById(R.id.toolbar_shadow).setVisibility(View.VISIBLE);
                actionSearch.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams=actionSearch.getLayoutParams();
                layoutParams.height=0;
                actionSearch.setLayoutParams(layoutParams);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends the tapped text to whatever is already in the search field, then expands the search.
     */
    public void onCurrentWordClick(View view) {
        String word =((TextView)view).getText().toString().trim();
        searchInput.append(word);
        resetSearchView();
    }

    /**
     * The AdOverlayHelper containers are static, so they are emptied and set to null here;
     * otherwise they would keep this destroyed activity's views alive. super.onDestroy runs last,
     * after the ad and history cleanup.
     */
    @Override
    protected final void onDestroy() {
        this.speaking=false;
        try{
            AdOverlayHelper.hideOverlay();
            ViewGroup overlayContainer = AdOverlayHelper.overlayContainer;
            if (overlayContainer != null) {
                overlayContainer.removeAllViews();
                AdOverlayHelper.overlayContainer = null;
            }
            ViewGroup menuContainer = AdOverlayHelper.overlayView;
            if (menuContainer != null) {
                menuContainer.removeAllViews();
                AdOverlayHelper.overlayView = null;
            }
            ViewGroup contentContainer = AdOverlayHelper.closeControl;
            if (contentContainer != null) {
                contentContainer.removeAllViews();
                AdOverlayHelper.closeControl = null;
            }
        }catch (Exception e){}
        if (adController != null) {
            adController.destroy();
        }
        if(searchPresenter!=null)
            searchPresenter.refreshHistory();
        super.onDestroy();
    }

    /**
     * The button's tag is a position in the home list, and getItemIdAt turns it into an id. A
     * missing tag passes -1. Ids 1031, 1005 and 1010 have their own actions; 1006 opens settings
     * layout 34 and any other id layout 35, under request code 103.
     */
    public void onEnableInstantScanningClick(View button) {
        int index = -1;
        try {
            index = (int) button.getTag();
        } catch (Exception until) {
            until.printStackTrace();
        }
        int id=searchPresenter.getItemIdAt(index);
        if(id == 1031){
            onIphoneVersionClick(null);
            return;
        }else if(id==1005){
            onHomeCopyScannerClick(null);
            return;
        }else if(id==1010){
            startActivity(new Intent(this,ActivityOnlineCourse.class));
            return;
        }
        id=(id==1006)?34:35;
        Intent intent=new Intent(this, ActivitySettings.class);
        intent.putExtra("tab",2);
        intent.putExtra("layout_id",id);
        startActivityForResult(intent, 103);
        showInterstitialAd();
    }

    /**
     * API levels above 28 get settings layout 34, and others get 35. The result comes back under
     * request code 103.
     */
    public void onEnableQuickOptionClick(View title){
        int layoutIndex=Build.VERSION.SDK_INT > 28?34:35;
        Intent intent=new Intent(this, ActivitySettings.class);
        intent.putExtra("tab",2);
        intent.putExtra("layout_id",layoutIndex);
        startActivityForResult(intent, 103);
        showInterstitialAd();
    }

    public void onForwardClick(View view) {
        HistoryNavigator.getInstance().movePrevious();
        searchPresenter.showPendingQuery();
    }

    /**
     * From a list tab, jump to home before expanding the search; the search tabs keep their own
     * page.
     */
    public void onGoClick(View view) {
        if(this.pager!=null){
            int index=this.pager.getCurrentItem();
            if(index== TAB_FAVORITES||index== TAB_HISTORY||index== TAB_LOG_VIEW||index== TAB_SCANNER)
                this.pager.setCurrentItem(TAB_BASIC);
        }
        resetSearchView();
    }

    /**
     * Before the pager exists, a wait message is posted instead of opening the drawer.
     */
    @Override
    public void onHamClick(View v) {
        if(this.pager==null) {
            mainHandler.post(new SpeakRunnable(this,"Stil to generate data, please wait", 0));
            return;
        }
        super.onHamClick(v);
    }

    @Override
    public void onHelpAndFeedBackClick(View task) {
        closeDrawerIfOpen();
        Intent intent=new Intent(this, ActivityHelpAndFeedBack.class);
        startActivity(intent);
        showInterstitialAd();
    }

    /**
     * The tag holds the row position. Views without a tag are ignored.
     */
    public void onHistoryAddToFavoriteClick(View image) {
        if (image.getTag() == null) {
            return;
        }
        int position = (int) image.getTag();
        addFavoriteAt(position);
    }

    /**
     * Returns to page 0 if needed and reloads the home content.
     */
    @Override
    public void onHomeClick(View m){
        closeDrawerIfOpen();
        if(this.pager==null){
            mainHandler.post(new SpeakRunnable(this,"Application encountered a problem, please try again", 0));
            return;
        }
        if (this.pager.getCurrentItem() != 0) {
            this.pager.setCurrentItem(0);
        }
        if(searchPresenter !=null){
            searchPresenter.reloadHome();
        }
    }

    /**
     * Clipboard text takes the same route as shared text. Empty or blank clipboard text only shows
     * a toast.
     */
    public void onHomeCopyScannerClick(View view) {
        String clipedData = DictionaryUtils.getClipboardText(this);
        if (clipedData == null || clipedData.trim().isEmpty()) {
            DictionaryUtils.showToast(this, 1, "You did not copy any text");
            return;
        }
        this.setSearchWord(clipedData);
    }

    /**
     * The author follows the text after two spaces when present. The "dead_end" utterance id stops
     * speakCouple from continuing with another word.
     */
    public void onListenQuote(View view){
        try{
            if(searchPresenter==null) return;
            QuoteEntry entry = searchPresenter.loadFeedbackItem();
            String text = entry.getText();
            if(entry.getAuthor()!=null&&!entry.getAuthor().equals("")){
                text+="  "+entry.getAuthor();
            }
            text=text.trim();
            ttsParams.put("utteranceId", "dead_end");
            speakText(text,ttsEnglish,ttsParams);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onLogViewClick(View logDrawerLink) {
        if(pager ==null) return;
        pager.setCurrentItem(TAB_LOG_VIEW);
    }

    /**
     * Routes popup-menu choices. Item actions work on the row stored in selectedPosition, and
     * unknown ids return false.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Opens the add/edit dialog first, then fills it with the selected row's word and meaning.
        if(item.getItemId()==R.id.add_update){
            onAddOrEditClick(null);
            WordEntry2 model = this.getCurrentPresenter().getItem(this.selectedPosition);
            try {
                ((EditText) dialogView.findViewById(R.id.et_word)).setText(model.getWord());
                ((EditText) dialogView.findViewById(R.id.et_meaning)).setText(model.getMeaning());
            }catch (Exception e){
                e.printStackTrace();
            }
            return true;
        } else if(item.getItemId()==R.id.settings){
            this.onSettingClick(null);
            return true;
        }else if(item.getItemId()==R.id.display_settings){
            this.onDisplaySettingClick(null);
            return true;
        }
        else if(item.getItemId()==R.id.themes){
            this.onThemeChangeClick(null);
            return true;
        }else if(item.getItemId()==R.id.wallpaper_settings){
            this.onLWPSettingsClick(null);
            return true;
        }
        else if(item.getItemId()==R.id.id_category){
            this.onCategory(null);
            return true;
        } else if(item.getItemId()==R.id.id_quiz){
            this.onQuizClick(null);
            return true;
        } else if(item.getItemId()==R.id.id_session){
            this.onSessionClick(null);
            return true;
        }else if(item.getItemId()==R.id.id_grammar){
            this.onGrammarClick(null);
            return true;
        }else if(item.getItemId()==R.id.id_grammar_advance){
            this.onAdvanceGrammarClick(null);
            return true;
        }else if(item.getItemId()==R.id.id_mcq){
            this.onMCQClick(null);
            return true;
        }else if(item.getItemId()==R.id.id_flash){
            this.onFlashCardClick(null);
            return true;
        }else if(item.getItemId()==R.id.id_games){
            this.onGameClick(null);
            return true;
        }else if(item.getItemId()==R.id.id_quotes){
            this.onQuoteClick(null);
            return true;
        }
        else if(item.getItemId()==R.id.enable_edit_mode||item.getItemId()==R.id.disable_edit_mode){
            try {
                this.getCurrentPresenter().toggleEnabled();
            }catch (Exception e){
                e.printStackTrace();
            }
            return true;
        }
        else if(item.getItemId()==R.id.backup_restore){
            this.onBackupAndRestoreClick(null);
            return true;
        }
        else if(item.getItemId()==R.id.scan_copy){
            this.onCopyScannerClick(null);
            return true;
        }
        else if(item.getItemId()==R.id.share_word){
            if (this.getCurrentPresenter() != null) {
                List<WordEntry2> items = this.getCurrentPresenter().getItems();
                if (items == null || items.size() == 0) {
                    DictionaryUtils.showToast(this, 1, "No word to share");
                    return true;
                }
                final AlertDialog progressDialog =
                        DictionaryUtils.showProgressDialog(this, "Please Wait...", "Preparing Words to Share", true);
                new Thread(new MultiTaskRunnable(17,this,progressDialog)).start();
            }
            return true;
        } else if(item.getItemId()==R.id.clear_all){
            boolean autoClear=l_2.q(this,"K26",true);
            if(autoClear)
                promptDialog(2);
            else{
                BaseWordAdapter presenter=getCurrentPresenter();
                if(presenter!=null){
                    presenter.onSourceLoaded();
                    HistoryAdapter2 historierPresenter = (this.historyPresenter == null) ? null : ((HistoryAdapter2) this.historyPresenter.getAdapter());
                    if (historierPresenter != null) {
                        historierPresenter.reload();
                    }
                }
            }
            return true;
        } else if(item.getItemId()==R.id.speak){
            if(ttsEnglish==null) {
                DictionaryUtils.showToast(this, 1, "You need to install text to speech engine, Please do it to get this function working properly");
                return true;
            }
            int index = this.selectedPosition;
            BaseWordAdapter presenter=getCurrentPresenter();
            if(presenter==null) return true;
            try {
                WordEntry2 model = presenter.getItem(index);
                this.speakText(model.getWord(),ttsEnglish,ttsParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if(item.getItemId()==R.id.open){
            try{
                WordEntry2 model = this.getCurrentPresenter().getItem(this.selectedPosition);
                String word = model.getWord();
                if(this.pager ==null) return true;
                hasPendingSearch = true;
                pendingSearchWord = word;
                this.pager.setCurrentItem(TAB_BASIC);
            }catch (Exception e){
                e.printStackTrace();
            }
            return true;
        }else if(item.getItemId()==R.id.del_history){
            try{
                this.getCurrentTabPresenter().getAdapter().handleClick(this.selectedPosition);
            }catch (Exception e){
                e.printStackTrace();
            }
            return true;
        }else if(item.getItemId()==R.id.del_favorites){
            removeFavoriteAt(this.selectedPosition);
            return true;
        }else if(item.getItemId()==R.id.add_favorites){
            addFavoriteAt(this.selectedPosition);
            return true;
        }else if(item.getItemId()==R.id.add_all_favorites){
            try{
                this.getCurrentPresenter().loadNext(new ActivityActionListener(this,3));
            }catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }else if(item.getItemId()==R.id.del_all_favorites){
            try{
                this.getCurrentPresenter().loadPrevious(new ActivityActionListener(this,4));
            }catch (Exception e){
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        // The new intent becomes the current one, since showSearchKeyboardIfNeeded reads getIntent.
        setIntent(intent);
        // handleIncomingIntent returns at once while pager is still null.
        this.handleIncomingIntent(intent);
        super.onNewIntent(intent);
    }

    public void onNewQuestionClick(View v){
        if(searchPresenter==null) return;
        try{
            searchPresenter.showSearchHeader();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * DictionaryTaskRunnable code 4 runs on a new thread.
     */
    public void onNewWordOfDayClick(View btn){
        Thread thread=new Thread(new DictionaryTaskRunnable(this,4));
        thread.start();
    }

    public void onOptionClick(View view){
        if(searchPresenter==null) return;
        try {
            searchPresenter.onOptionClick(view);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Off the scanner tab this only leads to search: the word tabs first move to home, then
     * onGoClick expands the search. On the scanner, the result text of a SearchAdapter list is
     * shown in a share_paragraph dialog.
     */
    public void onParagraphClick(View bt) {
        if(this.pager.getCurrentItem()!= TAB_SCANNER){
            if(this.pager.getCurrentItem()== TAB_SEARCH_WORD||this.pager.getCurrentItem()== TAB_SEARCH_MEANING){
                this.pager.setCurrentItem(TAB_BASIC);
            }
            onGoClick(null);
            return;
        }
        BaseWordAdapter adapter = getCurrentPresenter();
        if(adapter==null) return;
        if (adapter.getSize() == 0) {
            DictionaryUtils.showToast(this, 1, "No paragraph found");
            return;
        }
        if (!(adapter instanceof SearchAdapter)) return;
        String text = ((SearchAdapter)adapter).getResultText();
        View dialog=this.inflateDialog(R.layout.share_paragraph);
        // dialogView is replaced before the null check, so a failed inflate leaves it null.
        dialogView = dialog;
        if(dialog==null) return;
        TextView tv=(TextView)(dialog.findViewById(R.id.paragraph));
        tv.setText(text);
        ((ImageView)dialogView.findViewById(R.id.icon)).setImageResource(R.drawable.ic_format_textdirection_l_to_r_white_24dp);
        dialogView.findViewById(R.id.icon).setClickable(false);
    }

    /**
     * Collapses the search bar before pausing, so it is collapsed when the activity comes back.
     * Errors are ignored.
     */
    @Override
    public final void onPause() {
        try {
            this.showSearchPanel();
        }catch (Exception ex){}
        super.onPause();
    }

    public void onPaymentCrossClick(View closeBtn){
        if(searchPresenter==null) return;
        DictionaryUtils.showToast(this, 1, "You will find the option from left drawer too");
        Thread thread=new Thread(new DictionaryTaskRunnable(this,2));
        thread.start();
    }

    /**
     * Flips the quote's favorite status: 1 becomes 0 and anything else becomes 1. The write runs
     * on a new thread, the new status is stored under "k80", and the home fragment is updated.
     */
    public void onQuoteFavoriteClick(View button){
        try {
            QuoteEntry entry = DictionaryUtils.loadCurrentQuote(this,wordDatabase);
            int status=(entry.getFavoriteStatus()==1)?0:1;
            entry.setFavoriteStatus(status);
            Thread thread = new Thread(new MultiTaskRunnable(15,this,entry));
            thread.start();
            l_2.S(this,entry.getFavoriteStatus(),"k80");
            if(searchPresenter!=null){
                searchPresenter.setEnabledOption(entry.getFavoriteStatus());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fills the add/edit fields from the home query and its last query. Without a query, it uses
     * the strings stored under "k44" and "k45".
     */
    public void onRefreshAddEditDialog(View bt){
        if(searchPresenter==null) return;
        String word = searchPresenter.getTextQuery();
        if(word==null||word.isEmpty()){
            String serachWord=l_2.z(this,"k44",null);
            String meaning=l_2.z(this,"k45",null);
            try {
                if (serachWord != null) {
                    ((EditText) dialogView.findViewById(R.id.et_word)).setText(serachWord);
                }
                if(meaning!=null){
                    ((EditText) dialogView.findViewById(R.id.et_meaning)).setText(meaning);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return;
        }
        try {
            ((EditText) dialogView.findViewById(R.id.et_word)).setText(word);
            ((EditText) dialogView.findViewById(R.id.et_meaning)).setText(searchPresenter.getLastQuery());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * On the home tab, calls l_2.V for every key that updateCustomFilterViews and updateTabCounts
     * read, then redraws the counts. On every tab it then reloads configuration and limits and
     * refreshes all lists the way a settings result (103) does.
     */
    public void onResetClick(View button) {
        try {
            if (this.pager.getCurrentItem() == TAB_BASIC) {
                l_2.V(DictionaryActivity.this,"k33");
                l_2.V(DictionaryActivity.this,"K17");
                l_2.V(DictionaryActivity.this,"k53");
                l_2.V(DictionaryActivity.this,"k56");
                l_2.V(DictionaryActivity.this,"K22");
                l_2.V(DictionaryActivity.this,"K15");
                l_2.V(DictionaryActivity.this,"K21");
                l_2.V(DictionaryActivity.this,"K20");
                l_2.V(DictionaryActivity.this,"K19");
                l_2.V(DictionaryActivity.this,"K18");
                l_2.V(DictionaryActivity.this,"K28");
                l_2.V(DictionaryActivity.this,"k32");
                l_2.V(DictionaryActivity.this,"K16");
                l_2.V(DictionaryActivity.this,"k54");
                l_2.V(DictionaryActivity.this,"k55");
                l_2.V(DictionaryActivity.this,"a28");
                l_2.V(DictionaryActivity.this,"a27");
                l_2.V(DictionaryActivity.this,"a29");
                l_2.V(DictionaryActivity.this,"a31");
                l_2.V(DictionaryActivity.this,"a30");
                l_2.V(DictionaryActivity.this,"a32");
                updateTabCounts();
            }
            AppConfig.getInstance(DictionaryActivity.this).reload(this);
            int suggestionIndex = l_2.t(this,
                    AppConstants.DEFAULT_SUGGESTION_TYPE, "b12");
            this.suggestionLimitIndex = suggestionIndex;
            int maxValue = 0;
            maxValue = l_2.t(this, 0, "K28");
            int maxSuggestionItems = 5 * (maxValue + 1);
            this.maxSuggestions = maxSuggestionItems;
            updateCustomFilterViews();
            if(pager !=null&& pager.getCurrentItem()== TAB_BASIC){
                if(searchPresenter!=null){
                    searchPresenter.refreshAdapter();
                }
            }
            if (wordPresenter != null) {
                wordPresenter.notifyAdapterChanged();
            }
            if (suggestionPresenter != null) {
                suggestionPresenter.notifyAdapterChanged();
            }
            FavoritesAdapter favoritePresenterAdapter = (this.favoritePresenter == null) ? null : ((FavoritesAdapter) this.favoritePresenter.getAdapter());
            if (favoritePresenterAdapter != null) {
                favoritePresenterAdapter
                        .notifyDataSetChanged();
            }
            HistoryAdapter2 historyPresenter = (this.historyPresenter == null) ? null : ((HistoryAdapter2)
                    this.historyPresenter.getAdapter());
            if (historyPresenter != null) {
                historyPresenter.notifyDataSetChanged();
            }
            HistoryAdapter logPresenter = (this.logPresenter == null) ? null : ((HistoryAdapter)
                    this.logPresenter.getAdapter());
            if (logPresenter != null) {
                logPresenter
                        .notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void onResume() {
        // Ad work runs after super.onResume. Each of the two steps has its own try, so one failing
        // does not skip the other.
        super.onResume();
        try{
            if(searchPresenter!=null){
                searchPresenter.resumeAds();
            }
        }catch (Exception e){
            e.printStackTrace();
        }try {
            if(adController != null)
                adController.refreshIfDue();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The overlay helper is built on the first call only; later calls reuse it and just show the
     * overlay.
     */
    public void onRightMenuOpen(View touch){
        if(sideMenu==null){
            View view = findViewById(R.id.parentLayout);
            sideMenu=new AdOverlayHelper(view,this);
            com.rey.material.ui.RadialMenuView.setCallback(this);
        }
        AdOverlayHelper.showOverlay();
    }

    /**
     * Saves a new word from the add dialog. Both fields must be non-blank. WordSaveTask runs on a
     * new thread with the spinner position, so the success toast appears before the save has
     * finished.
     */
    public void onSaveClick(View bt) {
        String word = ((EditText) dialogView.findViewById(R.id.et_word)).getText().toString().trim();
        String meaning = ((EditText) dialogView.findViewById(R.id.et_meaning)).getText().toString().trim();
        int item = ((Spinner) dialogView.findViewById(R.id.spinner)).getSelectedItemPosition();
        if (word == null || meaning == null || word.trim().isEmpty() || meaning.trim().isEmpty()) {
            hideKeyboard(dialogView.findViewById(R.id.et_meaning));
            DictionaryUtils.showToast(this, 1, "Please insert word and meaning correctly");
            return;
        }
        Thread addingUpdatingThread = new Thread(new WordSaveTask(this, word, meaning, item));
        addingUpdatingThread.start();
        dialogView.findViewById(R.id.et_word).clearFocus();
        dialogView.findViewById(R.id.et_meaning).clearFocus();
        hideKeyboard(dialogView.findViewById(R.id.et_meaning));
        DictionaryUtils.showToast(this, 1, word +" is added successfully");
        // The word is capitalised for the mail. Only the word field is cleared afterwards; the
        // meaning stays for the next entry.
        sendWordsByEmail("Adding", "added", DictionaryUtils.capitalizeWord(word), meaning);
        ((EditText) dialogView.findViewById(R.id.et_word)).setText("");
    }

    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        try {
            // Saved under "word", the key onCreate reads back.
            if (this.pendingSearchWord != null) {
                outState.putString("word", this.pendingSearchWord);
            }
            super.onSaveInstanceState(outState);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onSearchBackClick(View view) {
        try {
            showSearchPanel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onSendAddedFileClick(View bt){
        Thread thread=new Thread(new DictionaryTaskRunnable(this,0));
        thread.start();
    }

    /**
     * Menu choices go to onMenuItemClick through the listener set here.
     */
    public void onSettingsMenuClick(View view){
        PopupMenu popup = DictionaryUtils.createPopupWindow(view, this);
        popup.setOnMenuItemClickListener(this);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.all_settings, popup.getMenu());
        DictionaryUtils.isCounterSet(this);
        try {
            popup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the minimum-length dialog (5), then closes the paragraph dialog it was opened from.
     */
    public void onShareParagraphSettingsClick(View settings){
        promptDialog(5);
        dismissDialog();
    }

    public void onShareQuote(View imag){
        try{
            QuoteEntry entry = searchPresenter.loadFeedbackItem();
            DictionaryUtils.shareText(this, (entry.getText()+"\n\n    "+entry.getAuthor()).trim());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * List tabs use the superclass behaviour. Other tabs read a WordEntry2 from the view's tag,
     * look it up on home and close the sheet.
     */
    @Override
    public void onSheetSearchClick(View view){
        int tab = pager.getCurrentItem();
        if(tab== TAB_FAVORITES||tab== TAB_HISTORY||tab== TAB_LOG_VIEW||tab== TAB_SCANNER){
            super.onSheetSearchClick(view);
            return;
        }
        WordEntry2 record = (WordEntry2) view.getTag();
        searchPresenter.searchAndShow(record.getWord(),true);
        dismissDialog();
    }

    public void onSuggestionClick(View settings){
        Intent intent = new Intent(this, SuggestionTypeActivity.class);
        intent.putExtra("TYPE_KEY", "b12");
        startActivityForResult(intent, 117);
    }

    /**
     * The tapped item's id chooses a tab or a quiz screen. Other ids do nothing.
     */
    public void onTithiAppsItemClick(View openApp){
        int index = (int)openApp.getTag();
        if(searchPresenter==null) return;
        int id=searchPresenter.getItemIdAt(index);
        if(id==1011){
            pager.setCurrentItem(TAB_HISTORY);
            return;
        }else if(id==1012){
            pager.setCurrentItem(TAB_FAVORITES);
            return;
        }else if(id==1013){
            pager.setCurrentItem(TAB_SEARCH_WORD);
            return;
        }else if(id==1014){
            pager.setCurrentItem(TAB_SEARCH_MEANING);
            return;
        }else if(id==1016){
            onMCQClick(openApp);
            return;
        }else if(id==1015){
            onQuizClick(openApp);
            return;
        }
    }

    /**
     * Clears the field and flips "k88". On the word tabs it reuses onBottomSecondClick to refresh
     * suggestions. Hiding and then showing the keyboard lets focusAndShowKeyboard choose between
     * the system and overlay keyboards for the new language.
     */
    public void onToogleLanguageClick(View bt){
        if(searchInput!=null){
            searchInput.setText("");
        }
        boolean languageFlag = l_2.q(this,"k88",true);
        setLanguageFlag(!languageFlag);
        if(pager ==null) return;
        int tab = pager.getCurrentItem();
        if(tab== TAB_SEARCH_WORD||tab== TAB_SEARCH_MEANING){
            onBottomSecondClick(null);
        }
        hideKeyboard(searchInput);
        focusAndShowKeyboard(searchInput);
    }

    /**
     * On list tabs the button toggles continuous reading, starting with speakCurrentWord; stopping
     * resets itemIndex to 1 and swaps the icon back. On the word tabs it speaks the visible word
     * once.
     */
    public void onToolbarSpeakerClick(View imag) {
        if(ttsEnglish==null) {
            DictionaryUtils.showToast(this, 1, "You need to install text to speech engine, Please do it to get this function working properly");
            return;
        }
        if(this.pager ==null||ttsParams==null) return;
        int position = pager.getCurrentItem();
        if(position== TAB_FAVORITES||position== TAB_HISTORY||
                position== TAB_LOG_VIEW||position== TAB_SCANNER){
            if(!speaking){
                speaking=true;
                if(imag instanceof ImageView){
                    ((ImageView) imag).setImageResource(R.drawable.ic_volume_off_white_24dp);
                }
                speakCurrentWord();
            }else{
                speaking=false;
                try{
                    this.itemIndex=1;
                    ttsEnglish.speak("Thank you for listening",0,ttsParams);
                    if(imag instanceof ImageView){
                        ((ImageView) imag).setImageResource(R.drawable.ic_volume_up_white_24dp);
                    }
                }catch (Exception u1){

                }
            }
            return;
        }
        if(position== TAB_SEARCH_WORD){
            try {
                // With "b4" on, the meaning follows "couple:" in the utterance id and
                // speakCouple hands it to the superclass. "dead_end" ids stop there, since
                // this is not a list tab.
                if (l_2.q(this, "b4", false)) {
                    ttsParams.put("utteranceId", "couple:" + wordPresenter.getVisibleMeaning());
                } else {
                    ttsParams.put("utteranceId", "dead_end");
                }
                speakText(wordPresenter.getVisibleWord(),ttsEnglish,ttsParams);
                return;
            } catch (Exception u) {
            }
        }
        if(position== TAB_SEARCH_MEANING){
            try {
                if (l_2.q(this, "b4", false)) {
                    ttsParams.put("utteranceId", "couple:" + suggestionPresenter.getVisibleMeaning());
                } else {
                    ttsParams.put("utteranceId", "dead_end");
                }
                speakText(suggestionPresenter.getVisibleWord(),ttsEnglish,ttsParams);
            } catch (Exception u) {
            }
        }
    }

    @Override
    public void onTranslateClick(View one) {
        closeDrawerIfOpen();openSubtitleTranslator();
        showInterstitialAd();
    }

    /**
     * Runs the update on a new thread with BackgroundTask code 2. Note that meaning is passed
     * before word.
     */
    public void onUpdateClick(View bt) {
        String word = ((EditText) dialogView.findViewById(R.id.et_word)).getText().toString().trim();
        String meaning = ((EditText) dialogView.findViewById(R.id.et_meaning)).getText().toString().trim();
        if (word == null || meaning == null || word.trim().isEmpty() || meaning.trim().isEmpty()) {
            hideKeyboard(dialogView.findViewById(R.id.et_meaning));
            DictionaryUtils.showToast(this, 1, "Please insert word and meaning correctly");
            return;
        }
        Thread addingUpdatingThread = new Thread(new BackgroundTask(this, meaning, word, 2));
        addingUpdatingThread.start();
    }

    /**
     * Voice results are routed only for the home and word tabs, so any other tab switches to home
     * first. Results come back under request code 100.
     */
    public void onVoiceInputClick(View inp) {
        showSearchPanel();
        if(this.pager !=null){
            int index=this.pager.getCurrentItem();
            if(index!= TAB_SEARCH_WORD&&index!= TAB_BASIC&&index!= TAB_SEARCH_MEANING)
                this.pager.setCurrentItem(TAB_BASIC);
        }
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "en-US");
        try {
            this.startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e1) {
            // If no recognizer handles the intent, it checks whether the voice search package is
            // installed; otherwise it tries to open that package's store page.
            boolean voicePackageInstall=DictionaryUtils.isPackageInstalled(this,"com.google.android.voicesearch");
            if(voicePackageInstall){
                DictionaryUtils.showToast(this, 1, "Voice search app is installed, but not working properly");
                return;
            }
            DictionaryUtils.showToast(this, 1, "Ops! Your device doesn't hava speech recognizer app, Please download it from google play");
            try {
                this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.voicesearch")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e1) {
            DictionaryUtils.showToast(this, 0, "Ops! There is a problem");
        }
    }

    public void onWordMCQQuoteSetting(View settings) {
        Intent intent=new Intent(this, ActivitySettings.class);
        intent.putExtra("tab",1);
        intent.putExtra("layout_id",11);
        startActivityForResult(intent, 103);
        showInterstitialAd();
    }

    public void onWordOfDayFavoriteClick(View btn) {
        if(searchPresenter==null) return;
        searchPresenter.attachScrollListener();
    }

    /**
     * With "b4" set, the stored meaning goes into a "couple:" utterance id so it is spoken after
     * the word; otherwise "dead_end" stops after the word.
     */
    public void onWordOfDaySpeakerClick(View btn){
        if(ttsParams==null) return;
        if(l_2.q(this,"b4",false)) {
            ttsParams.put("utteranceId", "couple:" + l_2.z(this, "k45", null));
        }else{
            ttsParams.put("utteranceId", "dead_end");
        }
        this.speakText(l_2.z(this,"k44",null),ttsEnglish,ttsParams);
    }

    public void onWordOfTheDayClick(View textv){
        if(searchPresenter==null) return;
        searchPresenter.searchAndShow(l_2.z(searchPresenter.getContext(), "k44", null),true);
    }

    /**
     * Opens or offers the app whose package is the fixed prefix followed by
     * DictionaryUtils.getDeviceName().
     */
    @Override
    public void openOrDownload(View textv) {
        String device=DictionaryUtils.getDeviceName();
        String packageName="com.tithi.android."+device;
        DictionaryUtils.openAppOrStore(this,packageName);
    }

    /**
     * dialogView is dropped first so no method reads a closed dialog. The word tabs then apply any
     * filter left pending by that dialog.
     */
    @Override
    protected final void loadContent() {
        dialogView=null;
        try{
            if(this.pager==null) return;
            int position=this.pager.getCurrentItem();
            if(position== TAB_SEARCH_WORD){
                if(this.wordPresenter!=null) wordPresenter.applyPendingFilter();
            }
            if(position== TAB_SEARCH_MEANING){
                if(this.suggestionPresenter!=null) suggestionPresenter.applyPendingFilter();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * setTab0 through setTab6 close the drawer first, then do nothing until the pager exists.
     */
    public void setTab0(View b) {
        closeDrawerIfOpen();
        if(this.pager ==null) return;
        this.pager.setCurrentItem(TAB_BASIC);
    }

    public void setTab1(View b) {
        closeDrawerIfOpen();
        if(this.pager ==null) return;
        this.pager.setCurrentItem(TAB_SEARCH_WORD);

    }

    public void setTab2(View b) {
        closeDrawerIfOpen();
        if(this.pager ==null) return;
        this.pager.setCurrentItem(TAB_SEARCH_MEANING);
    }

    public void setTab3(View b) {
        closeDrawerIfOpen();
        if(this.pager ==null) return;
        this.pager.setCurrentItem(TAB_HISTORY);
    }

    public void setTab4(View b) {
        closeDrawerIfOpen();
        if(this.pager ==null) return;
        this.pager.setCurrentItem(TAB_FAVORITES);
    }

    public void setTab5(View b) {
        closeDrawerIfOpen();
        if(this.pager ==null) return;
        this.pager.setCurrentItem(TAB_LOG_VIEW);
    }

    public void setTab6(View b) {
        closeDrawerIfOpen();
        if(this.pager ==null) return;
        this.pager.setCurrentItem(TAB_SCANNER);
    }

    /**
     * Tabs 0–2 get menu_basic, favorites gets favorite, and the other list tabs get history. On
     * the search tabs there is no adapter, so the menu is shown exactly as inflated.
     */
    public void showPopup(View view){
        if(pager ==null) return;
        PopupMenu popup = DictionaryUtils.createPopupWindow(view, this);
        popup.setOnMenuItemClickListener(this);
        MenuInflater inflater = popup.getMenuInflater();
        int tab = pager.getCurrentItem();
        int menu=(tab== TAB_SEARCH_MEANING||tab== TAB_SEARCH_WORD||tab== TAB_BASIC)?
                R.menu.menu_basic:(pager.getCurrentItem()== TAB_FAVORITES?R.menu.favorite:R.menu.history);
        inflater.inflate(menu, popup.getMenu());
        DictionaryUtils.isCounterSet(this);
        BaseWordAdapter adapter = getCurrentPresenter();
        if(adapter==null){
            try {
                popup.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Only one of the two edit-mode items is kept, matching the adapter's flag.
        if (adapter.isFlagSet()) {
            popup.getMenu().removeItem(R.id.enable_edit_mode);
        } else {
            popup.getMenu().removeItem(R.id.disable_edit_mode);
        }
        if(pager.getCurrentItem() == TAB_SCANNER){
            popup.getMenu().findItem(R.id.scan_copy).setVisible(true);
            popup.getMenu().findItem(R.id.clear_all).setTitle("Clear All Words");
        }
        else if(pager.getCurrentItem() == TAB_LOG_VIEW){
            popup.getMenu().findItem(R.id.clear_all).setTitle("Clear All Log View");
        }
        try {
            popup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when an utterance ends. "couple" ids go to the superclass to speak the meaning. Other
     * ids continue reading only on list tabs, through DictionaryTaskRunnable code 5 on the UI
     * thread; search tabs stop here.
     */
    @Override
    protected final void speakCouple(String utt) {
        if(pager ==null) return;
        if(utt.startsWith("couple")){
            super.speakCouple(utt);
            return;
        }
        int position = pager.getCurrentItem();
        if(!(position== TAB_FAVORITES||position== TAB_HISTORY||
                position== TAB_LOG_VIEW||position== TAB_SCANNER))
            return;
        runOnUiThread(new DictionaryTaskRunnable(this,5));
    }

    /**
     * Focuses editText and picks a keyboard from "b27". 1 means system. 2 means overlay when
     * available. 0 means overlay only when available and "k88" is false. Every other combination
     * uses the system keyboard, for example 0 with "k88" true.
     */
    public final void focusAndShowKeyboard(EditText editText) {
        editText.requestFocus();
        int keyboardIndex = l_2.t(this, DictionaryUtils.getBooleanFlagAsInt(), "b27");
        if (keyboardIndex == 1) {
            DictionaryUtils.showKeyboard(editText,this);
            return;
        }
        boolean languageFlag = l_2.q(this, "k88", true);
        if (keyboardIndex == 2&&DictionaryUtils.isKeyboardAvailable()) {
            showKeyboardOverlay();
            return;
        }
        if (keyboardIndex == 0 && DictionaryUtils.isKeyboardAvailable() && !languageFlag){
            showKeyboardOverlay();
        }else
            DictionaryUtils.showKeyboard(editText,this);
    }

    /**
     * Records the row first, because the menu handlers read selectedPosition. It then runs
     * BackgroundTask code 3 on a new thread with the adapter and view.
     */
    public final void selectItemAt(int id, View v) {
        this.selectedPosition = id;
        BaseWordAdapter presenter = getCurrentPresenter();
        if(presenter==null) return;
        Thread thread = new Thread(new BackgroundTask(this,presenter,v,3));
        thread.start();
    }

    /**
     * Expands the search for typing, the reverse of showSearchBar and showMessengerSearchBar. It
     * then shows recent words.
     */
    public final void resetSearchView() {
        if(l_2.q(this,"k99",AppConstants.DEFAULT_MESSENGER_MODE)){
            closeDrawerIfOpen();
            this.findViewById(R.id.voice_input_messenger).setVisibility(View.GONE);
            this.findViewById(R.id.auto_text_view_down).setVisibility(View.GONE);
            backSearchView.setVisibility(View.VISIBLE);
            clearActionView.setVisibility(View.INVISIBLE);
            focusAndShowKeyboard(searchInput);
        }else{
            closeDrawerIfOpen();
            // The top bar is hidden only when the layout built in onCreate is the standard one,
            // even if "k99" has changed since.
            if(!messengerLayout){
                barsView.setVisibility(View.INVISIBLE);
                topRightView.setVisibility(View.INVISIBLE);
                backSearchView.setVisibility(View.VISIBLE);
            }
            searchLayoutView.setVisibility(View.VISIBLE);
            clearActionView.setVisibility(View.INVISIBLE);
            focusAndShowKeyboard(searchInput);
        }
        loadAutoSuggestions();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Runs DictionaryTaskRunnable code 3 after 200 ms, giving the page change time to settle
     * before focus moves.
     */
    private void scheduleSearchFocus() {
        mainHandler
                .postDelayed(new DictionaryTaskRunnable(this, 3), 200L);
    }

    /**
     * The static accessors below give package helpers such as the runnables and listeners access
     * to private state and private methods.
     */
    static SuggestionAdapter getSuggestionAdapter(DictionaryActivity ctx) {
        return ctx.suggestionAdapter;
    }
    static boolean isSpeaking(DictionaryActivity ctx){
        return ctx.speaking;
    }
    static LinearLayout getTabLayout(DictionaryActivity ctx){
        return ctx.tabLayout;
    }
    static int getStoredTab(DictionaryActivity ctx){
        return ctx.storedTab;
    }
    /**
     * Returns suggestionLimitIndex.
     */
    static int getSavedTab(DictionaryActivity ctx){
        return ctx.suggestionLimitIndex;
    }
    static void refreshCustomSearch(DictionaryActivity ctx){
        ctx.applyCustomFilter();
    }
    static void refreshBasicPresenter(DictionaryActivity ctx) {
        ctx.updateSpeakButton();
    }
    static void refreshWordOfTheDay(DictionaryActivity ctx) {
        ctx.showWordOfTheDay();
    }
    static void loadSuggestionsForActivity(DictionaryActivity ctx) {
        ctx.loadAutoSuggestions();
    }
    static void showSuggestionList(DictionaryActivity ctx,List<String> suggestionValues) {
        ctx.showAutoSuggestions(suggestionValues);
    }
    static void speakCurrentWordStatic(DictionaryActivity context){
        context.speakCurrentWord();
    }
    public final void speakText(String text) {
        speakText(text, this.ttsEnglish, this.ttsParams);
    }
    public final AppConfig getTextSizes() {
        return this.textSizes;
    }
    /**
     * Returns the favorites fragment.
     */
    public final FavoritesFragment getWordPresenter() { return this.favoritePresenter; }

    /**
     * Returns the pending incoming text, which is still set only for text that was not taken as a
     * single word.
     */
    public final  String getSearchWord() {
        return sharedText;
    }

    @Override
    protected final String getCategoryName(){
        return null;
    }

    public final AutoCompleteTextView getSearchInput() {
        return this.searchInput;
    }

    @Override
    protected final void onPreSetup() {
        refreshSuggestionPresenter();
    }

    @Override
    public final PagerSlidingTabStrip getTabStrip() {
        return tabStrip;
    }

    @Override
    protected final void onPostSetup() {
        refreshSuggestionPresenter();
    }

    @Override
    protected final void onTeardown() {
        refreshSuggestionPresenter();
    }

    @Override
    public final void openSubtitleTranslator() {
        startActivity(new Intent(this, ActivitySubtitle.class));
    }

    /**
     * Assigns the word-tab fragment to wordPresenter.
     */
    public final void setSuggestionPresenter(DictionaryTabFragment presenter) {
        this.wordPresenter = presenter;
    }

    public final void setFavoritePresenter(FavoritesFragment presenter) {
        this.favoritePresenter = presenter;
    }

    /**
     * Assigns the meaning-tab fragment to suggestionPresenter.
     */
    public final void setUtilityPresenter(DictionaryFragment presenter) {
        this.suggestionPresenter = presenter;
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        return super.onContextItemSelected(item);
    }

    public void onCustomFilterClick(View button) {
        applyCustomFilter();
    }

    public void onHistoryDelClick(View image){
        try {
            this.getCurrentTabPresenter().getAdapter().handleClick((int) image.getTag());
        }catch (Exception ex){}
    }

    /**
     * Reports every options item as handled without acting on it.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The tag must hold the row position; removeFavoriteAt handles the rest.
     */
    public void onRemoveFromFavoriteClick(View image) {
        int position = (int) image.getTag();
        removeFavoriteAt(position);
    }

    @Override
    public final void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public final void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Action-bar tab selections are mapped straight to the pager position.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    /**
     * Asks for the "dynamic_translation" feature, with ActivityActionListener code 1 for what
     * follows.
     */
    public void onTranslationClick(View translate){
        ensureFeatureInstalled(
                "dynamic_translation",
                new ActivityActionListener(this,1));
    }

    public void onVerticalBarClick(View view) {
        showPopup(view);
    }

    /**
     * Opens the max-suggestions dialog, whose choice handleSettingResult case 1 stores.
     */
    public void onWordsLimitClick(View button) {
        promptDialog(1);
    }

    public final void setScannerPresenter(ScanTabFragment presenter) {
        this.scannerPresenter = presenter;
    }

    public final void setLogPresenter(WordOfDayFragment presenter) {
        this.logPresenter = presenter;
    }
}
