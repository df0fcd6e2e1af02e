/*
 * ActionViewHolder for rows with an extra verb1 text view, sized from AppConfig's
 * searchMoreOrLessTextSize.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrivo.android.main.utility.AppConfig;
import com.tithi.android.kannada.R;

public final class VerbViewHolder extends ActionViewHolder
{
	public TextView verb1View;
	
	public VerbViewHolder(Context context, View v, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener, View.OnClickListener actionListener)
	{
		super(context, v, onClickListener, onLongClickListener, actionListener);
		AppConfig config = AppConfig.getInstance(context);
		this.verb1View = (TextView)v.findViewById(R.id.verb1);
		// Unit 0 means pixels; verb1 is used without a null check, so it must exist in the layout.
		this.verb1View.setTextSize(0, config.searchMoreOrLessTextSize);
	}
}
