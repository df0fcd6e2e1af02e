/*
 * Tests backups written to and restored from local files: the default backup folder shown in the
 * SD list screen, and folders or files picked with FileChooserActivity. Backup runs go from
 * ticking parts on the backup screen to checking files in the folder. For restores, the test
 * builds the list or chooser screen from the captured intent, picks a row, and passes that
 * screen's result intent back to the backup screen. find, clickText and position locate views and
 * list entries by type and text.
 */
package com.tithi.android.kannada.backup;

import static com.tithi.android.kannada.backup.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.filepicker.FileChooserActivity;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.module_bckup.activity.ActivityBackupListSD;
import com.solrivo.android.module_bckup.activity.ActivityBackupRestore;
import com.tithi.android.kannada.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backup.BackupEntry;

@RunWith(RobolectricTestRunner.class)
public class SdCardBackupTest {
	@Before
	public void setUp() {
		Screens.setUp();
	}

	/**
	 * Empty when the default backup folder doesn't exist yet.
	 */
	private static File[] backups() {
		File[] files = new File(AppConstants.getDefaultBackupPath(context())).listFiles();
		return files == null ? new File[0] : files;
	}

	/** Backs up every part to the backup folder, empties the app, restores each file from the list. */
	@Test
	public void backUpToSdCardAndRestoreFromTheList() throws Exception {
		addUserData();
		// The "k44" value is set before the backup, cleared before the restore and expected back
		// afterwards, so it shows the preference part round-tripping.
		l_2.T(context(), "k44", "cat");
		Intent open = fromDrawer("onBackupAndRestoreClick");
		assertEquals(ActivityBackupRestore.class.getName(), open.getComponent().getClassName());
		ActivityBackupRestore a = Robolectric.buildActivity(ActivityBackupRestore.class, open).setup().get();
		idle();
		tick(a, ALL_PARTS);
		a.findViewById(R.id.backup_to_local).performClick();
		await("five backup files", () -> backups().length == 5);

		// Only the added "zzgoo" row is removed from words, so the rest of that table stays in
		// place.
		clear("wn_history_new", "wn_lwp_new", "wn_word_of_day", "EB");
		db().getDatabase().delete("words", "word=?", new String[] {"zzgoo"});
		l_2.T(context(), "k44", null);
		a.findViewById(R.id.restore_from_local).performClick();
		Intent listIntent = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(5, listIntent.getStringArrayListExtra("path_list").size());
		// Each file is restored from a new list screen built from the same intent, clicking row i.
		// The sleep and idle let that restore progress before the next starts; the final await
		// checks all five together.
		for (int i = 0; i < 5; i++) {
			Activity list = Robolectric.buildActivity(ActivityBackupListSD.class, listIntent).setup().get();
			row(list, i).performClick();
			shadowOf(a).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
			Thread.sleep(200);
			idle();
		}
		await("restored rows", () -> words("wn_history_new").equals(Arrays.asList("apple")) 
				&& com.solrivo.android.main.utility.DictionaryUtils.existsInTable(db(), "zzgoo", "words")
				&& words("wn_lwp_new").equals(Arrays.asList("book")) && words("wn_word_of_day").equals(Arrays.asList("cat"))
				&& "cat".equals(l_2.z(context(), "k44", null)));
	}

