/*
 * Checks that turning on all three automatic-backup targets schedules an alarm, and that firing it
 * writes backups to the default backup folder, the local Dropbox server's "Backup" folder and the
 * local Drive server's folder. The test starts both servers under a new temp folder and passes
 * their root URLs, the Dropbox token and an account email through l_2.T before the backup screen
 * opens. It then clicks the three target rows and sends the next scheduled alarm's PendingIntent
 * directly. The servers are fields only so tearDown can close them.
 */
package com.tithi.android.kannada.backup;

import static com.tithi.android.kannada.backup.Screens.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.module_bckup.activity.ActivityBackupRestore;
import com.tithi.android.kannada.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.nio.file.Files;

import cloud.CloudClientFactory;
import cloud.DriveAccountUtils;
import drive.LocalDriveServer;
import dropbox.LocalDropboxServer;

/** Turning the automatic backups on sets the sync alarm; when it goes off, each target gets a backup. */
@RunWith(RobolectricTestRunner.class)
public class AutoBackupTest {
	private LocalDriveServer drive;
	private LocalDropboxServer dropbox;

	@After
	public void tearDown() {
		drive.close();
		dropbox.close();
	}

	/**
	 * Returns 0 when the folder doesn't exist yet, because File.list gives null for a missing
	 * path, so await can start polling before any backup is written.
	 */
	private static int count(File dir) {
		String[] names = dir.list();
		return names == null ? 0 : names.length;
	}

	@Test
	public void theDailyTaskBacksUpToEachEnabledTarget() throws Exception {
		Screens.setUp();
		addUserData();
		File folder = Files.createTempDirectory("auto").toFile();
		drive = new LocalDriveServer(new File(folder, "drive"));
		dropbox = new LocalDropboxServer(new File(folder, "dropbox"));
		// The keys "b53" and "b47" are the ones CloudBackupTest finds filled with the Dropbox
		// token and the account email after signing in, so setting them up front means this test
		// opens no sign-in screen.
		l_2.T(context(), DriveAccountUtils.DRIVE_ROOT_URL, drive.rootUrl());
		l_2.T(context(), CloudClientFactory.DROPBOX_ROOT_URL, dropbox.rootUrl());
		l_2.T(context(), "b53", dropbox.accessToken());
		l_2.T(context(), "b47", "user@example.com");
		ActivityBackupRestore a = openBackupScreen().get();
		a.findViewById(R.id.backup_in_sd_card_sdcard).performClick();
		a.findViewById(R.id.backup_in_sd_card_drop_box).performClick();
		a.findViewById(R.id.backup_in_sd_card_google_drive).performClick();
		// Each click flips one key whose default is false; all three must read true before the
		// alarm is fired.
		assertTrue(l_2.q(context(), "b5", false) && l_2.q(context(), "b46", false) && l_2.q(context(), "b48", false));

		ShadowAlarmManager alarms = shadowOf(context().getSystemService(AlarmManager.class));
		// Sending the alarm's operation runs the scheduled work now instead of waiting for its
		// trigger time.
		alarms.getNextScheduledAlarm().operation.send();
		File sd = new File(AppConstants.getDefaultBackupPath(context()));
		// The counts are minimums, so extra files don't fail the test; the Drive count is over
		// every entry in that folder, not only the .bin files CloudBackupTest reads.
		await("the backups", () -> count(sd) >= 5 && count(new File(folder, "dropbox/Backup")) >= 5
				&& count(new File(folder, "drive")) >= 10);
	}
}
