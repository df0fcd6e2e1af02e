/*
 * Row holder that keeps a delete button and date text besides the base views, and attaches no
 * listener to the delete button.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tithi.android.kannada.R;

public final class DateViewHolder extends BaseViewHolder
{
	public ImageView deleteButton;
	public TextView dateText;
	
	public DateViewHolder(Context context, View v, View.OnClickListener listener1, View.OnLongClickListener listener2)
	{
		super(context, v, listener1, listener2);
		this.deleteButton = (ImageView)v.findViewById(R.id.del);
		// Same id as the base dateView, so both fields hold one view.
		this.dateText = (TextView)v.findViewById(R.id.date);
	}
}
