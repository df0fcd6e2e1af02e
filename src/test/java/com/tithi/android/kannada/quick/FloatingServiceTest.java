/*
 * Checks DictionaryService's floating icon and clipboard watching under Robolectric, driven from
 * the settings screen. The settings switch starts the service, whose one overlay window is the
 * icon. Stopping settings shows the icon, a tap opens ShareActivity with type floating on the
 * copied word, and the app in front hides it again. Turning the switch off stops the service. A
 * second test shows that instant scanning stays off and nothing starts on a clipboard change, then
 * opens ShareActivity with type scanning directly.
 */
package com.tithi.android.kannada.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.activity.ShareActivity;
import com.solrivo.android.main.service.DictionaryService;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.stream.Collectors;

/** The floating icon and instant scanning of DictionaryService, turned on and off in Settings. */
@RunWith(RobolectricTestRunner.class)
public class FloatingServiceTest {
	Application app;

	@Before
	public void setUp() {
		TestApp.firstRunDone();
		app = (Application) TestApp.context();
		// The overlay permission is granted for every test.
		ShadowSettings.setCanDrawOverlays(true);
	}

	static ActivityController<ActivitySettings> backgroundFeatures() throws InterruptedException {
		// Opens settings on tab 2 and waits until its show_floating_icon switch can be found.
		Intent intent = new Intent(TestApp.context(), ActivitySettings.class).putExtra("tab", 2);
		ActivityController<ActivitySettings> c = Robolectric.buildActivity(ActivitySettings.class, intent).setup();
		Quick.waitFor(() -> c.get().findViewById(R.id.show_floating_icon) != null);
		return c;
	}

	/** The windows that are not an activity's. */
	static List<View> overlays(Context service) {
		// Every window added through the window manager, minus those whose class is DecorView, the
		// activity windows.
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
		return views.stream().filter(v -> !v.getClass().getSimpleName().equals("DecorView")).collect(Collectors.toList());
	}

	/**
	 * Down then up 50 ms apart at (5, 5) in the view's own coordinates; dispatched as touches, so
	 * the view's touch handling runs, not just its click listener.
	 */
	static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	@Test
	public void floatingIconOpensTheQuickWindowAndHidesWhileTheAppIsShown() throws Exception {
		ActivityController<ActivitySettings> settings = backgroundFeatures();
		settings.get().findViewById(R.id.show_floating_icon).performClick();
		assertTrue(l_2.q(app, "k108", false));
		// The switch starts DictionaryService.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(DictionaryService.class.getName(), started.getComponent().getClassName());

		// Flags 0 and start id 1.
		ServiceController<DictionaryService> service = Robolectric.buildService(DictionaryService.class, started).create().startCommand(0, 1);
		// the service does not start itself again
		assertNull(shadowOf(app).getNextStartedService());
		// With the service running, one overlay window remains: the icon.
		assertEquals(1, overlays(service.get()).size());
		View icon = overlays(service.get()).get(0);

		// the user leaves the app: the icon shows; a tap opens the quick window on the copied word
		settings.pause().stop();
		// The icon becomes visible once settings is stopped.
		Quick.waitFor(() -> icon.getVisibility() == View.VISIBLE);
		((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "apple"));
		tap(icon);
		Intent popup = shadowOf(service.get()).getNextStartedActivity();
		// The popup is told apart by its MIME type, floating.
		assertEquals("floating", popup.getType());
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, popup).setup().get();
		// The quick window's heading begins with the copied word and its Kannada meaning.
		Quick.waitFor(() -> Quick.window(share) != null && ((TextView) Quick.window(share).findViewById(R.id.parts_of_speech))
				.getText().toString().startsWith("apple : ಸೇಬು"));
		// the app is in front now: the icon hides
		assertEquals(View.GONE, icon.getVisibility());

		// turning the icon off stops the service
		settings.start().resume();
		settings.get().findViewById(R.id.show_floating_icon).performClick();
		assertFalse(l_2.q(app, "k108", false));
		// The same switch now stops DictionaryService.
		assertEquals(DictionaryService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void copiedTextOpensTheQuickLookupOnlyBelowAndroid10() throws Exception {
		// from Android 10 on, instant scanning cannot be turned on
		ActivityController<ActivitySettings> settings = backgroundFeatures();
		settings.get().findViewById(R.id.instant_scanning_text).performClick();
		// The instant-scanning switch leaves scanning off.
		assertFalse(l_2.q(app, "k67", false));
		// No service is started.
		assertNull(shadowOf(app).getNextStartedService());

		// and a running service does not watch the clipboard
		l_2.U(app, "k67", true);
		ServiceController<DictionaryService> service = Robolectric.buildService(DictionaryService.class).create().startCommand(0, 1);
		settings.pause().stop();
		((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "ant"));
		Quick.waitFor(() -> true);
		// A changed clipboard starts nothing from the running service.
		assertNull(shadowOf(service.get()).getNextStartedActivity());

		// what the watcher starts below Android 10: the quick window on the copied word
		Intent scanning = new Intent(app, ShareActivity.class).setType("scanning");
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, scanning).setup().get();
		// The scanning window likewise begins with the word and its meaning.
		Quick.waitFor(() -> Quick.window(share) != null && ((TextView) Quick.window(share).findViewById(R.id.parts_of_speech))
				.getText().toString().startsWith("ant : ಇರುವೆ"));
	}
}
