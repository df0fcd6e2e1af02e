/*
 * Shows a grid of word categories that the user can open or reorder by dragging. onCreate applies
 * theme, screen and orientation settings and sets the layout, unless redirectToDemoIfNeeded
 * returns true. onContentReady sizes the category arrays to the colour table, builds categoryOrder
 * from the ':'-separated string returned by l_2.z, and starts a DbFixTask thread. Drags start in
 * startItemDrag and end in moveCategory, which writes the new order back under the same "k96" key.
 * onCategoryClick turns a grid position into a stored category index; the banner ad is refreshed
 * in onResume and destroyed in onDestroy.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.rey.material.app.DialogFragment;
import com.solrivo.android.main.fab.FloatingActionButton;
import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import adapters.ActivityHost;
import adapters.CategoryAdapter;
import ads.BannerAdLoader;
import drag.DragController;
import drag.DragData;
import drag.DragShadowBuilder;
import model.CategoryItem;

import java.util.ArrayList;
import java.util.Collections;

public class WordBookActivity extends DBhandlerActivity implements ActivityHost {

    RecyclerView recyclerView;

    private BannerAdLoader adBanner;
    DragController dragController;
    private final PointF touchPoint = new PointF();
    /**
     * Sixty colour resources, one per category; onContentReady takes the category count from this
     * array's length, and some colours repeat.
     */
    public int[] colorResources = new int[]{R.color._bangla, R.color.green_lime, R.color.colorControlNormal, R.color.item1, R.color.item2, R.color.item3,
            R.color.tealColor, R.color.steelBlueColor, R.color.indigoColor, R.color.emeraldColor, R.color.cactusGreenColor, R.color.salmonColor,
            R.color.suggesion_primary, R.color.blue_gray_primary, R.color.tear_primary, R.color._bangla, R.color.facebook_primary, R.color.coolPurpleColor,
            R.color.facebook_accent, R.color.google_plus_primary, R.color.whatsap_accent, R.color.whatsap_primary_dark, R.color.whatsap_primary, R.color.item1,
            R.color.grammer_primary, R.color.steel_primary, R.color.green_primary, R.color.sweet_primary, R.color.indigo_primary, R.color.deep_purple_primary,
            R.color._bangla, R.color.holo_green_dark, R.color._bangla, R.color.colorControlNormal, R.color.holo_green_dark, R.color.burntOrangeColor,
            R.color.cantaloupeColor, R.color.item5, R.color.cantaloupeColor, R.color.pastelPurpleColor, R.color.pastelBlueColor, R.color.item2,
            R.color.goldenrodColor, R.color.plumColor, R.color.orchidColor, R.color.emeraldColor, R.color.mustardColor, R.color.colorControlNormal,
            R.color.violetColor, R.color.divider_for_bottom, R.color.goldColor, R.color.eggplantColor, R.color.eggplantColor, R.color.brickRedColor,
            R.color.maroonColor, R.color.watermelonColor, R.color.crimsonColor, R.color.omron_blue, R.color.goldColor, R.color.level_finish_color};

    public String[] categoryNames;
    public String[] categoryLabels;
    /**
     * Sixty icon drawables, the same count as colorResources; several drawables appear more than
     * once.
     */
    public static final int[] iconResources = new int[]{
            R.drawable.education,
            R.drawable.food,
            R.drawable.vegetable,
            R.drawable.fish,
            R.drawable.corns,
            R.drawable.mathmatics,
            R.drawable.shapes,
            R.drawable.frut,
            R.drawable.spices,
            R.drawable.geography,
            R.drawable.weather,
            R.drawable.science,
            R.drawable.government,
            R.drawable.law,
            R.drawable.measure,
            R.drawable.post_office,
            R.drawable.trade_commerce,
            R.drawable.calendar_date,
            R.drawable.medicin,
            R.drawable.politician,
            R.drawable.war_and_weapon,
            R.drawable.man_woman,
            R.drawable.human_body,
            R.drawable.nation,
            R.drawable.state_of_man,
            R.drawable.religius,
            R.drawable.relative,
            R.drawable.man_woman,
            R.drawable.desease,
            R.drawable.birds,
            R.drawable.insect,
            R.drawable.reptile,
            R.drawable.free_animal_icons,
            R.drawable.lambs_animal,
            R.drawable.animal_crying,
            R.drawable.cultivation,
            R.drawable.natural,
            R.drawable.flower,
            R.drawable.tree,
            R.drawable.garments,
            R.drawable.house_hold,
            R.drawable.ic_home_black_24dp,
            R.drawable.sports_game,
            R.drawable.minerals_metals,
            R.drawable.color,
            R.drawable.ornaments,
            R.drawable.music,
            R.drawable.vehicle,
            R.drawable.branch_of_education,
            R.drawable.direction,
            R.drawable.calendar_date,
            R.drawable.feelings,
            R.drawable.government,
            R.drawable.trade_commerce,
            R.drawable.marin,
            R.drawable.physics,
            R.drawable.chemistry,
            R.drawable.botany,
            R.drawable.astronomy,
            R.drawable.medicin,
    };

    /**
     * Category indices as strings, in display order, filled by onContentReady and rearranged by
     * moveCategory.
     */
    ArrayList categoryOrder = new ArrayList();
    CategoryAdapter categoryAdapter;
    /**
     * Static so code holding only the activity can create the banner, which attaches to
     * R.id.templateContainer; until this runs adBanner stays null.
     */
    static void initAdBanner(WordBookActivity activity) {
        activity.adBanner = new BannerAdLoader(activity, "ca-app-pub-0000000000000000/0000000000", (ViewGroup) activity.findViewById(R.id.templateContainer));
    }

    /**
     * Returns the live PointF rather than a copy, so a caller can write touch coordinates into it
     * that startItemDrag reads later.
     */
    static PointF getTouchPoint(WordBookActivity activity) {
        return activity.touchPoint;
    }

    @Override
    protected final void onContentReady() {
        // Show action bar home icon and back arrow
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppConfig.getInstance(this);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        // Both arrays get one slot per colour entry, so the category count always equals
        // colorResources.length.
        categoryNames = new String[colorResources.length];
        categoryLabels =new String[colorResources.length];
        // Saved category order: indices joined by ':'
        String preferredOrder = l_2.z(this, "k96", DictionaryUtils.buildIndexList(categoryNames.length));
        // The default from buildIndexList is sized to categoryNames.length, so the order list
        // covers every category.
        Collections.addAll(categoryOrder, preferredOrder.split(":"));
        new Thread(new DbFixTask(this, 5 )).start();
    }

    @Override
    public final void promptDialog(int i) {
        // Dialog 10 is not shown on this screen
        if (i == 10) return;
        // Light dialogs for light themes, the plain style otherwise; configureDialog must run on
        // the builder before it is wrapped and shown.
        int style = DictionaryUtils.isNotDarkTheme(this) ? R.style.SimpleDialogLight : R.style.SimpleDialog;
        PromptDialogBuilder onButtonClicked = new PromptDialogBuilder(this, style, i);
        configureDialog(i, onButtonClicked);
        DialogFragment.newInstance(onButtonClicked).show(getSupportFragmentManager(), null);
    }

    public final void moveCategory(int back, int to) {
        // Removes the entry at index to and inserts it at index back; with order 0:1:2:3,
        // moveCategory(0, 2) gives 2:0:1:3, and an empty list makes remove throw.
        categoryOrder.add(back, categoryOrder.remove(to));
        StringBuilder str = new StringBuilder();
        // Joins all entries but the last with ':' and appends the last separately, so the string
        // has no trailing separator.
        for (int i = 0; i < categoryOrder.size() - 1; i++) {
            str.append((String) categoryOrder.get(i));
            str.append(":");
        }
        l_2.T(this, "k96", str.append((String) categoryOrder.get(categoryOrder.size() - 1)).toString());
    }

    public final void startItemDrag(View view, CategoryItem categoryItem) {
        // The floating button stays hidden for the whole drag.
        this.fab.setVisibility(View.GONE);
        DragData dragData = new DragData(categoryItem, categoryItem.getIdentifier());
        PointF pointF = this.touchPoint;
        // The shadow's grab point is the touch position relative to the view's top-left; touch
        // (120, 340) on a view at (100, 300) gives offset (20, 40).
        DragShadowBuilder withOffsetPoint = new DragShadowBuilder(view, new Point((int) (pointF.x - view.getX()), (int) (pointF.y - view.getY())));
        withOffsetPoint.onProvideShadowMetrics(new Point(), new Point());
        // The drag carries dragData as local state, with no ClipData and no flags.
        view.startDrag(null, withOffsetPoint, dragData, 0);
    }
    public void onCategoryClick(View view) {
        // Reads the adapter position of the tapped child, which is -1 when the view is not
        // attached to this RecyclerView.
        int itemPosition = recyclerView.getChildAdapterPosition(view);
        // Reads the order string again through l_2.z rather than using categoryOrder, and maps the
        // grid position to the stored category index.
        String[] split = l_2.z(this, "k96", DictionaryUtils.buildIndexList(this.categoryNames.length)).split(":");
        try {
            // A bad position such as -1 throws inside this try, so the exception is printed and no
            // category opens.
            openCategory(split[itemPosition], categoryAdapter.getCategory(itemPosition).getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Orientation and fullscreen are applied again after each configuration change, as
        // onCreate applies them at startup.
        DictionaryUtils.applyOrientation(this);
        DictionaryUtils.updateFullscreen(this);
    }

    public void onHistoryAddToFavoriteClick(View view) {
        int position = (Integer) view.getTag();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated layout uses
        // it.
        DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        // When the redirect happens, the layout, title and screen settings below are skipped.
        if (redirectToDemoIfNeeded()) return;
        DictionaryUtils.updateFullscreen(this);
        DictionaryUtils.keepScreenOn(this);
        DictionaryUtils.applyOrientation(this);
        try {
            // The activity's action bar is hidden here; the title is shown instead in the layout's
            // R.id.title view.
            getSupportActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.word_book_activity_main);
        DictionaryUtils.isCounterSet(this);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText("All Category");
    }

    public void onRemoveFromFavoriteClick(View view) {
        int position = (Integer) view.getTag();
    }

    @Override
    protected final void onDataChanged() {
    }

    @Override
    protected final void refreshContent() {
    }

    @Override
    protected final void loadContent() {
    }

    @Override
    protected final void speakCouple(String str) {
    }

    @Override
    protected final void handleIntent(Intent intent) {
    }

    @Override
    protected final String getCategoryName() {
        return null;
    }

    @Override
    public void onSearchClick(View view) {
        DictionaryUtils.openDeveloperPage(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    protected final void onDestroy() {
        // adBanner stays null unless initAdBanner ran, so the check avoids calling destroy on
        // null.
        if (adBanner != null) adBanner.destroy();
        super.onDestroy();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected final void onResume() {
        super.onResume();

        try {
            // Any exception from the refresh, including a null adBanner, is caught and printed, so
            // onResume still completes.
            adBanner.refreshIfDue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
