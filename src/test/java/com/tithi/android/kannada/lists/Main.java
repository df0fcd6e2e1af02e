/*
 * Shared helpers for the list tests, all run on the test thread against Robolectric's paused main
 * looper. start opens the main screen as the launcher would and gives start-up time to settle. tab
 * moves the ViewPager and finds the page fragment's list. rows, words and layout read the text of
 * laid-out rows, and tap, choose and footer act as the user would. Every action is followed by
 * idle or waitFor, because posted work and list updates run only when the looper is advanced.
 */
package com.tithi.android.kannada.lists;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solrivo.android.main.activity.DictionaryActivity;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The main screen started from the launcher, its tabs, and waiting on their worker threads. */
public final class Main {
	/**
	 * Only static helpers, so no instances.
	 */
	private Main() {
	}

	static DictionaryActivity start() throws InterruptedException {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setComponent(new ComponentName(TestApp.context(), DictionaryActivity.class));
		DictionaryActivity a = Robolectric.buildActivity(DictionaryActivity.class, intent).setup()
				.windowFocusChanged(true).get();
		// the start-up work (the word of the day shows the Home tab) settles first
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			Thread.sleep(20);
		}
		return a;
	}

	/** Shows a tab as the tab strip does and returns its list once rows are drawn. */
	static RecyclerView tab(DictionaryActivity a, int position) throws InterruptedException {
		ViewPager pager = a.findViewById(R.id.pager);
		pager.setCurrentItem(position);
		// Both must hold, because the page fragment's view may be created after the pager has
		// already moved.
		waitFor(() -> pager.getCurrentItem() == position && page(a, position) != null);
		return page(a, position);
	}

	static RecyclerView page(DictionaryActivity a, int position) {
		for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
			// "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
			// fragments, and a non-null view means the page has been created.
			if (("android:switcher:" + R.id.pager + ":" + position).equals(f.getTag()) && f.getView() != null) {
				return f.getView().findViewById(R.id.rv);
			}
		}
		return null;
	}

	/** The texts of the given view in each laid-out row (rows without it are skipped). */
	static List<String> rows(RecyclerView rv, int id) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < rv.getChildCount(); i++) {
			View v = rv.getChildAt(i).findViewById(id);
			// Hidden or gone views are skipped, so text that is not shown is never counted.
			if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
				out.add(((TextView) v).getText().toString());
			}
		}
		return out;
	}

	/** Scrolls the list as a finger would until a row shows the text in the given view, then taps it. */
	static void tap(RecyclerView rv, int id, String text) throws InterruptedException {
		// At most one attempt per adapter item, each scrolling one position further before
		// checking again.
		for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
			int i = rows(rv, id).indexOf(text);
			if (i >= 0) {
				for (int c = 0; c < rv.getChildCount(); c++) {
					View v = rv.getChildAt(c).findViewById(id);
					if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
						// The click goes to the whole row, not to the text view inside it.
						rv.getChildAt(c).performClick();
						idle();
						return;
					}
				}
			}
			rv.scrollToPosition(p);
			// scrollToPosition only asks for a scroll; the explicit measure and layout apply it
			// now, since no frame is drawn here.
			rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
			rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
			idle();
		}
		throw new AssertionError("no row " + text + " in " + rows(rv, id));
	}

	/** Picks an option of the app's list dialog (none: "") and presses OK. */
	static void choose(String option) throws InterruptedException {
		// Waits for a showing com.rey.material.app.Dialog, because the OK button is looked up by
		// that class's ACTION_POSITIVE id.
		waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.rey.material.app.Dialog
				&& org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		View root = dialog.getWindow().getDecorView();
		ArrayList<View> found = new ArrayList<>();
		// An empty option skips selection and only presses OK.
		if (!option.isEmpty()) {
			root.findViewsWithText(found, option, View.FIND_VIEWS_WITH_TEXT);
			if (found.isEmpty()) {
				throw new AssertionError("no option " + option);
			}
			found.get(0).performClick();
		}
		root.findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE).performClick();
		idle();
	}

	/** The footer button (R.id.text_1 .. text_3) of the list holding rv. */
	static void footer(RecyclerView rv, int id) {
		View page = rv;
		// Climbs the parents until one holds the quick-return footer, which assumes such an
		// ancestor exists.
		while (page.findViewById(R.id.quick_return_footer) == null) {
			page = (View) page.getParent();
		}
		page.findViewById(id).performClick();
		idle();
	}

	/** The words a history-style list shows, top to bottom, once laid out as the next frame would. */
	static List<String> words(RecyclerView rv) {
		layout(rv);
		// Reads text_view_1 after layout; the titles returned by layout are ignored here.
		return rows(rv, R.id.text_view_1);
	}

	/** Lays the list out as the next frame would and returns its row titles. */
	static List<String> layout(RecyclerView rv) {
		// Measures at the current size, exactly, and lays out at the same bounds, so adapter
		// changes reach the row views without a frame.
		rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
		rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
		return rows(rv, R.id.title);
	}

	/** The first view of the class under root. */
	public static <T extends View> T find(View root, Class<T> cls) {
		// The root itself is checked first, then children in order, depth first.
		if (cls.isInstance(root)) {
			return cls.cast(root);
		}
		if (root instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
				T t = find(((android.view.ViewGroup) root).getChildAt(i), cls);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Same bound as InfoScreensTest.waitFor: 200 rounds of 50 ms looper time and 25 ms sleep,
		// then a final drain and an assertion.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			Thread.sleep(25);
		}
		idle();
		assertTrue(done.getAsBoolean());
	}
}
