/*
 * Holds a native ad row. The constructor finds the TemplateView with id my_template in the row
 * view and applies a NativeTemplateStyle to it, so the style is in place before any ad is bound.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.ads.admob.TemplateView;
import com.tithi.android.kannada.R;

import com.solrivo.android.main.ads.admob.NativeTemplateStyle;

final class AdViewHolder extends RecyclerView.ViewHolder {

	TemplateView templateView;
	public AdViewHolder(View view) {
		super(view);

		NativeTemplateStyle adStyle = new androidx.core.content.g_2(2).c();


		templateView = view.findViewById(R.id.my_template);
		templateView.setStyle(adStyle);


	}
}
