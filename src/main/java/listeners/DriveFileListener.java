/*
 * Carries no data, so the listener must reread whatever source it shows.
 */
package listeners;

/**
 * Told that the data behind a list or view has changed or finished loading, so the listener can
 * refresh what it shows (alphabet index, empty text, result list, puzzle state ...).
 */
public interface DriveFileListener {
    void onDataChanged();
}
