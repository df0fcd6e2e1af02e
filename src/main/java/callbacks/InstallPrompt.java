package callbacks;

/** Answer of the dialog that asks before a feature is downloaded: start it, or cancel. */
public interface InstallPrompt {
    void start();

    void cancel();
}
