/*
 * ActionViewHolder that also keeps the row's indicator view; all button wiring and styling come
 * from the parent constructors.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;

import com.tithi.android.kannada.R;

public final class IndicatorViewHolder extends ActionViewHolder
{
	public View indicatorView;
	
	public IndicatorViewHolder(Context context, View v, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener, View.OnClickListener actionListener)
	{
		super(context, v, onClickListener, onLongClickListener, actionListener);
		this.indicatorView = v.findViewById(R.id.indicator);
	}
}
