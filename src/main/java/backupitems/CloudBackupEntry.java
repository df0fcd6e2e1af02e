package backupitems;

import backup.BackupEntry;

/** A backup file listed from Dropbox; the source is the listed entry. */
public class CloudBackupEntry extends BackupEntry {
    private final Object source;

    public CloudBackupEntry(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }
}
