package ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.f_2;
import com.google.android.gms.internal.ads.bb;
import com.google.android.gms.internal.ads.zzbsy;

/**
 * Runnable that performs one app-open ad load with the fields captured at construction.
 */
public final class AppOpenAdLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final f_2 request;
    public final int adType;
    public final AppOpenAdBase callback;

    @Override // java.lang.Runnable
    public final void run() {
        Context context = this.context;
        // Only an IllegalStateException is reported under "AppOpenAd.load" and swallowed; any
        // other exception leaves run().
        try {
            new bb(context, this.adUnitId, this.request.a(), this.adType, this.callback).a();
        } catch (IllegalStateException e) {
            zzbsy.zza(context).zzf(e, "AppOpenAd.load");
        }
    }

    public AppOpenAdLoadTask(Context context, String adUnitId, f_2 request, AppOpenAdBase appOpenAdBase) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        // Tasks built with this constructor always use ad type 1.
        this.adType = 1;
        this.callback = appOpenAdBase;
    }
}
