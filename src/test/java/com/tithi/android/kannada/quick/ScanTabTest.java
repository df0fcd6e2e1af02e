/*
 * Robolectric tests of the dictionary screen's Scan tab. They feed it text, once through a share
 * intent and once from the clipboard through the tab's copy prompt. scanList finds the tab's list
 * through its fragment, and words reads the listed words from that list's adapter. Each test waits
 * through Quick.waitFor until the list matches, because the scan finishes on another thread.
 */
package com.tithi.android.kannada.quick;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rey.material.app.Dialog;
import com.rey.material.app.SimpleDialog;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import adapters.SearchAdapter;
import model.WordEntry2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A paragraph shared to the app: the Scan tab lists the words it knows, with their meanings. */
@RunWith(RobolectricTestRunner.class)
public class ScanTabTest {
	@Before
	public void setUp() {
		TestApp.firstRunDone();
	}

	/**
	 * Uses the tag that FragmentPagerAdapter gives its fragments, "android:switcher:<pager
	 * id>:<position>", to pick the Scan tab's fragment. It returns null until that fragment has a
	 * view, and callers treat null as not ready yet.
	 */
	static RecyclerView scanList(DictionaryActivity a) {
		for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (("android:switcher:" + R.id.pager + ":" + DictionaryActivity.TAB_SCANNER).equals(f.getTag()) && f.getView() != null) {
				return f.getView().findViewById(R.id.rv);
			}
		}
		return null;
	}

	@Test
	public void sharedParagraphListsTheWordsFoundWithMeanings() throws Exception {
		// The text has a double space and a newline between words. Only four of its eight tokens
		// are expected back, so the test checks both how the text is split and which tokens are
		// kept.
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, "The ant  ate an apple\nabove  the tree")
				.setClass(TestApp.context(), DictionaryActivity.class);
		DictionaryActivity a = Robolectric.buildActivity(DictionaryActivity.class, send).setup().windowFocusChanged(true).get();
		ViewPager pager = a.findViewById(R.id.pager);
		// Both conditions are needed: the share switches the pager to the Scan tab, and then the
		// list fills after the scan finishes.
		Quick.waitFor(() -> pager.getCurrentItem() == DictionaryActivity.TAB_SCANNER && words(a).size() == 4);
		// in the order of the text; blank runs between words are skipped
		assertEquals(Arrays.asList("ant", "apple", "above", "tree"), words(a));
		assertEquals("ಇರುವೆ", ((WordEntry2) ((SearchAdapter) scanList(a).getAdapter()).getItems().get(0)).getMeaning());

		// the sort icon offers the tab's criteria; "Word Desc" orders the list
		((View) scanList(a).getParent()).findViewById(R.id.icon_2).performClick();
		Quick.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SimpleDialog);
		SimpleDialog dialog = (SimpleDialog) ShadowDialog.getLatestDialog();
		View root = dialog.getWindow().getDecorView();
		ArrayList<View> found = new ArrayList<>();
		// findViewsWithText appends to found, so the list follows the order of the labels. A total
		// of 5 means each label matched exactly one view, which makes found.get(2) the "Word Desc"
		// option.
		for (String option : new String[]{"Initial Order", "Word Asc", "Word Desc", "Length Asc", "Length Desc"}) {
			root.findViewsWithText(found, option, View.FIND_VIEWS_WITH_TEXT);
		}
		assertEquals(5, found.size());
		found.get(2).performClick();
		root.findViewById(Dialog.ACTION_POSITIVE).performClick();
		// The new order is applied only after the positive button, and it is reverse alphabetical:
		// tree, apple, ant, above.
		Quick.waitFor(() -> words(a).equals(Arrays.asList("tree", "apple", "ant", "above")));
	}

	@Test
	public void pastedTextIsScannedFromTheCopyPrompt() throws Exception {
		((ClipboardManager) TestApp.context().getSystemService(Context.CLIPBOARD_SERVICE))
				.setPrimaryClip(ClipData.newPlainText("", "rain on the rice"));
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(TestApp.context(), DictionaryActivity.class);
		// The clipboard was filled before launch, so the prompt can offer its text as soon as the
		// tab shows.
		DictionaryActivity a = Robolectric.buildActivity(DictionaryActivity.class, launcher).setup().windowFocusChanged(true).get();
		((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(DictionaryActivity.TAB_SCANNER);
		Quick.waitFor(() -> scanList(a) != null);
		View prompt = ((View) scanList(a).getParent()).findViewById(R.id.copy_text);
		assertEquals(View.VISIBLE, prompt.getVisibility());
		prompt.performClick();
		// "the" is dropped here as in the shared paragraph, leaving three of four words. The
		// prompt hides once it has been used.
		Quick.waitFor(() -> words(a).equals(Arrays.asList("rain", "on", "rice")));
		assertEquals(View.GONE, prompt.getVisibility());
	}

	/**
	 * Returns an empty list until the list and its adapter exist, so the waitFor conditions read
	 * false instead of throwing.
	 */
	static List<String> words(DictionaryActivity a) {
		List<String> out = new ArrayList<>();
		RecyclerView rv = scanList(a);
		if (rv != null && rv.getAdapter() != null) {
			for (Object e : ((SearchAdapter) rv.getAdapter()).getItems()) {
				out.add(((WordEntry2) e).getWord());
			}
		}
		return out;
	}
}
