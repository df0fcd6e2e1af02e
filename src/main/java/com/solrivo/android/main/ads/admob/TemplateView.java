/*
 * Custom FrameLayout that inflates a native-ad layout chosen by a styleable attribute, caches its
 * child views once inflation finishes, and binds a NativeAd's headline, store or advertiser,
 * rating, icon, body and call-to-action into them. The cached view fields stay null until
 * onFinishInflate runs, and setNativeAd dereferences them directly, so binding must come after
 * inflation. The NativeAdView wrapper is told which child plays each asset role, and the ad itself
 * is handed to it last, after all text and visibility are set.
 */
package com.solrivo.android.main.ads.admob;


import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.tithi.android.kannada.R;


public class TemplateView extends FrameLayout {

    private NativeTemplateStyle style;
    private NativeAdView adView;
    private TextView primaryView;
    private TextView secondaryView;
    private TextView bodyView;
    private ImageView iconView;
    private RatingBar ratingBar;
    private Button ctaButton;
    private MediaView mediaView;


    public TemplateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TemplateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Layout resource inflated into this view; init sets it before inflating.
     */
    private int layoutId;

    private void init(Context context, AttributeSet attributeSet) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.TemplateView, 0, 0);

        try {
            // Index 0 is the first attribute of the TemplateView styleable; when the XML leaves it
            // unset the small template layout is used.
            layoutId = attributes.getResourceId(0, R.layout.gnt_small_template_view);
        } finally {
            // The TypedArray is recycled in finally so it is released even if reading the
            // attribute throws.
            attributes.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the template's children here, which is what
        // lets onFinishInflate find them by id.
        inflater.inflate(layoutId, this);
    }

    public final void setNativeAd(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String cta = nativeAd.getCallToAction();
        Double starRating = nativeAd.getStarRating();
        NativeAd.Image icon = nativeAd.getIcon();

        adView.setCallToActionView(ctaButton);
        adView.setHeadlineView(primaryView);
        adView.setMediaView(mediaView);

        secondaryView.setVisibility(View.VISIBLE);
        String secondaryText = "";
        // Store text is used only when a store is present and the advertiser is empty; otherwise a
        // non-empty advertiser wins. If both are empty, secondaryText stays empty and neither a
        // store nor an advertiser view is registered.
        if (!TextUtils.isEmpty(nativeAd.getStore()) && TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            adView.setStoreView(secondaryView);
            secondaryText = store;
        } else if (!TextUtils.isEmpty(advertiser)) {
            adView.setAdvertiserView(secondaryView);
            secondaryText = advertiser;
        }


        primaryView.setText(headline);
        ctaButton.setText(cta);


        // A positive rating replaces the secondary line with the five-star bar, e.g. 4.3 shows 4.3
        // stars and hides the store or advertiser text; a null or zero rating hides the bar and
        // shows that text instead.
        if (starRating != null && starRating > 0) {
            secondaryView.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setMax(5);
            ratingBar.setRating(starRating.floatValue());
            adView.setStarRatingView(ratingBar);

        } else {
            secondaryView.setText(secondaryText);
            secondaryView.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
        }

        // Icon visibility follows whether the ad supplies one, so a reused view does not keep an
        // earlier ad's icon visible.
        if (icon != null){
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(icon.getDrawable());
        }else {
            iconView.setVisibility(View.GONE);
        }

        // The body view may be absent from the inflated template, in which case findViewById left
        // it null and body text is skipped.
        if (bodyView != null) {
            bodyView.setText(body);
            adView.setBodyView(bodyView);
        }

        // Called last so every asset view above is already registered and filled when the ad is
        // attached.
        adView.setNativeAd(nativeAd);
    }

    public final void setStyle(NativeTemplateStyle style) {
        this.style = style;

        // Each call only checks that the style is not null.
        this.style.getClass();
        this.style.getClass();
        this.style.getClass();
        this.style.getClass();

        this.style.getClass();
        this.style.getClass();
        this.style.getClass();
        this.style.getClass();

        this.style.getClass();
        this.style.getClass();

        this.style.getClass();
        this.style.getClass();

        this.style.getClass();
        this.style.getClass();
        this.style.getClass();
        this.style.getClass();

        this.style.getClass();
        this.style.getClass();

        invalidate();
        requestLayout();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        adView = findViewById(R.id.native_ad_view);
        primaryView = findViewById(R.id.primary);
        secondaryView = findViewById(R.id.secondary);
        bodyView = findViewById(R.id.body);
        ratingBar = findViewById(R.id.rating_bar);
        // The rating bar only displays a value, so it is disabled once when the views are cached.
        ratingBar.setEnabled(false);
        ctaButton = findViewById(R.id.cta);
        iconView = findViewById(R.id.icon);
        mediaView = findViewById(R.id.media_view);
        ConstraintLayout constraintLayout = findViewById(R.id.background);
    }
}
