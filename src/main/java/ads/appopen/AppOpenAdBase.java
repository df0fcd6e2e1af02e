/*
 * Callback type that app-open ad load tasks receive their load result through.
 */
package ads.appopen;

import com.google.android.gms.ads.appopen.AppOpenAd;

public abstract class AppOpenAdBase extends AppOpenAd.AppOpenAdLoadCallback {}
