/*
 * Lazily created singleton that loads a second interstitial and shows it as soon as it arrives.
 * loadAd starts the request with an AdLoadCallback of kind 1. On success the callback stores the
 * ad and calls showIfReady, and FullScreenContentListener kind 1 clears it again after show,
 * dismiss or show failure. The request and callback are built only in the constructor, and only
 * when no consent prompt is needed, so if consent was pending at first use, loadAd does nothing
 * for this instance.
 */
package app.ads.banner;

import android.os.Handler;
import android.os.Looper;

import com.solrivo.android.main.DictionaryApplication;
import com.solrivo.android.main.utility.DictionaryUtils;

public final class BackupInterstitialManager {
    private static BackupInterstitialManager instance;

    private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    private com.google.android.gms.ads.AdRequest preloadedAd;
    private com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback loadCallback;


    private BackupInterstitialManager() {
        new Handler(Looper.getMainLooper());

        if (!DictionaryUtils.shouldShowConsent(DictionaryApplication.getInstance().getCurrentContext())) {
            if (preloadedAd == null) {
                preloadedAd = DictionaryUtils.buildAdRequest(DictionaryApplication.getInstance().getCurrentContext());
            }

            if (interstitialAd == null) {
                loadCallback = new AdLoadCallback(this, 1);
            }
        }
    }

    /**
     * Checks consent and canShowAds again at show time, since either may have changed while the
     * load was running. A null stored ad is skipped, and any exception from show is printed rather
     * than thrown.
     */
    static void showIfReady(BackupInterstitialManager mgr) {
        if (!DictionaryUtils.shouldShowConsent(DictionaryApplication.getInstance().getCurrentContext())) {
            try {
                if (DictionaryApplication.getInstance().canShowAds()) {
                    com.google.android.gms.ads.interstitial.InterstitialAd ad = (mgr).interstitialAd;
                    if (ad != null) {
                        ad.show(DictionaryApplication.getInstance().getCurrentContext());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Double-checked locking: the outer test avoids the lock once the instance exists, and the
     * inner one stops two threads that both saw null from each building an instance.
     */
    public static BackupInterstitialManager getInstance() {
        if (instance == null) {
            synchronized (BackupInterstitialManager.class) {
                if (instance == null) {
                    instance = new BackupInterstitialManager();
                }
            }
        }

        return instance;
    }

    public void loadAd() {
        // Both fields stay null when consent was needed at construction.
        if (preloadedAd != null && loadCallback != null) {
            if (!DictionaryApplication.getInstance().canShowAds()) {
                return;
            }

            com.google.android.gms.ads.interstitial.InterstitialAd.load(DictionaryApplication.getInstance(), "YOUR_BACKUP_INTERSTITIAL_AD_UNIT_ID", preloadedAd, loadCallback);
        }
    }
    static void setInterstitialAd(BackupInterstitialManager backupInterstitialManager, com.google.android.gms.ads.interstitial.InterstitialAd loadedAd) {
        backupInterstitialManager.interstitialAd = loadedAd;
    }

}