	/** The user picks the backup folder, then the file to restore, with FileChooserActivity. */
	@Test
	public void backUpToAndRestoreFromPickedPlaces() throws Exception {
		addUserData();
		File mine = new File(android.os.Environment.getExternalStoragePublicDirectory(
				android.os.Environment.DIRECTORY_DOWNLOADS), "Mine");
		mine.mkdirs();
		ActivityBackupRestore a = openBackupScreen().get();
		tick(a, R.id.cb_favorite);
		// The test machine has no SD card, so the SD picker only shows this toast.
		clickText(a.getWindow().getDecorView(), a.getString(R.string.wire_sd_picker));
		assertEquals("You dont have a SD Card attached with phone", ShadowToast.getTextOfLatestToast());
		clickText(a.getWindow().getDecorView(), a.getString(R.string.wire_phone_picker));
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		Activity chooser = Robolectric.buildActivity(FileChooserActivity.class, pick).setup().get();
		ListView entries = find(chooser.getWindow().getDecorView(), ListView.class);
		// Folders appear in the chooser with a trailing slash, so "Mine/" opens the folder before
		// "Use this folder" selects it.
		entries.performItemClick(null, position(entries, "Mine/"), 0);
		clickText(chooser.getWindow().getDecorView(), "Use this folder");
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
		a.findViewById(R.id.backup_to_local).performClick();
		// Exactly one file should land in the picked folder, since only favourites were ticked.
		await("the backup in the picked folder", () -> mine.list().length == 1);

		clear("wn_lwp_new");
		a.findViewById(R.id.restore_from_phone).performClick();
		pick = shadowOf(a).getNextStartedActivityForResult().intent;
		chooser = Robolectric.buildActivity(FileChooserActivity.class, pick).setup().get();
		entries = find(chooser.getWindow().getDecorView(), ListView.class);
		entries.performItemClick(null, position(entries, "Mine/"), 0);
		// After entering the folder, the single backup file is picked by its own name.
		entries.performItemClick(null, position(entries, mine.list()[0]), 0);
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
		await("the restored favourite", () -> words("wn_lwp_new").equals(Arrays.asList("book")));
	}

