package ads;

/** Told when a full-screen ad shown before a step opens and when it is closed. */
public interface AdCallback {
    void onAdOpened();

    void onAdClosed();
}
