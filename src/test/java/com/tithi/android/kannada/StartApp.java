/*
 * Starts one activity with a launcher intent on a fixed 360x640dp screen, then follows the screens
 * it hands over to. While the current screen is finishing, the activity it started is shown next,
 * for up to ten hops. show starts each screen, settles the looper, clicks agree on DemoActivity,
 * and runs screens started for a result recursively, passing their results back. The last screen
 * is laid out and drawn into a bitmap that is saved as a PNG.
 */
package com.tithi.android.kannada;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.solrivo.android.main.activity.DemoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the app as the launcher does (the manifest's Application
 * first, then the activity named by -Dstart.activity with the launcher intent), follows the screens
 * it hands over to (on a first run: terms, restart, dictionary install) and saves a picture of the
 * screen it ends on to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
	@Test
	public void start() throws Exception {
		String name = System.getProperty("start.activity",
				"com.solrivo.android.main.activity.DictionaryActivity");
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), cls));
		Activity activity = show(intent, null);
		// As Android does, a screen that finishes itself gives way to the screen it started; a
		// result goes back to the screen that asked for it. On the first run that is the terms
		// screen (accepted here unless -Dstart.accept=false), the app's restart, and the
		// dictionary install.
		for (int step = 0; step < 10 && activity.isFinishing(); step++) {
			Activity caller = activity;
			Intent next = shadowOf(caller).getNextStartedActivity();
			// A finishing screen that started nothing ends the chain, and that screen is the one
			// drawn.
			if (next == null) {
				break;
			}
			activity = show(next, caller);
		}
		View root = activity.getWindow().getDecorView().getRootView();
		// A root that has not been laid out reports zero size. The fallback of 1080x1920 matches
		// w360dp-h640dp at xhdpi's 3x density (360*3, 640*3).
		int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
		// Measuring and laying out at exactly that size is needed before draw; a root left at zero
		// size would paint nothing.
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File out = new File(System.getProperty("start.output", "target/screen.png"));
		try (FileOutputStream os = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.println("Started " + activity.getClass().getName() + "; screen saved to " + out.getAbsolutePath());
	}

	/**
	 * Starts the activity the intent names, gives its window focus and lets its work settle. When
	 * it starts a screen for a result, that screen runs and its result is delivered back.
	 */
	private static Activity show(Intent intent, Activity previous) throws Exception {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		Activity activity = controller.get();
		// a screen that finished in onCreate never shows, so its window never gains focus
		if (!activity.isFinishing()) {
			controller.windowFocusChanged(true);
		}
		settle();
		// The demo screen is returned right after the click without checking for results it asked
		// for; the loop in start then follows what it started.
		if (activity instanceof DemoActivity && Boolean.parseBoolean(System.getProperty("start.accept", "true"))) {
			activity.findViewById(R.id.agree_id).performClick();
			return activity;
		}
		ShadowActivity.IntentForResult request;
		// Each pending for-result start is taken off once. Negative request codes come from plain
		// startActivity, and intents without a component are implicit; show can only build an
		// explicit class, so both are skipped.
		while ((request = shadowOf(activity).getNextStartedActivityForResult()) != null) {
			if (request.requestCode < 0 || request.intent.getComponent() == null) {
				continue;
			}
			// Recursion shows the called screen, including its own for-result chain, before its
			// result code and data reach this screen's onActivityResult.
			Activity called = show(request.intent, activity);
			shadowOf(activity).receiveResult(request.intent, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
			settle();
		}
		return activity;
	}

	/** Runs the main looper for a few seconds of app time while background threads finish. */
	private static void settle() throws InterruptedException {
		// Sixty rounds of 100 ms move the main looper's clock six seconds on, while the 20 ms
		// sleeps, about 1.2 s in all, give background threads real time to post their work.
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}
}
