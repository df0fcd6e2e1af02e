/*
 * Helpers that bring the app to the state a finished first run leaves: singletons cleared, the
 * terms flag set, the bundled dictionary installed and the database version stored. firstRunDone
 * runs these in that order, so the install writes into the new test's data folder rather than into
 * a database the previous test left open.
 */
package com.tithi.android.kannada;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DatabaseInitTask;

import org.robolectric.RuntimeEnvironment;

import callbacks.FontLoadListener;

/** Shared set-up for the job tests: what a user's first run leaves behind. */
public final class TestApp {
	private TestApp() {
	}

	public static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * The app keeps its open database and its settings in static singletons, which outlive a test
	 * in Robolectric's shared class loader while each test gets a new data folder: a new test starts
	 * without them, as a new process does.
	 */
	public static void resetSingletons() {
		database.WordDatabase open = database.WordDatabase.getExistingInstance();
		if (open != null) {
			open.close();
		}
		try {
			java.lang.reflect.Field config = com.solrivo.android.main.utility.AppConfig.class.getDeclaredField("instance");
			config.setAccessible(true);
			// Clearing the static field drops the previous test's instance.
			config.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Installs the shipped dictionary the way ActivityDBType does (DatabaseInitTask, kind 1). */
	public static void installDictionary() {
		// The assert after run() expects the listener to have been called before run() returns; a
		// failure throws from the callback and fails the test there.
		final boolean[] done = new boolean[1];
		new DatabaseInitTask(context(), new FontLoadListener() {
			@Override
			public void onInstallDone() {
				done[0] = true;
			}

			@Override
			public void onInstallFailed(Exception exception) {
				throw new AssertionError(exception);
			}
		}, "on_demand_db/dictionary.zip", 1).run();
		assertTrue(done[0]);
	}

	/**
	 * The first run's terms screen accepted (pref k76) and the dictionary installed, with the
	 * database version ActivityDBType's first run records (a43 = 16; below that the screens take
	 * the database for an old one and start ActivityDBType again instead of the drawer).
	 */
	public static void firstRunDone() {
		resetSingletons();
		l_2.U(context(), "k76", true);
		installDictionary();
		l_2.S(context(), 16, "a43");
	}
}
