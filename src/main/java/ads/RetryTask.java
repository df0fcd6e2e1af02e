/*
 * Polls every five seconds after a failed ad load and reloads the BannerAdLoader (type 0) or
 * NativeAdLoader (type 1) it targets. A reload happens only while the target's retryCount is below
 * 2, its loaded flag is set, the network is connected and ads are enabled; each reload increments
 * retryCount. Otherwise the task reposts itself, so with retryCount at 2 it keeps rechecking every
 * five seconds until its handler callbacks are removed.
 */
package ads;

import com.solrivo.android.main.DictionaryApplication;
import com.solrivo.android.main.utility.DictionaryUtils;

final class RetryTask implements Runnable {
    final Object target;
    public int type;

    public RetryTask(BannerAdLoader loader) {
        this(loader, 0);
    }

    public RetryTask(NativeAdLoader loader) {
        this(loader, 1);
    }

    public RetryTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object target = this.target;
        boolean shouldRetry;
        if (type == 0) {
            BannerAdLoader loader = (BannerAdLoader) target;
            shouldRetry = loader.retryCount < 2 && BannerAdLoader.isLoaded(loader)
                    && DictionaryUtils.isNetworkConnected(loader.context)
                    && DictionaryApplication.getInstance().isAdsEnabled();
            if (shouldRetry) {
                loader.retryCount++;
                BannerAdLoader.reloadAd(loader);
            } else {
                // Posting the task stored on the loader lets the loader's
                // removeCallbacks(retryTask) cancel this repost.
                if (loader.retryTask == null) {
                    loader.retryTask = new RetryTask(loader);
                }
                loader.handler.postDelayed(loader.retryTask, 5000L);
            }
        } else {
            NativeAdLoader loader = (NativeAdLoader) target;
            shouldRetry = loader.retryCount < 2 && NativeAdLoader.isLoaded(loader)
                    && DictionaryUtils.isNetworkConnected(loader.context)
                    && DictionaryApplication.getInstance().isAdsEnabled();
            if (shouldRetry) {
                loader.retryCount++;
                loader.showAdOrLoad();
            } else {
                if (loader.retryTask == null) {
                    loader.retryTask = new RetryTask(loader);
                }
                loader.handler.postDelayed(loader.retryTask, 5000L);
            }
        }
    }
}
