package app.ads.banner;

import ads.AdStateListener;
import com.google.android.gms.ads.k_2;
import com.google.android.gms.ads.u_2;

/**
 * Relays the owner's banner events to its AdStateListener. The listener is read from the owner on
 * every call, so a change to owner.listener takes effect at once.
 */
final class BannerAdListener extends u_2 {
    final BannerAd owner;

    BannerAdListener(BannerAd owner) {
        this.owner = owner;
    }

    @Override
    public void e() {

        if (owner.listener != null) {
            owner.listener.onAdClosed();
        }
    }

    @Override
    public void f(k_2 adError) {
        if (owner.listener != null) {
            owner.listener.scheduleRetry();
        }
    }

    @Override
    public void g() {
    }

    @Override
    public void h() {
        AdStateListener listener = owner.listener;
        listener.showAd(BannerAd.getAdView(owner));
    }

    @Override
    public void j() {

    }
}
