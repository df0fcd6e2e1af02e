/*
 * Receives the outcome of a delete BackupTask for one list row. Either way it closes the spinner.
 * On success it removes that row from the adapter by its saved position, and on failure it shows a
 * long toast.
 */
package com.solrivo.android.module_bckup.dropbox;

import android.app.ProgressDialog;
import android.widget.Toast;

import callbacks.FileResultCallback;
import com.solrivo.android.main.utility.DictionaryUtils;

import java.io.File;

final class BackupDeleteCallback implements FileResultCallback
{
	final ActivityBackupListDropBox activity;
	final ProgressDialog progressDialog;
	final int position;

	@Override
	public final void onError(Exception dropboxException)
	{
		// Dismissing inside try means the failure toast still appears even if the dismiss throws.
		try
		{
			progressDialog.dismiss();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		DictionaryUtils.showToast(activity, Toast.LENGTH_LONG, "Backup file can not be deleted, please try again");

	}

	@Override
	public final void onFileReady(File _bSuccess)
	{
		try
		{
			progressDialog.dismiss();
			// Uses the position captured when the delete started, not a fresh lookup.
			activity.backupAdapter.removeItem(position);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	BackupDeleteCallback(final ActivityBackupListDropBox _activity, final ProgressDialog _progressDialog,
						 final int _position)
	{
		activity = _activity;
		progressDialog = _progressDialog;
		position = _position;
	}
}
