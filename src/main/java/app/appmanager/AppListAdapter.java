/*
 * Binds a list of AppInfo records to RecyclerView rows and keeps a selection mode on top of them.
 * Rows are inflated with the shared click and long-click listeners, and each bind writes the row's
 * position as a tag so those listeners can find the item. Selection lives in each AppInfo's own
 * flag, while selectionMode only decides whether selected rows are drawn gray. toggleSelectionMode
 * enters the mode by selecting one row and leaves it by clearing every flag; the other helpers
 * read or reset the flags and notify the adapter so bound rows are redrawn.
 */
package app.appmanager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.tithi.android.kannada.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import com.solrivo.android.module_ocr.appmgr.model.AppInfo;

/**
 * @noinspection ALL
 */
public final class AppListAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * The same list object passed to the constructor. replaceItems refills it in place, so a list
     * returned by getItems sees the new contents.
     */
    private final List items;
    /**
     * Read only in onCreateViewHolder, so both must be set before rows are created; rows created
     * earlier keep whatever listener was set at that time.
     */
    public View.OnClickListener clickListener;
    public View.OnLongClickListener longClickListener;
    private boolean selectionMode;

    public AppListAdapter(Context context1, ArrayList items) {
        super();
        context = context1;
        this.items = items;
    }

    // Selection helpers

    public final ArrayList getSelectedItems() {
        ArrayList result = new ArrayList<>();
        for (Object obj : items) {
            AppInfo app = (AppInfo) obj;
            if (app.isSelected()) {
                result.add(app);
            }
        }
        return result;
    }

    public final int countSelected() {
        if (items.size() == 0) {
            return 0;
        }
        int count = 0;
        for (Object obj : items) {
            if (((AppInfo) obj).isSelected()) {
                count += 1;
            }
        }
        return count;
    }

    public final void clearSelection() {
        for (Object obj : items) {
            ((AppInfo) obj).setSelected(false);
        }
        notifyDataSetChanged(); // notify change
    }

    public final void replaceItems(List items1) {
        Collection collection = (Collection) items1;
        // An empty input keeps the current items and skips notifyDataSetChanged(), so this method cannot be used to
        // empty the list.
        if (!collection.isEmpty()) {
            items.clear();
            items.addAll(collection);
            notifyDataSetChanged(); // notify change
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder appHolder = (AppViewHolder) holder;
        Context context = this.context;
        View itemView = appHolder.itemView;
        // The row and its buttons carry the bound position as an Integer tag. The listeners set in
        // onCreateViewHolder() are shared by all rows, so the tag is what tells rows apart.
        itemView.setTag(Integer.valueOf(position));

        String packageName = ((AppInfo) items.get(position)).getPackageName();
        appHolder.getNameText().setText(((AppInfo) items.get(position)).getAppName());
        appHolder.getPackageText().setText(packageName);

        Uri iconUri = ((AppInfo) items.get(position)).getIconUri();
        Drawable defaultIcon;
        try {
            // A null iconUri is not equal to Uri.EMPTY, so it is handed to Glide as well; only
            // Uri.EMPTY shows the bundled icon directly.
            boolean notEmpty = !Objects.equals(iconUri, Uri.EMPTY);
            if (notEmpty) {
                com.bumptech.glide.Glide.with(context).load(iconUri)
                    .apply(new RequestOptions().centerInside())
                    .into(appHolder.getImageIcon());
            } else {
                defaultIcon = ContextCompat.getDrawable(context, R.drawable.icon);
                appHolder.getImageIcon().setImageDrawable(defaultIcon);
            }
        } catch (Exception e2) {
            // Use default icon if loading fails
            defaultIcon = ContextCompat.getDrawable(context, R.drawable.icon);
            appHolder.getImageIcon().setImageDrawable(defaultIcon);
        }

        appHolder.getVersionText().setText(((AppInfo) items.get(position)).getVersionName());
        appHolder.getInstalledText().setText(((AppInfo) items.get(position)).getInstalledOn());
        appHolder.getUpdatedText().setText(((AppInfo) items.get(position)).getLastUpdated());

        appHolder.getOpenDetailsButton().setTag(Integer.valueOf(position));
        appHolder.getOpenButton().setTag(Integer.valueOf(position));
        appHolder.getMoreOptionView().setTag(Integer.valueOf(position));

        // Rows are recycled, so white must be set in every other case; without it a reused row
        // would keep the gray of an item bound to it earlier.
        if (selectionMode) {
            boolean sel = ((AppInfo) items.get(position)).isSelected();
            if (sel) {
                itemView.setBackgroundColor(Color.GRAY);
            } else {
                itemView.setBackgroundColor(Color.WHITE);
            }
        } else {
            itemView.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.app_mgr_item, parent, false);
        view.setOnLongClickListener(longClickListener);
        view.setOnClickListener(clickListener);
        return new AppViewHolder(view);
    }

    /**
     * Entering the mode also selects the row at position. Leaving it clears every selection and
     * redraws all rows, and position is not used.
     */
    public final void toggleSelectionMode(int position) {
        selectionMode = !selectionMode;
        if (selectionMode) {
            toggleItemAt(position);
        } else {
            clearSelection();
        }
    }

    public final void toggleItemAt(int position) {
        ((AppInfo) items.get(position)).toggleSelected();
        // Only this row is rebound, so its background changes without redrawing the whole list.
        notifyItemChanged(position); // notify change
    }

    /**
     * Changes the flags only and leaves selectionMode as it is, so selected rows are drawn gray
     * only while the mode is on.
     */
    public final void setAllSelected(boolean selected) {
        for (Object obj : items) {
            ((AppInfo) obj).setSelected(selected);
        }
        notifyDataSetChanged();
    }

    public final boolean isSelectionMode() {
        return selectionMode;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final AppInfo getItem(int position) {
        return (AppInfo) items.get(position);
    }

    public final List getItems() {
        return items;
    }

    public final boolean hasSelectionMode() {
        return selectionMode;
    }

    /**
     * Only the flag is reset here. Selections stay set, and notifyDataSetChanged() is not called.
     */
    public final void exitSelectionMode() {
        selectionMode = false;
    }
}
