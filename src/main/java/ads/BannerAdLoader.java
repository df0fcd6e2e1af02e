/*
 * Loads a banner ad into a caller-supplied container and keeps it fresh; the constructor starts
 * the first load at once. AdCallbackAdapter reports success by revealing the container and
 * stamping lastLoadTime. It reports failure by hiding the container, setting loaded and posting a
 * RetryTask on the main-thread handler. refreshIfDue reloads once the last load is over half an
 * hour old, and destroy cancels pending retries and releases the BannerAd.
 */
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.ads.banner.BannerAd;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;

public final class BannerAdLoader {
    BannerAd loader;
    AdCallbackAdapter listener;
    RetryTask retryTask;
    Handler handler;
    /**
     * RetryTask reloads only while this is below 2 and increments it on each reload.
     */
    byte retryCount = 0;
    /**
     * Despite its name, this is set by markLoaded after a failure and cleared at each loadAd;
     * RetryTask reloads only while it is true.
     */
    private boolean loaded = false;
    Context context;
    String adUnitId;
    ViewGroup container;
    private long lastLoadTime;

    public BannerAdLoader(Context context, String adUnitId, ViewGroup container) {
        this.context = context;
        this.container = container;
        this.adUnitId = adUnitId;
        this.handler = new Handler(Looper.getMainLooper());
        this.listener = new AdCallbackAdapter(this);
        this.loadAd();
    }

    private void loadAd() {
        // When consent still has to be shown, the views are cleared and no ad is requested.
        if (DictionaryUtils.shouldShowConsent(context)) {
            removeAdViews();
            return;
        }
        if (DictionaryUtils.isInstalledForDays(context, 1)) {
            boolean optedOut = false;
            if (l_2.t(context, 0, "k106") > 10) {
                optedOut = true;
            }
            if (optedOut) {
                removeAdViews();
            }
        }
        loaded = false;
        try {
            // Cancels any pending retry so it cannot start a second load on top of this one.
            this.handler.removeCallbacks(retryTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.loader = new BannerAd(context, adUnitId, listener, container);
    }

    private void removeAdViews() {
        try {
            container.removeAllViews();
            ((ViewGroup) container.getParent()).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void destroy() {
        try {
            this.handler.removeCallbacks(this.retryTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.handler = null;
        this.retryTask = null;
        BannerAd bannerAd = this.loader;
        if (bannerAd != null) {
            try {
                bannerAd.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.loader = null;
        }
    }

    public final void refreshIfDue() {
        // Half an hour is 0.5 × 3,600,000 = 1,800,000 ms, so a load at t = 0 is due only after t =
        // 1,800,000 ms; a zero lastLoadTime (no success yet) is never due.
        boolean due = lastLoadTime != 0L && (0.5 * 3600000L) + lastLoadTime < System.currentTimeMillis();
        if (due && DictionaryUtils.isNetworkConnected(context)) {
            loadAd();
        }
    }
    
    static boolean isLoaded(BannerAdLoader loader) {
        return loader.loaded;
    }
    
    static void markLoaded(BannerAdLoader loader) {
        loader.loaded = true;
    }
    
    static void setLastLoadTime(BannerAdLoader loader, long time) {
        loader.lastLoadTime = time;
    }
    
    static void reloadAd(BannerAdLoader loader) {
        loader.loadAd();
    }
    
    static void hideContainer(BannerAdLoader loader) {
        loader.removeAdViews();
    }
}
