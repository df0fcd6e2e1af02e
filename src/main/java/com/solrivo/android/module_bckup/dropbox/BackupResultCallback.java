/*
 * Finishes a folder query or a download started from the Dropbox backup list. Both paths dismiss
 * the spinner first. Errors become toasts, and a downloaded file is handed back to the caller as a
 * "path" extra with RESULT_OK before the activity closes.
 */
package com.solrivo.android.module_bckup.dropbox;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import callbacks.FileResultCallback;
import com.solrivo.android.main.utility.DictionaryUtils;

import java.io.File;

final class BackupResultCallback implements FileResultCallback
{
	/**
	 * These mode numbers belong to this class alone. BackupTask uses its own, where query is 2.
	 */
	public static final int DOWNLOAD_MODE = 1;
	public static final int QUERY_MODE = 0;
	public final int mode;
	final ActivityBackupListDropBox activity;
	final ProgressDialog progressDialog;

	@Override
	public final void onError(Exception _exception)
	{
		// The cases are literals: 0 matches QUERY_MODE and shows a fixed message. 1
		// (DOWNLOAD_MODE) and any unknown mode append the exception text.
		switch (this.mode)
		{
			case 0:
			{
				try
				{
					progressDialog.dismiss();
				}
				catch (Exception ignored)
				{
				}
				DictionaryUtils.showToast(activity, Toast.LENGTH_SHORT, "An error has occurred");
				break;
			}
			case 1:
			default:
			{
				try
				{
					progressDialog.dismiss();
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
				DictionaryUtils.showToast(activity, Toast.LENGTH_SHORT, "An error has occurred:" +
						_exception.getMessage());
				break;
			}
		}
	}

	@Override
	public final void onFileReady(File _bSuccess)
	{
		try
		{
			progressDialog.dismiss();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// A null file leaves nothing to return, so the list stays open. Query results never arrive
		// here because BackupTask fills the adapter itself.
		if (_bSuccess != null)
		{
			// hand the downloaded file back to the caller
			Intent intent = new Intent();
			intent.putExtra("path", _bSuccess.getAbsolutePath());
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

	public BackupResultCallback(final ActivityBackupListDropBox _activity, final ProgressDialog _progressDialog,
								final int _mode)
	{
		mode = _mode;
		activity = _activity;
		progressDialog = _progressDialog;
	}
}
