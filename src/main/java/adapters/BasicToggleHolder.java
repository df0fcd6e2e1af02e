/*
 * Extends LabelViewHolder2 with the basic toggle's pointer icon and settings view, both found by
 * id in the row view at construction.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;

import com.solrivo.android.main.utility.AppConfig;
import com.tithi.android.kannada.R;

final class BasicToggleHolder extends LabelViewHolder2 {
    public ImageView pointerIcon;
    View settingsView;

    BasicToggleHolder(View view, AppConfig appConfig) {
        super(view, appConfig);
        this.pointerIcon = (ImageView) view.findViewById(R.id.basic_toggle_pointer);
        this.settingsView = view.findViewById(R.id.basic_toggle_settings);
    }
}
