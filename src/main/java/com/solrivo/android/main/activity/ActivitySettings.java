/*
 * Runs the settings screen. A tab strip sits over a ViewPager of settings fragments, and a search
 * box jumps to a chosen setting's page and row. View-taking click handlers flip stored values and
 * tell the owning fragment to redraw. onCreate snapshots the tab style, fixed-search flag, style
 * value and theme, and saveAndExit compares them again so that the caller gets RESULT_OK with a
 * "changed" extra only when one of them moved. Option lists go through showOptionsDialog, which
 * picks labels and a preselected index by integer tag. Overlay-permission flows share
 * overlayCheckTask on one main-looper handler, which onActivityResult and onDestroy cancel.
 */
package com.solrivo.android.main.activity;

import android.app.AlertDialog;
import com.rey.material.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.internal.ads.yx;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.rey.material.widget.CheckBox;
import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.SettingsRegistry;
import com.solrivo.android.main.view.ColorPickerView;
import com.solrivo.android.main.view.MyAutoComplete;
import com.tithi.android.kannada.R;
import listeners.TabStripProvider;
import settings.SettingsEntry;
import text.NumberFormatter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.bitmap.CenterCropBitmapCache;
import app.dictionary.BackgroundFeaturesFragment;
import app.dictionary.DisplaySettingsFragment;
import app.dictionary.ReorderTabFragment;
import app.dictionary.SettingsFragment;
import app.dictionary.ThemeChangerFragment;
import app.dictionary.WallpaperSettingsFragment;
import ads.BannerAdLoader;
import state.SettingsState;

import java.util.Calendar;

/**
 * Implements TabStripProvider by handing out the strip built in setupTabs, so getTabStrip returns
 * null until onCreate has reached setupTabs.
 */
public class ActivitySettings extends AppCompatActivity implements TabStripProvider {
    public static final int DEFAULT_VALUE;
    /**
     * Passed when the overlay-permission screen is opened; on return, onActivityResult cancels the
     * overlay poll and refreshes the service. onFloatingIconClick, onInstantScanningClick and
     * onKeyboardTypeClick pass the literal 100, which matches this code.
     */
    private static final int REQUEST_CODE_SERVICE = 100;
    /**
     * Used by onSetLWPClick for the live-wallpaper flow; the return re-enables the wallpaper state
     * in the wallpaper fragment.
     */
    private static final int REQUEST_CODE_WALL = 107;
    /**
     * Shared by both suggestion-type launches; on return the suggestion fragment re-reads its
     * values whatever the resultCode.
     */
    private static final int REQUEST_CODE_SUGGESTION = 108;
    /**
     * Used when opening ActivityDBType; onActivityResult has no branch for this code, so that
     * result is not acted on here.
     */
    private static final int REQUEST_CODE_DATA_RESET = 109;


    /**
     * Flipped by onPreviewChangeClick just before setupTabs builds a fresh adapter; onCreate
     * starts it at false.
     */
    boolean previewMode;
    /**
     * Replaced in onCreate by the value of key b50 (default 6) before saveAndExit ever compares
     * it, so the initial 2 is never used in that compare.
     */
    int savedStyle = 2;
    private Handler handler;
    private LinearLayout tabLayout;
    PagerSlidingTabStrip tabStrip;
    /**
     * Controller for the background-features page, set through setController or
     * setOverlayController; onResetClick, openSettingsEntry and many click handlers call it
     * without a null check, so it must be set before those run.
     */
    private BackgroundFeaturesFragment overlayController;
    public SettingsFragment suggestionFragment;
    public DisplaySettingsFragment displayFragment;
    public WallpaperSettingsFragment wallpaperFragment;
    public ThemeChangerFragment themeFragment;
    public ReorderTabFragment tabOrderSettings;
    public int savedTheme;
    private BannerAdLoader adView;
    /**
     * Values of kl00 and k99 at onCreate, both read with default false; saveAndExit reads them
     * again with the same defaults.
     */
    private boolean iconicTabEnabled;
    private boolean fixedSearchEnabled;
    /**
     * Page to open at startup, where -1 leaves the pager where it is. onCreate sets it to 0, 3 or
     * the "tab" extra, and that extra can itself be -1.
     */
    int initialTab = -1;
    /**
     * Supplies the suggestion keys for the search box; setupSearchView needs it non-null, and
     * onDestroy releases and nulls it.
     */
    SettingsRegistry searchIndex;
    private AutoCompleteTextView searchText;
    ArrayAdapter suggestionAdapter;
    /**
     * Content view of the date-range dialog (tag 37); it is kept in this field so it stays
     * reachable once the dialog is built.
     */
    View dateRangeView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Opens a time picker primed with the time shown on the TextView, whose text must match the
     * 12-hour pattern hh:mm aa. If reformatDate returns "19:30", the split gives hour 19 and
     * minute 30. A result without a colon leaves one part, and parts[1] then throws. The key and
     * view id are handed to TimeSetListener.
     */
    private void pickTime(View view, int tag, String key) {
        TextView textView = (TextView) view;
        String timeString24h = DictionaryUtils.reformatDate(textView.getText().toString(), "hh:mm aa", "HH:mm");
        String[] parts = timeString24h.split(":");
        int hour = Integer.parseInt(parts[0]);
        int minute = Integer.parseInt(parts[1]);
        DictionaryUtils.showTimePicker(this, hour, minute, new TimeSetListener(this, key, tag));


    }

    /**
     * Builds a new TabsPagerAdapter on every call, so calling this again, as onPreviewChangeClick
     * does, recreates the pages. pageChangeListener is set as the strip's delegate, so page
     * changes reach it through the strip. Child 0 of the strip is its tab row; it is cached in
     * tabLayout, and highlightTab marks tab 0 in it.
     */
    private void setupTabs() {
        this.tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        TabsPagerAdapter pagerAdapter = new TabsPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        tabStrip.setAllCaps(false);
        // Expand mode follows k99 with AppConstants.defaultFixedSearch as the default, the same
        // key and default that onFixedSearchLayoutClick toggles.
        tabStrip.setShouldExpand(l_2.q(ActivitySettings.this, "k99", AppConstants.defaultFixedSearch));
        tabStrip.setShouldExpand(l_2.q(ActivitySettings.this, "k99", AppConstants.defaultFixedSearch));
        tabStrip.setTabBackground(com.astuetz.pagerslidingtabstrip.R.drawable.background_tab);
        // Text size comes from an integer resource given in dp and converted to pixels.
        tabStrip.setTextSize(DictionaryUtils.dpToPx(getResources(), getResources().getInteger(R.integer.pager_tab_strip_text)));
        tabStrip.setUnderlineHeight(DictionaryUtils.dpToPx(getResources(), 0));
        tabStrip.setUnderlineHeight(1);
        tabStrip.setDividerColor(getResources().getColor(android.R.color.transparent));
        tabStrip.setIndicatorHeight(DictionaryUtils.dpToPx(getResources(), 3));
        tabStrip.delegatePageListener = pageChangeListener;
        tabStrip.setViewPager(pager);
        this.tabLayout = (LinearLayout) tabStrip.getChildAt(0);
        DictionaryUtils.highlightTab(0, tabLayout, false, this);
    }


