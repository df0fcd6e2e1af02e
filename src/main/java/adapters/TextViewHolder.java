/*
 * Base holder for rows with one text view. The text is sized in pixels (unit 0) from
 * AppConfig.listWordTextSize, and SimpleTextViewHolder extends it.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import com.solrivo.android.main.utility.AppConfig;
import com.tithi.android.kannada.R;

class TextViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public TextView textView;

    TextViewHolder(View view, AppConfig appconfig) {
        super(view);
        textView = (TextView) view.findViewById(R.id.text);
        textView.setTextSize(0, appconfig.listWordTextSize);
    }
}
