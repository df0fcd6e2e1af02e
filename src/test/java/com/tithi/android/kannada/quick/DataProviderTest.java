/*
 * Queries the app's content provider under Robolectric. It checks that supported paths answer from
 * the dictionary database, including an entry saved just before the query. cte and usr each return
 * 232 rows, and insert, update and delete raise SQLException. An unlisted path raises
 * IllegalArgumentException.
 */
package com.tithi.android.kannada.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import com.solrivo.android.main.provider.DataProvider;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** content://com.tithi.android.kannada.provider.dataprovider/<path>: read-only dictionary data. */
@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {
	static final String BASE = "content://com.tithi.android.kannada.provider.dataprovider/";
	ContentResolver resolver;

	@Before
	public void setUp() {
		TestApp.firstRunDone();
		// Registers the provider under its authority so the resolver routes BASE URIs to it.
		Robolectric.setupContentProvider(DataProvider.class, "com.tithi.android.kannada.provider.dataprovider");
		resolver = TestApp.context().getContentResolver();
	}

	@Test
	public void answersEachPathFromTheDatabaseAndRefusesChanges() {
		// The meaning path takes a projection and a selection with arguments like a table query.
		try (Cursor c = resolver.query(Uri.parse(BASE + "meaning"), new String[]{"word", "meaning"}, "word=?", new String[]{"Apple"}, null)) {
			c.moveToFirst();
			assertEquals("ಸೇಬು", c.getString(1));
		}
		// cte and usr both answer with 232 rows.
		for (String path : new String[]{"cte", "usr"}) {
			try (Cursor c = resolver.query(Uri.parse(BASE + path), new String[]{"word"}, null, null, null)) {
				assertEquals(232, c.getCount());
			}
		}
		// An entry saved straight through DictionaryUtils must show up at wn_lwp_new, so that path
		// reads current data.
		DictionaryUtils.saveLwpEntry(DictionaryUtils.openDatabase(TestApp.context()), "Ant", "ಇರುವೆ");
		try (Cursor c = resolver.query(Uri.parse(BASE + "wn_lwp_new"), new String[]{"word", "b_meaning"}, null, null, null)) {
			c.moveToFirst();
			assertEquals("Ant", c.getString(0));
			assertEquals("ಇರುವೆ", c.getString(1));
		}
		// Both paths accept these three columns; only the column count is checked, so empty tables
		// pass too.
		for (String path : new String[]{"wn_history_new", "wn_word_of_day"}) {
			try (Cursor c = resolver.query(Uri.parse(BASE + path), new String[]{"word", "b_meaning", "ins_time"}, null, null, null)) {
				assertEquals(3, c.getColumnCount());
			}
		}
		// usr reports the cte directory type.
		assertEquals("vnd.android.cursor.dir/cte", resolver.getType(Uri.parse(BASE + "usr")));

		Uri words = Uri.parse(BASE + "cte");
		ContentValues v = new ContentValues();
		v.put("word", "x");
		// Every write to a data path fails with SQLException.
		assertThrows(SQLException.class, () -> resolver.insert(words, v));
		assertThrows(SQLException.class, () -> resolver.update(words, v, null, null));
		assertThrows(SQLException.class, () -> resolver.delete(words, null, null));
		// quotes is not served, though the table exists in the database.
		assertThrows(IllegalArgumentException.class, () -> resolver.query(Uri.parse(BASE + "quotes"), null, null, null, null));
	}
}
