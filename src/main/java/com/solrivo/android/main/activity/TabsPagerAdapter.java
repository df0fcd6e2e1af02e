/*
 * Supplies the pager pages for two screens, chosen by the constructor. pageType 0 serves the
 * settings activity with six fixed pages; pageType 1 serves the dictionary activity with seven
 * tabs ordered by its tabOrder. getItem builds a new fragment for nearly every position and stores
 * it in a field on the host, so the host can reach the page it shows. getPageTitle maps each
 * position to its title. The dictionary constructor writes static tab positions that getItem
 * reads, so that adapter must exist before its pages are requested.
 */
package com.solrivo.android.main.activity;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import app.dictionary.BackgroundFeaturesFragment;
import app.dictionary.DictionaryFragment;
import app.dictionary.DictionaryTabFragment;
import app.dictionary.DisplaySettingsFragment;
import app.dictionary.FavoritesFragment;
import app.dictionary.HistoryFragment2;
import app.dictionary.HomeFragment;
import app.dictionary.ReorderTabFragment;
import app.dictionary.ScanTabFragment;
import app.dictionary.SettingsFragment;
import app.dictionary.ThemeChangerFragment;
import app.dictionary.ThemeListFragment;
import app.dictionary.WallpaperSettingsFragment;
import app.dictionary.WordOfDayFragment;

public final class TabsPagerAdapter extends FragmentPagerAdapter
{
	final AppCompatActivity host;
	/**
	 * Only the constructors set this: 0 for settings and 1 for the dictionary. getItem and
	 * getPageTitle treat any value other than 0 as the dictionary.
	 */
	public final int pageType;
    /**
     * The settings constructor leaves the static dictionary tab positions untouched.
     */
    public TabsPagerAdapter(ActivitySettings activity,FragmentManager fm)
	{
		super(fm);
		pageType=0;
		host=activity;
    }
	public TabsPagerAdapter(DictionaryActivity dictionaryActivity,FragmentManager fm){
		super(fm);
		pageType=1;
		host=dictionaryActivity;
		// These statics map each content id (0 to 6) to its position via tabOrder. They are shared
		// by every instance and must be set before getItem() is called, because getItem() compares positions
		// against them.
		DictionaryActivity.TAB_BASIC=DictionaryUtils.indexOfValue(0, dictionaryActivity.tabOrder);
		DictionaryActivity.TAB_SEARCH_WORD=DictionaryUtils.indexOfValue(1, dictionaryActivity.tabOrder);
		DictionaryActivity.TAB_SEARCH_MEANING=DictionaryUtils.indexOfValue(2, dictionaryActivity.tabOrder);
		DictionaryActivity.TAB_HISTORY=DictionaryUtils.indexOfValue(3, dictionaryActivity.tabOrder);
		DictionaryActivity.TAB_FAVORITES=DictionaryUtils.indexOfValue(4, dictionaryActivity.tabOrder);
		DictionaryActivity.TAB_LOG_VIEW=DictionaryUtils.indexOfValue(5, dictionaryActivity.tabOrder);
    	DictionaryActivity.TAB_SCANNER=DictionaryUtils.indexOfValue(6, dictionaryActivity.tabOrder);

	}

