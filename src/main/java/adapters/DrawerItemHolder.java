/*
 * Holds one drawer row's text and icon views, looked up once here, so that AppsAdapter's kind-0
 * binding can set the title, size and icon.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tithi.android.kannada.R;

public final class DrawerItemHolder extends RecyclerView.ViewHolder {
    TextView description;
    ImageView icon;

    public DrawerItemHolder(View view) {
        super(view);

        description = view.findViewById(R.id.description);
        icon = view.findViewById(R.id.icon_view);
    }
}
