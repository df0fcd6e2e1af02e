/*
 * Holds the views of one app-list row: the constructor looks up the name and short-description
 * texts, the download text view and the icon once, so binding code can set them without repeated
 * findViewById calls.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tithi.android.kannada.R;

public final class AppViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    TextView appName;
    TextView appDescription;
    TextView downloadButton;
    ImageView icon;

    public AppViewHolder(View itemView) {
        super(itemView);
        appName = (TextView) itemView.findViewById(R.id.apps_name);
        appDescription = (TextView) itemView.findViewById(R.id.apps_short_description);
        downloadButton = (TextView) itemView.findViewById(R.id.btn_download);
        icon = (ImageView) itemView.findViewById(R.id.icon_view);
    }
}
