/*
 * Adds an info TextView to LabelViewHolder2. Its text size comes from AppConfig.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import com.solrivo.android.main.utility.AppConfig;
import com.tithi.android.kannada.R;

final class InfoViewHolder extends LabelViewHolder2 {

    public TextView infoView;

    InfoViewHolder(View view, AppConfig appconfig) {
        super(view, appconfig);
        infoView = (TextView) view.findViewById(R.id.info);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the configured size is applied in raw pixels.
        infoView.setTextSize(0, appconfig.searchUccharonTextSize);
    }
}