    /**
     * RESULT_OK with changed=true tells the caller that a value needing a refresh moved;
     * saveAndExit calls this for each kind of change it detects.
     */
    private void finishWithResult() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("changed", true);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Chooses between finishWithResult and a plain finish. The checks run in order: tab style,
     * fixed search and style b50 against the onCreate snapshot; then the stored tab order k97
     * against tabOrderSettings.tabOrder; then theme b52 against savedTheme. The first mismatch
     * returns at once, which skips the later checks and the SettingsState refresh. Only when
     * nothing differs does SettingsState refresh, and that path sets no result.
     */
    private void saveAndExit() {
        // The keyboard is hidden before any exit path runs.
        DictionaryUtils.hideKeyboard(searchText, ActivitySettings.this);


        // Same keys and defaults as the onCreate snapshot, so a setting that was never touched
        // compares equal.
        boolean isIconic = l_2.q(ActivitySettings.this, "kl00", false);
        boolean isFixed = l_2.q(ActivitySettings.this, "k99", false);
        int savedStyleAfter = l_2.t(ActivitySettings.this, 6, "b50");
        try {
            if (isIconic != this.iconicTabEnabled || isFixed != fixedSearchEnabled || savedStyleAfter != savedStyle) {

                finishWithResult();
                return;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The order string 0:3:4:1:2:5:6 is the default when nothing is stored. A null
        // tabOrderSettings skips this check.
        String s = l_2.z(ActivitySettings.this, "k97", "0:3:4:1:2:5:6");
        try {
            if (tabOrderSettings != null && !s.equals(tabOrderSettings.tabOrder)) {
                finishWithResult();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Uses the same key and default as savedTheme in onCreate, so an unset theme compares
        // equal.
        int defaultTheme = l_2.t(ActivitySettings.this, AppConstants.defaultTheme, "b52");

        try {
            if (defaultTheme != this.savedTheme) {
                finishWithResult();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            SettingsState.getInstance().refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }

        finish();
    }

    /**
     * In the colour-picker dialog, shows the wallpaper icon or the colour controls, never both,
     * then redraws the fragment's background preview. dialog must already be set by
     * onWallBackgroundClick; with dialog null, findViewById throws.
     */
    private void updateWallpaperViews(boolean useWallpaper) {
        if (useWallpaper) {
            dialog.findViewById(R.id.color_layout).setVisibility(View.GONE);
            dialog.findViewById(R.id.icon).setVisibility(View.VISIBLE);
        } else {
            dialog.findViewById(R.id.color_layout).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.icon).setVisibility(View.GONE);
        }
        wallpaperFragment.setBackgroundPreview();
    }

    /**
     * One shared instance, so checkOverlayPermission, onActivityResult and onDestroy can remove
     * exactly the copy that was posted.
     */
    Runnable overlayCheckTask = new SettingsStartupTask(this, 0);

    /**
     * Checks the overlay permission once and, when it is not granted, queues overlayCheckTask one
     * second later. Removing pending callbacks first keeps at most one copy queued. Below API 23
     * the condition is false, so the task is queued on every call. Once the permission is granted,
     * the service update runs and nothing is queued again. Exceptions are only printed.
     */
    private void checkOverlayPermission() {
        try {
            handler.removeCallbacks(overlayCheckTask);
            if (Build.VERSION.SDK_INT >= 23 && Settings.canDrawOverlays(this)) {
                DictionaryUtils.updateDictionaryService(ActivitySettings.this);
                return;
            }
            handler.postDelayed(overlayCheckTask, 1000);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Static entry that takes the activity explicitly and wires the search box found as
     * R.id.auto_text. The adapter is built from searchIndex.getKeys, so searchIndex must be set
     * first. A threshold of 1 makes suggestions appear after the first typed character. The cast
     * needs the layout view to be a MyAutoComplete. Each block repeats the null check, so a layout
     * without auto_text leaves every listener unset and searchText null, which clearSearch
     * tolerates.
     */
    static void setupSearchView(ActivitySettings activitySettings) {
        activitySettings.searchText = (AutoCompleteTextView) activitySettings.findViewById(R.id.auto_text);

        if (activitySettings.searchText != null) {
            activitySettings.searchText.setHint("Search setting ....");
            activitySettings.suggestionAdapter = new ArrayAdapter<>(activitySettings, R.layout.item_suggestion, activitySettings.searchIndex.getKeys());
            activitySettings.searchText.setAdapter(activitySettings.suggestionAdapter);
            activitySettings.searchText.setThreshold(1);

        }

        if ((activitySettings.searchText != null)) {
            activitySettings.searchText.setOnItemClickListener(new ItemClickHandler(activitySettings));
        }
        if ((activitySettings.searchText != null)) {
            ((MyAutoComplete) activitySettings.searchText).setBackKeyListener(new ActivitySettingsListener(activitySettings, 3));
        }
        if ((activitySettings.searchText != null)) {
            activitySettings.searchText.setOnEditorActionListener(new EditorActionHandler(activitySettings, 0));
        }
        if ((activitySettings.searchText != null)) {
            activitySettings.searchText.addTextChangedListener(new SearchTextWatcher(activitySettings, 2));
        }


    }

    /**
     * getHour and getMinute exist only from API 23, so older devices use the getCurrent forms.
     * Both give the hour on TimePicker's 24-hour scale before it goes to
     * DictionaryUtils.formatTime.
     */
    static String getPickedTime(ActivitySettings activitySettings, TimePicker timePicker) {
        int hour;
        int min;

        if (Build.VERSION.SDK_INT < 23) {
            hour = timePicker.getCurrentHour();
            min = timePicker.getCurrentMinute();
        } else {
            hour = timePicker.getHour();
            min = timePicker.getMinute();
        }
        return DictionaryUtils.formatTime(hour, min);
    }


    /**
     * Jumps from a search suggestion to the setting's row. It closes the keyboard and the search
     * bar, clears the intent extras, selects the entry's page and scrolls the matching fragment to
     * the entry's item index. Each preparation step has its own try, so a failure in one does not
     * stop the others or the jump.
     */
    static void openSettingsEntry(ActivitySettings activitySettings, String key) {
        try {
            DictionaryUtils.hideKeyboard(activitySettings.searchText, activitySettings);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            activitySettings.onSearchBackClick(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // getExtras returns null when the intent carried no extras; the exception this causes
            // is caught and printed.
            activitySettings.getIntent().getExtras().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A key missing from settingNames yields null, and the getPage() call below throws uncaught.
        SettingsEntry selectedItem = (SettingsEntry) SettingsRegistry.settingNames.get(key);
        activitySettings.pager.setCurrentItem(selectedItem.getPage());


        int position = selectedItem.getItem();


        // Branches on the page the pager now reports: 0 suggestion, 1 display, 2
        // overlayController, 3 wallpaper. Any other page is selected but not scrolled.
        if (activitySettings.pager.getCurrentItem() == 2) {
            activitySettings.overlayController.scrollToLayout(position);
        } else if (activitySettings.pager.getCurrentItem() == 0) {
            activitySettings.suggestionFragment.scrollTo(position);

        } else if (activitySettings.pager.getCurrentItem() == 1) {
            activitySettings.displayFragment.scrollToLayout(position);
        } else if (activitySettings.pager.getCurrentItem() == 3) {
            activitySettings.wallpaperFragment.scrollToTab(position);

        }
    }

    /**
     * Gives one option per 10 units up to half the screen height, each labelled by its value. For
     * a height of 1920: 1920 / 2 = 960, then 960 / 10 = 96 options, "0", "10" to "950". Integer
     * division drops remainders, so 1925 also gives 96.
     */
    private CharSequence[] buildMarginOptions() {
        int w = DictionaryUtils.getScreenHeight(this) / 2;
        CharSequence[] options;
        w /= 10;
        options = new CharSequence[w];

        for (int i = 0; i < w; i++) {
            int weight = i * 10;
            options[i] = weight + "";
        }
        return options;
    }

    /**
     * Opens the picker at the current hour and minute; CalendarTimeListener receives the choice.
     */
    public void onCreateNewWordOfDay(View view) {
        Calendar cal = Calendar.getInstance();
        DictionaryUtils.showTimePicker(this, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), new CalendarTimeListener(this));
    }

    /**
     * Builds 31 entries: index 0 is "All", and index i from 1 to 30 is NumberFormatter.format("",
     * i). A stored value n used as the index therefore selects the entry for n.
     */
    private static CharSequence[] buildCountOptions() {
        CharSequence[] options;
        options = new CharSequence[31];

        options[0] = "All";
        for (int i = 1; i <= 30; i++) {
            options[i] = NumberFormatter.format("", i);
        }
        return options;
    }


    /**
     * Does nothing when the box is absent or already empty, so repeated calls are harmless. Focus
     * is dropped before the text is cleared.
     */
    public final void clearSearch() {
        if (this.searchText == null) {
            return;
        }
        String text = this.searchText.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        this.searchText.clearFocus();
        this.searchText.setText("");
    }


    /**
     * Set by setupTabs; onResetClick and openSettingsEntry read its current page, so both need
     * setupTabs to have run.
     */
    ViewPager pager;


    /**
     * Builds a single-choice dialog for the tag. Each case supplies the item labels, a preselected
     * index taken from a stored value, the title and the buttons; the tag is also handed to
     * SettingsDialogBuilder. A tag with no case, such as 8 or 13, reaches the dialog with only the
     * theme and tag set.
     */
    public final void showOptionsDialog(int tag) {
        // Light or dark dialog style follows DictionaryUtils.isNotDarkTheme.
        int theme = DictionaryUtils.isNotDarkTheme(this) ? R.style.SimpleDialogLight : R.style.SimpleDialog;


        final SettingsDialogBuilder builder = new SettingsDialogBuilder(this, theme, tag);


        switch (tag) {
            case 0:
                // The preselected index is the stored K18 value with default 5; in
                // buildCountOptions, index 5 is the entry for 5.
                builder.items(buildCountOptions(), l_2.t(this, 5, "K18"));
                yx.setTitleAndActions(builder, "Max noun meaning", "OK", "CANCEL");
                break;
            case 1:
                builder.items(buildCountOptions(), l_2.t(this, 5, "K19"));
                yx.setTitleAndActions(builder, "Max verb meaning", "OK", "CANCEL");
                break;
            case 2:
                builder.items(buildCountOptions(), l_2.t(this, 5, "K21"));
                yx.setTitleAndActions(builder, "Max adjective meaning", "OK", "CANCEL");
                break;
            case 3:
                builder.items(buildCountOptions(), l_2.t(this, 5, "K20"));
                yx.setTitleAndActions(builder, "Max adverb meaning", "OK", "CANCEL");
                break;

            case 5:
                builder.items(buildCountOptions(), l_2.t(this, 8, "k32"));
                yx.setTitleAndActions(builder, "Show Max Synonym", "OK", "CANCEL");
                break;
            case 6:
                builder.items(buildCountOptions(), l_2.t(this, 8, "k33"));
                yx.setTitleAndActions(builder, "Show Max Antonym", "OK", "CANCEL");
                break;
            case 7: {
                // Builds 101 values from (0 + 1) * 5 = 5 up to (100 + 1) * 5 = 505 in steps of 5.
                // Stored K28 is used directly as the index, so the default 0 selects "5".
                CharSequence[] values = new CharSequence[101];
                for (int i = 0; i <= 100; i++) {
                    int weight = (i + 1) * 5;
                    values[i] = weight + "";
                }
                builder.items(values, l_2.t(this, 0, "K28"));
                yx.setTitleAndActions(builder, "Max word suggestions", "OK", "CANCEL");
                break;

            }

            case 17:

                try {
                    // Any exception while the sort items are set shows a toast, and the dialog is
                    // still shown with whatever the builder holds.
                    int bt = l_2.t(this, 0, "b14");
                    builder.items(getSortOptions(), bt);
                    builder.title("Select Sort Criteria");
                    builder.positiveAction("OK");
                    builder.negativeAction("CANCEL");
                } catch (Exception e) {
                    DictionaryUtils.showToast(this, 1, "Please try again");
                }


                break;
            case 26:
                builder.items(buildCountOptions(), l_2.t(this, 5, "K7"));
                yx.setTitleAndActions(builder, "Max adjective meaning", "OK", "CANCEL");
                break;
            case 27:
                builder.items(buildCountOptions(), l_2.t(this, 5, "K6"));
                yx.setTitleAndActions(builder, "Max adverb meaning", "OK", "CANCEL");
                break;
            case 28: {
                // The default index is the last margin option: with height 1920, 1920 / 2 / 10 - 1
                // = 95, which is the entry "950".
                CharSequence[] values = buildMarginOptions();
                builder.items(values, l_2.t(this, DictionaryUtils.getScreenHeight(this) / 2 / 10 - 1, "K8"));
                yx.setTitleAndActions(builder, "setWall top margin for Favorite", "OK", "CANCEL");
                break;
            }

            case 29: {
                CharSequence[] values = buildMarginOptions();
                // The default index 2 selects "20".
                builder.items(values, l_2.t(this, 2, "K9"));
                yx.setTitleAndActions(builder, "setWall bottom margin for Favorite", "OK", "CANCEL");
                break;
            }


            case 30: {

                // size range is derived from the fitted size of two sample texts
                int startIndex = DictionaryUtils.fitTextSize(this, "destroy completely; damage irreparably;");
                // endIndex is the number of options, not a size. If the first call returns 12 and
                // the second 30, endIndex is 30 - 12 = 18 and the options read "12" to "29".
                int endIndex = DictionaryUtils.fitTextSize(this, "destroy complete") - startIndex;
                CharSequence[] values = new CharSequence[endIndex];
                for (int i = 0; i < endIndex; i++) {
                    values[i] = (i + startIndex) + "";
                }


                // K12 stores a size, so startIndex is subtracted to turn it into an index; its
                // default is the fitted size of a third sample. A stored 20 with start 12
                // preselects index 8, which is "20".
                int prevPosition = l_2.t(this, DictionaryUtils.fitTextSize(this, "destroy completely; damage irreparably;destroy"), "K12") - startIndex;
                builder.items(values, prevPosition);

                yx.setTitleAndActions(builder, "setWall Favorite text size", "OK", "CANCEL");
                break;

            }
            case 31:
                builder.items(buildCountOptions(), l_2.t(this, 8, "k34"));
                yx.setTitleAndActions(builder, "Show Max Synonym", "OK", "CANCEL");
                break;
            case 32:
                builder.items(buildCountOptions(), l_2.t(this, 8, "k35"));
                yx.setTitleAndActions(builder, "Show Max Antonym", "OK", "CANCEL");
                break;
            case 33: {
                CharSequence[] values;
                int timeUnit = l_2.t(this, 1, "timeunit");
                // Maps the stored timeunit to an index: 60 gives 1, 3600 gives 2, and anything
                // else gives 0. All three labels carry the stored amount, so time 10 gives the
                // second, minute and hour labels each prefixed by 10.
                int initTimeUnit = timeUnit == 60 ? 1 : timeUnit == 3600 ? 2 : 0;
                int value = l_2.t(this, 10, "time");
                values = new CharSequence[]{value + " " + getString(R.string.second), value + " " + getString(R.string.minute), value + " " + getString(R.string.hour)};

                builder.items(values, initTimeUnit);
                yx.setTitleAndActions(builder, "setWall time", "OK", "CANCEL");


            }
            break;
            case 34: {
                CharSequence[] values;
                // Builds 59 labels for the amounts 1 to 59, all with the unit chosen from timeunit
                // the same way as in case 33.
                values = new CharSequence[59];
                int timeUnit = l_2.t(this, 1, "timeunit");
                String unit = getString(R.string.second);
                if (timeUnit == 60) {
                    unit = getString(R.string.minute);
                } else if (timeUnit == 3600) {
                    unit = getString(R.string.hour);
                }
                for (int i = 1; i <= 59; i++) {
                    int weight = i;
                    values[i - 1] = weight + " " + unit;
                }
                int prevPosition = l_2.t(this, 10, "time");
                // Amount n sits at index n - 1, so the default 10 selects index 9, which is "10".
                builder.items(values, prevPosition - 1);
                yx.setTitleAndActions(builder, "setWall time", "OK", "CANCEL");
            }
            break;
            case 35:
                builder.items(buildCountOptions(), l_2.t(this, 5, "K5"));
                yx.setTitleAndActions(builder, "Max verb meaning", "OK", "CANCEL");
                break;
            case 36:
                builder.items(buildCountOptions(), l_2.t(this, 5, "K24"));
                yx.setTitleAndActions(builder, "Max noun meaning", "OK", "CANCEL");
                break;
            case 37: //Date Range
                builder.title("Select date range-(From & To)");
                builder.positiveAction("OK");
                builder.negativeAction("CANCEL");
                // Inflated with a null parent because the dialog builder places it as content.
                dateRangeView = LayoutInflater.from(this).inflate(R.layout.dialog_date_reange, null);
                builder.contentView(dateRangeView);
                break;

            case 38:
                // Labels come from DictionaryUtils.getDateRangeLabels and the index from k102,
                // default 0.
                builder.items(DictionaryUtils.getDateRangeLabels(), l_2.t(this, 0, "k102"));
                yx.setTitleAndActions(builder, "Select date range", "OK", "CANCEL");
                break;

            case 39:
                builder.items(buildCountOptions(), l_2.t(this, 5, "a28"));
                yx.setTitleAndActions(builder, "Max Verb meaning", "OK", "CANCEL");
                break;
            case 40:
                builder.items(buildCountOptions(), l_2.t(this, 5, "a27"));
                yx.setTitleAndActions(builder, "Max noun meaning", "OK", "CANCEL");
                break;

            case 41:
                builder.items(buildCountOptions(), l_2.t(this, 5, "a29"));
                yx.setTitleAndActions(builder, "Max adjective meaning", "OK", "CANCEL");
                break;

            case 42:
                builder.items(buildCountOptions(), l_2.t(this, 5, "a30"));
                yx.setTitleAndActions(builder, "Max adverb meaning", "OK", "CANCEL");
                break;

            case 43:
                builder.items(buildCountOptions(), l_2.t(this, 5, "a31"));
                yx.setTitleAndActions(builder, "Max relevant meaning", "OK", "CANCEL");
                break;

        }

        final DialogFragment dialog = com.rey.material.app.DialogFragment.newInstance(builder);

        try {
            // show can throw once the activity has saved its state; the exception is printed and
            // no dialog appears.
            dialog.show(getSupportFragmentManager(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads b26 with the display fragment's permission state as the default, then passes key,
     * checkbox id and that value to toggleSetting. The four handlers below follow the same pattern
     * for b30, k84, k83 and k82.
     */
    public void alterCopyText(View view) {
        boolean b1 = l_2.q(this, "b26", displayFragment.isPermissionGranted());
        displayFragment.toggleSetting("b26", R.id.cb_save_copy_text_state, b1);
    }

    public void alterHistoryState(View view) {
        boolean b1 = l_2.q(this, "b30", displayFragment.isPermissionGranted());
        displayFragment.toggleSetting("b30", R.id.cb_save_history_state, b1);
    }

    public void alterQuestionState(View view) {
        boolean b1 = l_2.q(this, "k84", displayFragment.isPermissionGranted());
        displayFragment.toggleSetting("k84", R.id.cb_save_question_state, b1);
    }

    public void alterQuoteClick(View view) {
        boolean b1 = l_2.q(this, "k83", displayFragment.isPermissionGranted());
        displayFragment.toggleSetting("k83", R.id.cb_save_quote_state, b1);
    }

    public void alter_word_state(View view) {
        boolean b1 = l_2.q(this, "k82", displayFragment.isPermissionGranted());
        displayFragment.toggleSetting("k82", R.id.cb_save_word_state, b1);
    }

    /**
     * Preselects the stored schedule index from b49, default 0, which is the Daily entry;
     * ActivitySettingsListener mode 4 handles the choice.
     */
    public void autoBackupScheduleClick(View view) {
        CharSequence[] items = new CharSequence[]{"Schedule - Daily", "Schedule - Weekly", "Schedule - Monthly"};
        AppConstants.showSingleChoiceDialog(ActivitySettings.this, items,
                l_2.t(ActivitySettings.this, 0, "b49"),
                new ActivitySettingsListener(this, 4));


    }

    /**
     * a19 holds the selected action type, and clicking the option already selected does nothing.
     * This handler and the two below use 1, 2 and 0.
     */
    public void onActionAppClick(View v) {
        int type = l_2.t(ActivitySettings.this, 0, "a19");
        if (type == 1) {
            return;
        }
        overlayController.selectRadioOption(1, v);
    }

    /**
     * Only this option also requests notification permission, after the selection is made.
     */
    public void onActionNotificationClick(View v) {
        int type = l_2.t(ActivitySettings.this, 0, "a19");
        if (type == 2) {
            return;
        }
        overlayController.selectRadioOption(2, v);
        DictionaryUtils.requestNotificationPermission(this);
    }

    public void onActionWindowClick(View v) {
        int type = l_2.t(ActivitySettings.this, 0, "a19");
        if (type == 0) {
            return;
        }
        overlayController.selectRadioOption(0, v);
    }

    /**
     * Dispatches on request code only; resultCode is not checked, so the fragments refresh whether
     * the user accepted or backed out. For the overlay code, the queued overlayCheckTask is
     * removed before the service update, so no poll stays queued after it.
     */
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SUGGESTION) {
            suggestionFragment.updateSuggestions();
        } else if (requestCode == REQUEST_CODE_WALL) {
            wallpaperFragment.setWallpaperEnabled();
        } else if (requestCode == REQUEST_CODE_SERVICE) {
            try {
                handler.removeCallbacks(overlayCheckTask);
            } catch (Exception e) {
                e.printStackTrace();
            }
            DictionaryUtils.updateDictionaryService(this);
        }
    }


    /**
     * Flips b46 (default false), stores it, sets the checkbox by id and refreshes the dictionary
     * service. The Google Drive and SD-card handlers below do the same with b48 and b5, and the
     * Google Drive one also requests notification permission.
     */
    public void onAllowAutoBackupDropBoxClick(View view) {
        boolean z = l_2.q(this, "b46", false);
        z = !z;
        l_2.U(ActivitySettings.this, "b46", z);
        overlayController.setCheckedById(R.id.cb_auto_backup_dropbox, z);
        DictionaryUtils.updateDictionaryService(ActivitySettings.this);
    }

    public void onAllowAutoBackupGoogleDriveClick(View view) {
        boolean z = l_2.q(this, "b48", false);
        z = !z;
        l_2.U(ActivitySettings.this, "b48", z);
        overlayController.setCheckedById(R.id.cb_auto_backup_google_drive, z);
        DictionaryUtils.updateDictionaryService(ActivitySettings.this);
        DictionaryUtils.requestNotificationPermission(this);
    }

    public void onAllowAutoBackupSDClick(View view) {
        boolean z = l_2.q(this, "b5", false);
        z = !z;
        l_2.U(ActivitySettings.this, "b5", z);
        overlayController.setCheckedById(R.id.cb_auto_backup_sdcard, z);
        DictionaryUtils.updateDictionaryService(ActivitySettings.this);
    }

    /**
     * The checkbox is found inside the clicked row and set to the inverse of stored b4. Its new
     * state is what gets stored, so view and value stay in step.
     */
    public void onAllowMeaningClick(View view) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_allow_tts_meaning);
        boolean z = l_2.q(this, "b4", false);
        checkBox.setChecked(!z);
        l_2.U(ActivitySettings.this, "b4", checkBox.isChecked());

    }

    /**
     * Stores the inverse of the checkbox's state before the click under K17, then asks the display
     * fragment to update its antonym check.
     */
    public void onAntonymClick(View view) {
        l_2.U(this, "K17", !((com.rey.material.widget.CompoundButton) findViewById(R.id.cb_antonym)).isChecked());
        displayFragment.updateAntonymCheck();
    }

    public void onAntonymGroupedClick(View view) {
        l_2.U(this, "b58", !((com.rey.material.widget.CompoundButton) findViewById(R.id.cb_group_antonym)).isChecked());
        displayFragment.updateGroupAntonymCheck();
    }

    /**
     * Works like a radio button: if list style is already checked, nothing changes. Otherwise k56
     * becomes false and AppConfig reloads the display configuration before the fragment redraws.
     * The paragraph handler below stores true instead.
     */
    public void onAntonymListStyle(View v) {
        boolean isSelected = ((com.rey.material.widget.CompoundButton) v.findViewById(R.id.antonym_list_style)).isChecked();
        if (isSelected) {
            return;
        }
        l_2.U(this, "k56", false);
        AppConfig.getInstance(this).loadDisplayConfig(this);
        if (this.displayFragment == null) {
            return;
        }
        this.displayFragment.updateAntonymStyle();
    }

    /**
     * Flips k53 with default true and reloads the display configuration before the fragment
     * update. Unlike some sibling handlers, it does not null-check displayFragment.
     */
    public void onAntonymMeaningAttached(View view) {
        l_2.U(this, "k53", !l_2.q(this, "k53", true));
        AppConfig.getInstance(this).loadDisplayConfig(this);
        displayFragment.updateAntonymAttachedCheck();
    }

    public void onAntonymParagrapStyle(View v) {
        boolean isSelected = ((com.rey.material.widget.CompoundButton) v.findViewById(R.id.antonym_paragraph_style)).isChecked();
        if (isSelected) {
            return;
        }
        l_2.U(this, "k56", true);
        AppConfig.getInstance(this).loadDisplayConfig(this);
        if (this.displayFragment == null) {
            return;
        }
        this.displayFragment.updateAntonymStyle();
    }

    public void onAutoDarkModeClick(View view) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_auto_dark_mode);
        boolean z = l_2.q(this, "b54", false);
        checkBox.setChecked(!z);
        l_2.U(this, "b54", checkBox.isChecked());
    }

    public void onBottomFabOptionClick(View view) {
        boolean z = l_2.q(this, "k77", AppConstants.defaultBottomFab);
        displayFragment.toggleSetting("k77", R.id.cb_bottom_fab_action, z);
    }

    public void onClickSynonym(View view) {
        l_2.U(this, "K16", !((com.rey.material.widget.CompoundButton) findViewById(R.id.cb_synonym)).isChecked());
        displayFragment.updateSynonymCheck();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in place before any view is
        // inflated.
        DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        DictionaryUtils.updateFullscreen(this);
        DictionaryUtils.keepScreenOn(this);
        DictionaryUtils.applyOrientation(this);

        try {
            // getSupportActionBar can return null, which the catch absorbs; the layout's own title
            // view is used instead.
            getSupportActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_setting);
        // Main-looper handler shared by the overlay poll, the startup task and the wallpaper
        // switch.
        handler = new Handler(Looper.getMainLooper());
        ((TextView) findViewById(R.id.title)).setText("Settings");

        // Picks the start page: an action containing "3" gives page 0, a "tab" extra gives that
        // page, and otherwise page 3.
        if (getIntent().getAction() != null && getIntent().getAction().contains("3")) {
            initialTab = 0;
        } else if (getIntent().hasExtra("tab")) {
            initialTab = getIntent().getIntExtra("tab", -1);
        } else {
            initialTab = 3;
        }


        // remember the values that decide whether the caller has to refresh on exit
        iconicTabEnabled = l_2.q(this, "kl00", false);
        fixedSearchEnabled = l_2.q(this, "k99", false);
        // Read through the application context with the same key and default that saveAndExit
        // later uses.
        savedTheme = l_2.t(getApplicationContext(), AppConstants.defaultTheme, "b52");
        previewMode = false;
        savedStyle = l_2.t(this, 6, "b50");


        // Creates pager, which the setCurrentItem call below needs.
        setupTabs();

        // SettingsStartupTask mode 2 runs one second after creation, on the main looper.
        handler.postDelayed(new SettingsStartupTask(this, 2), 1000);
        int itemPosition = initialTab;
        if (itemPosition != -1) {
            pager.setCurrentItem(itemPosition);
        }


        // The ad loader gets the container it fills; onDestroy destroys it.
        adView = new BannerAdLoader(this, "ca-app-pub-0000000000000000/0000000000", (ViewGroup) findViewById(R.id.templateContainer));
    }


    /**
     * Sets the checkbox to the inverse of stored k31 and stores that state. When the image is
     * enabled on API 23 or later without read-storage permission, a toast shows, permission is
     * requested with code 1, and the view update is left to onRequestPermissionsResult. Otherwise
     * the dialog views switch at once. This needs the dialog opened by onWallBackgroundClick.
     */
    public void onCurrentWallpaperImageClick(View v) {
        ((CompoundButton) v.findViewById(R.id.cb)).setChecked(!l_2.q(this, "k31", AppConstants.getDefaultWallpaper(this)));

        boolean checked = ((CompoundButton) v.findViewById(R.id.cb)).isChecked();
        l_2.U(this, "k31", checked);
        if (checked && Build.VERSION.SDK_INT >= 23) {
            // checkSelfPermission returns 0 for granted, so any other value means the permission
            // is missing.
            int res = checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");

            if (res != 0) {
                DictionaryUtils.showToast(this, 1, "You need to give storage reed permission to use wallpaper image as background");
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
                return;
            }
        }
        updateWallpaperViews(checked);
    }

    /**
     * Flips a37 (default false). When displayFragment is null, the redraw is skipped but the
     * stored value still changes.
     */
    public void onCustomAnimationClick(View view) {
        boolean z = l_2.q(this, "a37", false);
        l_2.U(ActivitySettings.this, "a37", !z);
        if (this.displayFragment == null) {
            return;
        }
        this.displayFragment.updateCustomAnimationCheck();
    }

    /**
     * Both dark-mode time rows reuse pickTime, passing their view id as the tag and b56 or b55 as
     * the key.
     */
    public void onDarkModeEndTimeClick(View v) {
        pickTime(v, R.id.d_end_time, "b56");
    }

    public void onDarkModeStartTimeClick(View v) {
        pickTime(v, R.id.d_start_time, "b55");
    }

    public void onDerivedClick(View view) {
        // The new state is read from the checkbox, not from storage, and then written to both the
        // view and b60.
        boolean z = !((com.rey.material.widget.CompoundButton) findViewById(R.id.cb_derived)).isChecked();
        ((com.rey.material.widget.CompoundButton) findViewById(R.id.cb_derived)).setChecked(z);
        l_2.U(this, "b60", z);
    }

    public void onDerivedMeaningAttached(View view) {
        boolean z = !((com.rey.material.widget.CompoundButton) findViewById(R.id.cb_derived_meaning)).isChecked();

        l_2.U(this, "b61", z);
        ((com.rey.material.widget.CompoundButton) findViewById(R.id.cb_derived_meaning)).setChecked(z);
    }


    /**
     * Cancels the overlay poll, releases the search index and empties the suggestion adapter. The
     * adapter is cleared only inside the searchIndex branch.
     */
    @Override
    protected final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        try {
            handler.removeCallbacks(overlayCheckTask);
        } catch (Exception e) {
            e.printStackTrace();

        }

        if (searchIndex != null) {
            searchIndex.release();
            searchIndex = null;
            if (suggestionAdapter != null) {
                suggestionAdapter.clear();
            }

            suggestionAdapter = null;
        }
        super.onDestroy();
    }

    public void onDisableIndicatorClick(View v) {
        // k94 defaults to true, so the first toggle starts from true.
        boolean z = l_2.q(this, "k94", true);
        overlayController.toggleSetting("k94", R.id.cb_disable_indicator, z);
    }

    public void onEnglishCheckClick(View view) {
        boolean z = !((com.rey.material.widget.CompoundButton) findViewById(R.id.cb_english)).isChecked();
        ((com.rey.material.widget.CompoundButton) findViewById(R.id.cb_english)).setChecked(z);
        l_2.U(this, "K22", z);
    }

    public void onExampleClick(View view) {
        boolean z = !((com.rey.material.widget.CompoundButton) findViewById(R.id.cb_example)).isChecked();
        l_2.U(this, "K15", z);
        ((com.rey.material.widget.CompoundButton) findViewById(R.id.cb_example)).setChecked(z);
    }

    /**
     * Same key and default that setupTabs uses for the strip's expand mode. saveAndExit compares
     * k99 with its snapshot, so a net change here makes exit return the changed result.
     */
    public void onFixedSearchLayoutClick(View v) {
        boolean z = l_2.q(this, "k99", AppConstants.defaultFixedSearch);
        this.displayFragment.toggleSetting("k99", R.id.cb_fixed_searchbar, z);
    }

    /**
     * z is the k108 value read before toggleSetting. When z is true or the device is below API 23,
     * the service updates at once. Otherwise, without overlay permission, the poll starts and the
     * overlay settings page opens with code 100, so the onActivityResult branch updates the
     * service on return. The floating-icon sub-layout is then animated with visibility !z.
     */
    public void onFloatingIconClick(View v) {
        boolean z = l_2.q(this, "k108", false);
        this.overlayController.toggleSetting("k108", R.id.cb_floating_icon, z);
        if (Build.VERSION.SDK_INT < 23 || z) {
            DictionaryUtils.updateDictionaryService(ActivitySettings.this);
        } else if (!Settings.canDrawOverlays(this)) {
            Intent i = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName()));
            checkOverlayPermission();
            startActivityForResult(i, 100);
        } else {
            DictionaryUtils.updateDictionaryService(ActivitySettings.this);
        }
        this.overlayController.setViewVisibilityAnimated(this.overlayController.getView().findViewById(R.id.layout_floating_icon).findViewById(R.id.parent_layout), !z, true);
        DictionaryUtils.requestNotificationPermission(this);
    }

    /**
     * Swaps the title for the search bar and focuses the field with the keyboard shown;
     * onSearchBackClick reverses each of these visibility changes.
     */
    public void onGoClick(View v) {
        findViewById(R.id.title).setVisibility(View.INVISIBLE);
        findViewById(R.id.search_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.top_right).setVisibility(View.INVISIBLE);
        EditText editText = (EditText) findViewById(R.id.auto_text);
        editText.requestFocus();
        DictionaryUtils.showKeyboard(editText, this);
    }


    /**
     * kl00 is one of the values saveAndExit compares, so a net change here makes exit return the
     * changed result.
     */
    public void onIconicTabClick(View v) {
        boolean z = l_2.q(this, "kl00", false);
        displayFragment.toggleSetting("kl00", R.id.cb_iconic_tab, z);

    }

    public void onIncludeOtherAppClick(View view) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_include_meaning_from_other);
        boolean z = l_2.q(this, "a9", true);
        checkBox.setChecked(!z);
        l_2.U(ActivitySettings.this, "a9", checkBox.isChecked());
    }

