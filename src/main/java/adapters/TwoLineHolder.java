/*
 * Holds a two-line row. The whole row gets the given click and long-click listeners, and the title
 * and subtitle text views are sized from AppConfig's listWordTextSize and listMeaningTextSize.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.AppConfig;
import com.tithi.android.kannada.R;

final class TwoLineHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    TextView subtitleView;

    TwoLineHolder(
            Context context,
            View view,
            View.OnClickListener onClickListener,
            View.OnLongClickListener onLongClickListener) {
        super(view);
        view.setOnClickListener(onClickListener);
        view.setOnLongClickListener(onLongClickListener);
        this.titleView = (TextView) view.findViewById(R.id.text_view_1);
        this.subtitleView = (TextView) view.findViewById(R.id.text_view_2);
        AppConfig appConfig = AppConfig.getInstance(context);
        // Unit 0 sets the size in pixels, so the config values are taken as pixel sizes.
        this.titleView.setTextSize(0, appConfig.listWordTextSize);
        this.subtitleView.setTextSize(0, appConfig.listMeaningTextSize);
    }
}
