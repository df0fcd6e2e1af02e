/*
 * Builds an anchored adaptive banner inside a given container and loads it once the container has
 * been laid out. The constructor inserts the AdView and registers BannerAdListener for load events
 * and BannerLayoutListener for layout. On the first global layout, that listener sets the unit id,
 * picks an ad size from one of the two static helpers and loads the request. The layoutHandled
 * flag, read and set through static accessors, limits the load to one per instance.
 */
package app.ads.banner;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowMetrics;

import ads.AdStateListener;
import com.google.android.gms.ads.AdView;

public final class BannerAd
{
    Context context;
    AdStateListener listener;

    String adUnitId;
    ViewGroup container;
    private AdView adView;

    private boolean layoutHandled;


    public BannerAd(Context ctx, String adUnitId, AdStateListener listener, ViewGroup adContainer)
    {
        context = ctx;
        this.listener = listener;
        this.adUnitId = adUnitId;
        container = adContainer;

        adView = new AdView(context);
        // Index 0 places the banner before any children the container already holds.
        container.addView(adView, 0);
        adView.setAdListener(new BannerAdListener(this));

        // Loading waits for layout because the container width, used for the ad size, is 0 until
        // it has been measured.
        container.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this));
    }


    /**
     * Used below API 30 (R). Converts the display width from pixels to dp; for example, 1080 px at
     * density 2.625 gives 411 dp after truncation. If reading the display throws, the same
     * calculation falls back to the resources' display metrics.
     */
    static com.google.android.gms.ads.AdSize createAdSizeFromDisplay(BannerAd ad) {
        try {
            Display display;
            if (ad.context instanceof android.app.Activity) {
                display = ((android.app.Activity) ad.context).getWindowManager().getDefaultDisplay();
            } else {
                WindowManager wm = (WindowManager) ad.context.getSystemService(Context.WINDOW_SERVICE);
                display = wm.getDefaultDisplay();
            }

            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            int adWidth = (int) (metrics.widthPixels / metrics.density);
            return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ad.context, adWidth);
        } catch (Exception e) {
            e.printStackTrace();
            DisplayMetrics displayMetrics = ad.context.getResources().getDisplayMetrics();
            int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
            return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ad.context, adWidth);
        }
    }

    /**
     * Called only on API 30 and later, so metrics and bounds are non-null when used. Prefers the
     * container's own width and falls back to the full window width only when the container
     * reports 0. It then divides by density to get dp, as in the display-based helper.
     */
    static com.google.android.gms.ads.AdSize createAdSizeFromWindowBounds(BannerAd ad) {
        WindowManager wm = ad.context instanceof android.app.Activity
                ? ((android.app.Activity) ad.context).getWindowManager()
                : (WindowManager) ad.context.getSystemService(Context.WINDOW_SERVICE);

        WindowMetrics metrics = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ? wm.getCurrentWindowMetrics() : null;
        Rect bounds = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ? metrics.getBounds() : null;

        float availableWidthPx = ad.container.getWidth();
        if (availableWidthPx == 0f) {
            availableWidthPx = bounds.width();
        }

        int adWidth = (int) (availableWidthPx / ad.context.getResources().getDisplayMetrics().density);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ad.context, adWidth);
    }

    public void destroy() {
        BannerAd ad = this;
        if (ad.adView != null) {
            ad.adView.destroy();
        }
    }

    static AdView getAdView(BannerAd ad) {
        return ad.adView;
    }

    static boolean isLayoutHandled(BannerAd ad) {
        return ad.layoutHandled;
    }

    static void markLayoutHandled(BannerAd ad) {
        ad.layoutHandled = true;
    }
}