	@Override
	public Fragment getItem(int index)
	{    	
		Fragment fragment;
		switch (pageType) {
		// Every branch of the inner switch returns, so this case never falls through into the
		// dictionary branch below.
		case 0:
			{
			switch (index)
			{
				case 0:
					((ActivitySettings) host).suggestionFragment= new SettingsFragment();
					return ((ActivitySettings) host).suggestionFragment;
					
				case 1:
					((ActivitySettings) host).displayFragment= new DisplaySettingsFragment();
					return ((ActivitySettings) host).displayFragment;
					
				case 2:
					// The overlay page is stored through a static setter and read back through the
					// getter, so the returned object is whatever the setter kept.
					ActivitySettings.setOverlayController((ActivitySettings) host, new BackgroundFeaturesFragment());
					return ActivitySettings.getOverlayController((ActivitySettings) host);
					
				case 3:
					((ActivitySettings) host).wallpaperFragment= new WallpaperSettingsFragment();
					return ((ActivitySettings) host).wallpaperFragment;
					
				case 4:
					((ActivitySettings) host).tabOrderSettings= new ReorderTabFragment();
					return ((ActivitySettings) host).tabOrderSettings;
					
				case 5:
					// In preview mode the theme page is a ThemeChangerFragment that is also kept
					// in themeFragment. Otherwise it is a ThemeListFragment that the host does not
					// keep; getItemId gives the two different ids.
					if (((ActivitySettings) host).previewMode)
					{
						fragment=((ActivitySettings) host).themeFragment= new ThemeChangerFragment();
					}
					else
					{
						fragment= new ThemeListFragment();
					}
					return fragment;
					
				// getCount is 6, so positions past 5 are not requested in normal paging; this
				// returns the host's current themeFragment.
				default:
					return ((ActivitySettings) host).themeFragment;
				}
			}
		default:			
			if (index == DictionaryActivity.TAB_BASIC) 
	        {
	        	((DictionaryActivity) host).searchPresenter= new HomeFragment();
	        	((DictionaryActivity) host).searchPresenter.setRetainInstance(true);	        	
	            return ((DictionaryActivity) host).searchPresenter;
	        } 
	        else 	if (index == DictionaryActivity.TAB_SEARCH_WORD) 
	        {
	        	((DictionaryActivity) host).wordPresenter= new DictionaryTabFragment();
	        	((DictionaryActivity) host).wordPresenter.setRetainInstance(true);
	            return ((DictionaryActivity) host).wordPresenter;
	        } 
	        else 	if (index == DictionaryActivity.TAB_SEARCH_MEANING) 
	        {
	        	((DictionaryActivity) host).suggestionPresenter= new DictionaryFragment();
	        	((DictionaryActivity) host).suggestionPresenter.setRetainInstance(true);
	            return ((DictionaryActivity) host).suggestionPresenter;
	        } 
	        else 	if (index == DictionaryActivity.TAB_FAVORITES) 
	        {
	        	((DictionaryActivity) host).favoritePresenter= new FavoritesFragment();
	        	((DictionaryActivity) host).favoritePresenter.setRetainInstance(true);
	            return ((DictionaryActivity) host).favoritePresenter;
	        } 
	        else 	if (index == DictionaryActivity.TAB_HISTORY) 
	        {
	        	((DictionaryActivity) host).historyPresenter= new HistoryFragment2();
	        	((DictionaryActivity) host).historyPresenter.setRetainInstance(true);	        	
	            return ((DictionaryActivity) host).historyPresenter;
	        } else if (index == DictionaryActivity.TAB_LOG_VIEW) 
	        {
	        	((DictionaryActivity) host).logPresenter= new WordOfDayFragment();
	        	((DictionaryActivity) host).logPresenter.setRetainInstance(true);	        	
	            return ((DictionaryActivity) host).logPresenter;
	        } 
	        else 
				if (index == DictionaryActivity.TAB_SCANNER)
				{
					((DictionaryActivity) host).scannerPresenter = new ScanTabFragment();
					((DictionaryActivity) host).scannerPresenter.setRetainInstance(true);
					return ((DictionaryActivity) host).scannerPresenter;
				}
	        else 	
	        {
				// A position that matches none of the static tab positions gets a HistoryFragment2
				// that is not stored on the host.
				HistoryFragment2 historyFragment= new HistoryFragment2();
				historyFragment.setRetainInstance(true);
				return historyFragment;
			}

		}
		
	}

	// Dictionary pages are kept alive; nothing is destroyed here. Settings pages are detached, so
	// that a page shown again after the settings screen rebuilds its tabs (the theme preview
	// toggle) gets its view back.
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (pageType == 0)
			super.destroyItem(container, position, object);
	}

	/**
	 * 6 settings pages and 7 dictionary tabs. These counts must match the cases handled in getItem() and
	 * getPageTitle().
	 */
	/** The theme page's preview fragment gets its own id, so the preview toggle does not reattach the list. */
	@Override
	public long getItemId(int position) {
		// For example, settings position 5 in preview mode gets id 6, while in every other case
		// the id equals the position, so dictionary position 3 gets id 3.
		return pageType == 0 && position == 5 && ((ActivitySettings) host).previewMode ? 6 : position;
	}

	@Override
	public int getCount()
	{
		switch (pageType) {
		case 0:
			return 6;
		default:
			return 7;
		}

	}
    
	@Override
	public CharSequence getPageTitle(int position) 
	{ 
		CharSequence value;
		switch (pageType) {
		case 0:
			// Position 0 has a fixed "Search" title, positions 1 to 4 use string resources, and 5
			// or any higher position gets the theme title.
			value = switch (position)
			{
				case 0 -> "Search";
				case 1 -> ((ActivitySettings) host).getString(R.string.display);
				case 2 -> ((ActivitySettings) host).getString(R.string.background_features);
				case 3 -> ((ActivitySettings) host).getString(R.string.walpaper);
				case 4 -> ((ActivitySettings) host).getString(R.string.tab);
				default -> ((ActivitySettings) host).getString(R.string.theme);
			};
			return value;
		default:
			int index;
			// tabOrder[position] is parsed as a content id and used to index AppConstants.titles;
			// for example, tabOrder[2] equal to "5" gives titles[5]. Each entry must be numeric
			// and within the titles array, or this throws.
			index = Integer.parseInt(((DictionaryActivity) host).tabOrder[position]);		
			return AppConstants.titles[index];

		}  

	}

}
