/*
 * Runs the banner's one-time setup on the first global layout of its container, when the
 * container's width is known.
 */
package app.ads.banner;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.solrivo.android.main.utility.DictionaryUtils;

final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BannerAd owner;

    BannerLayoutListener(BannerAd owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        BannerAd ad = owner;
        // The listener stays registered, so this flag is what turns later layout passes into
        // no-ops.
        if (BannerAd.isLayoutHandled(ad)) return;
        BannerAd.markLayoutHandled(ad);

        try {
            BannerAd.getAdView(ad).setAdUnitId(ad.adUnitId);
            // Picks window-bounds sizing on API 30 and later and display metrics otherwise.
            com.google.android.gms.ads.AdSize adSize = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    ? BannerAd.createAdSizeFromWindowBounds(ad)
                    : BannerAd.createAdSizeFromDisplay(ad);
            BannerAd.getAdView(ad).setAdSize(adSize);
            com.google.android.gms.ads.AdRequest request = DictionaryUtils.buildAdRequest(ad.context);
            BannerAd.getAdView(ad).loadAd(request);

        } catch (Exception e) {
            // Any failure in sizing, building the request or loading is printed and reported as
            // scheduleRetry. The flag is already set, so this listener will not try again by
            // itself.
            e.printStackTrace();
            if (ad.listener != null) {
                ad.listener.scheduleRetry();
            }
        }
    }
}
