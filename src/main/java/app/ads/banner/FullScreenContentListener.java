/*
 * Reacts to the full-screen events of a shown interstitial and clears the ad stored on the owning
 * manager in each of them. Kind 0 reaches an InterstitialAdManager through the AdLoadCallback's
 * owner, and any other kind reaches a BackupInterstitialManager. For the primary manager, showing
 * records the time read by reloadIfDue and reloadIfExpired. Dismissing notifies the listener and
 * may schedule a new load one second later.
 */
package app.ads.banner;

import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.solrivo.android.main.DictionaryApplication;
import com.solrivo.android.main.utility.DictionaryUtils;

final class FullScreenContentListener extends FullScreenContentCallback {

    /**
     * Must be an AdLoadCallback, because every branch casts it to reach owner.
     */
    final InterstitialAdLoadCallback outerCallback;
    public final int kind;
    // kind 0 for InterstitialAdManager, 1 for BackupInterstitialManager

    public FullScreenContentListener(InterstitialAdLoadCallback outerCallback, int kind) {
        this.kind = kind;
        this.outerCallback = outerCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        switch(kind)
        {
            case 0:
            {
                final AdLoadCallback callback = (AdLoadCallback) outerCallback;
                if(InterstitialAdManager.getListener((InterstitialAdManager) callback.owner) != null)
                {
                    InterstitialAdManager.getListener((InterstitialAdManager) callback.owner).onAdClosed();
                }
                InterstitialAdManager.setInterstitialAd((InterstitialAdManager) callback.owner, null);

                // Reloads after dismissal only when isInstalledForDays(..., 3) returns true.
                // RetryLoadRunnable mode 0 then calls showAd on the manager, which starts a new
                // load request.
                if (DictionaryUtils.isInstalledForDays(DictionaryApplication.getInstance().getCurrentContext(), 3)) {
                    new Handler().postDelayed(new RetryLoadRunnable(this, 0), 1000);
                }
                break;
            }
            default:
            {
                BackupInterstitialManager.setInterstitialAd((BackupInterstitialManager) ((AdLoadCallback) outerCallback).owner, null);
                break;
            }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch(kind)
        {
            case 0:
            {
                AdLoadCallback callback = (AdLoadCallback) outerCallback;
                InterstitialAdManager.setInterstitialAd((InterstitialAdManager) callback.owner, null);
                break;
            }
            default:
            {
                BackupInterstitialManager.setInterstitialAd((BackupInterstitialManager) ((AdLoadCallback) outerCallback).owner, null);
                break;
            }
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch(kind) {
            case 0: {
                AdLoadCallback callback = ((AdLoadCallback)outerCallback);
                // The time stored as lastDismissTime is taken when the ad appears, not when it
                // closes. The 70-second wait in reloadIfDue and the 120-second wait in
                // reloadIfExpired both count from here.
                InterstitialAdManager.setLastDismissTime((InterstitialAdManager) callback.owner, System.currentTimeMillis());
                InterstitialAdManager.setInterstitialAd((InterstitialAdManager) callback.owner, null);
                break;
            }
            default: {
                BackupInterstitialManager.setInterstitialAd((BackupInterstitialManager) ((AdLoadCallback)outerCallback).owner, null);
                break;
            }
        }
    }
}
