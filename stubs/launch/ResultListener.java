// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the listener of an
// ad's launch intent data, told the result of a launch (a code for a data URI, else whether it
// started); named as AdOverlayHelper names it.
package launch;

public interface ResultListener {
    void onResult(int code);

    void onLaunchResult(boolean launched);
}
