/*
 * Holds one end-to-end test of sentence translation plus the helpers the other translation tests
 * import statically. waitFor polls a condition while advancing the main looper. gate opens the
 * dictionary screen and follows a toolbar button through its module dialog to the screen it
 * starts. tap clicks the Button whose text matches a wire_ string, and engine reads a private
 * speech-engine field. The test runs from the toolbar button through the Kannada model download, a
 * translation, speech and a deletion in the history screen.
 */
package com.tithi.android.kannada.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.module_translation.activity.ConversationActivity;
import com.solrivo.android.module_translation.activity.TranslationActivity;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Sentence translation: the toolbar button, the module gate, translate, history. */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest {
	@Before
	public void setUp() {
		TestApp.firstRunDone();
	}

	/**
	 * Polls up to 200 times, each round moving the main looper's clock 100 ms and sleeping 20 ms
	 * of real time for background threads; that gives up after 20 s of looper time and about 4 s
	 * of wall time.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		// The condition is checked once more, so running out of rounds fails as a plain assertion
		// error instead of returning quietly.
		assertTrue(done.getAsBoolean());
	}

	/** Opens the main screen, taps the given toolbar button, accepts the module download, returns the screen started. */
	static Intent gate(int button, String screen) throws InterruptedException {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setComponent(new ComponentName(TestApp.context(), DictionaryActivity.class));
		DictionaryActivity a = Robolectric.buildActivity(DictionaryActivity.class, launch).setup().windowFocusChanged(true).get();
		// The toolbar button may appear only after setup, so the click waits until it is there.
		waitFor(() -> a.findViewById(button) != null);
		a.findViewById(button).performClick();
		// idle runs the work the click posted, so a dialog, if any, exists by the time it is read.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Only a dialog that is showing gets accepted, so gate also passes when the button starts
		// the screen with no prompt.
		if (dialog != null && dialog.isShowing()) dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent[] next = new Intent[1];
		waitFor(() -> {
			// Each round drains every started intent and keeps the last whose class name ends with
			// screen, skipping other starts; the one-element array lets the lambda hand the intent
			// out.
			for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
				if (i.getComponent() != null && i.getComponent().getClassName().endsWith(screen)) next[0] = i;
			}
			return next[0] != null;
		});
		return next[0];
	}

	/**
	 * Depth-first search for the first Button whose text equals text exactly; with no match it
	 * returns null, and tap then throws a NullPointerException.
	 */
	static android.view.View find(android.view.View view, String text) {
		if (view instanceof android.widget.Button && text.contentEquals(((TextView) view).getText())) return view;
		if (!(view instanceof android.view.ViewGroup)) return null;
		for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
			android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}

	/** Taps the button wired to the given handler label (R.string.wire_*). */
	static void tap(Activity a, int label) {
		find(a.getWindow().getDecorView(), a.getString(label)).performClick();
		// idle runs what the click posted to the main looper; work on other threads still needs
		// waitFor.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen's speech engine of one side (field firstTts or secondTts). */
	static android.speech.tts.TextToSpeech engine(TranslationActivity t, String name) throws Exception {
		// getDeclaredField throws NoSuchFieldException for a wrong name, and the value read is
		// null until the screen has made the engine.
		java.lang.reflect.Field field = TranslationActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		return (android.speech.tts.TextToSpeech) field.get(t);
	}

	@Test
	public void translateASentence() throws Exception {
		// gate returns the TranslationActivity intent, so the screen is built as the app would
		// start it.
		Intent intent = gate(R.id.iv_translation, ".TranslationActivity");
		TranslationActivity t = Robolectric.buildActivity(TranslationActivity.class, intent).setup().get();
		// English (the default second language) is built in; Kannada (the first) needs its model.
		waitFor(() -> t.findViewById(R.id.btn_download_second_language).getVisibility() == android.view.View.GONE);
		assertEquals(android.view.View.VISIBLE, t.findViewById(R.id.btn_download_first_language).getVisibility());
		// Tapping fetches the Kannada model; both download buttons hidden means both models are
		// there.
		t.findViewById(R.id.btn_download_first_language).performClick();
		waitFor(() -> t.findViewById(R.id.btn_download_second_language).getVisibility() == android.view.View.GONE
				&& t.findViewById(R.id.btn_download_first_language).getVisibility() == android.view.View.GONE);
		((TextView) t.findViewById(R.id.first_language)).setText("good morning");
		tap(t, R.string.wire_first_translate);
		waitFor(() -> "good morning".contentEquals(((TextView) t.findViewById(R.id.second_language)).getText()));
		tap(t, R.string.wire_second_speak);
		// The speak button hands the second side's text to secondTts, which its shadow records.
		assertEquals("good morning", shadowOf(engine(t, "secondTts")).getLastSpokenText());

		// The saved translation is listed in the history screen, then deleted through its menu.
		tap(t, R.string.wire_history);
		Intent history = shadowOf(t).getNextStartedActivity();
		assertEquals(ConversationActivity.class.getName(), history.getComponent().getClassName());
		ConversationActivity c = Robolectric.buildActivity(ConversationActivity.class, history).setup().get();
		RecyclerView rv = c.findViewById(R.id.recycler_view);
		waitFor(() -> rv.getAdapter() != null);
		assertEquals(1, rv.getAdapter().getItemCount());
		shadowOf(c).clickMenuItem(R.id.show_more_option);
		// The popup's own item (androidx popups are not tracked by Robolectric's shadows).
		PopupMenu popup = new PopupMenu(c, rv);
		popup.inflate(R.menu.conversion_menu);
		// Only the del_history item is passed, so the activity's handler acts on the item id
		// alone.
		c.onMenuItemClick(popup.getMenu().findItem(R.id.del_history));
		// Read without a wait, so the item has already left the adapter when onMenuItemClick
		// returns.
		assertEquals(0, rv.getAdapter().getItemCount());
		// A second history screen from the same intent reloads the saved translations and finds
		// none, proving the delete was stored.
		ConversationActivity again = Robolectric.buildActivity(ConversationActivity.class, history).setup().get();
		RecyclerView rv2 = again.findViewById(R.id.recycler_view);
		waitFor(() -> rv2.getAdapter() != null);
		assertEquals(0, rv2.getAdapter().getItemCount());
	}
}
