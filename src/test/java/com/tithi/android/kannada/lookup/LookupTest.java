/*
 * Drives DictionaryActivity and its helper screens under Robolectric. Covered are the first-run
 * terms and install flow, suggestions and lookups, the result page's sections, history and
 * favourites, voice, speech, copy and share, the in-app Kannada keyboard, home cards and adding a
 * word. Background work hands its results back to the main looper, so waitFor polls a condition
 * while idling that looper and settle idles it for a fixed stretch. openSearch brings the app to
 * the home tab with the search bar open and records it in current. The other helpers act on that
 * screen and read back its texts and the database.
 */
package com.tithi.android.kannada.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.ActivityDBType;
import com.solrivo.android.main.activity.DemoActivity;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import database.WordDatabase;

/** Looking a word up on the main screen, first run included. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LookupTest {

	/** Runs the main looper until the condition holds (background threads hand their work back to it). */
	static DictionaryActivity current;

	/**
	 * The field above holds the screen a test is driving, so a timeout can show its texts. Each of
	 * up to 200 rounds idles the main looper by 50 ms of simulated time, checks the condition,
	 * then sleeps 25 ms of real time so background threads can post. That allows 10 s simulated
	 * and about 5 s of real sleep before the AssertionError, which adds the english and bangla
	 * texts of current when one is set.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.call()) {
				return;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("timed out" + (current == null ? "" : " on " + texts(current, R.id.english) + texts(current, R.id.bangla)));
	}

	/**
	 * Eight idle-and-sleep rounds with no condition, then idle() runs whatever is due; used after
	 * actions with no single effect to wait on.
	 */
	static void settle() throws Exception {
		for (int i = 0; i < 8; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The same MAIN/LAUNCHER intent the home screen sends, pointed at DictionaryActivity.
	 */
	public static Intent launcherIntent() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setComponent(new ComponentName(TestApp.context(), DictionaryActivity.class));
	}

	/** Starts the launcher activity as Android does; the window gains focus, which starts the database load. */
	public static ActivityController<DictionaryActivity> launch(Intent intent) throws Exception {
		ActivityController<DictionaryActivity> controller = Robolectric.buildActivity(DictionaryActivity.class, intent).setup();
		controller.windowFocusChanged(true);
		return controller;
	}

	/** The app after its first run, on the home tab with the search bar opened by the search icon. */
	static DictionaryActivity openSearch() throws Exception {
		TestApp.firstRunDone();
		ActivityController<DictionaryActivity> controller = launch(launcherIntent());
		final DictionaryActivity activity = controller.get();
		// Recorded so waitFor's timeout message can show this screen's texts.
		current = activity;
		// The search icon is clicked only once the presenter has search items.
		waitFor(() -> activity.searchPresenter != null && activity.searchPresenter.hasSearchItems());
		activity.findViewById(R.id.search).performClick();
		// The click starts an activity instead of opening the bar itself; that intent is captured
		// here to be delivered below.
		Intent search = shadowOf(activity).getNextStartedActivity();
		// DictionaryActivity is singleTask: the running one receives the intent
		controller.newIntent(search);
		settle();
		// After settling, the search bar must be visible.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.search_layout).getVisibility());
		return activity;
	}

	static List<String> suggestions(DictionaryActivity activity, String typed) throws Exception {
		// Typing alone triggers the filtering; after settle the adapter holds the suggestions,
		// read out in adapter order.
		AutoCompleteTextView box = activity.getSearchInput();
		box.setText(typed);
		settle();
		ListAdapter adapter = box.getAdapter();
		List<String> items = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			items.add(String.valueOf(adapter.getItem(i)));
		}
		return items;
	}

	public static void submit(DictionaryActivity activity, String text) throws Exception {
		// the box ignores a second submit within a second (of wall-clock time)
		Thread.sleep(1000);
		AutoCompleteTextView box = activity.getSearchInput();
		box.setText(text);
		settle();
		// IME_ACTION_SEARCH is sent straight to the box, as the keyboard's search key would send
		// it.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle();
	}

	/** Texts of the views with this id on the result page, in order. */
	public static List<String> texts(DictionaryActivity activity, int id) {
		List<String> out = new ArrayList<>();
		collect(activity.findViewById(R.id.rv_basic_verb), id, out);
		return out;
	}

	/**
	 * Depth-first with children in index order, so results follow screen order. A view that is not
	 * VISIBLE is skipped with its whole subtree. Passing View.NO_ID collects every visible
	 * TextView that has no id.
	 */
	private static void collect(View view, int id, List<String> out) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view.getId() == id && view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), id, out);
			}
		}
	}

	/**
	 * The first english text on the result page is the headword; null when nothing is shown, as
	 * after a failed lookup.
	 */
	public static String word(DictionaryActivity activity) {
		List<String> words = texts(activity, R.id.english);
		return words.isEmpty() ? null : words.get(0);
	}

	/**
	 * Runs raw SQL on the app's database and returns the first column of each row as a string, in
	 * cursor order.
	 */
	public static List<String> column(DictionaryActivity activity, String sql) {
		List<String> out = new ArrayList<>();
		try (Cursor c = WordDatabase.getInstance(activity).getDatabase().rawQuery(sql, null)) {
			while (c.moveToNext()) {
				out.add(c.getString(0));
			}
		}
		return out;
	}

	@Test
	public void firstRunAcceptsTheTermsInstallsTheDictionaryAndOpensHome() throws Exception {
		// finishing at once, it never gains focus (which would start the database check)
		ActivityController<DictionaryActivity> first = Robolectric.buildActivity(DictionaryActivity.class, launcherIntent()).setup();
		assertTrue(first.get().isFinishing());
		// Finishing, the launcher has started DemoActivity, the terms screen.
		Intent demoIntent = shadowOf(first.get()).getNextStartedActivity();
		assertEquals(DemoActivity.class.getName(), demoIntent.getComponent().getClassName());

		DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, demoIntent).setup().get();
		// unticking the terms box keeps the user on the terms screen
		((View) demo.findViewById(R.id.cb_agree_terms_cond).getParent()).performClick();
		demo.findViewById(R.id.agree_id).performClick();
		assertFalse(demo.isFinishing());
		((View) demo.findViewById(R.id.cb_agree_terms_cond).getParent()).performClick();
		demo.findViewById(R.id.agree_id).performClick();
		assertTrue(demo.isFinishing());
		assertTrue(l_2.q(demo, "k76", false));
		// Agreeing restarts the app through a launcher intent.
		Intent restart = shadowOf(demo).getNextStartedActivity();
		assertTrue(restart.hasCategory(Intent.CATEGORY_LAUNCHER));

		// no dictionary yet: the restarted app asks ActivityDBType to install it (request 107)
		final DictionaryActivity app = launch(restart).get();
		final ShadowActivity shadowApp = shadowOf(app);
		final ShadowActivity.IntentForResult[] install = new ShadowActivity.IntentForResult[1];
		// Started-for-result intents are polled until one with request code 107 turns up; the
		// one-element array lets the lambda hand it out, since a lambda captures only effectively
		// final locals.
		waitFor(() -> {
			ShadowActivity.IntentForResult next = shadowApp.getNextStartedActivityForResult();
			if (next != null && next.requestCode == 107) {
				install[0] = next;
			}
			return install[0] != null;
		});
		assertTrue(install[0].intent.getBooleanExtra("first_time", false));
		final ActivityDBType dbType = Robolectric.buildActivity(ActivityDBType.class, install[0].intent).setup().get();
		// ActivityDBType finishes by itself once installed; its result code and intent are then
		// handed back to the main activity by hand.
		waitFor(dbType::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(dbType).getResultCode());
		shadowApp.receiveResult(install[0].intent, Activity.RESULT_OK, shadowOf(dbType).getResultIntent());
		waitFor(() -> app.searchPresenter != null && app.searchPresenter.hasSearchItems());
		assertNotNull(app.getWordDatabase());
		List<String> cards = new ArrayList<>();
		collect(app.findViewById(R.id.rv_basic_verb), R.id.text, cards);
		// The six fixed home cards, in this order.
		assertEquals(Arrays.asList("History", "Bookmarks", "All Word", "Important Words", "Quiz", "MCQ"), cards);
	}

	@Test
	public void looksUpTwoShippedWordsAndAMisspelling() throws Exception {
		final DictionaryActivity activity = openSearch();

		// Only one shipped word starts with Boo.
		assertEquals(Arrays.asList("Book"), suggestions(activity, "Boo"));
		// The listener is called directly with position 0, the Book suggestion.
		activity.getSearchInput().getOnItemClickListener().onItemClick(null, null, 0, 0);
		// The Kannada texts must include the combined meaning line and a line for each part of
		// speech.
		waitFor(() -> texts(activity, R.id.bangla).containsAll(Arrays.asList("ಪುಸ್ತಕ, ಗ್ರಂಥ, ಕಾಯ್ದಿರಿಸು", "ಪುಸ್ತಕ, ಗ್ರಂಥ", "ಕಾಯ್ದಿರಿಸು")));
		assertEquals("Book", word(activity));

		submit(activity, "apple");
		// Lower-case input still shows the headword as Apple.
		waitFor(() -> "Apple".equals(word(activity)));
		assertTrue(texts(activity, R.id.bangla).contains("ಸೇಬು"));

		// no word starts with the misspelling: the closest spellings are offered instead
		assertTrue(suggestions(activity, "Bokk").contains("Book"));
		submit(activity, "Bokk");
		View notFound = activity.findViewById(R.id.not_found);
		waitFor(() -> notFound.getVisibility() == View.VISIBLE);
		List<String> offered = new ArrayList<>();
		collect(notFound, View.NO_ID, offered);
		// The not-found panel lists the typed word, then its three action labels, in this order.
		assertEquals(Arrays.asList("Bokk", "Speak", "Web Search", "Edit to Search"), offered);
		assertEquals(null, word(activity));
	}

	@Test
	public void resultGroupsMeaningsByPartOfSpeechWithDerivedFormsExamplesAndAntonyms() throws Exception {
		final DictionaryActivity activity = openSearch();
		submit(activity, "Book");
		// The antonym row is waited on before any section is read.
		waitFor(() -> texts(activity, R.id.antonyms).size() > 0);
		List<String> english = texts(activity, R.id.english);
		assertTrue(english.toString(), english.containsAll(Arrays.asList("Book", "Noun", "Verb",
				"a written work printed on pages bound together", "to reserve a seat, room or ticket in advance")));
		// Examples come as one text, each bulleted with U+2022 and separated by a newline.
		assertTrue(texts(activity, R.id.example).contains("\u2022 She is reading a book.\n\u2022 This book has ten chapters."));
		// Synonyms and antonyms each show as one bracketed list.
		assertTrue(texts(activity, R.id.synonyms).contains("[volume, publication]"));
		assertTrue(texts(activity, R.id.antonyms).contains("[cancel]"));

		submit(activity, "Go");
		List<String> derived = new ArrayList<>();
		// The derived form went has no id, so every visible id-less text is gathered afresh on
		// each poll; clearing first stops earlier polls piling up.
		waitFor(() -> {
			derived.clear();
			collect(activity.findViewById(R.id.rv_basic_verb), View.NO_ID, derived);
			return derived.contains("went");
		});
	}

	@Test
	public void lookupsGoToHistoryTheStarTogglesFavoritesAndArrowsMoveThroughHistory() throws Exception {
		final DictionaryActivity activity = openSearch();
		submit(activity, "Book");
		waitFor(() -> "Book".equals(word(activity)));
		submit(activity, "Apple");
		waitFor(() -> "Apple".equals(word(activity)));
		// History rows keep lookup order by _id.
		assertEquals(Arrays.asList("Book", "Apple"), column(activity, "select word from wn_history_new order by _id"));

		// The star toggles: the first click adds Apple to wn_lwp_new, the second removes it.
		activity.findViewById(R.id.rv_basic_verb).findViewById(R.id.img_favorite_meaning).performClick();
		settle();
		assertEquals(Arrays.asList("Apple"), column(activity, "select word from wn_lwp_new"));
		activity.findViewById(R.id.rv_basic_verb).findViewById(R.id.img_favorite_meaning).performClick();
		settle();
		assertTrue(column(activity, "select word from wn_lwp_new").isEmpty());
		// a removal through the share sheet reaches the star too: it loses its gold
		android.graphics.ColorFilter plain = ((android.widget.ImageView) activity.findViewById(R.id.rv_basic_verb).findViewById(R.id.img_favorite_meaning)).getColorFilter();
		// plain holds the star's colour filter while not a favourite; starring again gives the
		// share sheet a favourite to remove.
		activity.findViewById(R.id.rv_basic_verb).findViewById(R.id.img_favorite_meaning).performClick();
		settle();
		shareSheet(activity);
		ShadowDialog.getLatestDialog().findViewById(R.id.remove).performClick();
		waitFor(() -> column(activity, "select word from wn_lwp_new").isEmpty());
		settle();
		// Back to the unstarred filter.
		assertEquals(plain, ((android.widget.ImageView) activity.findViewById(R.id.rv_basic_verb).findViewById(R.id.img_favorite_meaning)).getColorFilter());

		// The arrows step back to Book and forward to Apple in history order.
		activity.findViewById(R.id.rv_basic_verb).findViewById(R.id.img_backward).performClick();
		waitFor(() -> "Book".equals(word(activity)));
		activity.findViewById(R.id.rv_basic_verb).findViewById(R.id.img_forward).performClick();
		waitFor(() -> "Apple".equals(word(activity)));

		// an empty box looks nothing up
		submit(activity, "");
		// Still only the two earlier history rows.
		assertEquals(2, column(activity, "select word from wn_history_new").size());
	}

	@Test
	public void voiceSearchLooksUpWhatComesBackAndSpeakAndCopyHandTheWordOn() throws Exception {
		final DictionaryActivity activity = openSearch();
		waitFor(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
		// the Kannada engine, the second of the two the screen starts
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// Reports success to the engine's init listener, so speaking can be checked below.
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);

		activity.findViewById(R.id.voice_input).performClick();
		ShadowActivity.IntentForResult voice = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("android.speech.action.RECOGNIZE_SPEECH", voice.intent.getAction());
		// 100 is the screen's voice request code; the result is returned with the recognizer's
		// RESULTS list holding Apple.
		assertEquals(100, voice.requestCode);
		shadowOf(activity).receiveResult(voice.intent, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", new ArrayList<>(Arrays.asList("Apple"))));
		waitFor(() -> "Apple".equals(word(activity)));

		// The second volume button speaks the Kannada meaning on this engine.
		activity.findViewById(R.id.rv_basic_verb).findViewById(R.id.img_volume_meaning2).performClick();
		settle();
		assertEquals("ಸೇಬು", shadowOf(tts).getLastSpokenText());

		// the copy button offers the word, its meaning and both; a row's copy puts it on the clipboard, its share hands it on
		ViewGroup rows = shareSheet(activity);
		List<String> labels = new ArrayList<>();
		collect(rows, R.id.label, labels);
		assertEquals(Arrays.asList("Apple", "ಸೇಬು", "Apple - ಸೇಬು"), labels);
		((ViewGroup) rows.getChildAt(1)).getChildAt(1).performClick();
		// The click above hit row 1, the meaning, and its child 1, the copy button, following
		// shareSheet's row layout.
		settle();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("ಸೇಬು", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// Copying also closes the sheet.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		((ViewGroup) shareSheet(activity).getChildAt(2)).getChildAt(2).performClick();
		// The sheet was reopened and row 2, the combined text, had its child 2, the share button,
		// clicked. Sharing goes through a chooser wrapping an ACTION_SEND intent.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Apple - ಸೇಬು", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** Opens the share sheet from the result's copy button; each row holds the label, then copy, share and speak buttons. */
	static ViewGroup shareSheet(DictionaryActivity activity) throws Exception {
		// The copy button opens the sheet as a dialog, and its rows live in that dialog's rv.
		activity.findViewById(R.id.rv_basic_verb).findViewById(R.id.img_copy_meaning).performClick();
		settle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog().findViewById(R.id.rv);
	}

	/** Taps the key with this code on the in-app keyboard as a finger would (down, then up at its centre). */
	static void tap(KeyboardView view, int code) throws Exception {
		for (Keyboard.Key key : view.getKeyboard().getKeys()) {
			if (key.codes[0] == code) {
				// Key bounds are measured inside the view's padding, so padding is added to aim at
				// the centre. For example, a key at x 100 and width 60 with 8 px left padding is
				// hit at 138.
				float x = view.getPaddingLeft() + key.x + key.width / 2f;
				float y = view.getPaddingTop() + key.y + key.height / 2f;
				long now = SystemClock.uptimeMillis();
				view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
				// Down and up 50 ms apart at the same point, then settle lets the typed key reach
				// the box.
				view.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
				settle();
				return;
			}
		}
		// No key on the current layout carries that code.
		throw new AssertionError("no key " + code);
	}

	static KeyboardView shownKeyboard(DictionaryActivity activity) {
		// Searches every window added through the window manager rather than the activity's views,
		// since the keyboard shows as its own window; null when none is open.
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
			if (view instanceof KeyboardView) {
				return (KeyboardView) view;
			}
		}
		return null;
	}

	@Test
	public void theKannadaSwitchOpensTheInAppKeyboardWhichTypesIntoTheSearchBox() throws Exception {
		final DictionaryActivity activity = openSearch();
		AutoCompleteTextView box = activity.getSearchInput();
		// without the draw-over-apps permission the switch asks for it instead
		activity.findViewById(R.id.switch_layout).performClick();
		settle();
		// The missing permission sends the user to the overlay settings and leaves no keyboard
		// shown.
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
		assertNull(shownKeyboard(activity));
		ShadowSettings.setCanDrawOverlays(true);
		// With the permission granted, the switch is clicked twice before the keyboard is
		// expected.
		activity.findViewById(R.id.switch_layout).performClick();
		activity.findViewById(R.id.switch_layout).performClick();
		settle();
		assertFalse(l_2.q(activity, "k88", true));
		KeyboardView keyboard = shownKeyboard(activity);
		assertNotNull(keyboard);

		// ಸ ೇ ಬ ು, a space and a backspace: the Kannada for apple
		for (int code : new int[]{3256, 3271, 3244, 3265, ' ', Keyboard.KEYCODE_DELETE}) {
			tap(keyboard, code);
		}
		// Four letters, then a space removed by backspace, leave exactly the Kannada word.
		assertEquals("ಸೇಬು", box.getText().toString());
		// the layout key turns to English letters and back
		tap(keyboard, Keyboard.KEYCODE_MODE_CHANGE);
		tap(keyboard, 'a');
		// Letters from the English layout append to the Kannada text.
		assertEquals("ಸೇಬುa", box.getText().toString());
		tap(keyboard, Keyboard.KEYCODE_DELETE);
		tap(keyboard, Keyboard.KEYCODE_MODE_CHANGE);
		// enter looks the text up among the meanings and takes the keyboard down
		tap(keyboard, 10);
		// The tap with code 10, the newline character, runs the lookup, and the English headword
		// Apple appears for the Kannada typed.
		waitFor(() -> "Apple".equals(word(activity)));
		assertNull(shownKeyboard(activity));
		// so does its close key
		activity.findViewById(R.id.switch_layout).performClick();
		activity.findViewById(R.id.switch_layout).performClick();
		// Reopening takes the same two clicks; the cancel key closes it.
		tap(shownKeyboard(activity), Keyboard.KEYCODE_CANCEL);
		assertNull(shownKeyboard(activity));
	}

	@Test
	public void homeCardsFillFromTheData() throws Exception {
		TestApp.firstRunDone();
		// the cards beyond the six fixed ones come after twenty starts
		l_2.S(TestApp.context(), 21, "k106");
		final DictionaryActivity activity = launch(launcherIntent()).get();
		current = activity;
		// Exactly four titled cards are expected; each title begins with its kind, and the rest
		// varies.
		waitFor(() -> texts(activity, R.id.title).size() == 4);
		List<String> titles = texts(activity, R.id.title);
		for (String card : new String[]{"MCQ of the ", "Quote of the ", "History of the ", "Word of the "}) {
			assertTrue(titles.toString(), titles.stream().anyMatch(t -> t.startsWith(card)));
		}
		// the quote, the day's word and the MCQ question come from the database
		List<String> texts = texts(activity, R.id.detais2);
		List<String> quotes = column(activity, "select quote from quotes");
		// At least one card text must be a quote stored in the quotes table.
		assertTrue(texts.toString(), texts.stream().anyMatch(quotes::contains));
		// The MCQ question must name exactly one row in words.
		assertEquals(1, column(activity, "select word from words where word='" + texts(activity, R.id.question).get(0) + "'").size());
	}

	/** Taps the home card showing the text, as a finger on its row would. */
	static void tapCard(DictionaryActivity activity, String text) throws Exception {
		// Only attached children are searched, so the card must be laid out. The match is exact on
		// the child's text view with id text, and the whole row is clicked.
		ViewGroup list = activity.findViewById(R.id.rv_basic_verb);
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView card = list.getChildAt(i).findViewById(R.id.text);
			if (card != null && text.equals(card.getText().toString())) {
				list.getChildAt(i).performClick();
				settle();
				return;
			}
		}
		throw new AssertionError("no card " + text);
	}

	@Test
	public void homeCardsOpenTheirTabsAndScreens() throws Exception {
		TestApp.firstRunDone();
		l_2.S(TestApp.context(), 21, "k106");
		final DictionaryActivity activity = launch(launcherIntent()).get();
		current = activity;
		waitFor(() -> texts(activity, R.id.text).contains("Show floating icon"));
		tapCard(activity, "Show floating icon");
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(34, settings.getIntExtra("layout_id", 0));
		tapCard(activity, "Quiz");
		// The Quiz card starts QuizActivity.
		assertEquals(com.solrivo.android.main.activity.QuizActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		tapCard(activity, "History");
		// The History card switches the pager in place instead of starting a screen.
		assertEquals(DictionaryActivity.TAB_HISTORY, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void aWordAddedThroughModifyWordIsLookedUpAndSavedToHistory() throws Exception {
		final DictionaryActivity activity = openSearch();
		activity.onAddOrEditClick(null);
		settle();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((TextView) dialog.findViewById(R.id.et_word)).setText("Sunrise");
		((TextView) dialog.findViewById(R.id.et_meaning)).setText("ಸೂರ್ಯೋದಯ");
		dialog.findViewById(R.id.tv_add).performClick();
		// The added word is confirmed by its words row before the sheet closes.
		waitFor(() -> column(activity, "select word from words where word='Sunrise'").size() == 1);
		activity.onCloseBottomSheet(null);
		submit(activity, "Sunrise");
		waitFor(() -> "Sunrise".equals(word(activity)) && texts(activity, R.id.bangla).contains("ಸೂರ್ಯೋದಯ"));
		// The history row is waited on separately from the lookup.
		waitFor(() -> column(activity, "select word from wn_history_new").contains("Sunrise"));
	}
}
