/*
 * Shows a grid of theme previews, four cells per TabItem: position / 4 picks the theme and
 * position % 4 picks the variant. Variants 0 and 1 show the classic search bar and a strip in the
 * tab-strip color. Variants 2 and 3 show the fixed search bar with settings and messenger views
 * and a strip in the primary color. Even variants label the tabs with text and odd ones with
 * icons. Cell size comes from the screen size read in the constructor, and each cell passes clicks
 * to the listener from setClickListener, with its position as the tag.
 */
package adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.util.ArrayList;
import java.util.List;

import theme.TabItem;
import theme.ThemeColors;

public final class ThemeTabAdapter extends RecyclerView.Adapter {
    public static Context context;

    private View.OnClickListener clickListener;
    List items;

    RecyclerView.LayoutParams itemLayoutParams;
    RelativeLayout.LayoutParams gridLayoutParams ;


    public ThemeTabAdapter(FragmentActivity context,ArrayList tabItems) {
        this.context = context;
        this.items = tabItems;

        int width = DictionaryUtils.getScreenWidth(context);
        int height = DictionaryUtils.getScreenHeight(context);

         // Each cell is half the screen width by half the screen height, as measured when the
         // adapter is built.
         itemLayoutParams = new RecyclerView.LayoutParams(width / 2, height / 2);

         // One params object shared by every divider: a sixth of the screen width and 4 px high.
         gridLayoutParams = new RelativeLayout.LayoutParams(width / 6, 4);

    }

    // every theme is previewed in four layout variants
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The theme index is position / 4; for example, position 9 is variant 1 of theme 2.
        Log.i("i see", "See log tabstrip:"+ ((TabItem) items.get(position / 4)).getTabStripColor());
        // The cast holds because onCreateViewHolder creates only WordOfDayViewHolder2.
        WordOfDayViewHolder2 wordHolder = (WordOfDayViewHolder2) holder;

        wordHolder.itemContainer.setOnClickListener(clickListener);
        // The tag is the adapter position, so the theme is tag / 4 and the variant is tag % 4.
        wordHolder.itemContainer.setTag(Integer.valueOf(position));


        // These colors apply to all four variants; the blocks below then set what differs by
        // variant.
        wordHolder.bottomLayout.setBackgroundColor(((TabItem) items.get(position / 4)).getPrimaryColor());
        wordHolder.topLayout.setBackgroundColor(((TabItem) items.get(position / 4)).getPrimaryColor());
        wordHolder.messengerOut.setBackgroundColor(((TabItem) items.get(position / 4)).getPrimaryColor());
        wordHolder.searchLayoutText.setTextColor(((TabItem) items.get(position / 4)).getPrimaryColor());
        wordHolder.tabsTypeText.setTextColor(((TabItem) items.get(position / 4)).getPrimaryColor());
        // backgroundColors is indexed by theme index, so it needs at least as many entries as
        // items has.
        wordHolder.itemBackground.setBackgroundColor(context.getResources().getColor(ThemeColors.backgroundColors[position / 4]));


        wordHolder.themeName.setText(((TabItem) items.get(position / 4)).getName());



        // Classic search variants: voice input and search are shown, messenger and settings are
        // hidden, and the divider and tab strip take theme colors.
        if (position % 4 == 0 || position % 4 == 1) {
            wordHolder.messengerOut.setVisibility(View.GONE);
            wordHolder.settingsView.setVisibility(View.GONE);
            wordHolder.voiceInputView.setVisibility(View.VISIBLE);
            wordHolder.searchView.setVisibility(View.VISIBLE);
            wordHolder.dividerText.setBackgroundColor(((TabItem) items.get(position / 4)).getPrimaryColor());
            wordHolder.tabsStrip.setBackgroundColor(((TabItem) items.get(position / 4)).getTabStripColor());
        }

        // Fixed search variants: the tab strip takes the primary color, settings and messenger are
        // shown, and the divider turns white.
        if (position % 4 == 2 || position % 4 == 3) {

            wordHolder.tabsStrip.setBackgroundColor(((TabItem) items.get(position / 4)).getPrimaryColor());

            wordHolder.voiceInputView.setVisibility(View.GONE);
            wordHolder.searchView.setVisibility(View.GONE);
            wordHolder.settingsView.setVisibility(View.VISIBLE);
            wordHolder.messengerOut.setVisibility(View.VISIBLE);
            wordHolder.dividerText.setBackgroundColor(context.getResources().getColor(R.color.white));

            // In theme mode 1 the switch layout gets the theme's drawable from themeDrawables,
            // again by theme index; otherwise its width is set to 0 so it takes no room.
            if (AppConstants.themeMode == 1) {
                wordHolder.messengerSwitchLayout.setBackground(context.getResources().getDrawable(ThemeColors.themeDrawables[position / 4]));
            } else {
                wordHolder.messengerSwitchLayout.getLayoutParams().width = 0;
            }
        }

