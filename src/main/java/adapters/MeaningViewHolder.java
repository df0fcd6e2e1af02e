/*
 * Builds the holder for one meaning row of HomeAdapter. The base class first receives the row
 * view, config and visibility, and supplies the englishText view used below. The constructor then
 * finds the two texts and the volume, navigation, copy and favorite controls in the row, sizes the
 * texts from AppConfig, and attaches the shared listener classes.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrivo.android.main.utility.AppConfig;

final class MeaningViewHolder extends BanglaViewHolder {
    final HomeAdapter adapter;
    TextView primaryText;
    TextView secondaryText;
    View volumeButton;
    View backwardButton;
    View forwardButton;
    View copyButton;
    View volumeMeaningButton;
    ImageView favoriteButton;
    View volumeLayout;

    public MeaningViewHolder(HomeAdapter outer, View anchor, AppConfig search, Context anchorView, int visibility) {
        super(anchor, search, visibility);

        this.adapter = outer;
        primaryText = (TextView) anchor.findViewById(com.tithi.android.kannada.R.id.ucharon);
        secondaryText = (TextView) anchor.findViewById(com.tithi.android.kannada.R.id.other_apps_meaning);
        volumeButton = anchor.findViewById(com.tithi.android.kannada.R.id.img_volume);
        backwardButton = anchor.findViewById(com.tithi.android.kannada.R.id.img_backward);
        forwardButton = anchor.findViewById(com.tithi.android.kannada.R.id.img_forward);
        copyButton = anchor.findViewById(com.tithi.android.kannada.R.id.img_copy_meaning);
        volumeMeaningButton = anchor.findViewById(com.tithi.android.kannada.R.id.img_volume_meaning2);
        favoriteButton = (ImageView) anchor.findViewById(com.tithi.android.kannada.R.id.img_favorite_meaning);
        volumeLayout = anchor.findViewById(com.tithi.android.kannada.R.id.volume_layout_mobtop);

        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the config sizes are applied as raw pixels.
        primaryText.setTextSize(0, search.searchUccharonTextSize);
        secondaryText.setTextSize(0, search.searchMeaningTextSize);

        // One ActionClickListener class serves four buttons, each created with this holder and its
        // own code from 0 to 3; the backward, forward and volume-layout views get no listener
        // here.
        copyButton.setOnClickListener(new ActionClickListener(this, 0));
        volumeMeaningButton.setOnClickListener(new ActionClickListener(this, 1));
        volumeButton.setOnClickListener(new ActionClickListener(this, 2));
        favoriteButton.setOnClickListener(new ActionClickListener(this, 3));
        englishText.setOnLongClickListener(new DefineLongClickListener(anchorView));
    }
}
