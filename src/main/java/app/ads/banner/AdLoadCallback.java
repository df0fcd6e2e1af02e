/*
 * Routes interstitial load results to one of two owners, chosen by kind: 0 means the owner is an
 * InterstitialAdManager, and any other value means a BackupInterstitialManager. Each branch casts
 * owner to match. A successful load stores the ad on the owner and attaches a
 * FullScreenContentListener with the same kind, which later clears the stored ad on show, dismiss
 * or show failure. A failed load clears the stored ad. For the primary manager it also arms the
 * five-second retry loop in RetryLoadRunnable, while for the backup it only shows a toast.
 */
package app.ads.banner;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.solrivo.android.main.DictionaryApplication;
import com.solrivo.android.main.utility.DictionaryUtils;

final class AdLoadCallback extends InterstitialAdLoadCallback {

    /**
     * Typed as Object because it holds either manager; the kind value must match the real type or
     * the casts below throw ClassCastException.
     */
    final Object owner;
    public final int kind;

    public AdLoadCallback(Object _owner, int kind) {
        this.kind = kind;
        owner = _owner;
    }

    /**
     * The primary branch records the load time that showAdIfStale later compares against its
     * one-hour limit, then tells the listener through showAd(null). The backup branch shows the ad
     * straight away via showIfReady, before its content callback is attached.
     */
    public void onInterstitialLoaded(InterstitialAd loadedAd) {
        switch(kind) {
            case 0:
            {

                InterstitialAdManager mgr = (InterstitialAdManager) owner;
                InterstitialAdManager.setInterstitialAd(mgr, loadedAd);
                InterstitialAdManager.setLastLoadTime(mgr, System.currentTimeMillis());

                if(InterstitialAdManager.getListener(mgr) != null)
                {
                    InterstitialAdManager.getListener(mgr).showAd(null);
                }

                loadedAd.setFullScreenContentCallback(new FullScreenContentListener(this, 0));
                break;
            }
            default:
            {
                BackupInterstitialManager mgr = (BackupInterstitialManager) owner;
                BackupInterstitialManager.setInterstitialAd(mgr, loadedAd);
                BackupInterstitialManager.showIfReady(mgr);
                loadedAd.setFullScreenContentCallback(new FullScreenContentListener(this, 1));
                break;
            }
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        switch(kind) {

            case 0:
            {
                InterstitialAdManager mgr = (InterstitialAdManager) owner;
                InterstitialAdManager.setInterstitialAd(mgr, null);

                if (InterstitialAdManager.getListener(mgr) != null) {
                    InterstitialAdManager.getListener(mgr).scheduleRetry();
                }

                // reload logic
                mgr.pending = true;
                InterstitialAdManager.scheduleRetry(mgr);
                break;
            }
            default:
            {
                BackupInterstitialManager.setInterstitialAd((BackupInterstitialManager) owner, null);
                DictionaryUtils.showToastOnMainThread(DictionaryApplication.getInstance().getCurrentContext(), "Error while loading ads");
                break;
            }
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd loadedAd) {
        
        switch(kind) {
            case 0:
                onInterstitialLoaded((InterstitialAd) loadedAd);
                break;
            default:
                onInterstitialLoaded((InterstitialAd) loadedAd);
                break;
        }
        
    }
}
