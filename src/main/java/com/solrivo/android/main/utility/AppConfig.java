/*
 * Holds one shared set of settings values and text sizes computed from a Context. Construction
 * runs loadConfig, which assigns the first nine flags and nine ints from l_2.q and l_2.t by key
 * and turns any zero int into 1000. It then hands the remaining four flags and two ints to
 * loadDisplayConfig, and computes text sizes from dimension resources times one of three scales.
 * The fields are public and read directly; they change only when reload or loadDisplayConfig is
 * called, so callers see the values from the last load until then.
 */
package com.solrivo.android.main.utility;

import android.content.Context;

import com.google.android.gms.internal.ads.yx;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.tithi.android.kannada.R;

/**
 * Constructed only through getInstance, since the constructor is private; every reader shares one
 * instance and its public fields.
 */
public final class AppConfig
{
    /**
     * Set once by getInstance; later calls return it, and the Context they pass is not used.
     */
    private static AppConfig instance;

    // =========================================================
    // BOOLEAN FLAGS
    // =========================================================

    public boolean featureFlag1;
    public boolean featureFlag2;
    public boolean featureFlag3;
    public boolean featureFlag4;
    public boolean featureFlag5;
    public boolean featureFlag6;
    public boolean featureFlag7;
    public boolean featureFlag8;
    public boolean featureFlag9;

    /**
     * Flags 10 to 13 and values 10 and 11 are assigned only in loadDisplayConfig, which loadConfig
     * also calls.
     */
    public boolean featureFlag10;
    public boolean featureFlag11;
    public boolean featureFlag12;
    public boolean featureFlag13;


    // =========================================================
    // INT CONFIG VALUES
    // =========================================================

    public int configValue1;
    public int configValue2;
    public int configValue3;
    public int configValue4;
    public int configValue5;
    public int configValue6;
    public int configValue7;
    public int configValue8;
    public int configValue9;

    public int configValue10;
    public int configValue11;


    // =========================================================
    // TEXT SIZE VALUES
    // =========================================================

    public float circleTextSize;

    public float homeTitleTextSize;
    public float homeWordTextSize;
    public float homeMeaningTextSize;
    public float homeInstantScanTextSize;
    public float emptyViewTextSize;

    public float copyScanTextSize;

    public float homeSettingTextSize;
    public float optionTextSize;

    public float listWordTextSize;
    public float listMeaningTextSize;
    public float listDateTextSize;

    public float searchHeaderTextSize;
    public float searchMeaningTextSize;
    public float searchUccharonTextSize;
    public float searchLevelTextSize;

    public float searchExampleEnglishTextSize;
    public float searchExampleMeaningTextSize;

    public float searchMoreOrLessTextSize;

    public float drawerTextSize;

    public float shareItemTextSize;

    public float settingTitleTextSize;
    public float settingSubTitleTextSize;
    public float settingDescriptionTextSize;

    public float gameEndTextSize;

    public float upperTextSize;
    public float bottomTextSize;


    // =========================================================
    // CONSTRUCTOR
    // =========================================================

    private AppConfig(Context context)
    {
        // Loading happens in the constructor, so the first getInstance call does all resource and
        // l_2 work on the calling thread.
        loadConfig(context);
    }


    // =========================================================
    // SINGLETON INSTANCE
    // =========================================================

    public static AppConfig getInstance(Context context)
    {
        // The first call builds the instance under the class lock; the second null check stops two
        // threads that both passed the first check from building two instances.
        if (instance == null)
        {
            synchronized (AppConfig.class)
            {

                if (instance == null)
                {
                    instance = new AppConfig(context);
                }
            }
        }
        return instance;
    }


    // =========================================================
    // LOAD ALL CONFIG
    // =========================================================

