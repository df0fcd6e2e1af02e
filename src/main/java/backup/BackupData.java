package backup;

import java.io.File;
import java.util.List;

/** One part of a backup (history, favourites, log view, user words or preferences): its label, file and rows. */
public class BackupData {
    private final String name;
    private final File file;
    private final List rows;

    public BackupData(String name, File file, List rows) {
        this.name = name;
        this.file = file;
        this.rows = rows;
    }

    public String getName() {
        return name;
    }

    public File getFile() {
        return file;
    }

    public List getRows() {
        return rows;
    }

    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }

    /** A part with a file and something to write. */
    public boolean isValid() {
        return file != null && getItemCount() > 0;
    }
}