	/**
	 * Matches items with equals against the name, so the adapter's items must be strings; throws
	 * AssertionError when nothing matches.
	 */
	private static int position(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(list.getAdapter().getItem(i))) {
				return i;
			}
		}
		throw new AssertionError(name + " not listed");
	}

	private static <T extends View> T find(View root, Class<T> type) {
		return find(root, type, null);
	}

	/**
	 * Depth-first and pre-order, so it returns the first match from the top of the tree. With text
	 * given, a match is cast to TextView, so text search only works for TextView types such as
	 * Button.
	 */
	private static <T extends View> T find(View root, Class<T> type, String text) {
		if (type.isInstance(root) && (text == null || text.contentEquals(((android.widget.TextView) root).getText()))) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void clickText(View root, String text) {
		find(root, android.widget.Button.class, text).performClick();
	}

	/** A backup holds only the ticked parts, as "#table=" and word/meaning/time lines. */
	@Test
	public void aBackupHoldsTheTickedPartsOnly() throws Exception {
		addUserData();
		ActivityBackupRestore a = openBackupScreen().get();
		tick(a, R.id.cb_history);
		a.findViewById(R.id.backup_to_local).performClick();
		await("the history backup", () -> backups().length == 1);
		File file = backups()[0];
		// A history-only backup gets the ".hst" ending.
		assertTrue(file.getName(), file.getName().endsWith(".hst"));
		assertEquals(Arrays.asList("#table=wn_history_new", "apple\tಸೇಬು\t1000"),
				Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
	}

	/** Restoring adds the backup's rows to those the app has; a word already there is not doubled. */
	@Test
	public void restoreMergesWithTheRowsThere() throws Exception {
		addUserData();
		ActivityController<ActivityBackupRestore> c = openBackupScreen();
		ActivityBackupRestore a = c.get();
		tick(a, R.id.cb_history);
		a.findViewById(R.id.backup_to_local).performClick();
		await("the history backup", () -> backups().length == 1);
		// "dog" is added after the backup, so a merge should leave "apple" once plus "dog": two
		// rows, not three and not one.
		com.solrivo.android.main.utility.DictionaryUtils.insertEntry("wn_history_new", "dog", "ನಾಯಿ", 5000L, db());
		a.findViewById(R.id.restore_from_local).performClick();
		Intent listIntent = shadowOf(a).getNextStartedActivityForResult().intent;
		Activity list = Robolectric.buildActivity(ActivityBackupListSD.class, listIntent).setup().get();
		row(list, 0).performClick();
		shadowOf(a).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
		await("restored", () -> words("wn_history_new").size() == 2);
		// Waiting again before the final check lets a late duplicate insert show up as a failure.
		Thread.sleep(300);
		assertEquals(Arrays.asList("apple", "dog"), words("wn_history_new"));
	}

	/** A preference backup restores its keys, but not the remove-ads purchase ("a40"), which only billing sets. */
	@Test
	public void restoringPreferencesLeavesThePurchaseAlone() throws Exception {
		File dir = new File(AppConstants.getDefaultBackupPath(context()));
		dir.mkdirs();
		// The preference file is written by hand in the SharedPreferences XML format, with "a40"
		// set true and "k44" set to "cat"; it is the only file, so it is row 0.
		Files.write(new File(dir, "Preference_20240101_000000.prf").toPath(), ("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n"
				+ "<map>\n    <boolean name=\"a40\" value=\"true\" />\n    <string name=\"k44\">cat</string>\n</map>\n")
				.getBytes(StandardCharsets.UTF_8));
		ActivityBackupRestore a = openBackupScreen().get();
		a.findViewById(R.id.restore_from_local).performClick();
		Intent listIntent = shadowOf(a).getNextStartedActivityForResult().intent;
		Activity list = Robolectric.buildActivity(ActivityBackupListSD.class, listIntent).setup().get();
		row(list, 0).performClick();
		shadowOf(a).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
		await("the restored preference", () -> "cat".equals(l_2.z(context(), "k44", null)));
		// "k44" arriving proves the file was applied, so "a40" still false shows that this key was
		// left out.
		assertFalse(l_2.q(context(), "a40", false));
	}

	/** The list's sort menu orders by name, newest first, largest first. */
	@Test
	public void theListSortsByNameDateAndSize() throws Exception {
		File dir = new File(AppConstants.getDefaultBackupPath(context()));
		dir.mkdirs();
		ArrayList<String> paths = new ArrayList<>();
		// Each entry is name, content and modified time: sizes 2, 1 and 3 bytes, times 3000, 1000
		// and 2000.
		String[][] files = {{"b.hst", "xx", "3000"}, {"C.fvt", "x", "1000"}, {"a.wod", "xxx", "2000"}};
		for (String[] f : files) {
			File file = new File(dir, f[0]);
			Files.write(file.toPath(), f[1].getBytes());
			file.setLastModified(Long.parseLong(f[2]));
			paths.add(file.getAbsolutePath());
		}
		ActivityBackupListSD list = Robolectric.buildActivity(ActivityBackupListSD.class,
				new Intent(context(), ActivityBackupListSD.class).putStringArrayListExtra("path_list", paths)).setup().get();
		list.onMenuItemClick(new RoboMenuItem(R.id.sort_by_type));
		// By name, "C" comes after "b", so the order ignores case; the listed names have no
		// extension.
		assertEquals(Arrays.asList("a", "b", "C"), names(list));
		list.onMenuItemClick(new RoboMenuItem(R.id.sort_by_date));
		// Newest first: b (3000), a (2000), C (1000).
		assertEquals(Arrays.asList("b", "a", "C"), names(list));
		list.onMenuItemClick(new RoboMenuItem(R.id.sort_by_size));
		// Largest first: a (3 bytes), b (2), C (1).
		assertEquals(Arrays.asList("a", "b", "C"), names(list));
	}

	private static List<String> names(ActivityBackupListSD list) {
		List<String> names = new ArrayList<>();
		// Reads the screen's backupAdapter field directly and casts each item to BackupEntry.
		for (Object o : list.backupAdapter.getItems()) {
			names.add(((BackupEntry) o).getName());
		}
		return names;
	}
}
