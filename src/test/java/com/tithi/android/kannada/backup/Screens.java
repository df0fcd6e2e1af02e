/*
 * Helpers that all the backup tests import statically. setUp must run before any screen opens, and
 * addUserData must run before a backup if there is to be something to save. Tests read results
 * back through db and words. await is the main synchronisation point: it idles the main looper
 * repeatedly while background threads get time to run, so a condition can come true from work
 * posted either on the looper or off it. row and rows read backup list screens; row forces a
 * layout first so that row views exist.
 */
package com.tithi.android.kannada.backup;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.module_bckup.activity.ActivityBackupRestore;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import database.WordDatabase;

/** Shared steps of the backup tests: the user's data, the backup screen, waiting, list rows. */
final class Screens {
	private Screens() {
	}

	/**
	 * Opens the database through DictionaryUtils on every call; callers don't close it.
	 */
	static WordDatabase db() {
		return DictionaryUtils.openDatabase(TestApp.context());
	}

	/** The dictionary installed, storage allowed, on Wi-Fi (cloud backups need it by default). */
	static void setUp() {
		TestApp.firstRunDone();
		Application app = (Application) TestApp.context();
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
		shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
		// The capabilities are attached to the active network, so a connectivity check through
		// either NetworkInfo or NetworkCapabilities sees Wi-Fi with internet.
		shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
	}

	/** History "apple", favourite "book", word-of-day log "cat", the user's own word "zzgoo". */
	static void addUserData() {
		// "zzgoo" goes into the words table, not a list table; the times 1000, 2000 and 3000 are
		// the values tests later expect inside backup text.
		DictionaryUtils.insertWord(db(), "zzgoo", "ಗೂ", 0);
		DictionaryUtils.insertEntry("wn_history_new", "apple", "ಸೇಬು", 1000L, db());
		DictionaryUtils.insertEntry("wn_lwp_new", "book", "ಪುಸ್ತಕ", 2000L, db());
		DictionaryUtils.insertEntry("wn_word_of_day", "cat", "ಬೆಕ್ಕು", 3000L, db());
	}

	static List<String> words(String table) {
		List<String> words = new ArrayList<>();
		// The table name is put straight into the SQL, so callers pass only the fixed table names.
		// Ordering by word lets the result be compared with a sorted list.
		try (Cursor c = db().query("select word from " + table + " order by word")) {
			while (c.moveToNext()) {
				words.add(c.getString(0));
			}
		}
		return words;
	}

	static void clear(String... tables) {
		for (String table : tables) {
			// A null where clause deletes every row of the table.
			db().getDatabase().delete(table, null, null);
		}
	}

	/**
	 * Taps the main screen's drawer entry with that handler (accepting the module download dialog
	 * if one shows) and returns the screen it starts.
	 */
	static android.content.Intent fromDrawer(String handler) throws InterruptedException {
		// Starts the main screen the way the launcher would.
		android.content.Intent launch = new android.content.Intent(android.content.Intent.ACTION_MAIN)
				.addCategory(android.content.Intent.CATEGORY_LAUNCHER)
				.setComponent(new android.content.ComponentName(context(), DictionaryActivity.class));
		DictionaryActivity main = Robolectric.buildActivity(DictionaryActivity.class, launch).setup().windowFocusChanged(true).get();
		com.tithi.android.kannada.categories.Screens.drawerRow(main, handler).performClick();
		idle();
		android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		}
		android.content.Intent[] next = new android.content.Intent[1];
		// The wanted screen may start only after the dialog or a later looper step, so the check
		// keeps draining started intents. It keeps the last one whose component isn't the main
		// screen itself; intents without a component are ignored.
		await("the screen " + handler + " opens", () -> {
			for (android.content.Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
				if (i.getComponent() != null && !i.getComponent().getClassName().endsWith("DictionaryActivity")) {
					next[0] = i;
				}
			}
			return next[0] != null;
		});
		return next[0];
	}

	static ActivityController<ActivityBackupRestore> openBackupScreen() {
		ActivityController<ActivityBackupRestore> c = Robolectric.buildActivity(ActivityBackupRestore.class,
				new android.content.Intent(TestApp.context(), ActivityBackupRestore.class)).setup();
		// Idling after setup lets work the screen posted on creation finish before the test clicks
		// anything.
		idle();
		return c;
	}

	/** Ticks the parts to back up, as the user taps their rows on the Backup page. */
	static void tick(Activity a, int... boxes) {
		for (int box : boxes) {
			((View) a.findViewById(box).getParent()).performClick();
		}
	}

	/**
	 * The five parts; backing up all of them gives five files in SdCardBackupTest.
	 */
	static final int[] ALL_PARTS = {R.id.cb_history, R.id.cb_favorite, R.id.cb_log, R.id.cb_user_added, R.id.cb_preference};

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper (and background work) until the condition holds, 20 s at most. */
	static void await(String what, BooleanSupplier condition) throws InterruptedException {
		// 400 rounds of 50 ms make at least 20 s of sleep. A timeout fails through
		// assertTrue(false), so the message names what was awaited.
		for (int i = 0; i < 400; i++) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// The sleep gives background threads time between idles; idling alone only runs the
			// main looper.
			Thread.sleep(50);
		}
		assertTrue("timed out waiting for " + what, false);
	}

	/** The rows of a backup list screen, laid out. */
	static ViewGroup row(Activity list, int index) {
		RecyclerView rv = list.findViewById(R.id.files_list);
		// Measuring and laying out at a fixed 1080×1920 makes the RecyclerView create its row
		// views; without this getChildAt returns null. Only rows that fit in that height get a
		// view.
		rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		rv.layout(0, 0, 1080, 1920);
		return (ViewGroup) rv.getChildAt(index);
	}

	static int rows(Activity list) {
		RecyclerView rv = list.findViewById(R.id.files_list);
		// Counts adapter items, so it works without a layout.
		return rv.getAdapter().getItemCount();
	}

	static Context context() {
		return TestApp.context();
	}
}
