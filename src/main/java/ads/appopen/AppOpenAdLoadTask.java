/*
 * Wraps one app-open ad load in a Runnable, capturing context, ad unit id, request and callback at
 * construction so the load can run later on whichever thread or handler runs it.
 */
package ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequest request;
    public final int adType;
    public final AppOpenAdBase callback;

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.context;
        // The load outcome is delivered to the captured callback, not returned from run.
        AppOpenAd.load(context, this.adUnitId, this.request, this.adType, this.callback);
    }

    public AppOpenAdLoadTask(Context context, String adUnitId, AdRequest request, AppOpenAdBase appOpenAdBase) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        // Tasks built with this constructor always use AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT (1).
        this.adType = 1;
        this.callback = appOpenAdBase;
    }
}
