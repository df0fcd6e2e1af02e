/*
 * Shows the backup files in one Dropbox folder and lets the user restore or delete them. The
 * folder comes from the launching intent. loadBackupFiles lists it through a BackupTask in query
 * mode, a row click downloads the file through DriveTaskListener, and a remove click deletes it
 * through a BackupTask in delete mode. Each operation shows a non-cancelable spinner that only the
 * matching callback dismisses. A successful download ends this screen with the file's local path
 * as its result.
 */
package com.solrivo.android.module_bckup.dropbox;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import ads.BannerAdLoader;
import backupitems.CloudBackupEntry;
import backup.BackupEntry;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.module_bckup.activity.ActivityBackupListBase;
import com.tithi.android.kannada.R;

import cloud.CloudClientFactory;

import com.dropbox.core.v2.files.FileMetadata;

public class ActivityBackupListDropBox extends ActivityBackupListBase
{
	private BannerAdLoader adTemplate;
	/**
	 * Copy of BackupTask.DEFAULT_MODE, the upload mode, assigned in the static block at the bottom
	 * of the class.
	 */
	public static final int DEFAULT_MODE;
	/**
	 * Remote folder to list, taken from the "FilesActivity_Path" extra or "" when that extra is
	 * absent.
	 */
	private String backupPath;

	@Override
	protected final void attachBaseContext(Context base)
	{
		super.attachBaseContext(base);
		// SplitCompat makes the code and resources of installed split modules reachable through
		// this activity's context.
		com.google.android.play.core.splitcompat.SplitCompat.install(this);
		com.google.android.play.core.splitcompat.SplitCompat.installActivity(this);
	}

	private void deleteBackup(final int position)
	{
		final BackupEntry entry = backupAdapter.getItem(position);
		// Only CloudBackupEntry rows carry Dropbox metadata, so any other entry type is ignored
		// and nothing is deleted.
		if (entry instanceof CloudBackupEntry)
		{
			final FileMetadata selectedBackupFile = (FileMetadata) ((CloudBackupEntry) entry).getSource();


			//create a progress dialog box
			final ProgressDialog progressDialog = DictionaryUtils.createProgressDialog(ActivityBackupListDropBox.this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The spinner is non-cancelable, so it stays up until BackupDeleteCallback dismisses
			// it on success or on error.
			progressDialog.setCancelable(false);
			progressDialog.setMessage("Deleting");
			progressDialog.show();

			// DELETE_MODE expects a FileMetadata array and deletes only its first element.
			new BackupTask(
					CloudClientFactory.getClient(), new BackupDeleteCallback(this, progressDialog, position),
					BackupTask.DELETE_MODE).execute(new FileMetadata[]{selectedBackupFile});
		}
	}

	/**
	 * DriveTaskListener fetches the file. BackupResultCallback in DOWNLOAD_MODE then returns the
	 * local path to the caller and finishes, or leaves the screen open when the file is null.
	 */
	private void downloadBackup(final FileMetadata backupFile)
	{

		//create a progress dialog box
		final ProgressDialog progressDialog = DictionaryUtils.createProgressDialog(ActivityBackupListDropBox.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("Downloading");
		progressDialog.show();

		new DriveTaskListener(this, CloudClientFactory.getClient(),
				new BackupResultCallback(this, progressDialog, BackupResultCallback.DOWNLOAD_MODE)).execute(
				new FileMetadata[]{backupFile});
	}

	@Override
	protected final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected final void onBackupItemClick(View v)
	{
		try
		{
			// The row's tag holds its adapter position. A missing tag or a non-cloud entry throws
			// here and is only logged, so the click does nothing.
			Integer position = (Integer) v.getTag();
			final BackupEntry backupEntry = backupAdapter.getItem(position);
			FileMetadata backupFile = (FileMetadata) ((CloudBackupEntry) backupEntry).getSource();
			downloadBackup(backupFile);

		}
		catch (ClassCastException e1)
		{
			e1.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState)
	{
		DictionaryUtils.applyTheme(this);
		String path;
		Intent i = getIntent();
		String extraPath = i.getStringExtra("FilesActivity_Path");
		path = extraPath != null ? extraPath : "";

		// Set before super.onCreate, so the folder is already known if the base class's onCreate
		// leads to loadBackupFiles.
		backupPath = path;

		super.onCreate(savedInstanceState);

		adTemplate = new BannerAdLoader(this, "ca-app-pub-0000000000000000/0000000000",
				(ViewGroup) findViewById(R.id.templateContainer));

	}

	@Override
	protected final void onDestroy()
	{
		// Null if onCreate stopped before the loader was created.
		if (adTemplate != null)
		{
			adTemplate.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected final void onPause()
	{
		super.onPause();
	}

	@Override
	protected final void onResume()
	{
		super.onResume();
	}

	public void onRemoveBackupClick(final View view)
	{
		// Same tag convention as onBackupItemClick: the view's tag is the adapter position of the
		// row to delete.
		int position = (Integer) view.getTag();
		deleteBackup(position);
	}

	@Override
	protected final void loadBackupFiles()
	{
		//create a progress dialog box
		final ProgressDialog progressDialog = DictionaryUtils.createProgressDialog(ActivityBackupListDropBox.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("Loading");
		progressDialog.show();

		// On success the task itself dismisses the spinner and replaces the adapter items. On
		// failure BackupResultCallback dismisses it and shows a short toast. BackupTask.QUERY_MODE
		// (2) and BackupResultCallback.QUERY_MODE (0) are separate numberings and must not be
		// swapped.
		new BackupTask(
				CloudClientFactory.getClient(),
				new BackupResultCallback(ActivityBackupListDropBox.this, progressDialog,
						BackupResultCallback.QUERY_MODE),
				BackupTask.QUERY_MODE).execute(new String[]{backupPath});
	}

	static
	{
		DEFAULT_MODE = BackupTask.DEFAULT_MODE;
	}
}
