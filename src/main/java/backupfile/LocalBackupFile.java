package backupfile;

import java.io.File;

import backup.BackupEntry;

/** A backup file in local storage. */
public class LocalBackupFile extends BackupEntry {
    private final File file;

    public LocalBackupFile(File file) {
        this.file = file;
        String name = file.getName();
        setName(name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        setSize(file.length());
        setTimestamp(file.lastModified());
    }

    public File getFile() {
        return file;
    }
}
