/*
 * Receives ad callbacks for one loader, named by owner, and writes the results back into it.
 * showAd and scheduleRetry treat the owner as a BannerAdLoader, while onNativeAdLoaded treats it
 * as a NativeAdLoader, so each instance must only get the callbacks that match its owner's type or
 * the casts fail. On success it reveals the banner container, or stores the native ad, and records
 * the load time. On failure it hides the banner and queues a RetryTask five seconds out.
 */
package ads;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;

final class AdCallbackAdapter implements AdStateListener, NativeAd.OnNativeAdLoadedListener {
    final Object owner;

    AdCallbackAdapter(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void showAd(Object ad) {
        if (ad == null) {
            return;
        }
        Object ownerObj = owner;
        BannerAdLoader loader = (BannerAdLoader) ownerObj;
        if (loader.container == null) {
            return;
        }
        // The parent is made visible as well because removeAdViews sets the parent to GONE, not
        // just the container.
        try {
            ((ViewGroup) ((BannerAdLoader) ownerObj).container.getParent()).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loader.container.setBackgroundColor(Color.TRANSPARENT);
        loader.container.setVisibility(View.VISIBLE);
        BannerAdLoader.setLastLoadTime(loader, System.currentTimeMillis());
        loader.getClass();
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdLoader loader = (NativeAdLoader) owner;
        loader.loading = false;
        NativeAd previous = loader.nativeAd;
        loader.nativeAd = nativeAd;
        NativeAdLoader.setLastLoadTime(loader, System.currentTimeMillis());
        if (loader.listener != null) {
            loader.handler.post(new NativeAdDelivery(this, nativeAd));
        }
        NativeAdLoader.destroyAd(loader, previous);
    }

    @Override
    public final void scheduleRetry() {
        BannerAdLoader loader = (BannerAdLoader) owner;
        if (loader.container == null) return;
        BannerAdLoader.hideContainer(loader);
        BannerAdLoader.markLoaded(loader);
        if (loader.retryTask == null) {
            loader.retryTask = new RetryTask(loader);
        }
        loader.handler.postDelayed(loader.retryTask, 5000L);
    }
}
