/*
 * Parallel tables indexed by theme: entry i of every array belongs to the theme named
 * themeNames[i]. All arrays must therefore keep 18 entries in the same order, and adding or moving
 * a theme means editing every table together. The colour tables hold resource ids that still have
 * to be resolved through resources, while the last table holds drawable ids. backgroundColors,
 * backgrounds and themeDrawables are not copies but the same array objects under other names.
 */
package theme;

import com.tithi.android.kannada.R;

/**
 * The app's 18 colour themes, by theme index (the "b52" setting; 13 is black, 14 telegram):
 * name and colour resources, plus the backgrounds of the search bar's language switch by theme
 * mode.
 */
public final class ThemeColors {
    /**
     * The constructor is private because the class only holds tables.
     */
    private ThemeColors() {
    }

    /**
     * Display names in index order. Entries 13 and 14 are the ones whose values differ from the
     * common pattern in the highlight, shade, background and switch tables below.
     */
    public static final String[] themeNames = {
            "Classic", "Indigo", "Deep Purple", "Tear", "Blue Gray", "Facebook", "Google Plus", "WhatsApp", "Skype",
            "Steel", "Green", "Sweet", "Grammar", "Black", "Telegram", "Teal", "Crimson", "Emerald"};

    /**
     * Indexes into this table must stay below 18, the length of every table here.
     */
    public static final int[] primaryColorIds = {
            R.color.colorPrimary, R.color.indigo_primary, R.color.deep_purple_primary, R.color.tear_primary,
            R.color.blue_gray_primary, R.color.facebook_primary, R.color.google_plus_primary, R.color.whatsap_primary,
            R.color.skype_blue, R.color.steel_primary, R.color.green_primary, R.color.sweet_primary,
            R.color.grammer_primary, R.color.black, R.color.classic_primary_dark, R.color.tealColor,
            R.color.crimsonColor, R.color.emeraldColor};

    /**
     * Several themes share a secondary colour, for example indigoColor at 1 and 5 and
     * cactusGreenColor at 10, 15 and 17. Looking a theme up by this colour would therefore be
     * ambiguous.
     */
    public static final int[] secondaryColorIds = {
            R.color.colorPrimaryDark, R.color.indigoColor, R.color.eggplantColor, R.color.steelBlueColor,
            R.color.gray19, R.color.indigoColor, R.color.maroonColor, R.color.whatsap_primary_dark,
            R.color.steelBlueColor, R.color.gray21, R.color.cactusGreenColor, R.color.plumColor,
            R.color.brickRedColor, R.color.gray6, R.color.gray8, R.color.cactusGreenColor,
            R.color.maroonColor, R.color.cactusGreenColor};

    /**
     * pastelBlueColor at 3 and 8, ice_white at 9 and 15, and green_lime at 10 and 17 each serve
     * two themes.
     */
    public static final int[] accentColorIds = {
            R.color.colorAccent, R.color.indigo_A700, R.color.orchidColor, R.color.pastelBlueColor,
            R.color.gray_white, R.color.facebook_accent, R.color.salmonColor, R.color.whatsap_accent,
            R.color.pastelBlueColor, R.color.ice_white, R.color.green_lime, R.color.cantaloupeColor,
            R.color.goldColor, R.color.white, R.color.skype_blue, R.color.ice_white,
            R.color.watermelonColor, R.color.green_lime};

    /**
     * Every entry is white except index 13, which is gold.
     */
    public static final int[] highlightColorIds = {
            R.color.white, R.color.white, R.color.white, R.color.white, R.color.white, R.color.white,
            R.color.white, R.color.white, R.color.white, R.color.white, R.color.white, R.color.white,
            R.color.white, R.color.gold, R.color.white, R.color.white, R.color.white, R.color.white};

    /**
     * Only 13 and 14 use white40PercentColor instead of black10PercentColor, matching the two
     * non-white entries of itemBackgroundColorIds.
     */
    public static final int[] shadeColorIds = {
            R.color.black10PercentColor, R.color.black10PercentColor, R.color.black10PercentColor, R.color.black10PercentColor,
            R.color.black10PercentColor, R.color.black10PercentColor, R.color.black10PercentColor, R.color.black10PercentColor,
            R.color.black10PercentColor, R.color.black10PercentColor, R.color.black10PercentColor, R.color.black10PercentColor,
            R.color.black10PercentColor, R.color.white40PercentColor, R.color.white40PercentColor, R.color.black10PercentColor,
            R.color.black10PercentColor, R.color.black10PercentColor};

    /** Screen background of each theme's preview. */
    public static final int[] itemBackgroundColorIds = {
            R.color.white, R.color.white, R.color.white, R.color.white, R.color.white, R.color.white,
            R.color.white, R.color.white, R.color.white, R.color.white, R.color.white, R.color.white,
            R.color.white, R.color.black, R.color.gray8, R.color.white, R.color.white, R.color.white};

    /**
     * This is an alias, not a copy: both names point to one array, so changing an entry through
     * either one changes both.
     */
    public static final int[] backgroundColors = itemBackgroundColorIds;

    /** Background of the language switch of the search bar, by theme. */
    public static final int[] switchBackgroundIds = {
            R.drawable.text_view_background, R.drawable.text_view_background_deep_blue, R.drawable.text_view_background_deep_blue,
            R.drawable.text_view_background, R.drawable.text_view_background, R.drawable.text_view_background_deep_blue,
            R.drawable.text_view_background, R.drawable.text_view_background, R.drawable.text_view_background,
            R.drawable.text_view_background, R.drawable.text_view_background, R.drawable.text_view_background,
            R.drawable.text_view_background, R.drawable.text_view_background_black, R.drawable.text_view_background_black,
            R.drawable.text_view_background, R.drawable.text_view_background, R.drawable.text_view_background};

    /**
     * Same array as switchBackgroundIds: the default background, the deep-blue one at 1, 2 and 5,
     * and the black one at 13 and 14.
     */
    public static final int[] backgrounds = switchBackgroundIds;

    /**
     * A third name for that same array object, so all three always hold identical entries.
     */
    public static final int[] themeDrawables = switchBackgroundIds;
}
