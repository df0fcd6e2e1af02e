// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the overlay's
// launch listener, told once an ad's intent has been launched; named as AdOverlayHelper names it.
package launch;

public interface LaunchListener {
    void onLaunched();
}
