/*
 * Receives the Drive API File model of the folder, which is metadata rather than file contents.
 */
package listeners;

import com.google.api.services.drive.model.File;

/** Told the Google Drive folder that backups go to, once it is ready. */
public interface DriveDeleteListener {
    void onFileReceived(File folder);
}
