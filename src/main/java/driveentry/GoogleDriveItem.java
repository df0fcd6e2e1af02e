/*
 * Wraps a Drive API file object so backup lists can hold it as a BackupEntry.
 */
package driveentry;

import com.google.api.services.drive.model.File;

import backup.BackupEntry;

/** A backup file listed from Google Drive. */
public class GoogleDriveItem extends BackupEntry {
    private final File driveFile;

    public GoogleDriveItem(File driveFile) {
        this.driveFile = driveFile;
    }

    public File getDriveFile() {
        return driveFile;
    }
}
