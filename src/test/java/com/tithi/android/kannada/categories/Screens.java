package com.tithi.android.kannada.categories;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** Starts a screen as a device does (created, shown, focused) and waits on its worker threads. */
final class Screens {
	private Screens() {
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
		T activity = Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true).get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(25);
		}
		idle();
		assertTrue(done.getAsBoolean());
	}
}
