/*
 * Seeds two history entries and one favourite at fixed hours of today, opens the usage graph, and
 * reads the arrays GraphActivity fills (values, historyValues, favoriteValues) by reflection as
 * the period changes and the pager moves back a year. A reload is recognised only by values
 * becoming a new array object, so the helpers rely on the activity replacing that array rather
 * than refilling it.
 */
package com.tithi.android.kannada.info;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.solrivo.android.module_ocr.activity.GraphActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

/** The usage graph: history and favourite counts per hour, day and month of the shown period. */
@RunWith(RobolectricTestRunner.class)
public class GraphTest {
	static double[] counts(GraphActivity a, String field) {
		// Reads a non-public field by name through ReflectionHelpers.
		return ReflectionHelpers.getField(a, field);
	}

	/** Waits for a reload (a new values array) and returns the slot positions. */
	static double[] reload(GraphActivity a, double[] before) throws InterruptedException {
		// Compared by reference with !=, so a reload counts only when the field holds a different
		// array; null stands for no load yet.
		InfoScreensTest.waitFor(() -> counts(a, "values") != null && counts(a, "values") != before);
		return counts(a, "values");
	}

	/** The period buttons: day, week, month, year. */
	static View period(GraphActivity a, int i) {
		// Child order of the radio group: 0 day, 1 week, 2 month, 3 year.
		return ((ViewGroup) a.findViewById(R.id.rg_graph_type)).getChildAt(i);
	}

	/**
	 * Searches depth first for the chart's GraphicalView anywhere under v.
	 */
	static boolean hasChart(View v) {
		if (v instanceof GraphicalView) return true;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (hasChart(((ViewGroup) v).getChildAt(i))) return true;
		return false;
	}

	@Test
	public void countsByPeriodAndPagesBack() throws Exception {
		TestApp.firstRunDone();
		Context c = TestApp.context();
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		// Local midnight today; the entries below fall at 01:00, 01:30 and 03:00.
		long midnight = day.getTimeInMillis();
		long hour = 3600_000L;
		DictionaryUtils.insertEntry("wn_history_new", "Book", "pustaka", midnight + hour, DictionaryUtils.openDatabase(c));
		DictionaryUtils.insertEntry("wn_history_new", "Pen", "lekhani", midnight + hour + hour / 2, DictionaryUtils.openDatabase(c));
		DictionaryUtils.insertEntry("wn_lwp_new", "Book", "pustaka", midnight + 3 * hour, DictionaryUtils.openDatabase(c));

		// the drawer's "Usage Graph" opens the week graph of the current week
		GraphActivity a = InfoScreensTest.start(GraphActivity.class, new Intent(c, GraphActivity.class));
		double[] week = reload(a, null);
		int weekday = day.get(Calendar.DAY_OF_WEEK) - 1; // slots from Sunday
		// Every entry falls on today, so the week has one slot at 1.5 + weekday, for example 4.5
		// on a Wednesday (weekday 3), holding 2 history and 1 favourite.
		assertArrayEquals(new double[]{1.5 + weekday}, week, 0);
		assertArrayEquals(new double[]{2}, counts(a, "historyValues"), 0);
		assertArrayEquals(new double[]{1}, counts(a, "favoriteValues"), 0);
		ViewPager pager = a.findViewById(R.id.pager);
		assertTrue(hasChart(a.getWindow().getDecorView()));

		// day: one slot an hour
		period(a, 0).performClick();
		// Day slots sit at hour + 1.5: the history hour 1 gives 2.5 and the favourite hour 3 gives
		// 4.5.
		assertArrayEquals(new double[]{2.5, 4.5}, reload(a, week), 0);
		assertArrayEquals(new double[]{2, 0}, counts(a, "historyValues"), 0);
		assertArrayEquals(new double[]{0, 1}, counts(a, "favoriteValues"), 0);
		double[] dayValues = counts(a, "values");

		// month: one slot a day; the year graph puts them in this month's slot
		period(a, 2).performClick();
		int date = day.get(Calendar.DATE);
		double[] month = reload(a, dayValues);
		assertEquals(1, month.length);
		// For dates up to 22 the slot is date + 0.5; later dates spread over the month's remaining
		// days. For example, day 28 of a 30-day month gives 22.5 + 6 * 7 / 9 ≈ 27.17.
		assertEquals(date <= 22 ? 0.5 + date : 22.5 + (date - 22) * 7d / (day.getActualMaximum(Calendar.DATE) - 21), month[0], 1e-9);
		period(a, 3).performClick();
		// The year slot is 1.5 + the zero-based month, for example 3.5 in March.
		assertArrayEquals(new double[]{1.5 + day.get(Calendar.MONTH)}, reload(a, month), 0);
		double[] year = counts(a, "values");

		// paging back a year shows last year's (empty) counts
		pager.setCurrentItem(pager.getCurrentItem() - 1);
		double[] last = reload(a, year);
		assertNotSame(year, last);
		// With no entries last year, the reloaded array is new and empty.
		assertEquals(0, last.length);
	}
}
