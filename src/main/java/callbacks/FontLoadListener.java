package callbacks;

/**
 * Told how an install or set-up step that loads something (a feature module, the database pack,
 * the database files) ended.
 */
public interface FontLoadListener {
    /** It is in place and can be used. */
    void onInstallDone();

    /** It could not be put in place, or the user declined it. */
    void onInstallFailed(Exception exception);
}