    private void loadConfig(Context context)
    {
        // Each flag takes the l_2.q result for its key; the third argument differs per key, and
        // featureFlag2 is the only one here passed false.
        featureFlag1 = l_2.q(context, "b60", true);
        featureFlag2 = l_2.q(context, "b61", false);
        featureFlag3 = l_2.q(context, "K22", true);
        featureFlag4 = l_2.q(context, "K15", true);
        featureFlag5 = l_2.q(context, "K16", true);
        featureFlag6 = l_2.q(context, "K17", true);
        featureFlag7 = l_2.q(context, "b59", true);
        featureFlag8 = l_2.q(context, "b58", true);
        featureFlag9 = l_2.q(context, "a32", true);
        // All nine values pass the same 5 to l_2.t; any result of zero is replaced by 1000 below,
        // so these fields are never zero after loading.
        configValue1 = l_2.t(context, 5, "K18");
        configValue2 = l_2.t(context, 5, "K19");
        configValue3 = l_2.t(context, 5, "K21");
        configValue4 = l_2.t(context, 5, "K20");
        configValue5 = l_2.t(context, 5, "a27");
        configValue6 = l_2.t(context, 5, "a28");
        configValue7 = l_2.t(context, 5, "a29");
        configValue8 = l_2.t(context, 5, "a30");
        configValue9 = l_2.t(context, 5, "a31");
        // Example: if l_2.t yields 0 for "K18", configValue1 becomes 1000, while a result of 3
        // stays 3.
        if (configValue1 == 0) {
            configValue1 = 1000;
        }

        if (configValue2 == 0) {
            configValue2 = 1000;
        }

        if (configValue3 == 0) {
            configValue3 = 1000;
        }

        if (configValue4 == 0) {
            configValue4 = 1000;
        }

        // configValue6 is checked before configValue5; the order has no effect, since each check
        // touches only its own field.
        if (configValue6 == 0) {
            configValue6 = 1000;
        }

        if (configValue5 == 0) {
            configValue5 = 1000;
        }

        if (configValue7 == 0) {
            configValue7 = 1000;
        }

        if (configValue8 == 0) {
            configValue8 = 1000;
        }

        if (configValue9 == 0) {
            configValue9 = 1000;
        }
        // Calling it here means reload refreshes flags 10 to 13 and values 10 and 11 as well as
        // everything else.
        loadDisplayConfig(context);


        // =====================================================
        // TEXT SIZE LOAD
        // =====================================================

        float textScale = Constants.textScales[l_2.t(context, 6, "b50")];
        // This is the same l_2.t call as for textScale, so all three scales come from one index,
        // and that index must lie within every Constants scale array or loading throws
        // ArrayIndexOutOfBoundsException.
        float secondaryTextScale = Constants.secondaryTextScales[l_2.t(context, 6, "b50")];
        // upperBottomTextScale is used only for upperTextSize and bottomTextSize.
        float upperBottomTextScale = Constants.upperBottomTextScales[l_2.t(context, 6, "b50")];

        // HOME
        circleTextSize = yx.scaledDimension(context, R.dimen.circle_text_size, textScale);
        // Home screen sizes use textScale, while the empty view, copy scan, list date, drawer,
        // share item and setting texts use secondaryTextScale.
        homeTitleTextSize = yx.scaledDimension(context, R.dimen.home_screen_title, textScale);
        homeWordTextSize = yx.scaledDimension(context, R.dimen.home_screen_word, textScale);
        homeMeaningTextSize = yx.scaledDimension(context, R.dimen.home_screen_meaning, textScale);
        homeInstantScanTextSize = yx.scaledDimension(context, R.dimen.home_screen_instant_scanning, textScale);

        // EMPTY VIEW
        emptyViewTextSize = yx.scaledDimension(context, R.dimen.empty_view_size, secondaryTextScale);

        // COPY SCAN
        copyScanTextSize = yx.scaledDimension(context, R.dimen.copy_scan_size, secondaryTextScale);

        // HOME SETTING
        homeSettingTextSize = yx.scaledDimension(context, R.dimen.home_screen_setting_text, textScale);

        // optionTextSize is the raw dimension in pixels and ignores all three scales, so changing
        // the text scale setting leaves it unchanged.
        optionTextSize = context.getResources().getDimension(R.dimen.home_screen_mcq_option_text_size);

        // LIST
        listWordTextSize = context.getResources().getDimension(R.dimen.list_word) * textScale;
        // The list word size, search meaning size and English example size are the raw dimension
        // in pixels times textScale, not computed through yx.scaledDimension. For example, 16 px at a scale of
        // 1.25 gives 20 px.
        listMeaningTextSize = yx.scaledDimension(context, R.dimen.list_meaning, textScale);
        // List dates use secondaryTextScale, unlike the list word and meaning, which use
        // textScale.
        listDateTextSize = yx.scaledDimension(context, R.dimen.list_date, secondaryTextScale);

        // SEARCH HEADER
        searchHeaderTextSize = yx.scaledDimension(context, R.dimen.search_item_header, textScale);

        float searchHeaderStatusSubTextSize = context.getResources().getDimension(R.dimen.search_item_tense);
        float searchHeaderStatusTextSize = context.getResources().getDimension(R.dimen.search_item_tense1);

        // SEARCH ITEM
        searchMeaningTextSize =
                context.getResources().getDimension(R.dimen.search_item_meaning) * textScale;

        searchUccharonTextSize =
                yx.scaledDimension(context, R.dimen.search_item_uccharon, textScale);

        searchLevelTextSize =
                yx.scaledDimension(context, R.dimen.search_item_level, textScale);

        float searchItemNumberingTextSize = context.getResources().getDimension(R.dimen.search_item_numbering);

        // EXAMPLE
        searchExampleEnglishTextSize =
                context.getResources().getDimension(R.dimen.search_item_example_english) * textScale;

        searchExampleMeaningTextSize =
                yx.scaledDimension(context, R.dimen.search_item_example_meaning, textScale);

        // MORE / LESS
        searchMoreOrLessTextSize =
                yx.scaledDimension(context, R.dimen.search_item_more_or_less, textScale);

        // DRAWER
        drawerTextSize = yx.scaledDimension(context, R.dimen.drawer_text_new_size, secondaryTextScale);

        // SHARE ITEM
        shareItemTextSize = yx.scaledDimension(context, R.dimen.share_item_text, secondaryTextScale);

        // SETTING
        settingTitleTextSize =
                yx.scaledDimension(context, R.dimen.setting_screen_item_title, secondaryTextScale);

        settingSubTitleTextSize =
                yx.scaledDimension(context, R.dimen.setting_screen_item_sub_title, secondaryTextScale);

        settingDescriptionTextSize =
                yx.scaledDimension(context, R.dimen.setting_screen_item_description, secondaryTextScale);

        // GAME
        gameEndTextSize = yx.scaledDimension(context, R.dimen.game_end_state, textScale);

        upperTextSize = yx.scaledDimension(context, R.dimen.upper_text, upperBottomTextScale);
        bottomTextSize = yx.scaledDimension(context, R.dimen.bottom_text, upperBottomTextScale);
    }

    /**
     * Public so that a caller can refresh flags 10 to 13 and values 10 and 11 on their own without
     * recomputing text sizes; the ints pass 8 to l_2.t and, as in loadConfig, a zero becomes 1000.
     */
    public final void loadDisplayConfig(Context context) {
        featureFlag10 = l_2.q(context, "k55", false);
        featureFlag11 = l_2.q(context, "k56", false);
        featureFlag12 = l_2.q(context, "k54", true);
        featureFlag13 = l_2.q(context, "k53", true);
        configValue10 = l_2.t(context, 8, "k32");
        configValue11 = l_2.t(context, 8, "k33");
        if (configValue10 == 0) {
            configValue10 = 1000;
        }

        if (configValue11 == 0) {
            configValue11 = 1000;
        }
    }

    /**
     * Recomputes every field from the given Context; the instance stays the same, so holders of it
     * see the new values in place.
     */
    public final void reload(Context context) {
        loadConfig(context);
    }
}
