/*
 * A TextViewHolder subtype that adds nothing, giving adapters a distinct holder class for the same
 * single-text row.
 */
package adapters;

import android.view.View;

import com.solrivo.android.main.utility.AppConfig;

final class SimpleTextViewHolder extends TextViewHolder {

    SimpleTextViewHolder(View view, AppConfig appconfig) {
        super(view, appconfig);
    }
}
