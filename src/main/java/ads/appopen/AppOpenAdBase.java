package ads.appopen;

import com.google.android.gms.ads.u_2;

/**
 * Abstract callback type handed to the load task; it adds nothing to its superclass.
 */
public abstract class AppOpenAdBase extends u_2 {}
