package callbacks;

import java.io.File;

/** End of a cloud backup file task: the file it produced (null when there is none), or the error. */
public interface FileResultCallback {
    void onFileReady(File file);

    void onError(Exception error);
}
