package adapters;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrivo.android.main.utility.AppConfig;
import com.tithi.android.kannada.R;

class WordOfDayViewHolder2 extends BanglaViewHolder {
	TextView title;
	TextView details;
	TextView details2;
	ImageView circularImage;
	TextView circle;
	ImageView favorite;
	View adsView;
	View container;

	/**
	 * title and circle must exist in the layout because their sizes are set unconditionally.
	 */
	WordOfDayViewHolder2(View view, AppConfig appConfig, int adsHeight) {
		super(view, appConfig, adsHeight);
		title = (TextView) view.findViewById(R.id.title);
		circularImage = (ImageView) view.findViewById(R.id.circular_image);
		circle = (TextView) view.findViewById(R.id.circle);
		favorite = (ImageView) view.findViewById(R.id.favorite);
		adsView = view.findViewById(R.id.ads_word_of_day);
		details = (TextView) view.findViewById(R.id.detais);
		details2 = (TextView) view.findViewById(R.id.detais2);
		// Sizes are applied once, when the holder is created.
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.homeTitleTextSize);
		circle.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.circleTextSize);
		// details and details2 are optional, so the same holder serves layouts without them.
		if (details != null) {
			details.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.homeSettingTextSize);
		}
		if (details2 != null) {
			details2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.homeSettingTextSize);
		}
	}
}
