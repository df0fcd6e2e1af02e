/*
 * Runs a round trip against each cloud on local servers: sign in, back up one ticked part, empty
 * its table, restore it from the list screen, then delete the backup from that list. setUp starts
 * both servers under a fresh temp folder and hands their root URLs to l_2.T before any screen
 * opens. It also resets CloudClientFactory and AuthActivity.result, so a client or token from an
 * earlier test doesn't carry over. What was uploaded is read straight from the servers' folders
 * through driveText and dropboxFiles, and tearDown closes both servers.
 */
package com.tithi.android.kannada.backup;

import static com.tithi.android.kannada.backup.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dropbox.core.android.AuthActivity;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.module_bckup.activity.ActivityBackupListGoogleDrive;
import com.solrivo.android.module_bckup.activity.ActivityBackupRestore;
import com.solrivo.android.module_bckup.dropbox.ActivityBackupListDropBox;
import com.tithi.android.kannada.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import cloud.CloudClientFactory;
import cloud.DriveAccountUtils;
import drive.LocalDriveServer;
import dropbox.LocalDropboxServer;
import signin.LocalGoogleSignIn;

/** Backup to, listing, restore from and delete on Google Drive and Dropbox (local stand-ins). */
@RunWith(RobolectricTestRunner.class)
public class CloudBackupTest {
	private File folder;
	private LocalDriveServer drive;
	private LocalDropboxServer dropbox;

	@Before
	public void setUp() throws Exception {
		Screens.setUp();
		folder = Files.createTempDirectory("cloud").toFile();
		drive = new LocalDriveServer(new File(folder, "drive"));
		dropbox = new LocalDropboxServer(new File(folder, "dropbox"));
		l_2.T(context(), DriveAccountUtils.DRIVE_ROOT_URL, drive.rootUrl());
		l_2.T(context(), CloudClientFactory.DROPBOX_ROOT_URL, dropbox.rootUrl());
		// Resetting the factory and the Dropbox auth result makes each test start signed out.
		CloudClientFactory.init(null);
		AuthActivity.result = null;
	}

	@After
	public void tearDown() {
		drive.close();
		dropbox.close();
	}

	/**
	 * Returns the text of the first non-empty .bin file in the Drive folder, or null; empty .bin
	 * files are skipped, and a missing folder counts as empty.
	 */
	private String driveText() throws java.io.IOException {
		File[] bins = new File(folder, "drive").listFiles((d, n) -> n.endsWith(".bin"));
		for (File bin : bins == null ? new File[0] : bins) {
			String text = new String(Files.readAllBytes(bin.toPath()), StandardCharsets.UTF_8);
			if (!text.isEmpty()) {
				return text;
			}
		}
		return null;
	}

	/**
	 * Gives only 0 or 1, so 1 means some non-empty upload exists, not that there is exactly one
	 * file. The IOException is rethrown unchecked because this is called from a BooleanSupplier,
	 * which can't throw checked exceptions.
	 */
	private int driveFiles() {
		try {
			return driveText() == null ? 0 : 1;
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
	}

	/**
	 * Lists the "Backup" subfolder of the Dropbox server's folder, with an empty array when it
	 * doesn't exist yet.
	 */
	private File[] dropboxFiles() {
		File[] files = new File(folder, "dropbox/Backup").listFiles();
		return files == null ? new File[0] : files;
	}

	@Test
	public void googleDrive() throws Exception {
		addUserData();
		ActivityBackupRestore a = openBackupScreen().get();
		tick(a, R.id.cb_history);
		a.findViewById(R.id.btn_google_drive).performClick();
		// peek leaves the sign-in intent queued, so the next line can still take it with getNext.
		await("the sign-in screen", () -> shadowOf(a).peekNextStartedActivityForResult() != null);
		// Hands the sign-in result back to the backup screen as if the sign-in screen had
		// returned; after idling, the email is read back under "b47".
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				LocalGoogleSignIn.signedIn("user@example.com"));
		idle();
		assertEquals("user@example.com", l_2.z(context(), "b47", null));
		await("the upload", () -> driveFiles() == 1);
		// Only history was ticked, so the upload is the header line followed by addUserData's
		// history row as word, meaning and time separated by tabs.
		assertEquals("#table=wn_history_new\napple\tಸೇಬು\t1000\n", driveText());

		// Emptying the table first means the later "apple" can only come from the restore.
		clear("wn_history_new");
		a.findViewById(R.id.restore_from_google_drive).performClick();
		Intent listIntent = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(ActivityBackupListGoogleDrive.class.getName(), listIntent.getComponent().getClassName());
		// The list screen is built from the captured intent, because Robolectric records started
		// activities but doesn't launch them.
		Activity list = Robolectric.buildActivity(ActivityBackupListGoogleDrive.class, listIntent).setup().get();
		await("the Drive list", () -> rows(list) == 1);
		// On the Drive list, clicking a row restores it directly; no result has to be passed back.
		row(list, 0).performClick();
		await("the restored history", () -> words("wn_history_new").equals(Arrays.asList("apple")));

		// Child 1 of a row is the delete control; the wait checks both that the list is empty and
		// that the server holds no non-empty .bin file.
		row(list, 0).getChildAt(1).performClick();
		await("the deleted backup", () -> rows(list) == 0 && driveFiles() == 0);
	}

