/*
 * Static helpers that the screen tests share. They start an activity, let the main looper and the
 * app's worker threads run, poll for a condition, and locate and tap rows. start and waitFor mix
 * looper time with real sleeps, because results are produced on background threads and posted back
 * to the main looper. drawerRow and drawer reach DBhandlerActivity's drawer by each row's tag;
 * started picks up the next activity the screen launched.
 */
package com.tithi.android.kannada.categories;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tithi.android.kannada.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts a screen as a device does (created, shown, focused) and waits on its worker threads. */
public final class Screens {
	private Screens() {
	}

	public static <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
		// setup runs create, start, resume and the first layout. Window focus is then given, as a
		// device does once the window shows.
		T activity = Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true).get();
		// the database opens on a worker thread; the drawer and the speech engines are set up
		// 250 ms after the content
		for (int i = 0; i < 30; i++) {
			// 30 rounds advance looper time by 50 ms each, 1.5 s in all, well past the 250 ms
			// delay. The 10 ms sleeps give worker threads real time to post their results.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
		return activity;
	}

	static void idle() {
		// idle runs only the tasks that are due now and does not move the looper clock forward.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// The condition is polled up to 200 times with 25 ms sleeps, about 5 s. A final idle and
		// assertTrue make a timeout fail the test instead of returning quietly.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(25);
		}
		idle();
		assertTrue(done.getAsBoolean());
	}

	/** The list's row showing the text (scrolled to position first). */
	static View row(RecyclerView list, int position, String text) throws InterruptedException {
		// A RecyclerView has no holder for an off-screen position, so the list is scrolled first
		// and the holder awaited.
		list.scrollToPosition(position);
		waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
		View row = list.findViewHolderForAdapterPosition(position).itemView;
		assertTrue(hasText(row, text));
		return row;
	}

	static boolean hasText(View view, String text) {
		// The search is depth-first and matches a TextView's whole text exactly.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
		return false;
	}

	/** The drawer row of the handler (DBhandlerActivity's drawer), laid out, once the drawer is filled. */
	public static View drawerRow(Activity activity, String handler) throws InterruptedException {
		RecyclerView drawer = activity.findViewById(R.id.all_item);
		// the drawer is set up 250 ms (looper time) after the content
		waitFor(() -> {
			// Every poll also advances looper time by 100 ms. The drawer's setup is delayed in
			// looper time, so a plain idle would never reach it.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return drawer.getAdapter() != null;
		});
		for (int p = 0; p < drawer.getAdapter().getItemCount(); p++) {
			// Each position is scrolled to in turn, so every drawer row gets bound and can be
			// checked.
			drawer.scrollToPosition(p);
			// a closed drawer is not laid out: lay its list out as an open one
			drawer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
			// The fixed 1080 by 1920 bounds give the list a size at which it can bind the
			// scrolled-to row.
			drawer.layout(0, 0, 1080, 1920);
			View row = drawer.findViewHolderForAdapterPosition(p).itemView;
			// Drawer rows carry their handler's name as the view tag, such as "onGameClick".
			if (handler.equals(row.getTag())) {
				return row;
			}
		}
		throw new AssertionError("no drawer row " + handler);
	}

	/** Taps the drawer row of the handler and accepts a download prompt. */
	public static void drawer(Activity activity, String handler) throws InterruptedException {
		drawerRow(activity, handler).performClick();
		idle();
		// A prompt is accepted only if the latest alert dialog is still showing. An older dialog
		// that is already dismissed is left alone.
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		if (prompt != null && prompt.isShowing()) prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** The activity the screen starts next (waiting for it). */
	public static Intent started(Activity activity) throws InterruptedException {
		Intent[] next = new Intent[1];
		// The array keeps the intent across polls, because getNextStartedActivity removes it from
		// the shadow's queue and a second call would miss it.
		waitFor(() -> next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}
}
