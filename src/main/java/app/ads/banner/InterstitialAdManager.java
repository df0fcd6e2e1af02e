/*
 * Singleton that holds at most one loaded interstitial and drives its loading, showing and
 * retries. showAd starts a load through an AdLoadCallback of kind 0, and loadAd shows whatever ad
 * is stored. The callback stores the ad and its load time, and FullScreenContentListener clears it
 * and records the show time. After a failed load, pending is set and a RetryLoadRunnable is posted
 * on the main-thread handler every five seconds until it is allowed to reload. getInstance returns
 * null until initialize has run, and release resets the singleton.
 */
package app.ads.banner;

import android.os.Handler;
import android.os.Looper;

import ads.AdStateListener;
import com.solrivo.android.main.DictionaryApplication;
import com.solrivo.android.main.utility.DictionaryUtils;

public final class InterstitialAdManager {

    private static InterstitialAdManager instance;

    /**
     * Counts reloads started by RetryLoadRunnable, which only reloads while this is below 2.
     */
    byte retryCount = 0;

    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    private long lastLoadTime = 0, lastDismissTime = 0;
    private com.google.android.gms.ads.AdRequest preloadedAd;
    private com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback loadCallback;

    /**
     * Set after a failed load and cleared by showAd; RetryLoadRunnable only reloads while it is
     * true.
     */
    boolean pending;
    Handler handler;
    private Runnable retryTask;
    private AdStateListener listener;


    private InterstitialAdManager(AdStateListener adStateListener) {
        listener = adStateListener;
        handler = new Handler(Looper.getMainLooper());

        if (!DictionaryUtils.shouldShowConsent(DictionaryApplication.getInstance().getCurrentContext())) {
            if (preloadedAd == null) {
                preloadedAd = DictionaryUtils.buildAdRequest(DictionaryApplication.getInstance().getCurrentContext());
            }

            if (interstitialAd == null) {
                loadCallback = new AdLoadCallback(this, 0);
            }
        }
    }

    /**
     * The runnable is created once and reused, so removeCallbacks(retryTask) in showAd and release
     * cancels every queued post of it.
     */
    static void scheduleRetry(InterstitialAdManager mgr) {
        if(mgr.retryTask == null) mgr.retryTask = new RetryLoadRunnable(mgr);

        mgr.handler.postDelayed(mgr.retryTask, 5000);
    }

    /**
     * The listener is used only when the instance is first created. Later calls return the
     * existing manager unchanged, so setListener is the way to replace it.
     */
    public static InterstitialAdManager initialize(AdStateListener listener) {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager(listener);
                }
            }
        }

        return instance;
    }

    public static InterstitialAdManager getInstance() {
        return instance;
    }

    public boolean isAdLoaded() {
        return interstitialAd != null;
    }

    public void setListener(AdStateListener adStateListener) {
        listener = adStateListener;
    }

    /**
     * Nulls the static instance, so getInstance returns null and the next initialize builds a
     * fresh manager with new state.
     */
    public void release() {
        try {
            handler.removeCallbacks(retryTask);
        } catch (Exception e) {
            e.printStackTrace();
        }

        interstitialAd = null;
        listener = null;
        instance = null;
    }

    /**
     * lastDismissTime starts at 0, so before any show the difference is the full current epoch
     * time and the check passes at once. After a show, calls within 70 000 ms return early.
     */
    public void reloadIfDue() {
        long due_time = 70000;
        if (System.currentTimeMillis() - lastDismissTime < due_time) return;
        loadAd();
    }

    /**
     * Same as reloadIfDue, but with a 120 000 ms window.
     */
    public void reloadIfExpired() {
        if (System.currentTimeMillis() - lastDismissTime < 120000) return;

        loadAd();
    }

    /**
     * Shows the stored ad if there is one and does nothing otherwise. The consent and canShowAds
     * checks come first, and exceptions are printed rather than thrown.
     */
    public void loadAd() {
        if (DictionaryUtils.shouldShowConsent(DictionaryApplication.getInstance().getCurrentContext())) return;

        try {
            if (!DictionaryApplication.getInstance().canShowAds()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            com.google.android.gms.ads.interstitial.InterstitialAd ad = interstitialAd;
            if (ad != null) {
                // Acts only on an ad that is already loaded, calling show() on it. No new request is
                // made here.
                ad.show(DictionaryApplication.getInstance().getCurrentContext());
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Starts a new load rather than showing anything. It clears pending and cancels any queued
     * retry, so the retry loop stops, and then requests an ad. Does nothing when the constructor
     * skipped building the request because consent was needed.
     */
    public void showAd() {
        if (preloadedAd != null && loadCallback != null) {
            if (!DictionaryApplication.getInstance().canShowAds()) {
                return;
            }

            pending = false;

            try {
                handler.removeCallbacks(retryTask);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            com.google.android.gms.ads.interstitial.InterstitialAd.load(DictionaryApplication.getInstance(), "YOUR_INTERSTITIAL_AD_UNIT_ID", preloadedAd, loadCallback);
        }
    }

    public void showAdIfStale() {
        // stale once more than an hour has passed since the last load
        boolean isStale = lastLoadTime != 0 && (lastLoadTime + 3600000L < System.currentTimeMillis());
        if (isStale && DictionaryUtils.isNetworkConnected(DictionaryApplication.getInstance().getCurrentContext())) {
            showAd();
        }
    }

    static AdStateListener getListener(InterstitialAdManager mgr) {
        return mgr.listener;
    }

    static void setInterstitialAd(InterstitialAdManager mgr, com.google.android.gms.ads.interstitial.InterstitialAd loadedAd) {
        mgr.interstitialAd = loadedAd;
    }

    static void setLastLoadTime(InterstitialAdManager mgr, long currentTimeMillis) {

        mgr.lastLoadTime = currentTimeMillis;
    }

    static void setLastDismissTime(InterstitialAdManager mgr, long currentTimeMillis) {
        mgr.lastDismissTime = currentTimeMillis;
    }
}
