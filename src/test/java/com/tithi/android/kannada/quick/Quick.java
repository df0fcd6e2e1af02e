/*
 * Test helpers for the quick-lookup tests. waitFor polls a condition while moving both the main
 * looper's clock and real time forward, so lookups on worker threads and delayed posts can finish.
 * window finds the attached view that holds the quick layout. count runs a query on the app's
 * database so a test can tell when a lookup has been stored.
 */
package com.tithi.android.kannada.quick;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits on the lookups' worker threads and finds the quick window among the app's windows. */
final class Quick {
	private Quick() {
	}

	/**
	 * Polls at most 200 times at 25 ms each, so about 5 s of real time and looper time. A last
	 * idle drains whatever the final step posted, and the assertion fails the test if the
	 * condition is still false.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			// the main looper's clock moves on too, for the lookups posted with a delay
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(done.getAsBoolean());
	}

	/** The window holding the quick-lookup layout (instant_scannin), or null. */
	static View window(Activity activity) {
		// Looks through every view added through the activity's window manager and returns the
		// first that contains parts_of_speech. It returns null when the activity finished without
		// drawing the window.
		ShadowWindowManagerImpl wm = Shadow.extract(activity.getWindowManager());
		for (View v : wm.getViews()) {
			if (v.findViewById(R.id.parts_of_speech) != null) {
				return v;
			}
		}
		return null;
	}

	/**
	 * The cursor is closed by try-with-resources after the row count is read, so polling this many
	 * times leaves no cursor open.
	 */
	static int count(Activity activity, String sql) {
		try (Cursor c = DictionaryUtils.openDatabase(activity).query(sql)) {
			return c.getCount();
		}
	}
}
