/*
 * An AsyncTask that writes one Dropbox file to local storage. doInBackground records any failure
 * in the error field, and onPostExecute checks that field on the main thread to pick the
 * callback's error or success path.
 */
package com.solrivo.android.module_bckup.dropbox;

import android.content.Context;
import android.os.AsyncTask;

import callbacks.FileResultCallback;
import com.solrivo.android.main.utility.AppConstants;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Downloads the first FileMetadata it is given off the main thread into the cloud backup folder,
 * then hands the local file (or the error) to the callback on the main thread.
 */
final class DriveTaskListener extends AsyncTask
{
	private final Context context;
	private final DbxClientV2 backend;
	private final FileResultCallback callback;
	/**
	 * Written on the background thread and read in onPostExecute after it finishes; non-null means
	 * the download failed.
	 */
	private Exception error;

	DriveTaskListener(Context context, DbxClientV2 backend, FileResultCallback callback)
	{
		this.context = context;
		this.backend = backend;
		this.callback = callback;
	}

	@Override
	protected final Object doInBackground(Object[] objects)
	{
		// Callers must pass a FileMetadata array; only its first element is read.
		FileMetadata metadata = ((FileMetadata[]) objects)[0];
		File folder = new File(AppConstants.getCloudBackupPath(context));
		folder.mkdirs();
		// The local file takes the Dropbox name, so an earlier copy with that name is overwritten.
		File file = new File(folder, metadata.getName());
		try (OutputStream out = new FileOutputStream(file))
		{
			backend.files().download(metadata.getPathLower(), metadata.getRev()).download(out);
			return file;
		}
		catch (DbxException | IOException e)
		{
			error = e;
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		if (error != null)
		{
			callback.onError(error);
		}
		else
		{
			callback.onFileReady((File) result);
		}
	}
}