	@Test
	public void dropbox() throws Exception {
		addUserData();
		ActivityController<ActivityBackupRestore> c = openBackupScreen();
		ActivityBackupRestore a = c.get();
		tick(a, R.id.cb_favorite);
		a.findViewById(R.id.btn_DropBox).performClick();
		// Sign-in: the AuthActivity opens Dropbox's page, which hands back the token.
		Intent auth = shadowOf(a).getNextStartedActivity();
		ActivityController<AuthActivity> authScreen = Robolectric.buildActivity(AuthActivity.class, auth).setup();
		// The AuthActivity starts a browser intent; its URL is given to signInRedirect, whose
		// returned URI is delivered to the AuthActivity as a VIEW intent, as a browser redirect
		// would be.
		String redirect = dropbox.signInRedirect(shadowOf(authScreen.get()).getNextStartedActivity().getDataString());
		authScreen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(redirect)));
		// Pausing and resuming the backup screen runs its resume step after the redirect; the next
		// line checks that the token can then be read under "b53".
		c.pause().resume();
		assertEquals(dropbox.accessToken(), l_2.z(context(), "b53", null));
		// Advances the main looper's clock by one second so posts delayed up to that long run
		// before polling starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		await("the upload", () -> dropboxFiles().length == 1);
		// Only favourites were ticked, and that backup's name ends in ".fvt".
		assertTrue(dropboxFiles()[0].getName().endsWith(".fvt"));

		clear("wn_lwp_new");
		a.findViewById(R.id.restore_from_google_dropbox).performClick();
		Intent listIntent = shadowOf(a).getNextStartedActivityForResult().intent;
		// The Dropbox list opens on the "/Backup" folder.
		assertEquals("/Backup", listIntent.getStringExtra("FilesActivity_Path"));
		ActivityController<ActivityBackupListDropBox> listScreen = Robolectric.buildActivity(ActivityBackupListDropBox.class, listIntent).setup();
		Activity list = listScreen.get();
		await("the Dropbox list", () -> rows(list) == 1);
		row(list, 0).performClick();
		// Unlike the Drive list, the Dropbox list finishes itself after downloading, and its
		// result intent must be passed back to the backup screen for the restore to happen.
		await("the download", list::isFinishing);
		shadowOf(a).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
		await("the restored favourites", () -> words("wn_lwp_new").equals(Arrays.asList("book")));

		// A new list screen is needed because the first one has finished.
		Activity list2 = Robolectric.buildActivity(ActivityBackupListDropBox.class, listIntent).setup().get();
		await("the Dropbox list", () -> rows(list2) == 1);
		row(list2, 0).getChildAt(1).performClick();
		await("the deleted backup", () -> rows(list2) == 0 && dropboxFiles().length == 0);
	}
}
