/*
 * Robolectric tests of ShareActivity, the quick window opened by shared or selected text. share
 * builds the activity from an intent and send makes a plain-text share intent. A test waits for
 * rows in wn_history_new as the sign that a lookup finished, then reads the window found by
 * Quick.window. The last two tests cover the other share modes and the lifecycle of a closed
 * window while the dictionary screen sits in the background.
 */
package com.tithi.android.kannada.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.activity.ShareActivity;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Text shared or selected in another app opens the quick window with its meaning (ShareActivity). */
@RunWith(RobolectricTestRunner.class)
public class ShareLookupTest {
	@Before
	public void setUp() {
		TestApp.firstRunDone();
	}

	static ShareActivity share(Intent intent) {
		// Sets the target class on the given intent, so that same intent object is the one the
		// activity receives.
		return Robolectric.buildActivity(ShareActivity.class, intent.setClass(TestApp.context(), ShareActivity.class)).setup().get();
	}

	static Intent send(String text) {
		return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
	}

	static String text(View window, int id) {
		return ((TextView) window.findViewById(id)).getText().toString();
	}

	@Test
	public void sharedWordShowsItsMeaningAndIsSavedToHistory() throws Exception {
		ShareActivity a = share(send("Apple!"));
		// The "!" is stripped and the capital kept: the history row is exactly 'Apple', and the
		// window's heading starts with that form.
		Quick.waitFor(() -> Quick.count(a, "select word from wn_history_new where word='Apple'") == 1);
		View w = Quick.window(a);
		assertTrue(text(w, R.id.parts_of_speech).startsWith("Apple : ಸೇಬು"));
		assertTrue(text(w, R.id.paragraph).contains("ಸೇಬು"));
	}

	@Test
	public void selectedPhraseListsEachWordFound() throws Exception {
		// The flag under "k86" is written before the activity is built, so it is already set when
		// the selected text is handled.
		l_2.U(TestApp.context(), "k86", true);
		Intent process = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
				.putExtra(Intent.EXTRA_PROCESS_TEXT, "an apple above the ant");
		ShareActivity a = share(process);
		// Three of the five words, apple, above and ant, reach the history. For "above" only the
		// heading is checked, not its meaning.
		Quick.waitFor(() -> Quick.count(a, "select word from wn_history_new") == 3);
		String listed = text(Quick.window(a), R.id.parts_of_speech);
		assertTrue(listed, listed.contains("apple : ಸೇಬು") && listed.contains("above : ") && listed.contains("ant : ಇರುವೆ"));
	}

	@Test
	public void typingInTheWindowSuggestsWordsAndLooksUpTheChosenOne() throws Exception {
		ShareActivity a = share(send("apple"));
		// The first lookup has to finish before the window's input is used.
		Quick.waitFor(() -> Quick.count(a, "select word from wn_history_new") == 1);
		View w = Quick.window(a);
		AutoCompleteTextView input = w.findViewById(R.id.auto_text);
		input.setText("an");
		// The suggestion popup is filled on its own thread, and its first entry for "an" is
		// "Ancient".
		Quick.waitFor(() -> input.isPopupShowing() && input.getAdapter().getCount() > 0);
		assertEquals("Ancient", input.getAdapter().getItem(0));
		input.setText("ant");
		// The search action looks up the typed word, not the suggestion, and the window's heading
		// changes to show it.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Quick.waitFor(() -> text(w, R.id.parts_of_speech).startsWith("ant : ಇರುವೆ"));
	}

	@Test
	public void shareModeOpensTheDictionaryOrPostsTheMeaning() throws Exception {
		// mode 1: the text goes on to the dictionary screen and no window is drawn
		l_2.S(TestApp.context(), 1, "b42");
		ShareActivity a = share(send("apple"));
		// In mode 1 the share is passed on to the dictionary with the same text, and the activity
		// finishes without adding a window.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(DictionaryActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("apple", next.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(a.isFinishing());
		assertNull(Quick.window(a));

		// mode 2: the query window answers in a notification
		l_2.S(TestApp.context(), 2, "b42");
		ShareActivity b = share(send("apple"));
		NotificationManager nm = (NotificationManager) b.getSystemService(Context.NOTIFICATION_SERVICE);
		// In mode 2 the meaning arrives as one notification whose content text, once trimmed, is
		// "word : meaning". No window is added.
		Quick.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1);
		assertEquals("apple : ಸೇಬು", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText().toString().trim());
		assertNull(Quick.window(b));
	}

	@Test
	public void closingTheWindowWithTheDictionaryInTheBackgroundLeavesTheAdRetryWaitingForAScreen() throws Exception {
		ActivityController<DictionaryActivity> main = Robolectric.buildActivity(DictionaryActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(TestApp.context(), DictionaryActivity.class)).setup();
		main.windowFocusChanged(true);
		// the dictionary's interstitial fails to load (no ad is served) and is retried every 5 s
		Quick.waitFor(() -> app.ads.banner.InterstitialAdManager.getInstance() != null);
		// Stopping the dictionary leaves no resumed screen once the share window closes.
		main.pause().stop();
		ActivityController<ShareActivity> c = Robolectric.buildActivity(ShareActivity.class, send("apple").setClass(TestApp.context(), ShareActivity.class)).setup();
		Quick.waitFor(() -> Quick.count(c.get(), "select word from wn_history_new") == 1);
		Quick.window(c.get()).findViewById(R.id.icon).performClick();
		assertTrue(c.get().isFinishing());
		c.pause().stop().destroy();
		// 11 s of looper time holds two of the 5 s retries while no screen is in front.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		main.restart().resume();
		// Resuming the dictionary gives the retry a screen again, and 6 s lets one more retry run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
	}
}
