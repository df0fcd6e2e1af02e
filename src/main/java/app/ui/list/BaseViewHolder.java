/*
 * Shared base for list rows. It looks up the views common to each row layout, routes row clicks
 * and long clicks through the group view, and applies the list text sizes from AppConfig and
 * theme-dependent text colours. Subclasses call this constructor first and then look up their own
 * extra views in the same row.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;
import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder
{
	public TextView dateView;
	public TextView textView1;
	public TextView textView2;
	public ImageView micButton;
	public ImageView shareButton;
	public View groupView;
	public View editLayout;
	public View editLayoutSecondary;
	public ViewGroup meaningLayout;
	
	/**
	 * Package-private, so only holders in this package extend it. group_view, text_view_1 and
	 * text_view_2 are used directly and must exist in the layout, while date may be absent.
	 */
	BaseViewHolder(Context context, View v, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener)
	{
		super(v);
		this.micButton = (ImageView)v.findViewById(R.id.mic);
		this.shareButton = (ImageView)v.findViewById(R.id.share);
		this.textView1 = (TextView)v.findViewById(R.id.text_view_1);
		this.textView2 = (TextView)v.findViewById(R.id.text_view_2);
		this.meaningLayout = (ViewGroup)v.findViewById(R.id.layout_meaning);
		this.groupView = v.findViewById(R.id.group_view);
		this.groupView.setOnClickListener(onClickListener);
		this.groupView.setOnLongClickListener(onLongClickListener);
		this.editLayout = v.findViewById(R.id.edit_layout);
		this.editLayoutSecondary = v.findViewById(R.id.edit_layout1);
		ProgressView progressView = (ProgressView)v.findViewById(R.id.circular_progress);
		this.dateView = (TextView)v.findViewById(R.id.date);
		AppConfig config = AppConfig.getInstance(context);
		// Unit 0 is pixels, so the AppConfig sizes are applied as raw pixel values.
		this.textView1.setTextSize(0, config.listWordTextSize);
		this.textView2.setTextSize(0, config.listMeaningTextSize);
		TextView textView;
		if((textView = this.dateView) != null)
		{
			textView.setTextSize(0, config.listDateTextSize);
		}
		this.textView1.setTextColor(DictionaryUtils.getBackgroundColor(context));
		this.textView2.setTextColor(DictionaryUtils.isNotDarkTheme(context) ? context.getResources().getColor(R.color.black25PercentColor) : context.getResources().getColor(R.color.fb_text_color_for_black));
	}
}