    /**
     * Above API 28, only an explanatory dialog appears and nothing is stored. Otherwise k67 goes
     * through the same permission flow as onFloatingIconClick, and the display fragment animates
     * the instant-scanning sub-layout.
     */
    public void onInstantScanningClick(View v) {
        boolean isDisabledForSDK28AndAbove = Build.VERSION.SDK_INT > 28;
        if (isDisabledForSDK28AndAbove) {
            DictionaryUtils.showSimpleDialog(this, "Not available in Android 10 and above", "Quick Window is disabled by GOOGLE on your device OS.\n\nFor alternate solution, please check 'show floating icon' and check 'Open with copied text'. on internet browser, after copying a word click on floating icon", "OK", null, null);
            return;
        }
        boolean z2 = l_2.q(this, "k67", false);
        overlayController.toggleSetting("k67", R.id.cb_instant_scanning, z2);
        if (Build.VERSION.SDK_INT < 23 || z2) {
            DictionaryUtils.updateDictionaryService(this);
        } else if (!Settings.canDrawOverlays(this)) {
            Intent i = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                    Uri.parse("package:" + getPackageName()));
            checkOverlayPermission();
            startActivityForResult(i, 100);
        } else {
            DictionaryUtils.updateDictionaryService(this);
        }
        this.displayFragment.animateVisibility(findViewById(R.id.layout_instant_scanning).findViewById(R.id.parent_layout), !z2, true);
    }

    /**
     * The default comes from AppConstants.defaultKeepRunning. After the store, the service is
     * refreshed and notification permission is requested.
     */
    public void onKeepRunningClick(View view) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_keep_running);
        boolean z = l_2.q(this, "b13", AppConstants.defaultKeepRunning);
        checkBox.setChecked(!z);
        l_2.U(ActivitySettings.this, "b13", checkBox.isChecked());
        DictionaryUtils.updateDictionaryService(ActivitySettings.this);
        DictionaryUtils.requestNotificationPermission(this);
    }

    /**
     * The view's tag must parse as an int, and it is stored under b27. Type 2 on API 23 or later
     * without overlay permission opens the permission screen with code 100; no poll starts here,
     * but the onActivityResult branch still updates the service.
     */
    public void onKeyboardTypeClick(View v) {
        int type = Integer.parseInt(v.getTag().toString());
        l_2.S(ActivitySettings.this, type, "b27");

        suggestionFragment.updateKeyboardLayout();
        if (type == 2) {
            int res = Build.VERSION.SDK_INT;
            if (res >= 23) {
                if (!Settings.canDrawOverlays(this)) {
                    Intent i = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName()));
                    startActivityForResult(i, 100);
                }
            }
        }
    }

    public void onMoveOnTouchClick(View v) {
        boolean z = l_2.q(this, "k111", true);
        this.overlayController.toggleSetting("k111", R.id.cb_touch_move, z);
        // Only receivers registered with LocalBroadcastManager in this process get this action;
        // the same broadcast follows the quick-removal toggle.
        LocalBroadcastManager.getInstance(ActivitySettings.this).sendBroadcast(new Intent("com.example.servicecomponent.updated"));
    }

    public void onNotificationLauncherIcon(View v) {
        boolean z = l_2.q(this, "k38", false);
        overlayController.toggleSetting("k38", R.id.cb_notification, z);
        DictionaryUtils.updateDictionaryService(ActivitySettings.this);
        DictionaryUtils.requestNotificationPermission(this);
    }

    public void onOpenWithCopiedText(View v) {
        boolean z = l_2.q(this, "b33", true);
        this.overlayController.toggleSetting("b33", R.id.cb_open_with_copied, z);
    }

    public void onPrepopulatedSearchHistoryClick(View view) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_pre_populated);
        boolean z = l_2.q(this, "a10", false);
        checkBox.setChecked(!z);
        l_2.U(ActivitySettings.this, "a10", checkBox.isChecked());
    }

    /**
     * previewMode is flipped before setupTabs, so the fresh adapter and pages are created after
     * the change. The pager then jumps to page 5, which onResetClick treats as the theme page.
     */
    public void onPreviewChangeClick(View v) {
        previewMode = !previewMode;
        setupTabs();
        pager.setCurrentItem(5);
    }

    public void onQuickRemovalIconClick(View v) {
        boolean z = l_2.q(this, "k109", false);
        overlayController.toggleSetting("k109", R.id.cb_removal_icon, z);
        LocalBroadcastManager.getInstance(ActivitySettings.this).sendBroadcast(new Intent("com.example.servicecomponent.updated"));
    }

    /**
     * Request code 1 is the storage request from the wallpaper handlers. A first result of 0 means
     * granted, and the dialog views are redrawn from stored k31; any other outcome for code 1 only
     * shows a toast. Code 1005 refreshes the home screen.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
            updateWallpaperViews(l_2.q(this, "k31", AppConstants.getDefaultWallpaper(this)));
        } else if (requestCode == 1) {
            DictionaryUtils.showToast(this, 1, "Wallpaper can be used as background if you grant the storage permission");
        }
        if (requestCode == 1005) {
            DictionaryUtils.refreshHomeScreen(this);
        }
    }

    /**
     * Handles the keys of the current page, has that page's fragment reload and shows a toast: 0
     * general, 1 display, 2 background features, 3 wallpaper, 4 tab order, 5 theme. The fragment
     * call follows every l_2.V call for its page, so the views are built from the state those
     * calls leave. Pages above 5 do nothing.
     */
    public void onResetClick(View view) {
        if (pager.getCurrentItem() == 0) {
            l_2.V(this, "b27");
            l_2.V(this, "K28");
            l_2.V(this, "b12");
            l_2.V(this, "b32");
            l_2.V(this, "b4");
            l_2.V(this, "a10");
            l_2.V(this, "a9");
            l_2.V(this, "a16");
            l_2.V(this, "a17");

            this.suggestionFragment.refreshSettings();
            DictionaryUtils.showToast(this, 0, "All general settings are reset");
            return;
        } else if (pager.getCurrentItem() == 1) {
            l_2.V(this, "k82");
            l_2.V(this, "k83");
            l_2.V(this, "k84");
            l_2.V(this, "b30");
            l_2.V(this, "b26");
            l_2.V(this, "k37");
            l_2.V(this, "k36");
            l_2.V(this, "k62");
            l_2.V(this, "k77");
            l_2.V(this, "a11");
            l_2.V(this, "kl00");
            l_2.V(this, "k99");
            l_2.V(this, "a34");
            l_2.V(this, "b57");
            l_2.V(this, "a37");
            l_2.V(this, "k32");
            l_2.V(this, "k33");
            l_2.V(this, "K17");
            l_2.V(this, "K16");
            l_2.V(this, "K22");
            l_2.V(this, "K15");
            l_2.V(this, "K21");
            l_2.V(this, "K20");
            l_2.V(this, "K19");
            l_2.V(this, "k53");
            l_2.V(this, "k54");
            l_2.V(this, "K18");
            l_2.V(this, "k55");
            l_2.V(this, "k56");
            l_2.V(this, "a30");
            l_2.V(this, "a31");
            l_2.V(this, "a29");
            l_2.V(this, "a27");
            l_2.V(this, "a28");
            l_2.V(this, "a32");
            l_2.V(this, "b55");
            l_2.V(this, "b56");
            l_2.V(this, "b54");
            l_2.V(this, "b69");

            l_2.V(this, "b60");
            l_2.V(this, "b61");
            displayFragment.initSettings();
            DictionaryUtils.showToast(this, 0, "All display settings are reset");
            return;
        } else if (pager.getCurrentItem() == 2) {
            l_2.V(this, "k71");
            l_2.V(this, "a19");
            l_2.V(this, "k67");
            l_2.V(this, "k70");
            l_2.V(this, "k68");
            l_2.V(this, "k67");
            l_2.V(this, "k79");
            l_2.V(this, "k86");
            l_2.V(this, "a1");
            l_2.V(this, "k108");
            l_2.V(this, "b40");
            l_2.V(this, "k110");
            l_2.V(this, "k111");
            l_2.V(this, "k109");
            l_2.V(this, "b33");
            l_2.V(this, "b13");
            l_2.V(this, "k38");
            l_2.V(this, "k46");
            l_2.V(this, "k94");
            l_2.V(this, "b21");
            l_2.V(this, "b5");
            l_2.V(this, "b36");
            this.overlayController.initSettingsViews();
            // Background features also refresh the dictionary service after the views are reset.
            DictionaryUtils.updateDictionaryService(ActivitySettings.this);
            DictionaryUtils.showToast(this, 0, "All Background Features setting are reset");
            return;
        } else if (pager.getCurrentItem() == 3) {
            l_2.V(this, "k31");
            l_2.V(this, "K3");
            l_2.V(this, "K2");
            l_2.V(this, "K9");
            l_2.V(this, "K8");
            l_2.V(this, "swiping");
            l_2.V(this, "eachinterval");
            l_2.V(this, "time");
            l_2.V(this, "timetotal");
            l_2.V(this, "timeunit");
            l_2.V(this, "screenon");

            l_2.V(this, "K12");
            l_2.V(this, "K1");
            l_2.V(this, "K4");
            l_2.V(this, "K7");
            l_2.V(this, "K6");
            l_2.V(this, "K24");
            l_2.V(this, "k34");
            l_2.V(this, "k35");
            l_2.V(this, "K5");
            l_2.V(this, "K10");
            l_2.V(this, "K11");
            l_2.V(this, "k39");
            l_2.V(this, "k101");
            l_2.V(this, "k102");


            wallpaperFragment.populateViews();
            // After the wallpaper views are repopulated, K14 is set to true through the
            // application context.
            l_2.U(getApplicationContext(), "K14", true);
            DictionaryUtils.showToast(this, 0, "All wallpaper settings are reset");
            return;
        }

        if (pager.getCurrentItem() == 4) {
            l_2.V(ActivitySettings.this, "k97");
            tabOrderSettings.populateTabs();
            DictionaryUtils.showToast(this, 0, "Tab order is reset");
        } else if (pager.getCurrentItem() == 5) {
            // Page 5 also handles k99 and kl00, both of which saveAndExit compares, so a reset
            // that changes them makes exit report a change. themeFragment is checked for null
            // first.
            l_2.V(this, "b52");
            l_2.V(this, "k99");
            l_2.V(this, "kl00");
            if (themeFragment != null) {
                themeFragment.loadTabState();
            }
            DictionaryUtils.showToast(this, 0, "Application theme is reset");
        }


    }

    public void onScreenOnOrOffClick(View v) {
        boolean z = l_2.q(this, "k36", false);
        this.displayFragment.toggleSetting("k36", R.id.cb_screen_on_or_off, z);
    }

    /**
     * Clears the query, hides the keyboard between two soft-input mode changes, restores the title
     * and top-right views, and hides the search bar and clear action. openSettingsEntry calls it
     * with a null view, and the argument is unused.
     */
    public void onSearchBackClick(View v) {
        try {
            clearSearch();
            getWindow().setSoftInputMode(50);
            DictionaryUtils.hideKeyboard(findViewById(R.id.auto_text), ActivitySettings.this);
            getWindow().setSoftInputMode(34);
            findViewById(R.id.title).setVisibility(View.VISIBLE);
            findViewById(R.id.search_layout).setVisibility(View.INVISIBLE);
            findViewById(R.id.tv_clear_action).setVisibility(View.INVISIBLE);
            findViewById(R.id.top_right).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onSearchResultOrderClick(View view) {
        l_2.U(this, "a34", !l_2.q(this, "a34", false));
        if (this.displayFragment == null) {
            return;
        }
        this.displayFragment.updateSearchOrderCheck();
    }

    public void onSelectThemeClick(View v) {
        if (this.themeFragment == null) {
            return;
        }
        // Does nothing until themeFragment has been set.
        themeFragment.saveTabState();
    }

    public void onShareWindowClick(View v) {
        // b42 holds the selected share option. Reselecting 0 is ignored, while the application and
        // notification options below select without this check.
        int type = l_2.t(ActivitySettings.this, 0, "b42");
        if (type == 0) {
            return;
        }
        overlayController.selectShareTextOption(0, v);
    }

    public void onShowExitWarningDialogClick(View view) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_exit_warning_dialog);
        boolean z = l_2.q(this, "a11", false);
        checkBox.setChecked(!z);
        l_2.U(ActivitySettings.this, "a11", checkBox.isChecked());
    }

    public void onShowFamilyFriendlyAdsClick(View view) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_family_friendly_ads);
        boolean z = l_2.q(this, "b51", false);
        checkBox.setChecked(!z);
        l_2.U(ActivitySettings.this, "b51", checkBox.isChecked());
    }

    public void onShowTTSWarning(View view) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_tts_warning_text);
        boolean z = l_2.q(this, "a16", true);
        checkBox.setChecked(!z);
        l_2.U(ActivitySettings.this, "a16", checkBox.isChecked());
    }

    public void onSingleWordClick(View v) {
        boolean z = l_2.q(this, "k70", false);
        this.overlayController.toggleSetting("k70", R.id.cb_single_word, z);
    }

    public void onSpeechPronunciationClick(View v) {
        // The tag is parsed as an int and stored under b32 before the suggestion fragment redraws.
        int type = Integer.parseInt(v.getTag().toString());
        l_2.S(ActivitySettings.this, type, "b32");
        suggestionFragment.updateSpeechPronunciation();
    }

    public void onStartupKeyBoardEnableClick(View view) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_start_up_key_board);
        boolean z = l_2.q(this, "k62", false);
        checkBox.setChecked(!z);
        l_2.U(ActivitySettings.this, "k62", checkBox.isChecked());
    }

    public void onSuggestionClick(View v) {
        // Both suggestion launches put in TYPE_KEY the key the child screen works on, b12 here and
        // b44 below, and both return through REQUEST_CODE_SUGGESTION.
        Intent intent = new Intent(this, SuggestionTypeActivity.class);
        intent.putExtra("TYPE_KEY", "b12");
        startActivityForResult(intent, REQUEST_CODE_SUGGESTION);
    }

    public void onSuggestionWindowClick(View v) {
        Intent intent = new Intent(this, SuggestionTypeActivity.class);
        intent.putExtra("TYPE_KEY", "b44");
        startActivityForResult(intent, REQUEST_CODE_SUGGESTION);
    }

    public void onSyncDarkModeClick(View view) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_sync_dark_mode);
        boolean z = l_2.q(this, "b69", false);
        checkBox.setChecked(!z);
        l_2.U(this, "b69", checkBox.isChecked());
    }

    public void onSynonymGroupedClick(View view) {
        l_2.U(this, "b59", !((com.rey.material.widget.CompoundButton) findViewById(R.id.cb_group_synonym)).isChecked());
        displayFragment.updateGroupSynonymCheck();
    }

    public void onSynonymMeaningAttached(View view) {
        l_2.U(this, "k54", !l_2.q(this, "k54", true));
        AppConfig.getInstance(this).loadDisplayConfig(this);
        if (this.displayFragment == null) {
            return;
        }
        displayFragment.updateSynonymAttachedCheck2();
    }

    /**
     * Works as a radio pair with the paragraph handler. It returns if list style is already
     * checked; otherwise it stores k55 false, checks list, unchecks paragraph and reloads
     * AppConfig. No fragment call is made, unlike the antonym pair.
     */
    public void onSynonymeListStyle(View view) {
        boolean z = ((com.rey.material.widget.CompoundButton) findViewById(R.id.synonym_list_style)).isChecked();
        if (z) {
            return;
        }
        l_2.U(this, "k55", false);
        ((com.rey.material.widget.CompoundButton) findViewById(R.id.synonym_list_style)).setChecked(true);
        ((com.rey.material.widget.CompoundButton) findViewById(R.id.synonym_paragraph_style)).setChecked(false);
        AppConfig.getInstance(this).loadDisplayConfig(this);
    }

    public void onSynonymeParagrapStyle(View v) {
        boolean z = ((com.rey.material.widget.CompoundButton) findViewById(R.id.synonym_paragraph_style)).isChecked();
        if (z) {
            return;
        }
        l_2.U(this, "k55", true);
        ((com.rey.material.widget.CompoundButton) findViewById(R.id.synonym_list_style)).setChecked(false);
        ((com.rey.material.widget.CompoundButton) findViewById(R.id.synonym_paragraph_style)).setChecked(true);
        AppConfig.getInstance(this).loadDisplayConfig(this);
    }

    /**
     * When the search bar is showing, the back arrow closes it first; only a second press leaves
     * the screen through saveAndExit.
     */
    public void onTopBackClick(View v) {
        if (findViewById(R.id.search_layout).getVisibility() == View.VISIBLE) {
            onSearchBackClick(null);
        } else {
            saveAndExit();

        }

    }

    public void onTouchOutsideClick(View v) {
        boolean z = l_2.q(this, "k68", true);
        overlayController.toggleSetting("k68", R.id.cb_touch_outside, z);
    }

    public void onTranslationCheckClick(View view) {
        l_2.U(this, "a32", !l_2.q(this, "a32", true));
        displayFragment.updateBasicRelevantCheck();
    }


    public void onVoiceSearchTopResult(View view) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_voice_search_top_result);
        boolean z = l_2.q(this, "a17", false);
        checkBox.setChecked(!z);
        l_2.U(ActivitySettings.this, "a17", checkBox.isChecked());
    }

    public void onWallAntonymClick(View view) {
        boolean z = l_2.q(this, "K3", false);
        l_2.U(this, "K3", !z);
        wallpaperFragment.setAntonymToggle();
    }

    public void onWallBackgroundClick(View v) {

        // Opens the colour picker preset from K10 and keeps it in dialog, where
        // updateWallpaperViews and the permission result find it.
        this.dialog = ColorPickerView.show(this, new ActivitySettingsListener(this, 2), l_2.t(ActivitySettings.this, -16777216, "K10"));

        dialog.findViewById(R.id.extra_layout).setVisibility(View.VISIBLE);
        // The checkbox and the visible views reflect whether the wallpaper image is used. If it is
        // used and read permission is held, the bitmap from loadBitmap(-1) fills the icon when it
        // is non-null. Without the permission on API 23 or later, code 1 is requested and the icon
        // is left as it was.
        boolean z = l_2.q(this, "k31", AppConstants.getDefaultWallpaper(this));
        ((CompoundButton) dialog.findViewById(R.id.cb)).setChecked(z);
        updateWallpaperViews(z);
        if (!z) {
            return;
        }

        if (Build.VERSION.SDK_INT >= 23) {
            int res = checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");

            if (res != 0) {
                DictionaryUtils.showToast(this, 1, "Wallpaper can be used as background if you grant the storage permission");
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
                return;
            }
        }
        Bitmap wallLatestImage = ((CenterCropBitmapCache) this.wallpaperFragment.getBitmapCache()).loadBitmap(-1);
        if (wallLatestImage != null) {
            ((ImageView) dialog.findViewById(R.id.icon)).setImageBitmap(wallLatestImage);
        }
    }

    public void onWallChangeWhileVisibleClick(View view) {
        // Each wall toggle flips its key with that key's default and then calls the matching
        // fragment setter; screenon, K4, K1, K2 and K3 default false, eachinterval and swiping
        // default true.
        boolean z = l_2.q(this, "screenon", false);
        l_2.U(this, "screenon", !z);

        wallpaperFragment.setScreenOnToggle();
    }


    public void onWallEnglishClick(View view) {
        boolean z = l_2.q(this, "K4", false);
        l_2.U(this, "K4", !z);
        wallpaperFragment.setEnglishToggle();
    }

    public void onWallExampleClick(View view) {
        boolean z = l_2.q(this, "K1", false);
        l_2.U(this, "K1", !z);
        wallpaperFragment.setExampleToggle();
    }

    public void onWallForegroundClick(View v) {
        ColorPickerView.show(this, new ActivitySettingsListener(this, 0), l_2.t(ActivitySettings.this, -1, "K11"));
    }

    public void onWallPeriodicClick(View view) {
        boolean z = l_2.q(this, "eachinterval", true);
        l_2.U(this, "eachinterval", !z);
        wallpaperFragment.setPeriodicToggle();
    }


    public void onWallSwipeClick(View view) {
        boolean z = l_2.q(this, "swiping", true);
        l_2.U(this, "swiping", !z);
        wallpaperFragment.setSwipeToggle();
    }

    public void onWallSwitchClick(View v) {
        // Removes the live wallpaper when one is active; otherwise SettingsStartupTask mode 1 is
        // posted after 50 ms.
        if (DictionaryUtils.isLiveWallpaperActive(this)) {
            wallpaperFragment.removeWallpaper();
        } else {
            handler.postDelayed(new SettingsStartupTask(this, 1), 50);
        }
    }

    public void onWallSynonymClick(View view) {
        boolean z = l_2.q(this, "K2", false);
        l_2.U(this, "K2", !z);
        wallpaperFragment.setSynonymToggle();
    }

    public void onWallTtileClick(View v) {
        ColorPickerView.show(this, new ActivitySettingsListener(this, 1), l_2.t(ActivitySettings.this, -1, "k39"));
    }

    public void onWordOfTheDayClick(View v) {
        // Defaults to AppConstants.defaultWordOfDay. The flipped value goes to both the checkbox
        // and k46 before the service refresh and the notification-permission request.
        boolean z = l_2.q(this, "k46", AppConstants.defaultWordOfDay);
        com.rey.material.widget.CompoundButton checkBox1 = (com.rey.material.widget.CompoundButton) v.findViewById(R.id.cb_word_of_day);
        z = !z;
        checkBox1.setChecked(z);
        l_2.U(ActivitySettings.this, "k46", z);
        DictionaryUtils.updateDictionaryService(ActivitySettings.this);
        DictionaryUtils.requestNotificationPermission(this);
    }

    public void saveHistoryFromInstantScanning(View view) {
        boolean z = l_2.q(this, "k79", true);
        this.overlayController.toggleSetting("k79", R.id.cb_save_history, z);
    }

    public void saveParagraphHistoryFromInstantScanning(View view) {
        boolean z = l_2.q(this, "k86", false);
        this.overlayController.toggleSetting("k86", R.id.cb_save_paragraph_history, z);
    }

    public void setTimeClick(View v) {
        // Parses the time the same way as pickTime, but the tag comes from the view and must be an
        // Integer or the cast throws; TimeChangeListener receives the tag.
        int tag = (Integer) v.getTag();
        TextView textView = (TextView) v;
        String timeString24h = DictionaryUtils.reformatDate(textView.getText().toString(), "hh:mm aa", "HH:mm");
        String[] parts = timeString24h.split(":");
        int hour = Integer.parseInt(parts[0]);
        int minute = Integer.parseInt(parts[1]);
        DictionaryUtils.showTimePicker(this, hour, minute, new TimeChangeListener(this, tag));
    }

    /**
     * These package-level static accessors and setters let helper classes in this package reach
     * private fields such as overlayController, tabLayout and searchText.
     */
    static BackgroundFeaturesFragment getOverlayController(ActivitySettings activitySettings) {
        return activitySettings.overlayController;
    }

    static LinearLayout getTabLayout(ActivitySettings activitySettings) {
        return activitySettings.tabLayout;
    }

    static AutoCompleteTextView getSearchText(ActivitySettings activitySettings) {
        return activitySettings.searchText;
    }

    static void setOverlayController(ActivitySettings activitySettings, BackgroundFeaturesFragment fragment) {
        activitySettings.overlayController = fragment;
    }

    /**
     * Lets a helper class run the private overlay check.
     */
    static void runOverlayCheck(ActivitySettings activitySettings) {
        activitySettings.checkOverlayPermission();
    }


    /**
     * Colour-picker dialog from onWallBackgroundClick; it stays null until that runs.
     */
    AlertDialog dialog;


    /**
     * Same effect as setOverlayController, for callers outside the package.
     */
    public final void setController(BackgroundFeaturesFragment controller) {
        this.overlayController = controller;
    }

    /**
     * Field initialisers run at construction, before onCreate, so this listener already exists
     * when setupTabs hands it to the strip.
     */
    private PageChangeListener pageChangeListener = new PageChangeListener(this, 0);

    @Override
    public final PagerSlidingTabStrip getTabStrip() {
        return tabStrip;
    }

    public void deleteNotification(View view) {
        // The tag must be an Integer; it is unboxed as the index to remove, so a null tag throws.
        Integer tag = (Integer) view.getTag();
        overlayController.removeWordAt(tag);
    }

    public void onActionApplicationClick(View v) {
        overlayController.selectFloatingIconOption(1);
    }

    public void onActionInstantWindowClick(View v) {
        overlayController.selectFloatingIconOption(0);
    }

    /**
     * Each dialog handler below only passes its tag to showOptionsDialog. For example, 2 here
     * selects the "Max adjective meaning" list preset from K21.
     */
    public void onAdjectiveClick(View v) {
        showOptionsDialog(2);
    }

    public void onAdverbClick(View v) {
        showOptionsDialog(3);
    }

    public void onBackClick(View v) {
        // The on-screen back button and hardware back both route through saveAndExit, so the
        // changed result is decided the same way.
        saveAndExit();
    }

    @Override
    public final void onBackPressed() {
        saveAndExit();
    }

    public void onBanglaFontClick(View v) {
        showOptionsDialog(13);
    }

    public void onBanglaStyleClick(View v) {
        showOptionsDialog(14);
    }

    public void onBanglaToEnglishFontClick(View v) {
        showOptionsDialog(45);
    }

    public void onBanglaToEnglishStyleClick(View v) {
        showOptionsDialog(46);
    }

    public void onBasicAdjectiveClick(View v) {
        showOptionsDialog(41);
    }

    public void onBasicAdverbClick(View v) {
        showOptionsDialog(42);
    }

    public void onBasicNounClick(View v) {
        showOptionsDialog(40);
    }

    public void onBasicRelevantClick(View v) {
        showOptionsDialog(43);
    }

    public void onBasicVerbClick(View v) {
        showOptionsDialog(39);
    }

    public void onBottomClick(View v) {
        // selectInstantWindowPosition gets 2 here, 1 from onCenterClick and 0 from onTopClick.
        overlayController.selectInstantWindowPosition(2, v);
    }

    public void onCenterClick(View v) {
        overlayController.selectInstantWindowPosition(1, v);
    }

    public void onClearClick(View v) {
        clearSearch();
    }

    public void onDataResetClick(View v) {
        startActivityForResult(new Intent(this, ActivityDBType.class), REQUEST_CODE_DATA_RESET);

    }

    public void onDefaultOrientationClick(View v) {
        // setScreenRotation gets 0 here, 1 from onPortraitOrientationClick and 2 from
        // onLandscapeOrientationClick.
        this.displayFragment.setScreenRotation(0);
    }

    public void onEnglishFontClick(View v) {
        showOptionsDialog(15);
    }

    public void onEnglishStyleClick(View v) {
        showOptionsDialog(16);
    }

    public void onFloatingKeyboardClick(View view) {
        // The tag is parsed as an int that selects the floating keyboard option.
        int type = Integer.parseInt(view.getTag().toString());
        this.overlayController.selectFloatingKeyboardOption(type);
    }

    public void onHeaderSelectionClick(View v) {
        // Opens the theme fragment's popup with true; onTabSelectionClick opens it with false.
        themeFragment.showPopupMenu(v, true);
    }

    public void onLandscapeOrientationClick(View v) {
        displayFragment.setScreenRotation(2);
    }

    public void onMaxAntonymClick(View v) {
        showOptionsDialog(6);
    }

    public void onMaxSynonymClick(View v) {
        showOptionsDialog(5);
    }

    public void onNotificationStateAlter(View v) {
        // The tag must be an Integer, which becomes the word-list sort passed to the overlay
        // controller.
        Integer tag = (Integer) v.getTag();
        overlayController.setWordListSort(tag);
    }

    public void onNounClick(View v) {
        showOptionsDialog(0);
    }

    @Override
    protected final void onPause() {
        super.onPause();
    }

    public void onPortraitOrientationClick(View v) {
        displayFragment.setScreenRotation(1);
    }

    @Override
    protected final void onResume() {
        super.onResume();
    }

    public void onSetLWPClick(View v) {
        DictionaryUtils.startLiveWallpaper(this, REQUEST_CODE_WALL);
    }

    public void onShareApplicationClick(View v) {
        overlayController.selectShareTextOption(1, v);
    }

    public void onShareNotificationClick(View v) {
        overlayController.selectShareTextOption(2, v);
    }

    public void onTabSelectionClick(View v) {
        themeFragment.showPopupMenu(v, false);
    }

    public void onTextSizeBangla(View v) {
        showOptionsDialog(8);
    }

    public void onTextSizeBanglaList(View v) {
        showOptionsDialog(11);
    }

    public void onTextSizeBanglaToEnglish(View v) {
        showOptionsDialog(44);
    }

    public void onTextSizeEnglish(View v) {
        showOptionsDialog(9);
    }

    public void onTextSizeEnglishList(View v) {
        showOptionsDialog(12);
    }

    public void onTopClick(View v) {
        overlayController.selectInstantWindowPosition(0, v);
    }

    public void onVerbClick(View v) {
        showOptionsDialog(1);
    }

    public void onWallAdjectiveClick(View v) {
        showOptionsDialog(26);
    }

    public void onWallAdverbClick(View v) {
        showOptionsDialog(27);
    }

    public void onWallAlterFavoirte(View v) {
        // Wallpaper tab indices: onWallAlterFavoirte 0, onWallAlterHistory 1, onWallAlterLogView
        // 2, onWallAlterToefl 3, onWallAlterGRE 4.
        this.wallpaperFragment.selectTab(0);
    }

    public void onWallAlterGRE(View v) {
        this.wallpaperFragment.selectTab(4);
    }

    public void onWallAlterHistory(View v) {
        this.wallpaperFragment.selectTab(1);
    }

    public void onWallAlterLogView(View v) {
        this.wallpaperFragment.selectTab(2);
    }

    public void onWallAlterToefl(View v) {
        this.wallpaperFragment.selectTab(3);
    }

    public void onWallBottomMarginClick(View v) {
        showOptionsDialog(29);
    }

    public void onWallMaxAntonymClick(View v) {
        showOptionsDialog(32);
    }

    public void onWallMaxSynonymClick(View v) {
        showOptionsDialog(31);
    }

    public void onWallNounClick(View v) {
        showOptionsDialog(36);
    }

    public void onWallSizeClick(View v) {
        showOptionsDialog(30);
    }

    public void onWallSortClick(View v) {
        showOptionsDialog(17);
    }

    public void onWallTimeAmountClick(View v) {
        showOptionsDialog(34);
    }

    public void onWallTimeFrameClick(View v) {
        showOptionsDialog(38);
    }

    public void onWallTopMarginClick(View v) {
        showOptionsDialog(28);
    }

    public void onWallUnitClick(View v) {
        showOptionsDialog(33);
    }

    public void onWallVerbClick(View v) {
        showOptionsDialog(35);
    }

    public void onWordOfDayFromFavoirte(View v) {
        // Word-of-day sources: Favoirte 0, History 1, Toefl 2, Gre 3. Toefl and Gre are in the
        // reverse order from the wallpaper tabs.
        this.overlayController.selectWordOfDaySource(0);
    }

    public void onWordOfDayFromGre(View v) {
        this.overlayController.selectWordOfDaySource(3);
    }

    public void onWordOfDayFromHistory(View v) {
        this.overlayController.selectWordOfDaySource(1);
    }

    public void onWordOfDayFromToefl(View v) {
        this.overlayController.selectWordOfDaySource(2);
    }

    public void onWordsLimitClick(View v) {
        showOptionsDialog(7);
    }

    /**
     * Order matters because case 17 uses stored b14 as the index into this array, so "Word Asc" is
     * 0 and "Random Order" is 4.
     */
    public final CharSequence[] getSortOptions() {
        return new CharSequence[]{"Word Asc", "Word Desc", "Time Asc", "Time Desc", "Random Order"};
    }


    /**
     * -1 before onCreate, or when a "tab" extra of -1 was passed.
     */
    public final int getInitialTab() {
        return this.initialTab;
    }

    /**
     * Main-looper handler, null before onCreate.
     */
    public final Handler getHandler() {
        return this.handler;
    }
}
