/*
 * Runnable posted by the interstitial code to start a new load later, with mode selecting which
 * type target holds.
 */
package app.ads.banner;

import com.solrivo.android.main.DictionaryApplication;
import com.solrivo.android.main.utility.DictionaryUtils;

final class RetryLoadRunnable implements Runnable {
    public int mode; final Object target;
    // mode 0 for FullScreenContentListener, 1 for InterstitialAdManager

    public RetryLoadRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Used by InterstitialAdManager.scheduleRetry for the retry loop.
     */
    public RetryLoadRunnable(InterstitialAdManager source) {
        this(source, 1);
        mode = 1;
    }

    @Override
    public void run() {

        switch(mode)
        {
            case 0:
                ((InterstitialAdManager) ((AdLoadCallback) ((FullScreenContentListener) target).outerCallback).owner).showAd();
                break;
            default:
            {
                InterstitialAdManager mgr = (InterstitialAdManager) target;

                // Reloads only while retryCount is below 2, pending is set, the network is
                // connected and ads are allowed. Otherwise it posts itself again after five
                // seconds, so it keeps polling until showAd cancels it or release removes it.
                if (mgr.retryCount < 2 && mgr.pending && DictionaryUtils.isNetworkConnected(DictionaryApplication.getInstance().getCurrentContext())
                        && DictionaryApplication.getInstance().canShowAds()) {
                    mgr.retryCount++;
                    mgr.showAd();
                } else {
                    InterstitialAdManager.scheduleRetry(mgr);
                }
                break;
            }
        }

    }
}
