package com.tithi.android.kannada.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.activity.SuggestionTypeActivity;
import com.solrivo.android.main.service.DictionaryService;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import adapters.OrderListAdapter;
import app.dictionary.ThemeChangerFragment;
import app.dictionary.ThemeListFragment;

/** Settings: its six tabs, the settings search, tab order, themes and the suggestion type. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Before
	public void setUp() {
		TestApp.firstRunDone();
	}

	static ActivitySettings open(int tab) throws InterruptedException {
		Intent i = new Intent(TestApp.context(), ActivitySettings.class).putExtra("tab", tab);
		ActivitySettings a = Robolectric.buildActivity(ActivitySettings.class, i).setup().get();
		// the settings search is set up a second after start
		waitFor(() -> true);
		return a;
	}

	static ViewPager pager(ActivitySettings a) {
		return a.findViewById(R.id.pager);
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
			if (i > 25 && done.getAsBoolean()) {
				break;
			}
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void eachTabOpensByItsExtraAndTheShortcutOpensSearch() throws Exception {
		for (int t = 0; t < 6; t++) {
			assertEquals(t, pager(open(t)).getCurrentItem());
		}
		Intent shortcut = new Intent("open3").setComponent(new ComponentName(TestApp.context(), ActivitySettings.class));
		assertEquals(0, pager(Robolectric.buildActivity(ActivitySettings.class, shortcut).setup().get()).getCurrentItem());
	}

	@Test
	public void settingsSearchFindsALabelAndOpensItsTab() throws Exception {
		ActivitySettings a = open(0);
		AutoCompleteTextView box = a.findViewById(R.id.auto_text);
		box.setText("Live wall");
		waitFor(() -> box.getAdapter().getCount() > 0);
		assertEquals("Live wallpaper", box.getAdapter().getItem(0));
		ListView list = new ListView(a);
		list.setAdapter(box.getAdapter());
		box.getOnItemClickListener().onItemClick(list, null, 0, 0);
		assertEquals(3, pager(a).getCurrentItem());
	}

	@Test
	public void searchTabOpensSuggestionTypeWhichStoresTheChosenOrder() throws Exception {
		ActivitySettings a = open(0);
		a.findViewById(R.id.suggestion_type).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(SuggestionTypeActivity.class.getName(), next.getComponent().getClassName());
		SuggestionTypeActivity s = Robolectric.buildActivity(SuggestionTypeActivity.class, next).setup().get();
		RecyclerView rv = s.findViewById(R.id.rv);
		waitFor(() -> rv.getAdapter().getItemCount() >= 4);
		// row 0 is "No Suggestion", rows 1 to 3 the three orders
		row(rv, 2).performClick();
		assertEquals(1, l_2.t(s, -5, "b12"));
		row(rv, 0).performClick();
		assertEquals(-1, l_2.t(s, -5, "b12"));
	}

	@Test
	public void displayAndWallpaperControlsWriteTheirPrefs() throws Exception {
		ActivitySettings a = open(1);
		clickOnClick(a, "onPortraitOrientationClick");
		assertEquals(1, l_2.t(a, 0, "k37"));
		// the screens that read it lock to portrait
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, open(0).getRequestedOrientation());

		a = open(3);
		boolean swipe = l_2.q(a, "swiping", true);
		clickOnClick(a, "onWallSwipeClick");
		assertEquals(!swipe, l_2.q(a, "swiping", true));
	}

	/** Clicks the page's view wired to this onClick handler. */
	static void clickOnClick(ActivitySettings a, String handler) {
		View v = find(a.getWindow().getDecorView(), handler);
		assertNotNull(handler, v);
		v.performClick();
	}

	static View find(View v, String handler) {
		if (v.hasOnClickListeners()) {
			try {
				java.lang.reflect.Field f = View.class.getDeclaredField("mListenerInfo");
				f.setAccessible(true);
				Object info = f.get(v);
				java.lang.reflect.Field l = info.getClass().getDeclaredField("mOnClickListener");
				l.setAccessible(true);
				Object listener = l.get(info);
				java.lang.reflect.Field m = listener.getClass().getDeclaredField("mMethodName");
				m.setAccessible(true);
				if (handler.equals(m.get(listener))) {
					return v;
				}
			} catch (ReflectiveOperationException e) {
				// not a layout's android:onClick
			}
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = find(g.getChildAt(i), handler);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void floatingIconAsksForTheOverlayThenStartsTheDictionaryService() throws Exception {
		ActivitySettings a = open(2);
		clickOnClick(a, "onFloatingIconClick");
		assertTrue(l_2.q(a, "k108", false));
		boolean asked = false;
		for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
			asked |= "android.settings.action.MANAGE_OVERLAY_PERMISSION".equals(i.getAction());
		}
		assertTrue(asked);
		// the settings screen polls until the overlay is allowed
		ShadowSettings.setCanDrawOverlays(true);
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
		assertEquals(DictionaryService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void draggingATabChangesTheDictionaryTabOrder() throws Exception {
		ActivitySettings a = open(4);
		RecyclerView rv = pager(a).findViewById(R.id.fragment_rv);
		((OrderListAdapter) rv.getAdapter()).onItemMove(0, 2);
		assertEquals("3:4:0:1:2:5:6", l_2.z(a, "k97", ""));

		DictionaryActivity d = Robolectric.buildActivity(DictionaryActivity.class).setup().windowFocusChanged(true).get();
		waitFor(() -> d.findViewById(R.id.pager) != null && ((ViewPager) d.findViewById(R.id.pager)).getAdapter() != null);
		ViewPager dp = d.findViewById(R.id.pager);
		CharSequence first = dp.getAdapter().getPageTitle(0);
		l_2.T(a, "k97", "0:3:4:1:2:5:6");
		DictionaryActivity d2 = Robolectric.buildActivity(DictionaryActivity.class).setup().windowFocusChanged(true).get();
		waitFor(() -> ((ViewPager) d2.findViewById(R.id.pager)).getAdapter() != null);
		assertFalse(first.equals(((ViewPager) d2.findViewById(R.id.pager)).getAdapter().getPageTitle(0)));
	}

	@Test
	public void themeChoiceIsStored() throws Exception {
		ActivitySettings a = open(5);
		assertTrue(current(a) instanceof ThemeListFragment);
		RecyclerView rv = current(a).getView().findViewById(R.id.rv);
		l_2.S(a, 5, "b52");
		// cell 3: theme 0 with fixed search and iconic tabs
		rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_view_holder).performClick();
		assertEquals(0, l_2.t(a, 5, "b52"));
		assertTrue(l_2.q(a, "k99", false) && l_2.q(a, "kl00", false));
	}

	/** The row the list shows at this position, bound by its adapter. */
	static View row(RecyclerView rv, int position) {
		RecyclerView.Adapter adapter = rv.getAdapter();
		RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
		adapter.bindViewHolder(holder, position);
		return holder.itemView;
	}

	static Fragment current(ActivitySettings a) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f.isResumed() && (f instanceof ThemeListFragment || f instanceof ThemeChangerFragment) && f.getView() != null
					&& f.getView().getParent() != null) {
				return f;
			}
		}
		return null;
	}
}
