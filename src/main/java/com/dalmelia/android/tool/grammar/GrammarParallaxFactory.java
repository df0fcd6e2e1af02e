/*
 * Builds the parallax header for a sticky header by finding header_image under the callback's root
 * view and wrapping it in a ParallaxHeader; PracticeTestFragment installs it as its callback.
 */
package com.dalmelia.android.tool.grammar;

import android.view.View;

import com.tithi.android.kannada.R;

import sticky.DefaultCallback;
import parallax.ParallaxHeader;

final  class GrammarParallaxFactory extends DefaultCallback {
    @Override
    public  final ParallaxHeader createHeader() {
        View headerImageView= getRoot().findViewById(R.id.header_image);
        ParallaxHeader   holder=new ParallaxHeader();
        holder.setView(headerImageView);
        return holder;
    }

}
