/*
 * Row holder that reuses its parent holder's setup and points the inherited container field at
 * this layout's bottom panel.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;

import com.solrivo.android.main.utility.AppConfig;
import com.tithi.android.kannada.R;

class CircularImageHolder extends WordOfDayViewHolder2 {
    CircularImageHolder(View view, AppConfig appSettings, int i) {
        super(view, appSettings, i);

        ImageView imageView = view.findViewById(R.id.circular_image);
        container = view.findViewById(R.id.bottom_panel);
    }
}
