/*
 * Drives the settings screen through Robolectric and checks what each control stores or changes
 * elsewhere in the app. Most tests open ActivitySettings on a tab with open, then press a control
 * through clickOnClick, which walks the view tree for the view whose layout onClick names the
 * given handler. After that they read keys back through l_2 or build a fresh DictionaryActivity to
 * see the effect. waitFor paces everything: it advances the main looper's fake clock so delayed
 * setup work, dialogs and fragment changes complete before a check. The helpers row and current
 * reach rows and theme fragments that are not otherwise exposed.
 */
package com.tithi.android.kannada.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.ActivityDBType;
import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.activity.SuggestionTypeActivity;
import com.solrivo.android.main.receiver.WordOfTheDay;
import com.solrivo.android.main.service.DictionaryService;
import com.solrivo.android.main.utility.AppConstants;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;
import com.tithi.android.kannada.lookup.LookupTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTimePickerDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import adapters.OrderListAdapter;
import app.dictionary.ThemeChangerFragment;
import app.dictionary.ThemeListFragment;

/** Settings: its six tabs, the settings search, tab order, themes and the suggestion type. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Before
	public void setUp() {
		// Runs before each test so no test starts on the first-run path.
		TestApp.firstRunDone();
	}

	/**
	 * Builds the activity with the "tab" extra and takes it through create, start and resume; the
	 * result must be used on the main thread that Robolectric drives.
	 */
	static ActivitySettings open(int tab) throws InterruptedException {
		Intent i = new Intent(TestApp.context(), ActivitySettings.class).putExtra("tab", tab);
		ActivitySettings a = Robolectric.buildActivity(ActivitySettings.class, i).setup().get();
		// the settings search is set up a second after start
		waitFor(() -> true);
		return a;
	}

	static ViewPager pager(ActivitySettings a) {
		return a.findViewById(R.id.pager);
	}

	/**
	 * Advances the main looper 50 ms of fake time per round, 40 rounds at most, checking done only
	 * from round 27 on. That makes every call idle at least 27 × 50 = 1350 ms, which is why
	 * waitFor(() -> true) serves as a fixed delay. A condition still false after 2000 ms fails the
	 * test through the final assertion.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			// The short real sleep gives background threads a chance to post their results before
			// the next idle.
			Thread.sleep(10);
			if (i > 25 && done.getAsBoolean()) {
				break;
			}
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void eachTabOpensByItsExtraAndTheShortcutOpensSearch() throws Exception {
		// Tabs 0 to 5 are the six pages; each extra must select the matching pager item.
		for (int t = 0; t < 6; t++) {
			assertEquals(t, pager(open(t)).getCurrentItem());
		}
		// hiding the unused banner leaves the pages on screen
		assertTrue(pager(open(0)).isShown());
		// The shortcut intent carries the "open3" action and no tab extra, and it must land on the
		// first page.
		Intent shortcut = new Intent("open3").setComponent(new ComponentName(TestApp.context(), ActivitySettings.class));
		assertEquals(0, pager(Robolectric.buildActivity(ActivitySettings.class, shortcut).setup().get()).getCurrentItem());
	}

	@Test
	public void settingsSearchFindsALabelAndOpensItsTab() throws Exception {
		ActivitySettings a = open(0);
		AutoCompleteTextView box = a.findViewById(R.id.auto_text);
		box.setText("Live wall");
		// The suggestions are filtered off the main thread's immediate path, so the adapter is
		// empty until the looper has run.
		waitFor(() -> box.getAdapter().getCount() > 0);
		assertEquals("Live wallpaper", box.getAdapter().getItem(0));
		// The click listener wants an AdapterView parent; a throwaway ListView sharing the box's
		// adapter provides one, so position 0 resolves to the same "Live wallpaper" item.
		ListView list = new ListView(a);
		list.setAdapter(box.getAdapter());
		box.getOnItemClickListener().onItemClick(list, null, 0, 0);
		// "Live wallpaper" belongs to tab 3, so choosing it must switch the pager there.
		assertEquals(3, pager(a).getCurrentItem());
	}

	@Test
	public void searchTabOpensSuggestionTypeWhichStoresTheChosenOrder() throws Exception {
		ActivitySettings a = open(0);
		a.findViewById(R.id.suggestion_type).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(SuggestionTypeActivity.class.getName(), next.getComponent().getClassName());
		SuggestionTypeActivity s = Robolectric.buildActivity(SuggestionTypeActivity.class, next).setup().get();
		RecyclerView rv = s.findViewById(R.id.rv);
		// Waits for the "No Suggestion" row plus the three orders.
		waitFor(() -> rv.getAdapter().getItemCount() >= 4);
		// hiding the unused banner leaves the list on screen
		assertTrue(rv.isShown());
		// row 0 is "No Suggestion", rows 1 to 3 the three orders
		row(rv, 2).performClick();
		// Row 2 must give 1 when b12 is read back with -5 passed.
		assertEquals(1, l_2.t(s, -5, "b12"));
		row(rv, 0).performClick();
		// Row 0 must give -1, distinct from any order value.
		assertEquals(-1, l_2.t(s, -5, "b12"));
	}

	/** The chosen order (b12: 1 by word, 2 by length) orders the main search box's suggestions. */
	@Test
	public void theSuggestionOrderOrdersTheSearchBoxSuggestions() throws Exception {
		// With b12 at 2 each suggestion must be no longer than the next, e.g. "ab" before "abbey"
		// before "abandon".
		l_2.S(TestApp.context(), 2, "b12");
		java.util.List<String> byLength = suggestions("ab");
		for (int i = 1; i < byLength.size(); i++) {
			assertTrue(byLength.toString(), byLength.get(i - 1).length() <= byLength.get(i).length());
		}
		// With b12 at 1 the list must equal its own case-insensitive sort, and it must differ from
		// the by-length list, so the setting has a visible effect.
		l_2.S(TestApp.context(), 1, "b12");
		java.util.List<String> byWord = suggestions("ab");
		java.util.List<String> sorted = new java.util.ArrayList<>(byWord);
		java.util.Collections.sort(sorted, String.CASE_INSENSITIVE_ORDER);
		assertEquals(sorted, byWord);
		assertFalse(byWord.equals(byLength));
	}

	/** What the main screen's search box suggests for this text. */
	static java.util.List<String> suggestions(String text) throws InterruptedException {
		// Window focus is given because the search box's setup waits on it; a fresh activity per
		// call means each list reflects the b12 value stored just before.
		DictionaryActivity d = Robolectric.buildActivity(DictionaryActivity.class).setup().windowFocusChanged(true).get();
		waitFor(() -> true);
		AutoCompleteTextView box = d.getSearchInput();
		box.setText(text);
		// More than one item is required so the ordering checks in the caller compare something.
		waitFor(() -> box.getAdapter() != null && box.getAdapter().getCount() > 1);
		java.util.List<String> items = new java.util.ArrayList<>();
		// String.valueOf accepts adapter items that are not Strings.
		for (int i = 0; i < box.getAdapter().getCount(); i++) {
			items.add(String.valueOf(box.getAdapter().getItem(i)));
		}
		return items;
	}

	@Test
	public void displayAndWallpaperControlsWriteTheirPrefs() throws Exception {
		// Tab 1 is the display page and tab 3 the wallpaper page.
		ActivitySettings a = open(1);
		clickOnClick(a, "onPortraitOrientationClick");
		// The portrait control must leave 1 under k37 when read with 0 passed.
		assertEquals(1, l_2.t(a, 0, "k37"));
		// the screens that read it lock to portrait
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, open(0).getRequestedOrientation());

		a = open(3);
		// Reading the value first lets the test work whichever value swiping starts with.
		boolean swipe = l_2.q(a, "swiping", true);
		clickOnClick(a, "onWallSwipeClick");
		assertEquals(!swipe, l_2.q(a, "swiping", true));
		// the wallpaper's sort order leaves the search box's word limit as it was
		l_2.S(a, 1, "K28");
		clickOnClick(a, "onWallSortClick");
		// The sort choices come in a SimpleDialog that appears only after the looper runs.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.rey.material.app.SimpleDialog);
		com.tithi.android.kannada.categories.QuotesTest.inTopWindow("Time Desc").performClick();
		ShadowDialog.getLatestDialog().findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE).performClick();
		// "Time Desc" must store 3 under b14 once the positive button confirms it.
		assertEquals(3, l_2.t(a, 0, "b14"));
		assertEquals(1, l_2.t(a, 0, "K28"));
	}

	/** The display page's max noun meanings, text size and history box reach the result page and the history. */
	@Test
	@org.robolectric.annotation.Config(qualifiers = "h2000dp")
	public void displayChoicesShowOnTheResultPageAndHistory() throws Exception {
		// Starting from the launcher path gives a real DictionaryActivity that can receive the
		// settings result.
		DictionaryActivity d = LookupTest.launch(LookupTest.launcherIntent()).get();
		LookupTest.waitFor(() -> d.searchPresenter != null && d.searchPresenter.hasSearchItems());
		d.onDisplaySettingClick(null);
		// The display click starts settings for a result, so the intent is taken as an
		// IntentForResult to send the result back later.
		ShadowActivity.IntentForResult toSettings = shadowOf(d).getNextStartedActivityForResult();
		ActivitySettings a = Robolectric.buildActivity(ActivitySettings.class, toSettings.intent).setup().get();
		waitFor(() -> true);
		((android.widget.SeekBar) pager(a).findViewById(R.id.slider_font_size)).setProgress(12);
		// The noun dialog lists counts, and picking "1" limits nouns to one meaning before "Show
		// More...".
		clickOnClick(a, "onNounClick");
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.rey.material.app.SimpleDialog);
		View list = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		java.util.ArrayList<View> found = new java.util.ArrayList<>();
		// FIND_VIEWS_WITH_TEXT matches any text containing "1", such as "10", so the next line
		// keeps only the exact "1".
		list.findViewsWithText(found, "1", View.FIND_VIEWS_WITH_TEXT);
		found.removeIf(v -> !"1".equals(((TextView) v).getText().toString()));
		found.get(0).performClick();
		list.findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE).performClick();
		// Toggles the history box so the later lookup of "Letter" must leave wn_history_new empty.
		clickOnClick(a, "alterHistoryState");
		a.onBackPressed();
		// Hands the settings result back to the dictionary screen by hand, since Robolectric does
		// not route it between separately built activities.
		shadowOf(d).receiveResult(toSettings.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		// the changed text size restarts the dictionary screen
		assertTrue(d.isFinishing());
		// The restart is the activity the finishing screen started, launched again to see the new
		// settings.
		DictionaryActivity d2 = LookupTest.launch(shadowOf(d).getNextStartedActivity()).get();
		LookupTest.waitFor(() -> d2.searchPresenter != null && d2.searchPresenter.hasSearchItems());
		LookupTest.submit(d2, "Letter");
		LookupTest.waitFor(() -> "Letter".equals(LookupTest.word(d2)));
		// one of Letter's two noun meanings, then "Show More..."
		java.util.List<String> english = LookupTest.texts(d2, R.id.english);
		assertTrue(english.toString(), english.contains("a written message sent to someone") && english.contains("Show More...")
				&& !english.contains("a sign that stands for a sound in writing"));
		TextView meaning = d2.findViewById(R.id.rv_basic_verb).findViewById(R.id.bangla);
		// Slider progress 12 must scale the example meaning to 1.6 times its base dimension,
		// within 0.01.
		assertEquals(d2.getResources().getDimension(R.dimen.search_item_example_meaning) * 1.6f, meaning.getTextSize(), 0.01f);
		assertTrue(LookupTest.column(d2, "select word from wn_history_new").isEmpty());
	}

	/** Clicks the page's view wired to this onClick handler. */
	static void clickOnClick(ActivitySettings a, String handler) {
		// Searching from the decor view covers views inside the pager's pages as well as the
		// activity's own layout.
		View v = find(a.getWindow().getDecorView(), handler);
		assertNotNull(handler, v);
		v.performClick();
	}

	/**
	 * Depth-first search that returns the first view, in child order, whose click listener was
	 * declared by a layout onClick naming handler; null when none is found.
	 */
	static View find(View v, String handler) {
		// The check skips views with no listener, where the listener info read below would be
		// null.
		if (v.hasOnClickListeners()) {
			try {
				// Reads View's private listener holder by reflection, since the declared handler
				// name is not public.
				java.lang.reflect.Field f = View.class.getDeclaredField("mListenerInfo");
				f.setAccessible(true);
				Object info = f.get(v);
				java.lang.reflect.Field l = info.getClass().getDeclaredField("mOnClickListener");
				l.setAccessible(true);
				Object listener = l.get(info);
				// Only the listener built from a layout onClick has mMethodName; any other
				// listener class throws here and the search moves on to the children.
				java.lang.reflect.Field m = listener.getClass().getDeclaredField("mMethodName");
				m.setAccessible(true);
				if (handler.equals(m.get(listener))) {
					return v;
				}
			} catch (ReflectiveOperationException e) {
				// not a layout's android:onClick
			}
		}
		// Leaf views end the descent; groups are searched child by child.
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = find(g.getChildAt(i), handler);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void floatingIconAsksForTheOverlayThenStartsTheDictionaryService() throws Exception {
		ActivitySettings a = open(2);
		clickOnClick(a, "onFloatingIconClick");
		// The floating icon control must leave k108 true when read with false passed.
		assertTrue(l_2.q(a, "k108", false));
		boolean asked = false;
		// Drains every started activity, since the overlay request need not be the first one
		// started.
		for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
			asked |= "android.settings.action.MANAGE_OVERLAY_PERMISSION".equals(i.getAction());
		}
		assertTrue(asked);
		// the settings screen polls until the overlay is allowed
		ShadowSettings.setCanDrawOverlays(true);
		// The service is started on the application, not the activity, so it is the application's
		// shadow that is read.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
		assertEquals(DictionaryService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void draggingATabChangesTheDictionaryTabOrder() throws Exception {
		ActivitySettings a = open(4);
		RecyclerView rv = pager(a).findViewById(R.id.fragment_rv);
		((OrderListAdapter) rv.getAdapter()).onItemMove(0, 2);
		// Moving entry 0 to position 2 must store the order "3:4:0:1:2:5:6" under k97.
		assertEquals("3:4:0:1:2:5:6", l_2.z(a, "k97", ""));

		DictionaryActivity d = Robolectric.buildActivity(DictionaryActivity.class).setup().windowFocusChanged(true).get();
		// The pager adapter is set after start, so the wait covers both the view and its adapter.
		waitFor(() -> d.findViewById(R.id.pager) != null && ((ViewPager) d.findViewById(R.id.pager)).getAdapter() != null);
		ViewPager dp = d.findViewById(R.id.pager);
		CharSequence first = dp.getAdapter().getPageTitle(0);
		// A second, different order is written so a new dictionary screen must show another first
		// page title.
		l_2.T(a, "k97", "0:3:4:1:2:5:6");
		DictionaryActivity d2 = Robolectric.buildActivity(DictionaryActivity.class).setup().windowFocusChanged(true).get();
		waitFor(() -> ((ViewPager) d2.findViewById(R.id.pager)).getAdapter() != null);
		assertFalse(first.equals(((ViewPager) d2.findViewById(R.id.pager)).getAdapter().getPageTitle(0)));
	}

	@Test
	public void themeChoiceIsStored() throws Exception {
		ActivitySettings a = open(5);
		assertTrue(current(a) instanceof ThemeListFragment);
		RecyclerView rv = current(a).getView().findViewById(R.id.rv);
		// b52 is first set to 5 so the click's change to 0 is visible rather than a default.
		l_2.S(a, 5, "b52");
		// cell 3: theme 0 with fixed search and iconic tabs
		rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_view_holder).performClick();
		// Cell 3 must give 0 for b52 and also set both k99 and kl00 to true.
		assertEquals(0, l_2.t(a, 5, "b52"));
		assertTrue(l_2.q(a, "k99", false) && l_2.q(a, "kl00", false));
	}

	/** A light theme chosen on the theme page (Green, theme 10: cell 40) gives the dictionary screen its bar, status bar and accent colours. */
	@Test
	public void aChosenLightThemeColoursTheDictionaryScreen() throws Exception {
		ActivitySettings a = open(5);
		// Cell 40 is beyond the laid-out cells, so row builds and binds it directly before the
		// click.
		row(current(a).getView().findViewById(R.id.rv), 40).findViewById(R.id.item_view_holder).performClick();
		assertEquals(10, l_2.t(a, 0, "b52"));
		DictionaryActivity d = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
		// The bar's colour is on the grandparent of the tv_bars view, which is where the
		// background drawable is read.
		View bar = (View) d.findViewById(R.id.tv_bars).getParent().getParent();
		assertEquals(d.getColor(R.color.green_primary), ((android.graphics.drawable.ColorDrawable) bar.getBackground()).getColor());
		assertEquals(d.getColor(R.color.cactusGreenColor), d.getWindow().getStatusBarColor());
		// The accent comes from the theme attribute, not a view, so it is read through
		// obtainStyledAttributes.
		android.content.res.TypedArray accent = d.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorAccent});
		assertEquals(d.getColor(R.color.green_lime), accent.getColor(0, 0));
	}

	/** The preview toggle switches the theme page between the list and the preview, and back. */
	@Test
	public void thePreviewToggleSwitchesTheThemePage() throws Exception {
		ActivitySettings a = open(5);
		// The waits after each toggle let the fragment swap commit before current looks for the
		// visible fragment.
		a.findViewById(R.id.preview_changer).performClick();
		waitFor(() -> true);
		assertTrue(current(a) instanceof ThemeChangerFragment);
		a.findViewById(R.id.preview_changer).performClick();
		waitFor(() -> true);
		assertTrue(current(a) instanceof ThemeListFragment);
	}

	/** The display page's Example row writes "K15" and shows it; "reset" clears the page's keys; the other result-part rows write theirs. */
	@Test
	public void exampleRowTogglesAndResetRestoresTheDefault() throws Exception {
		ActivitySettings a = open(1);
		com.rey.material.widget.CompoundButton box = pager(a).findViewById(R.id.cb_example);
		// Example is checked by default, so K15 reads true when unset.
		assertTrue(box.isChecked());
		clickOnClick(a, "onExampleClick");
		assertFalse(l_2.q(a, "K15", true));
		assertFalse(box.isChecked());
		clickOnClick(a, "onResetClick");
		// Reset must remove K15 entirely, so the default true returns rather than a stored true.
		assertTrue(l_2.q(a, "K15", true) && !PreferenceManager.getDefaultSharedPreferences(a).contains("K15"));
		assertTrue(box.isChecked());
		// the page's other result-part rows, each with its key and default
		String[][] rows = {{"onAntonymClick", "K17", "true"}, {"onClickSynonym", "K16", "true"}, {"onDerivedClick", "b60", "true"},
				{"onDerivedMeaningAttached", "b61", "false"}, {"onEnglishCheckClick", "K22", "true"},
				{"onAntonymGroupedClick", "b58", "true"}, {"onSynonymGroupedClick", "b59", "true"}};
		// Each row starts from its default after reset; one click must leave the opposite of that
		// default.
		for (String[] row : rows) {
			boolean def = Boolean.parseBoolean(row[2]);
			clickOnClick(a, row[0]);
			assertEquals(row[0], !def, l_2.q(a, row[1], def));
		}
	}

	/** The dark-mode start time is stored, shown, and offered again by the next picker. */
	@Test
	public void darkModeTimeKeepsItsValue() throws Exception {
		ActivitySettings a = open(1);
		clickOnClick(a, "onDarkModeStartTimeClick");
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// updateTime sets 7:30 as if picked on the dial before the positive button confirms it.
		picker.updateTime(7, 30);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The stored form is 24-hour with leading zeros, "07:30".
		assertEquals("07:30", l_2.z(a, "b55", null));
		// The label is uppercased in a fixed locale so "am" and "AM" renderings both compare
		// equal.
		assertEquals("07:30 AM", ((TextView) pager(a).findViewById(R.id.d_start_time)).getText().toString().toUpperCase(java.util.Locale.US));
		clickOnClick(a, "onDarkModeStartTimeClick");
		// A second picker must open at the stored 7:30, not at the current time.
		ShadowTimePickerDialog again = shadowOf((TimePickerDialog) ShadowDialog.getLatestDialog());
		assertEquals(7, again.getHourOfDay());
		assertEquals(30, again.getMinute());
	}

	/** Automatic dark mode, within its hours, shows the dictionary screen in the dark theme; outside them in the chosen one. */
	@Test
	public void autoDarkModeInItsHoursDarkensTheDictionaryScreen() throws Exception {
		ActivitySettings a = open(1);
		// The hours are chosen around the real current hour, since the dark-mode check reads the
		// clock.
		int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
		clickOnClick(a, "onAutoDarkModeClick");
		assertTrue(l_2.q(a, "b54", false));
		// Start at the previous hour and end at the next, e.g. at 0 o'clock 23:00 to 01:00, so now
		// falls inside the range even across midnight.
		setTime(a, "onDarkModeStartTimeClick", (hour + 23) % 24);
		setTime(a, "onDarkModeEndTimeClick", (hour + 1) % 24);
		DictionaryActivity d = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
		// AppTheme13 is the theme the screen must take inside the dark hours.
		assertEquals(R.style.AppTheme13, d.getThemeResId());

		// A range starting an hour ahead, e.g. 13:00 to 14:00 when it is 12, leaves now outside,
		// so the screen keeps AppTheme.
		setTime(a, "onDarkModeStartTimeClick", (hour + 1) % 24);
		setTime(a, "onDarkModeEndTimeClick", (hour + 2) % 24);
		d = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
		assertEquals(R.style.AppTheme, d.getThemeResId());
	}

	/**
	 * Opens the picker wired to handler, sets hour:00 and confirms it.
	 */
	static void setTime(ActivitySettings a, String handler, int hour) {
		clickOnClick(a, handler);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, 0);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** The wallpaper's "Custom Range" keeps the picked days (k102 8, k103/k104); a reversed one is refused. */
	@Test
	public void dateRangeKeepsThePickedDays() throws Exception {
		ActivitySettings a = open(3);
		// Picks 1 March 2024 to 1 March 2025.
		pickRange(a, 2024, 2025);
		// The custom range must store 8 under k102.
		assertEquals(8, l_2.t(a, 0, "k102"));
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.setTimeInMillis(l_2.u(0L, a, "k103"));
		assertEquals(2024, c.get(java.util.Calendar.YEAR));
		// The start is kept as the start of its day, hour 0.
		assertEquals(0, c.get(java.util.Calendar.HOUR_OF_DAY));
		c.setTimeInMillis(l_2.u(0L, a, "k104"));
		assertEquals(2025, c.get(java.util.Calendar.YEAR));
		// The end is kept as the end of its day, hour 23, so the last picked day counts whole.
		assertEquals(23, c.get(java.util.Calendar.HOUR_OF_DAY));
		assertEquals("Time Frame - Custom Range", ((TextView) pager(a).findViewById(R.id.tv_time_frame)).getText().toString());
		long to = l_2.u(0L, a, "k104");
		// A reversed range, 2025 to 2024, must leave the stored end unchanged.
		pickRange(a, 2025, 2024);
		assertEquals(to, l_2.u(0L, a, "k104"));
	}

	/** Time frame list, "Custom Range", then the two date pickers (1 March of each year). */
	static void pickRange(ActivitySettings a, int fromYear, int toYear) throws InterruptedException {
		// Opens the time-frame dialog, which appears only after the looper runs.
		clickOnClick(a, "onWallTimeFrameClick");
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.rey.material.app.SimpleDialog);
		View list = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// the last of the nine frames: scrolled into view
		ListView items = com.tithi.android.kannada.lists.Main.find(list, ListView.class);
		// The list creates views only for visible rows, so selecting row 8 brings "Custom Range"
		// on screen before the text search.
		items.setSelection(8);
		waitFor(() -> true);
		java.util.ArrayList<View> found = new java.util.ArrayList<>();
		list.findViewsWithText(found, "Custom Range", View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		list.findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE).performClick();
		// Confirming "Custom Range" opens a second dialog holding the two date pickers; the wait
		// is for that one.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.date_from) != null);
		View range = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((DatePicker) range.findViewById(R.id.date_from)).updateDate(fromYear, 2, 1);
		((DatePicker) range.findViewById(R.id.date_to)).updateDate(toYear, 2, 1);
		range.findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE).performClick();
		// Gives the range dialog's result time to be stored before the caller reads it.
		waitFor(() -> true);
	}

	/** Data reset opens ActivityDBType; the word-of-day toggle sets or cancels its alarm and asks for the notification permission. */
	@Test
	public void dataResetAndNotificationPermission() throws Exception {
		ActivitySettings a = open(0);
		// Data reset on the search tab must start ActivityDBType.
		clickOnClick(a, "onDataResetClick");
		assertEquals(ActivityDBType.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		a = open(2);
		// The value is read first, with AppConstants.defaultWordOfDay passed, so the test works
		// from either starting state.
		boolean on = l_2.q(a, "k46", AppConstants.defaultWordOfDay);
		clickOnClick(a, "onWordOfTheDayClick");
		// the toggle sets or cancels the word-of-the-day alarm
		assertEquals(!on, l_2.q(a, "k46", on));
		boolean alarm = false;
		// Looks for any scheduled alarm whose PendingIntent targets WordOfTheDay; switching on
		// must add one and switching off must leave none.
		for (ShadowAlarmManager.ScheduledAlarm s : shadowOf(a.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
			alarm |= WordOfTheDay.class.getName().equals(shadowOf(s.operation).getSavedIntent().getComponent().getClassName());
		}
		assertEquals(!on, alarm);
		// The toggle must also ask for POST_NOTIFICATIONS, with request code 121.
		ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
		assertEquals("android.permission.POST_NOTIFICATIONS", asked.requestedPermissions[0]);
		assertEquals(121, asked.requestCode);
	}

	/** The row the list shows at this position, bound by its adapter. */
	static View row(RecyclerView rv, int position) {
		RecyclerView.Adapter adapter = rv.getAdapter();
		RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
		adapter.bindViewHolder(holder, position);
		return holder.itemView;
	}

	/**
	 * Returns the theme-page fragment now on screen: resumed, holding a view, and that view
	 * attached; null if neither theme fragment is showing.
	 */
	static Fragment current(ActivitySettings a) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f.isResumed() && (f instanceof ThemeListFragment || f instanceof ThemeChangerFragment) && f.getView() != null
					&& f.getView().getParent() != null) {
				return f;
			}
		}
		return null;
	}
}
