package callbacks;

/** End of a backup upload: done, or failed with error (null when nothing came back). */
public interface UploadResultCallback {
    void onUploaded();

    void onError(Exception error);
}
