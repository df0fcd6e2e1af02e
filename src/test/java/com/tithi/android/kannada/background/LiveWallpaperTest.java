package com.tithi.android.kannada.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.dynamic.LiveService;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** The live wallpaper's engine: words from the chosen source, changed by timer and by swipe (issue 19). */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

	/** The engine keeps its word under "K13" when it is hidden. */
	static String shownWord(WallpaperService.Engine engine) {
		engine.onVisibilityChanged(false);
		shadowOf(Looper.getMainLooper()).idle();
		return l_2.z(TestApp.context(), "K13", null);
	}

	/** Lets the engine's own threads and the main looper run for a while. */
	static void settle() throws InterruptedException {
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	static void await(String what, BooleanSupplier condition) throws InterruptedException {
		WordOfTheDayTest.await(what, condition);
	}

	@Test
	public void theWallpaperPagesThroughTheHistory() throws Exception {
		TestApp.firstRunDone();
		long now = System.currentTimeMillis();
		DictionaryUtils.insertEntry("wn_history_new", "Apple", "ಸೇಬು", now, DictionaryUtils.openDatabase(TestApp.context()));
		DictionaryUtils.insertEntry("wn_history_new", "Book", "ಪುಸ್ತಕ", now, DictionaryUtils.openDatabase(TestApp.context()));
		LiveService service = Robolectric.setupService(LiveService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onVisibilityChanged(true);
		// The default source is the history ("k101" 1), today's words ("k102" 0) by word ("b14" 0).
		settle();
		assertEquals("Apple", shownWord(engine));

		// A swipe to the left shows the next word.
		engine.onVisibilityChanged(true);
		settle();
		long t = SystemClock.uptimeMillis();
		((GestureDetector.OnGestureListener) engine).onFling(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 500, 0),
				MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 500, 0), -2000, 0);
		settle();
		assertEquals("Book", shownWord(engine));

		// Shown again, the timer ("timetotal", 10 s) moves on, past the last word to the first.
		engine.onVisibilityChanged(true);
		settle();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
		settle();
		assertEquals("Apple", shownWord(engine));
	}

	/** The main screen's drawer row of that handler, laid out. */
	static View drawerRow(DictionaryActivity main, String handler) throws InterruptedException {
		RecyclerView drawer = main.findViewById(R.id.all_item);
		await("the drawer", () -> {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			return drawer.getAdapter() != null;
		});
		for (int p = 0; p < drawer.getAdapter().getItemCount(); p++) {
			drawer.scrollToPosition(p);
			drawer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
			drawer.layout(0, 0, 1080, 1920);
			View row = drawer.findViewHolderForAdapterPosition(p).itemView;
			if (handler.equals(row.getTag())) {
				return row;
			}
		}
		throw new AssertionError("no drawer row " + handler);
	}

	/** Drawer "Live Wallpaper" asks the system to set LiveService; once set, the row removes it. */
	@Test
	public void theDrawerSetsAndRemovesTheWallpaper() throws Exception {
		TestApp.firstRunDone();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setComponent(new ComponentName(TestApp.context(), DictionaryActivity.class));
		DictionaryActivity main = Robolectric.buildActivity(DictionaryActivity.class, launch).setup().windowFocusChanged(true).get();
		drawerRow(main, "onSetLWPClick").performClick();
		Intent set = shadowOf(main).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
		ComponentName live = set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		assertEquals(LiveService.class.getName(), live.getClassName());

		WallpaperManager wm = WallpaperManager.getInstance(TestApp.context());
		// What the system screen does (it holds SET_WALLPAPER_COMPONENT).
		shadowOf(main.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
		wm.setWallpaperComponent(live);
		assertTrue(DictionaryUtils.isLiveWallpaperActive(TestApp.context()));
		main = Robolectric.buildActivity(DictionaryActivity.class, launch).setup().windowFocusChanged(true).get();
		drawerRow(main, "onSetLWPClick").performClick();
		// The row clears the wallpaper (WallpaperManager.clear, which Robolectric's manager does not
		// carry out) instead of opening the system screen again.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
