/*
 * Builds the parallax header for the sticky layout from the header_image view found under
 * getRoot(), wrapping that view in a new ParallaxHeader.
 */
package com.solrivo.android.main.activity;

import android.view.View;

import com.tithi.android.kannada.R;

import sticky.DefaultCallback;
import parallax.ParallaxHeader;

final class HeaderImageFactory extends DefaultCallback {

    @Override
    public final ParallaxHeader createHeader() {
        View findViewById = getRoot().findViewById(R.id.header_image);
        ParallaxHeader parallaxHeader = new ParallaxHeader();
        parallaxHeader.setView(findViewById);
        return parallaxHeader;
    }
}
