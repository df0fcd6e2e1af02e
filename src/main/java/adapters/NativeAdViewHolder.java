/*
 * Wraps one native ad row and registers the child view for each ad asset with its NativeAdView
 * once, when the holder is built, so later binding needs no view lookups.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.tithi.android.kannada.R;

final class NativeAdViewHolder extends RecyclerView.ViewHolder {

    private NativeAdView adView;

    NativeAdViewHolder(View view) {
        super(view);

        // The row layout must contain a NativeAdView with id ad_view, since every lookup below
        // runs against it.
        adView = (NativeAdView) view.findViewById(R.id.ad_view);

        // The media asset needs the MediaView type, so it is cast rather than passed as a plain
        // View.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Register the view used for each individual asset.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    }

    /**
     * Get the view object associated with the ad view.
     *
     * @return the {@link NativeAdView}
     */
    public final NativeAdView getAdView() {
        return adView;
    }
}
