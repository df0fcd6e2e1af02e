/*
 * Row holder that adds add, delete and remove buttons and a date view on top of BaseViewHolder.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tithi.android.kannada.R;

public class ActionViewHolder extends BaseViewHolder
{
	public ImageView addButton;
	public ImageView deleteButton;
	public ImageView removeButton;
	public TextView dateText;
	
	public ActionViewHolder(Context context, View v, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener, View.OnClickListener actionListener)
	{
		super(context, v, onClickListener, onLongClickListener);
		
		addButton = (ImageView)v.findViewById(R.id.add);
		deleteButton = (ImageView)v.findViewById(R.id.del);
		removeButton = (ImageView)v.findViewById(R.id.remove);
		// Uses the same id as the base dateView, so both fields refer to one view.
		dateText = (TextView)v.findViewById(R.id.date);
		
		// When a listener is given, the three buttons and the inherited mic button all share it,
		// and all four must exist in the layout.
		if(actionListener != null)
		{
			this.addButton.setOnClickListener(actionListener);
			this.deleteButton.setOnClickListener(actionListener);
			this.removeButton.setOnClickListener(actionListener);
			this.micButton.setOnClickListener(actionListener);
		}
	}
}
