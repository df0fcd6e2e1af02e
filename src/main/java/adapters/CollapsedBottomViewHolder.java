/*
 * A CircularImageHolder variant. After the base constructor sets up the row, it hides the
 * bottom_half_dp view with GONE so that view takes no space.
 */
package adapters;

import android.view.View;

import com.solrivo.android.main.utility.AppConfig;
import com.tithi.android.kannada.R;

final class CollapsedBottomViewHolder  extends CircularImageHolder{

    CollapsedBottomViewHolder(View convertView, AppConfig config, int defaultImage) {
           super(convertView,config,defaultImage);
           convertView.findViewById(R.id.bottom_half_dp).setVisibility(View.GONE);
    }
}
