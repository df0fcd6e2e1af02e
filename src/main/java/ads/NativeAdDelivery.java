package ads;

import com.google.android.gms.internal.ads.no;

/**
 * Runs on the main handler and passes the stored ad to the NativeAdLoader's listener.
 */
final class NativeAdDelivery
implements Runnable {
    final AdCallbackAdapter owner;
    final com.google.android.gms.ads.nativead.a_2 ad;

    NativeAdDelivery(AdCallbackAdapter owner, no ad) {
        this.owner = owner;
        this.ad = ad;
    }

    public final void run() {
        ((NativeAdLoader) this.owner.owner).listener.showAd(this.ad);
    }
}
