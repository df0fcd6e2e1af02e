/*
 * Runnable posted to the main-thread handler that passes a freshly loaded native ad to the
 * NativeAdLoader's listener.
 */
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

final class NativeAdDelivery
implements Runnable {
    final AdCallbackAdapter owner;
    final NativeAd ad;

    NativeAdDelivery(AdCallbackAdapter owner, NativeAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    public final void run() {
        ((NativeAdLoader) this.owner.owner).listener.showAd(this.ad);
    }
}
