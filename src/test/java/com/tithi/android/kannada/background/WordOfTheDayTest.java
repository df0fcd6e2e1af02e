/*
 * Checks the word-of-the-day flow under Robolectric: the alarm set by the service update, the
 * broadcast it sends, the notification and its tap, the choice of source, the boot receiver and
 * the widget. Receivers work on background threads, so await polls the main looper until a
 * condition holds. joinWorkers waits for threads started during a test so that none carries into
 * the next. wordAlarm picks the word alarm out of all scheduled alarms by the component of its
 * pending intent.
 */
package com.tithi.android.kannada.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.receiver.BootTimeReceiver;
import com.solrivo.android.main.receiver.SimpleWidgetProvider;
import com.solrivo.android.main.receiver.WordOfTheDay;
import com.solrivo.android.main.service.DictionaryService;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import database.WordDatabase;

/** The word-of-the-day alarm, its notification, the boot receiver and the home-screen widget. */
@RunWith(RobolectricTestRunner.class)
public class WordOfTheDayTest {

	static Context context() {
		return TestApp.context();
	}

	static WordDatabase db() {
		return DictionaryUtils.openDatabase(context());
	}

	/** Runs the main looper until the condition holds (the receivers work on their own threads). */
	static void await(String what, BooleanSupplier condition) throws InterruptedException {
		// Three hundred rounds of 30 ms give about nine seconds of real time before the wait fails
		// with its label.
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(30);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	/**
	 * The threads started since before (the receivers' workers), waited for: one that outlives its
	 * test acts in the next with the old test's context (a pending intent it makes there keeps that
	 * context, so the next test's alarm fires into the old application).
	 */
	static void joinWorkers(Set<Thread> before) throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// Threads are picked out by the default name "Thread-N" that unnamed Thread objects
			// get, so threads with other names are not waited for. Each join waits at most ten
			// seconds.
			if (!before.contains(t) && t.getName().startsWith("Thread-")) {
				t.join(10000);
			}
		}
	}

	static ShadowAlarmManager alarms() {
		return shadowOf(context().getSystemService(AlarmManager.class));
	}

	static ShadowAlarmManager.ScheduledAlarm wordAlarm() {
		// Returns the first alarm whose saved intent targets WordOfTheDay explicitly. Intents
		// without a component are skipped, and null means no such alarm is set.
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(WordOfTheDay.class.getName())) {
				return alarm;
			}
		}
		return null;
	}

	/** Word of the day from the favourites: alarm, notification, and its tap opening the word. */
	@Test
	public void theAlarmPostsAWordThatTheNotificationOpens() throws Exception {
		TestApp.firstRunDone();
		DictionaryUtils.insertEntry("wn_lwp_new", "Book", "ಪುಸ್ತಕ", 2000L, db());
		// b36 0 reads from wn_lwp_new, the table the Book row was just put in.
		l_2.S(context(), 0, "b36");
		// What the Settings toggle of "k46" runs.
		DictionaryUtils.updateDictionaryService(context());
		ShadowAlarmManager.ScheduledAlarm alarm = wordAlarm();
		assertTrue("word-of-the-day alarm set", alarm != null);
		// The alarm is cancelled and its pending intent sent by hand, so the receiver runs now.
		// The later wordAlarm check then sees only the alarm the receiver set itself.
		context().getSystemService(AlarmManager.class).cancel(alarm.operation);
		alarm.operation.send();
		NotificationManager nm = context().getSystemService(NotificationManager.class);
		// Both the notification and the stored word are awaited, since one may be ready before the
		// other.
		await("the notification", () -> !shadowOf(nm).getAllNotifications().isEmpty()
				&& l_2.z(context(), "k44", null) != null);
		assertEquals("Book", l_2.z(context(), "k44", null));
		assertEquals("ಪುಸ್ತಕ", l_2.z(context(), "k45", null));
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Book"));
		try (android.database.Cursor c = db().query("select word from wn_word_of_day where word='Book'")) {
			assertTrue("logged in wn_word_of_day", c.moveToFirst());
		}
		assertTrue("next alarm set", wordAlarm() != null);

		// The tap's intent, with its action wordnotclick, is the one DictionaryActivity is started
		// with, so the activity has to show Book from it.
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals("wordnotclick", tap.getAction());
		DictionaryActivity main = Robolectric.buildActivity(DictionaryActivity.class, tap).setup().windowFocusChanged(true).get();
		await("the word shown", () -> "Book".equals(shown(main)));
	}

	static String shown(DictionaryActivity main) {
		android.view.View v = main.findViewById(com.tithi.android.kannada.R.id.english);
		return v instanceof TextView ? ((TextView) v).getText().toString() : null;
	}

	/** The source "b36" picks the table; an empty source falls back to the dictionary. */
	@Test
	public void theWordComesFromTheChosenSource() {
		TestApp.firstRunDone();
		DictionaryUtils.insertEntry("wn_history_new", "Apple", "ಸೇಬು", 1000L, db());
		// The asserts tie the b36 values to sources: 1 the history, 3 the built-in GRE list, 2
		// dictionary words with speciality 1, and 0 the favourites. The favourites are empty in
		// this test, so 0 falls back to the dictionary.
		l_2.S(context(), 1, "b36");
		DictionaryUtils.updateWordOfDay(context(), db());
		assertEquals("Apple", l_2.z(context(), "k44", null));
		Set<String> gre = new HashSet<>();
		for (String[] w : AppConstants.greWords) {
			gre.add(w[0]);
		}
		l_2.S(context(), 3, "b36");
		DictionaryUtils.updateWordOfDay(context(), db());
		assertTrue(gre.contains(l_2.z(context(), "k44", null)));
		l_2.S(context(), 2, "b36");
		DictionaryUtils.updateWordOfDay(context(), db());
		try (android.database.Cursor c = db().query("select speciality from words where word='" + l_2.z(context(), "k44", null) + "'")) {
			assertTrue(c.moveToFirst());
			assertEquals("1", c.getString(0));
		}
		l_2.S(context(), 0, "b36");
		DictionaryUtils.updateWordOfDay(context(), db());
		// Only a non-empty word is required, since the fallback does not pick a fixed word.
		assertTrue(l_2.z(context(), "k44", "").length() > 0);
	}

	/** After a reboot the word-of-the-day alarm is set again, and the dictionary service started. */
	@Test
	public void bootSetsTheAlarmAgain() throws Exception {
		TestApp.firstRunDone();
		// the clipboard scan is on
		l_2.U(context(), "k67", true);
		// Threads alive before the broadcast are recorded so joinWorkers waits only for the ones
		// the receiver starts.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		context().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(context(), BootTimeReceiver.class));
		await("the alarm", () -> wordAlarm() != null);
		assertEquals(DictionaryService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		// SyncRunnable sets the alarm again on its thread
		joinWorkers(before);
	}

	/** The widget shows the word of the day and follows a new one. */
	@Test
	public void theWidgetShowsTheWordOfTheDay() throws Exception {
		TestApp.firstRunDone();
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		// k44 and k45 hold the word and meaning the widget shows, as the text1 and text2 asserts
		// check.
		l_2.T(context(), "k44", "Apple");
		l_2.T(context(), "k45", "ಸೇಬು");
		AppWidgetManager manager = AppWidgetManager.getInstance(context());
		// createWidget runs the provider's update with this layout, so the view is filled without
		// a broadcast.
		int id = shadowOf(manager).createWidget(SimpleWidgetProvider.class, com.tithi.android.kannada.R.layout.widget_word_of_day);
		TextView word = shadowOf(manager).getViewFor(id).findViewById(android.R.id.text1);
		assertEquals("Apple", word.getText().toString());
		assertEquals("ಸೇಬು", ((TextView) shadowOf(manager).getViewFor(id).findViewById(android.R.id.text2)).getText().toString());
		// The wordoftheday broadcast makes WordOfTheDay pick a new word on its thread; k44
		// changing from Apple shows that it ran.
		context().sendBroadcast(new Intent(context(), WordOfTheDay.class).setAction("wordoftheday"));
		await("a new word", () -> !"Apple".equals(l_2.z(context(), "k44", null)));
		// Robolectric's widget manager drops updateAppWidget(ComponentName, ...) (updateWidgets'
		// call), so the new word is shown through the system's own periodic update.
		context().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context(), SimpleWidgetProvider.class)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
		// getViewFor is called on every poll so each check sees the latest update.
		await("the widget's new word", () -> {
			TextView now = shadowOf(manager).getViewFor(id).findViewById(android.R.id.text1);
			return now.getText().toString().equals(l_2.z(context(), "k44", null));
		});
		joinWorkers(before);
	}
}
