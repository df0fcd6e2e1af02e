/*
 * Runs one Dropbox files call per instance on a background thread and reports back on the main
 * thread. The constructor fixes the mode and the callback. doInBackground casts the parameter
 * array for that mode and stores any DbxException or IOException in error instead of throwing.
 * onPostExecute then picks the callback method from error and the result. In query mode it also
 * dismisses the callback's spinner and fills the activity's backup adapter directly.
 */
package com.solrivo.android.module_bckup.dropbox;

import android.os.AsyncTask;

import backupitems.CloudBackupEntry;
import callbacks.FileResultCallback;
import callbacks.UploadResultCallback;
import com.solrivo.android.main.utility.DictionaryUtils;

import com.dropbox.core.DbxException;

import com.dropbox.core.v2.DbxClientV2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.UploadBuilder;
import com.dropbox.core.v2.files.WriteMode;

/**
 * Runs one cloud call off the main thread. The mode sets what it expects. DEFAULT_MODE uploads
 * String[]{local file, remote folder} and needs an UploadResultCallback. DELETE_MODE takes a
 * FileMetadata[] and needs a FileResultCallback. Any other mode lists String[]{folder} and needs a
 * BackupResultCallback.
 */
public final class BackupTask extends AsyncTask
{
	public static final int DEFAULT_MODE = 0;
	public static final int DELETE_MODE = 1;
	public static final int QUERY_MODE = 2;
	private final DbxClientV2 backend;
	/**
	 * Typed only as Object and cast per mode in onPostExecute, so a callback of the wrong type
	 * fails with ClassCastException on the main thread.
	 */
	private final Object callback;
	/**
	 * Written in doInBackground and read in onPostExecute. AsyncTask makes the background write
	 * visible to the main-thread read.
	 */
	private Exception error;
	public final int mode;

	@Override
	protected final Object doInBackground(Object[] objects)
	{
		// The literal cases match the constants: 0 uploads, 1 deletes, and anything else,
		// including QUERY_MODE 2, lists a folder.
		switch (mode)
		{
			case 0:
			{
				String[] params = (String[]) objects;
				File tinySourceFile = new File(params[0]);
				String remoteDirectory = params[1];
				String name = tinySourceFile.getName();
				try
				{
					FileMetadata uploadedBackupFile;
					// try-with-resources closes the local stream even when the upload throws.
					try (FileInputStream selectedBackupFileInputStream = new FileInputStream(tinySourceFile))
					{
						// The remote path is the folder plus the local file name. For example,
						// {"/data/x/dict.bak", "/Backups"} gives "/Backups/dict.bak".
						UploadBuilder request = backend.files().uploadBuilder(remoteDirectory + "/" + name);
						// OVERWRITE replaces any remote file at the same path instead of failing
						// or renaming.
						request.withMode(WriteMode.OVERWRITE);
						uploadedBackupFile = (FileMetadata) request.uploadAndFinish(selectedBackupFileInputStream);
					}
					return uploadedBackupFile;
				}
				catch (DbxException e)
				{
					error = e;
				}
				catch (IOException e)
				{
					error = e;
				}
				// Reached only after an exception, so the method returns null with error set.
				break;
			}
			case 1:
			{
				// Only the first element is deleted and any further elements are ignored. This
				// branch always returns null.
				FileMetadata selectedBackupFile = ((FileMetadata[]) objects)[0];
				try
				{
					backend.files().delete(selectedBackupFile.getPathLower());
				}
				catch (DbxException e)
				{
					error = e;
				}
				break;
			}
			default:
			{
				String[] params = (String[]) objects;
				String directory = params[0];
				// Without a client no call is made and error stays null, so onPostExecute shows an
				// empty list rather than an error.
				if (backend != null)
				{
					try
					{
						return backend.files().listFolder(directory);
					}
					catch (DbxException e)
					{
						error = e;
					}
				}
				break;
			}
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		switch (mode)
		{
			case 0:
			{
				FileMetadata uploadedBackupFile = (FileMetadata) result;
				super.onPostExecute(uploadedBackupFile);
				// onError can receive null when no exception was stored but no metadata came back.
				if (error != null)
				{
					((UploadResultCallback) callback).onError(error);
				}
				else
					if (uploadedBackupFile == null)
					{
						((UploadResultCallback) callback).onError(null);
					}
					else
					{
						((UploadResultCallback) callback).onUploaded();
					}
				break;
			}
			case 1:
			{
				// The result is always null here, because the delete branch returns null.
				File bSuccess = (File) result;
				super.onPostExecute(bSuccess);
				if (error != null)
				{
					((FileResultCallback) callback).onError(error);
				}
				else
				{
					((FileResultCallback) callback).onFileReady(bSuccess);
				}
				break;
			}
			default:
			{
				ListFolderResult files = (ListFolderResult) result;
				super.onPostExecute(files);
				if (error != null)
				{
					((BackupResultCallback) callback).onError(error);
				}
				else
				{
					BackupResultCallback resultCallback = (BackupResultCallback) callback;
					try
					{
						// Dismissed here because this path never goes through
						// BackupResultCallback.onFileReady. The error path leaves dismissing to
						// onError.
						resultCallback.progressDialog.dismiss();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					ArrayList entries = new ArrayList<>();
					if (files != null)
					{
						for (Metadata remoteEntry : (List<Metadata>) files.getEntries())
						{
							CloudBackupEntry entry = new CloudBackupEntry(remoteEntry);
							// Only file entries have a size; folders and other entries are listed
							// with 0.
							long size = remoteEntry instanceof FileMetadata ? ((FileMetadata) remoteEntry).getSize() : 0L;
							DictionaryUtils.setEntryDetails(entry, remoteEntry.getName(), size);
							entries.add(entry);
						}
					}
					// Replaces the whole list, so a null result with no error clears it.
					resultCallback.activity.backupAdapter.setItems(entries);
				}
				break;
			}
		}
	}

	public BackupTask(final DbxClientV2 _backend, final Object _callback, final int _mode)
	{
		super();
		mode = _mode;
		backend = _backend;
		callback = _callback;
	}

	/**
	 * Upload-only constructor. The typed parameter keeps the callback consistent with
	 * DEFAULT_MODE's cast in onPostExecute.
	 */
	public BackupTask(final DbxClientV2 _backend, final UploadResultCallback _callback)
	{
		super();
		mode = DEFAULT_MODE;
		backend = _backend;
		callback = _callback;
	}
}
