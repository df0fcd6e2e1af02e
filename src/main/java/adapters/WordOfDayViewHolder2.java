/*
 * Serves two kinds of row through two constructors. The three-argument one binds a card with a
 * title, circle, favorite icon, ad slot and two optional detail lines, sizing its text from
 * AppConfig. The single-view one binds a theme preview cell, sizing its labels and icons from
 * resources reached through the static ThemeTabAdapter.context, which must be set before such a
 * holder is built. Each constructor fills only its own fields, so the other group stays null.
 */
package adapters;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrivo.android.main.utility.AppConfig;
import android.widget.LinearLayout;
import com.solrivo.android.main.fab.FloatingActionButtonSmall;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

class WordOfDayViewHolder2 extends BanglaViewHolder {
	/**
	 * Card-row field, set only by the three-argument constructor.
	 */
	TextView title;
	TextView details;
	TextView details2;
	ImageView circularImage;
	TextView circle;
	ImageView favorite;
	View adsView;
	View container;

	WordOfDayViewHolder2(View view, AppConfig appConfig, int adsHeight) {
		// adsHeight is used here only to pass to BanglaViewHolder.
		super(view, appConfig, adsHeight);
		title = (TextView) view.findViewById(R.id.title);
		circularImage = (ImageView) view.findViewById(R.id.circular_image);
		circle = (TextView) view.findViewById(R.id.circle);
		favorite = (ImageView) view.findViewById(R.id.favorite);
		adsView = view.findViewById(R.id.ads_word_of_day);
		details = (TextView) view.findViewById(R.id.detais);
		details2 = (TextView) view.findViewById(R.id.detais2);
		// Title and circle must exist in the layout. Their sizes are applied in pixels.
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.homeTitleTextSize);
		circle.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.circleTextSize);
		// The detail lines are optional, so layouts without them still bind.
		if (details != null) {
			details.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.homeSettingTextSize);
		}
		if (details2 != null) {
			details2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appConfig.homeSettingTextSize);
		}
	}

	/*
	 * Also the holder for one theme preview cell. It looks up every view that ThemeTabAdapter recolors, shows
	 * or hides for each layout variant, so binding needs no view lookups.
	 */
	TextView homeText, importantText, commonText,themeName;
	ImageView commonImage, homeImage, importantImage;
	View itemBackground, searchView, settingsView, voiceInputView, verticalBar, volumeView, barsView, inactiveSearchView,
			messengerVoiceInput, topLayout, tabsStrip, firstDivider, secondDivider, titleBar,
			messengerOut, itemContainer,messengerSwitchLayout;
	TextView dividerText, tabsTypeText, searchLayoutText;

	/**
	 * Must be a LinearLayout in the preview layout, or the cast fails.
	 */
	LinearLayout bottomLayout;
	FloatingActionButtonSmall fab;

	WordOfDayViewHolder2(View convertView) {
		// Uses the single-argument BanglaViewHolder constructor, so no AppConfig is passed on
		// here.
		super(convertView);

		homeText = (TextView) convertView.findViewById(R.id.text_home);
		importantText = (TextView) convertView.findViewById(R.id.text_important);
		messengerSwitchLayout = 	convertView.findViewById(R.id.messenger_switch_layout_inner);
		itemBackground = (View) convertView.findViewById(R.id.item_background);
		searchView = (View) convertView.findViewById(R.id.search);
		settingsView = (View) convertView.findViewById(R.id.all_settings);
		voiceInputView = (View) convertView.findViewById(R.id.voice_input);
		verticalBar = (View) convertView.findViewById(R.id.vertical_bar);
		volumeView = (View) convertView.findViewById(R.id.volume);
		barsView = (View) convertView.findViewById(R.id.tv_bars);
		inactiveSearchView = (View) convertView.findViewById(R.id.search_inactive);
		messengerVoiceInput = (View) convertView.findViewById(R.id.voice_input_messenger);
		commonText = (TextView) convertView.findViewById(R.id.text_common);
		dividerText = (TextView) convertView.findViewById(R.id.text_divider);
		topLayout = (View) convertView.findViewById(R.id.top_layout);
		commonImage = (ImageView) convertView.findViewById(R.id.im_common);
		homeImage = (ImageView) convertView.findViewById(R.id.im_home);
		importantImage = (ImageView) convertView.findViewById(R.id.im_important);
		bottomLayout = (LinearLayout) convertView.findViewById(R.id.bottom_layout);
		messengerOut = (View) convertView.findViewById(R.id.messenger_out);
		themeName =  convertView.findViewById(R.id.theme_name);
		TextView	 themeColor =  convertView.findViewById(R.id.theme_color);
		itemContainer = (View) convertView.findViewById(R.id.item_view_holder);
		tabsStrip = (View) convertView.findViewById(R.id.tabs_strip);
		firstDivider = (View) convertView.findViewById(R.id.view1);
		secondDivider = (View) convertView.findViewById(R.id.view2);
		titleBar = (View) convertView.findViewById(R.id.title_bar);
		tabsTypeText = (TextView) convertView.findViewById(R.id.tabs_strip_type);
		searchLayoutText = (TextView) convertView.findViewById(R.id.search_layout);
		fab = (FloatingActionButtonSmall) convertView.findViewById(R.id.fab);

		// All three labels take the theme_text dimension in pixels. ThemeTabAdapter.context must
		// be non-null at this point.
		homeText.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				ThemeTabAdapter.context.getResources()
						.getDimension(R.dimen.theme_text));

		commonText.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				ThemeTabAdapter.context.getResources()
						.getDimension(R.dimen.theme_text));
		importantText.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				ThemeTabAdapter.context.getResources()
						.getDimension(R.dimen.theme_text));

		// Each icon view in the preview is sized through setThemeIconSize with the same static
		// context.
		DictionaryUtils.setThemeIconSize(ThemeTabAdapter.context , importantImage);
		DictionaryUtils.setThemeIconSize(ThemeTabAdapter.context , commonImage);
		DictionaryUtils.setThemeIconSize(ThemeTabAdapter.context , homeImage);
		DictionaryUtils.setThemeIconSize(ThemeTabAdapter.context , settingsView);
		DictionaryUtils.setThemeIconSize(ThemeTabAdapter.context , searchView);
		DictionaryUtils.setThemeIconSize(ThemeTabAdapter.context , voiceInputView);
		DictionaryUtils.setThemeIconSize(ThemeTabAdapter.context , verticalBar);
		DictionaryUtils.setThemeIconSize(ThemeTabAdapter.context , verticalBar);
		DictionaryUtils.setThemeIconSize(ThemeTabAdapter.context , volumeView);
		DictionaryUtils.setThemeIconSize(ThemeTabAdapter.context , barsView);
		DictionaryUtils.setThemeIconSize(ThemeTabAdapter.context , inactiveSearchView);
		DictionaryUtils.setThemeIconSize(ThemeTabAdapter.context , messengerVoiceInput);


	}
}
