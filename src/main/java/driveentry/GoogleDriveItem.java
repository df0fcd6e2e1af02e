package driveentry;

import app.json.model.DriveFile;
import backup.BackupEntry;

/** A backup file listed from Google Drive. */
public class GoogleDriveItem extends BackupEntry {
    private final DriveFile driveFile;

    public GoogleDriveItem(DriveFile driveFile) {
        this.driveFile = driveFile;
    }

    public DriveFile getDriveFile() {
        return driveFile;
    }
}
