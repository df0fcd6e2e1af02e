/*
 * Drives LiveService's wallpaper engine with no real system behind it. Visibility changes start
 * and stop the engine, settle lets its threads and the main looper run, and its current word is
 * read back by hiding it. Settings keys such as k101, K8 and k31 are set before the engine starts
 * or while it runs. drawableEngine forces a surface frame and the drawing flag so that draws land
 * on a shadow canvas, whose recorded text and description are asserted. The last test goes through
 * the drawer row that sets or removes the wallpaper.
 */
package com.tithi.android.kannada.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.dynamic.LiveService;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.TestApp;
import com.tithi.android.kannada.categories.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.function.BooleanSupplier;

/** The live wallpaper's engine: words from the chosen source, changed by timer and by swipe. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

	/** The engine keeps its word under "K13" when it is hidden. */
	static String shownWord(WallpaperService.Engine engine) {
		// Every read hides the engine, so a test that goes on afterwards shows it again with
		// onVisibilityChanged(true), as the tests do.
		engine.onVisibilityChanged(false);
		shadowOf(Looper.getMainLooper()).idle();
		return l_2.z(TestApp.context(), "K13", null);
	}

	/** Lets the engine's own threads and the main looper run for a while. */
	static void settle() throws InterruptedException {
		// Forty rounds of idle and a 50 ms sleep give the engine's threads about two seconds of
		// real time. idle does not move the looper clock, so timers need idleFor.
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
		// A fling from x 600 to x 100 at velocity -2000 is a leftward swipe; the engine is cast to
		// the gesture listener it implements.
		long t = SystemClock.uptimeMillis();
		((GestureDetector.OnGestureListener) engine).onFling(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 500, 0),
				MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 500, 0), -2000, 0);
		settle();
		assertEquals("Book", shownWord(engine));

		// Shown again, the timer ("timetotal", 10 s) moves on, past the last word to the first.
		engine.onVisibilityChanged(true);
		settle();
		// Eleven seconds pass the 10-second timer once; from Book, the last of the two words, it
		// wraps round to Apple.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
		settle();
		assertEquals("Apple", shownWord(engine));
	}

	/** An engine whose surface (1080 x h) can be drawn on, as once the system has attached it. */
	static WallpaperService.Engine drawableEngine(int h) throws ReflectiveOperationException {
		WallpaperService.Engine engine = Robolectric.setupService(LiveService.class).onCreateEngine();
		engine.getSurfaceHolder().getSurfaceFrame().set(0, 0, 1080, h);
		// mDrawingAllowed is a private field of the platform Engine and is set here by reflection,
		// since no public call turns it on in a test.
		java.lang.reflect.Field allowed = WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
		allowed.setAccessible(true);
		allowed.set(engine, true);
		return engine;
	}

	/** What the engine last drew on its surface. */
	static ShadowLegacyCanvas drawn(WallpaperService.Engine engine) {
		android.view.Surface surface = engine.getSurfaceHolder().getSurface();
		// Nothing is drawn here: the lock and post return the surface's canvas, and its shadow
		// carries the history of the engine's own draws.
		android.graphics.Canvas canvas = surface.lockCanvas(null);
		surface.unlockCanvasAndPost(canvas);
		return (ShadowLegacyCanvas) Shadow.extract(canvas);
	}

	/**
	 * Returns the first drawn-text event with exactly this text and fails the test otherwise. A
	 * line drawn in pieces has to be matched piece by piece, as with "No " and "listed ".
	 */
	static ShadowCanvas.TextHistoryEvent text(ShadowLegacyCanvas canvas, String text) {
		for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
			if (canvas.getDrawnTextEvent(i).text.equals(text)) {
				return canvas.getDrawnTextEvent(i);
			}
		}
		throw new AssertionError("not drawn: " + text);
	}

	/** Colours, text size and top margin reach the drawing, at start and when changed; so does the picture background. */
	@Test
	public void theDrawingFollowsTheWallpaperSettings() throws Exception {
		TestApp.firstRunDone();
		android.content.Context c = TestApp.context();
		DictionaryUtils.insertEntry("wn_history_new", "Apple", "ಸೇಬು", System.currentTimeMillis(), DictionaryUtils.openDatabase(c));
		// Distinct values let each assert tell which setting reached which paint: K10 the
		// background, K11 the meaning, k39 the word, K12 the text size. K8 sets the word's y at
		// this 1920 height: 30 gives 300 and 50 gives 500.
		l_2.S(c, 0xFF102030, "K10");
		l_2.S(c, 0xFF405060, "K11");
		l_2.S(c, 0xFF708090, "k39");
		l_2.S(c, 40, "K12");
		l_2.S(c, 30, "K8");
		l_2.U(c, "k31", false);
		WallpaperService.Engine engine = drawableEngine(1920);
		engine.onVisibilityChanged(true);
		settle();
		ShadowLegacyCanvas canvas = drawn(engine);
		ShadowCanvas.TextHistoryEvent word = text(canvas, "Apple");
		assertEquals(300f, word.y, 0f);
		assertEquals(0xFF708090, word.paint.getColor());
		assertEquals(40f, word.paint.getTextSize(), 0f);
		assertEquals(0xFF405060, text(canvas, "ಸೇಬು").paint.getColor());
		// The canvas description records colour draws by their int value, so the background
		// colour's decimal form appears in it.
		assertTrue(canvas.getDescription().contains(String.valueOf(0xFF102030)));

		// changed while it runs: the settings listener passes them on
		l_2.S(c, 0xFF223344, "K11");
		l_2.S(c, 50, "K8");
		l_2.S(c, 0xFF556677, "K10");
		// The history is cleared so the asserts that follow see only draws made after the new
		// settings.
		canvas.resetCanvasHistory();
		engine.onVisibilityChanged(true);
		settle();
		assertEquals(500f, text(canvas, "Apple").y, 0f);
		assertEquals(0xFF223344, text(canvas, "ಸೇಬು").paint.getColor());
		assertTrue(canvas.getDescription().contains(String.valueOf(0xFF556677)));

		// the picture background: the device wallpaper the engine saved when its surface came
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		l_2.U(c, "k31", true);
		canvas.resetCanvasHistory();
		engine.onVisibilityChanged(true);
		settle();
		assertTrue(canvas.getDescription().startsWith("Bitmap for file:") && canvas.getDescription().contains("wallpaper.png"));
		assertFalse(canvas.getDescription().contains("draw color"));
	}

	/** The GRE source is the built-in list (Constants.builtInWords); an empty source draws the "no word" line. */
	@Test
	public void theGreSourceIsTheBuiltInListAndAnEmptySourceSaysSo() throws Exception {
		TestApp.firstRunDone();
		android.content.Context c = TestApp.context();
		// k101 4 is the source the test calls GRE; k101 0, set later, is the favourites, which are
		// still empty here.
		l_2.S(c, 4, "k101");
		WallpaperService.Engine engine = drawableEngine(1920);
		engine.onVisibilityChanged(true);
		settle();
		// the built-in list is read in its order
		String[][] builtIn = com.solrivo.android.main.utility.Constants.builtInWords;
		assertEquals(builtIn[0][0], shownWord(engine));
		// shown again it keeps the word, and its timer moves on to the next
		engine.onVisibilityChanged(true);
		settle();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
		settle();
		assertEquals(builtIn[1][0], shownWord(engine));

		// no favourites yet
		l_2.S(c, 0, "k101");
		engine.onVisibilityChanged(true);
		settle();
		ShadowLegacyCanvas canvas = drawn(engine);
		// text throws when the piece is missing, so these calls are the asserts.
		text(canvas, "No ");
		text(canvas, "listed ");
	}

	/** Drawer "Live Wallpaper" asks the system to set LiveService; once set, the row removes it. */
	@Test
	public void theDrawerSetsAndRemovesTheWallpaper() throws Exception {
		TestApp.firstRunDone();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setComponent(new ComponentName(TestApp.context(), DictionaryActivity.class));
		DictionaryActivity main = Robolectric.buildActivity(DictionaryActivity.class, launch).setup().windowFocusChanged(true).get();
		// The drawer row is found by the name of its click handler.
		Screens.drawerRow(main, "onSetLWPClick").performClick();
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
		Screens.drawerRow(main, "onSetLWPClick").performClick();
		// The row clears the wallpaper (WallpaperManager.clear, which Robolectric's manager does not
		// carry out) instead of opening the system screen again.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
