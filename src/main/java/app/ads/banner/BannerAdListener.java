/*
 * Forwards banner AdView events to the BannerAd's AdStateListener. Close and load-failure events
 * are guarded by null checks, and a successful load hands over the AdView so the listener can
 * display it. Impressions and swipe clicks are ignored.
 */
package app.ads.banner;

import ads.AdStateListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

final class BannerAdListener extends AdListener {
    final BannerAd owner;

    BannerAdListener(BannerAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {

        if (owner.listener != null) {
            owner.listener.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        if (owner.listener != null) {
            owner.listener.scheduleRetry();
        }
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdLoaded() {
        AdStateListener listener = owner.listener;
        listener.showAd(BannerAd.getAdView(owner));
    }

    @Override
    public void onAdSwipeGestureClicked() {

    }
}
