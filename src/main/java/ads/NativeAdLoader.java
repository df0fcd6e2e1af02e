/*
 * Loads and caches one native ad at a time through an AdMob AdLoader and hands it to an
 * AdStateListener. The AdLoader is built once, with AdCallbackAdapter receiving ads and
 * NativeAdListener receiving failures and impressions; later loads reuse it. When an ad arrives it
 * replaces nativeAd, the old one is destroyed and delivery is posted to the main thread, while a
 * failure queues a RetryTask. showAdOrLoad, reload and refreshIfDue decide when a new request is
 * made, using the loading and paused flags to avoid duplicate requests and to refresh after an
 * impression.
 */
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.solrivo.android.main.utility.DictionaryUtils;

public final class NativeAdLoader {
    com.google.android.gms.ads.AdLoader adLoader;
    com.google.android.gms.ads.nativead.NativeAd nativeAd;
    RetryTask retryTask;
    Handler handler;
    String adUnitId;
    AdStateListener listener;
    com.google.android.gms.ads.AdRequest adRequest;
    Context context;
    /**
     * Set when the current ad records an impression; cleared whenever a new load is started
     * through showAdOrLoad, reload or refreshIfDue.
     */
    boolean paused;
    /**
     * True from the start of a request until the ad arrives or fails; showAdOrLoad starts no
     * request while it is true.
     */
    boolean loading;
    byte retryCount = 0;
    private boolean loaded = false;
    private long lastLoadTime = 0L;

    public NativeAdLoader(Context context, String adUnitId, AdStateListener listener) {
        // With consent pending the constructor returns with context still null, so loadAd does
        // nothing for this instance.
        if (DictionaryUtils.shouldShowConsent(context)) {
            return;
        }
        this.adUnitId = adUnitId;
        this.context = context;
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
        this.adRequest = DictionaryUtils.buildAdRequest(context);
        this.showAdOrLoad();
    }

    static void destroyAd(NativeAdLoader loader, Object ad) {
        loader.getClass();
        try {
            // This runs after a new ad has been stored, so any pending retry is dropped before the
            // previous ad is destroyed.
            loader.handler.removeCallbacks(loader.retryTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ad != null) {
            try {
                ((com.google.android.gms.ads.nativead.NativeAd) ad).destroy();
            } catch (ClassCastException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadAd() {
        if (this.context == null) {
            return;
        }
        this.loading = true;
        this.loaded = false;
        try {
            this.handler.removeCallbacks(this.retryTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
        com.google.android.gms.ads.AdLoader existing = this.adLoader;
        // Reusing the existing AdLoader keeps the same callbacks; only the first load builds one.
        if (existing != null) {
            existing.loadAd(this.adRequest);
            return;
        }
        com.google.android.gms.ads.VideoOptions.Builder videoOpts = new com.google.android.gms.ads.VideoOptions.Builder();
        videoOpts.setStartMuted(true);
        com.google.android.gms.ads.VideoOptions opts = videoOpts.build();
        NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
        builder.setVideoOptions(opts);
        builder.setReturnUrlsForImageAssets(false);
        NativeAdOptions config = builder.build();
        com.google.android.gms.ads.AdLoader.Builder loaderBuilder = new com.google.android.gms.ads.AdLoader.Builder(this.context, this.adUnitId);
        AdCallbackAdapter adapter = new AdCallbackAdapter(this);
        loaderBuilder.forNativeAd(adapter);
        loaderBuilder.withAdListener(new NativeAdListener(this));
        loaderBuilder.withNativeAdOptions(config);
        this.adLoader = loaderBuilder.build();
        this.adLoader.loadAd(this.adRequest);
    }

    public final void releaseAd() {
        com.google.android.gms.ads.nativead.NativeAd ad = this.nativeAd;
        try {
            this.handler.removeCallbacks(retryTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ad != null) {
            try {
                ad.destroy();
            } catch (ClassCastException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void destroy() {
        this.releaseAd();
    }

    public final com.google.android.gms.ads.nativead.NativeAd getAd() {
        return nativeAd;
    }

    public final void refreshIfDue() {
        // One hour: a load at t = 0 becomes due once the clock passes t = 3,600,000 ms, and a zero
        // lastLoadTime is never due.
        boolean due = lastLoadTime != 0L && (1 * 3600000L) + lastLoadTime < System.currentTimeMillis();
        if (due && DictionaryUtils.isNetworkConnected(context)) {
            loading = false;
            paused = false;
            loadAd();
        }
    }

    /** Called when the screen resumes: reloads once the hour has passed. */
    public final void resume() {
        refreshIfDue();
    }

    /** Loads a new ad now, whatever is stored or in flight. */
    public final void reload() {
        loading = false;
        paused = false;
        loadAd();
    }

    public final void showAdOrLoad() {
        com.google.android.gms.ads.nativead.NativeAd ad = this.nativeAd;
        if (ad != null) {
            // An ad with no impression yet is simply shown again and no request is made; an ad
            // that has had an impression is shown and then replaced by a new load.
            if (!this.paused) {
                this.listener.showAd(ad);
                return;
            }
            this.listener.showAd(ad);
        }
        // A request already in flight will deliver through onNativeAdLoaded, so no second one is
        // started.
        if (this.loading) return;
        this.paused = false;
        this.loadAd();
    }

    static boolean isLoaded(NativeAdLoader loader) {
        return loader.loaded;
    }

    static void markLoaded(NativeAdLoader loader) {
        loader.loaded = true;
    }

    static void setLastLoadTime(NativeAdLoader loader, long time) {
        loader.lastLoadTime = time;
    }
}