        // Text-tab variants (0 and 2) show the labels and hide the icons, and variants 1 and 3 do
        // the reverse. Each branch sets both sides because a recycled holder may have shown
        // another variant.
        if (position % 4 == 0 || position % 4 == 2) {
            wordHolder.commonImage.setVisibility(View.GONE);
            wordHolder.homeImage.setVisibility(View.GONE);
            wordHolder.importantImage.setVisibility(View.GONE);
            wordHolder.commonText.setVisibility(View.VISIBLE);
            wordHolder.homeText.setVisibility(View.VISIBLE);
            wordHolder.importantText.setVisibility(View.VISIBLE);

        }

        if (position % 4 == 1 || position % 4 == 3) {
            wordHolder.commonText.setVisibility(View.GONE);
            wordHolder.homeText.setVisibility(View.GONE);
            wordHolder.importantText.setVisibility(View.GONE);
            wordHolder.commonImage.setVisibility(View.VISIBLE);
            wordHolder.homeImage.setVisibility(View.VISIBLE);
            wordHolder.importantImage.setVisibility(View.VISIBLE);

        }

        // Icon variants: 1 tints the icons with the tab text color and 3 tints them white.
        if (position % 4 == 1) {
            wordHolder.commonImage.setColorFilter(((TabItem) items.get(position / 4)).getTabTextColor());
            wordHolder.homeImage.setColorFilter(((TabItem) items.get(position / 4)).getTabTextColor());
            wordHolder.importantImage.setColorFilter(((TabItem) items.get(position / 4)).getTabTextColor());

            wordHolder.searchLayoutText.setText("Classic Search");
            wordHolder.tabsTypeText.setText("Iconic Tab");
        }
        if (position % 4 == 3) {
            wordHolder.commonImage.setColorFilter(context.getResources().getColor(R.color.white));
            wordHolder.homeImage.setColorFilter(context.getResources().getColor(R.color.white));
            wordHolder.importantImage.setColorFilter(context.getResources().getColor(R.color.white));

            wordHolder.searchLayoutText.setText("Fixed search");
            wordHolder.tabsTypeText.setText("Iconic Tab");

        }

        // Text variants: 0 colors the labels with the tab text color and 2 colors them white.
        if (position % 4 == 0) {

            wordHolder.commonText.setTextColor(((TabItem) items.get(position / 4)).getTabTextColor());
            wordHolder.importantText.setTextColor(((TabItem) items.get(position / 4)).getTabTextColor());
            wordHolder.homeText.setTextColor(((TabItem) items.get(position / 4)).getTabTextColor());

            wordHolder.searchLayoutText.setText("Classic Search");
            wordHolder.tabsTypeText.setText("Textual Tab");
        }
        if (position % 4 == 2) {
            wordHolder.commonText.setTextColor(context.getResources().getColor(R.color.white));
            wordHolder.importantText.setTextColor(context.getResources().getColor(R.color.white));
            wordHolder.homeText.setTextColor(context.getResources().getColor(R.color.white));

            wordHolder.searchLayoutText.setText("Fixed search");
            wordHolder.tabsTypeText.setText("Textual Tab");
        }
        // Every divider is handed the same params object, so all dividers get one size.
        wordHolder.dividerText.setLayoutParams(gridLayoutParams);
        wordHolder.fab.setButtonColor(((TabItem) items.get(position / 4)).getPrimaryColor());

        wordHolder.firstDivider.setBackgroundColor(((TabItem) items.get(position / 4)).getDividerColor());
        wordHolder.secondDivider.setBackgroundColor(((TabItem) items.get(position / 4)).getDividerColor());


        wordHolder.titleBar.setBackgroundColor(((TabItem) items.get(position / 4)).getTitleBarColor());

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, final int viewType) {

        // Inflated without a parent, then given itemLayoutParams explicitly. viewType is not used,
        // since every cell has the same layout.
        View item_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_view_item_multiple_style, null, false);

        item_view.setLayoutParams(itemLayoutParams);

        WordOfDayViewHolder2 holder = new WordOfDayViewHolder2(item_view);

        return holder;

    }


    @Override
    public int getItemCount() {
        // Four cells per theme: three TabItems give 12 positions, and null items give none.
        return items == null ? 0 : (items.size() * 4);
    }


    /**
     * The listener is attached when a cell is bound, so cells bound before this call keep the
     * earlier listener.
     */
    public void setClickListener(View.OnClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

}
