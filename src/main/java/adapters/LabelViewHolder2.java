/*
 * Abstract base for rows that carry a label. The constructor finds the TextView with id label and
 * sizes it from the AppConfig.
 */
package adapters;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.AppConfig;
import com.tithi.android.kannada.R;

abstract class LabelViewHolder2 extends RecyclerView.ViewHolder {
    public TextView labelText;

    LabelViewHolder2(View convertView, AppConfig config) {
        super(convertView);
        labelText = convertView.findViewById(R.id.label);

        // COMPLEX_UNIT_PX makes searchHeaderTextSize a raw pixel value, so no density scaling is
        // applied here.
        labelText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                config.searchHeaderTextSize);
    }
}
