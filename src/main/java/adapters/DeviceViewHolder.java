/*
 * Caches the device-name and description text views of one list row, looked up once in the
 * constructor and exposed as public fields for whatever binds the row.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import com.tithi.android.kannada.R;

public final class DeviceViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public TextView deviceName;
    public TextView descriptionText;

    public DeviceViewHolder(View item) {
        super(item);
        deviceName = (TextView) item.findViewById(R.id.device);
        descriptionText = (TextView) item.findViewById(R.id.description);
    }
}
