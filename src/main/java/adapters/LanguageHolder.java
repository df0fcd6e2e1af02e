/*
 * Holds one conversation row for HistoryAdapter3 type 0, looking up the native-language and
 * target-language text views once so binding only sets their text.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tithi.android.kannada.R;

public final class LanguageHolder extends RecyclerView.ViewHolder {
    public TextView nativeLanguageView;
    public TextView targetLanguageView;

    public LanguageHolder(View view) {
        super(view);
        this.nativeLanguageView = (TextView) view.findViewById(R.id.name_native_language);
        this.targetLanguageView = (TextView) view.findViewById(R.id.name_target_language);
    }
}
