/*
 * Callbacks by which a loader reports ad display, closing and failure.
 */
package ads;

public interface AdStateListener {
    void onAdClosed();

    void scheduleRetry();

    void showAd(Object ad);
}
