// Stand-in for Google Mobile Ads (play-services-ads, not served):
// com.google.android.gms.ads.nativead.MediaView (an empty frame: no ad media is ever loaded).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    private ImageView.ScaleType scaleType;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        // The scale type is only kept here, while the library applies it to the image it shows.
        this.scaleType = scaleType;
    }
}
