/*
 * Holds one reminder row's views: the time text, the enabled checkbox with its container, and the
 * delete icon. The title and time are sized in pixels from the adapter's AppConfig, and
 * WordOfDayAdapter tags the time, container and icon with the row index.
 */
package adapters;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tithi.android.kannada.R;

public final class WordOfDayViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    CompoundButton checkBox;
    View checkboxLayout;
    ImageView deleteIcon;
    public TextView timeView;

    public WordOfDayViewHolder(WordOfDayAdapter wordofdayadapter, View view) {
        super(view);
        timeView = (TextView) view.findViewById(R.id.notification_time);
        ((TextView) view.findViewById(R.id.notification_title)).setTextSize(0, wordofdayadapter.settings.settingTitleTextSize);
        timeView.setTextSize(0, wordofdayadapter.settings.settingDescriptionTextSize);
        deleteIcon = (ImageView) view.findViewById(R.id.delete_icon);
        checkBox = (CompoundButton) view.findViewById(R.id.notification_checkbox);
        checkboxLayout = view.findViewById(R.id.checkbox_layout);
    }
}
