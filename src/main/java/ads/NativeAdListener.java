/*
 * Relays AdMob events for a NativeAdLoader. Closing goes to its listener. A failed load clears
 * loading, sets loaded and queues a RetryTask after five seconds, and an impression sets paused.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

final class NativeAdListener extends AdListener {
    final NativeAdLoader holder;

    NativeAdListener(NativeAdLoader holder) {
        this.holder = holder;
    }

    @Override
    public final void onAdClosed() {
        this.holder.listener.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        NativeAdLoader loader = this.holder;
        loader.loading = false;
        loader.listener.scheduleRetry();
        NativeAdLoader.markLoaded(loader);
        if (loader.retryTask == null) {
            loader.retryTask = new RetryTask(loader);
        }
        loader.handler.postDelayed(loader.retryTask, 5000L);
    }

    @Override
    public final void onAdImpression() {
        // paused makes the next showAdOrLoad fetch a replacement after showing this ad.
        this.holder.paused = true;
    }
}
