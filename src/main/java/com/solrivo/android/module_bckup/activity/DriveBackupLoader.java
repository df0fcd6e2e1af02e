/*
 * Wraps a Drive service for uploading, listing and deleting backups and for emptying the trash.
 * The async methods submit work to one single-thread executor and return Play services Tasks, so
 * queued Drive calls run one at a time in the order they were submitted. The static helpers make
 * the blocking Drive calls and are invoked by DriveTaskCallable and DriveUploadCallable. An upload
 * first creates an empty text file in the backup folder, then queues a second task that writes its
 * content.
 */
package com.solrivo.android.module_bckup.activity;

import com.google.api.client.http.ByteArrayContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DriveBackupLoader {
    /**
     * Because there is only one thread, the content write queued by uploadBackupFile runs after
     * the task that created the file has finished.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Drive driveApi;

    public DriveBackupLoader(Drive service) {
        driveApi = service;
    }

    public final Task uploadBackupAsync(File f,
                                        backup.BackupData b,
                                        String text) {
        DriveUploadCallable callable = new DriveUploadCallable(this, f, b, text);
        return Tasks.call(executor, callable);
    }

    public final Task findFolderAsync(String folderName) {
        // Despite the method's name, the callable creates a new folder under root on every call,
        // so repeated calls give separate folders with the same name.
        return Tasks.call(executor, new DriveTaskCallable(this, folderName, 1));
    }

    /** The backup files (text files not in the trash), newest first, for the Drive backup list. */
    public final Task queryFilesAsync() {
        return Tasks.call(executor, () -> driveApi.files().list().setQ("mimeType = 'text/plain' and trashed = false")
                .setOrderBy("modifiedTime desc").setFields("files(id,name,size,modifiedTime)").execute());
    }

    public final Task deleteFileAsync(File f) {
        // Mode 0 of DriveTaskCallable deletes the file; the Task's result is null.
        return Tasks.call(executor, new DriveTaskCallable(this, f, 0));
    }

    public static String findFolderId(DriveBackupLoader x, String folderName) throws IOException {
        File file = new File();
        file.setParents(Collections.singletonList("root"));
        file.setMimeType("application/vnd.google-apps.folder");
        file.setName(folderName);
        // Returns the new folder's id, or null if execute gives null.
        File f = (File) x.driveApi.files().create(file).execute();
        return f == null ? null : f.getId();
    }

    public static String uploadBackupFile(DriveBackupLoader x, File backupFolder, backup.BackupData data,
                                           String text) throws IOException {
        File dummyFolder = new File();
        // Creates metadata only, with the backup folder as parent; the content is written by a
        // later task.
        dummyFolder.setParents(Collections.singletonList(backupFolder.getId()));
        dummyFolder.setMimeType("text/plain");
        dummyFolder.setName(data.getFile().getName());
        File currentFile = (File) x.driveApi.files().create(dummyFolder).execute();
        if (currentFile == null) {
            return null;
        } else {
            String fileId = currentFile.getId();
            String fileName = data.getFile().getName();
            // The write is queued and not awaited, and its Task is not kept. The id is therefore
            // returned before the content reaches Drive.
            Tasks.call(x.executor,
                    new DriveUploadCallable(x, fileName, text, fileId));
            return currentFile.getId();
        }
    }

    public static void createFile(DriveBackupLoader x, String fileName,
                                   String contents, String fileId)
            throws IOException {
        File dummyFile = new File();
        dummyFile.setName(fileName);
        // The text is encoded as UTF-8, so the length passed is the encoded byte count, not the
        // character count.
        byte[] bytes = contents.getBytes("UTF-8");
        ByteArrayContent cx = new ByteArrayContent("text/plain",
                bytes, 0, bytes.length);
        // update sets the name and replaces the content of the existing file fileId.
        x.driveApi.files().update(fileId, dummyFile, cx).execute();
    }

    public static void emptyTrash(DriveBackupLoader x) throws IOException {
        Drive.Files.EmptyTrash request = x.driveApi.files().emptyTrash();
        // Empties the trash; the call answers with no content (a null Void).
        request.execute();
    }

    public final Task emptyTrashAsync() {
        return Tasks.call(executor, new EmptyTrashCallable(this));
    }

    public final File getFileById(String fileId) {
        try {
            // Blocks the caller; an IOException is printed and null is returned.
            return (File) driveApi.files().get(fileId).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void deleteFile(DriveBackupLoader helper, File f) throws
            IOException {
        helper.driveApi.files().delete(f.getId()).execute();
    }

    public final BufferedReader openFileReader(String fileId) {
        try {
            Drive.Files filesResource = driveApi.files();
            // Blocks while the download stream opens. Any failure gives null. The reader decodes
            // with the platform default charset, and the caller must close it.
            InputStream inputStream = filesResource.get(fileId).executeMediaAsInputStream();
            return new BufferedReader(new InputStreamReader(inputStream));
        } catch (Exception e) {
            return null;
        }
    }
}
