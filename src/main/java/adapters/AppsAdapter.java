/*
 * Holds the rows of two different lists behind one RecyclerView adapter, chosen by which
 * constructor runs. The list-and-AppConfig constructor gives kind 0, a side drawer of DrawerItem
 * rows and divider rows. The Context constructor gives kind 1, an "other apps" list that it builds
 * itself. Every adapter callback switches on kind, and host is cast to AppConfig or Context to
 * match. Binding in kind 0 reads the drawer text size from the AppConfig. Binding in kind 1 asks
 * DictionaryUtils whether each package is installed.
 */
package adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.AppInfo;
import model.DrawerItem;

/**
 * Kind 0 shows drawer entries from AppConfig. Kind 1 lists other apps built in the Context
 * constructor. The kind never changes after construction.
 */
public final class AppsAdapter extends RecyclerView.Adapter {
    /**
     * Is 0 or 1 and is set only by the constructors. getItemViewType, onCreateViewHolder and
     * onBindViewHolder all branch on it, so the holders they create and cast always belong to the
     * same kind.
     */
    public final int kind;
    List items;
    /**
     * Holds an AppConfig for kind 0, read for drawerTextSize, and a Context for kind 1, used for
     * the package check. The casts in onBindViewHolder rely on this pairing.
     */
    Object host;

    public AppsAdapter(ArrayList items, AppConfig host) {
        this.kind = 0;

        this.host = host;
        // Keeps the caller's list itself rather than a copy, so removeAdsFreeItem also removes the
        // entry from the caller's list.
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        int i = kind;
        int i2 = 0;

        switch (i) {
            case 0:
                List list = this.items;
                // A null list counts as zero rows in both kinds.
                return list != null ? list.size() : i2;
            default:
                List list2 = this.items;
                return list2 != null ? list2.size() : i2;
        }
    }

    @Override
    public final int getItemViewType(int i) {
        int i2 = this.kind;
        int i3 = 0;

        switch (i2) {
            case 0:
                // In kind 0 a DrawerItem gets type 0 and any other entry gets type -1, which
                // onCreateViewHolder inflates as a divider. In kind 1 every row is type 0.
                return !(items.get(i) instanceof DrawerItem) ? -1 : i3;
            default:
                return i3;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.kind) {
            case 0:
                // This cast holds because kind 0 always creates a DrawerItemHolder, including for
                // divider rows.
                DrawerItemHolder holder2 = (DrawerItemHolder) holder;

                try {
                    // For a divider entry the cast to DrawerItem throws, and the catch returns
                    // with the row left unbound. Any other failure in this block also skips the
                    // rest of the binding.
                    DrawerItem item = (DrawerItem) items.get(i);

                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so drawerTextSize is taken in pixels.
                    holder2.description.setTextSize(0, ((AppConfig) host).drawerTextSize);
                    holder2.description.setText(item.getTitle());
                    // The tag is the item's action string, the same value findLwpItem and
                    // removeAdsFreeItem compare against.
                    holder2.itemView.setTag(item.getAction());
                    holder2.icon.setImageResource(item.getIconRes());
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                AppViewHolder viewHolder2 = (AppViewHolder) holder;
                AppInfo item2 = (AppInfo) items.get(i);

                viewHolder2.appName.setText(item2.getName());
                viewHolder2.appDescription.setText(item2.getDescription());
                // The button's tag is the row position, the same index getPackageName takes.
                viewHolder2.downloadButton.setTag(Integer.valueOf(i));

                // If setting the icon fails, the error is only printed and the rest of the row is
                // still bound.
                try {
                    viewHolder2.icon.setImageResource(item2.getIconRes());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The label shows "Open" when the package is installed on the device and "Install
                // Now" otherwise.
                if (DictionaryUtils.isPackageInstalled((Context) host, item2.getPackageName())) {
                    viewHolder2.downloadButton.setText("Open");
                    return;
                } else {
                    viewHolder2.downloadButton.setText("Install Now");
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        switch (kind) {
            case 0:
                View view = null;

                // getItemViewType yields only -1 or 0 in kind 0, so one of these two layouts is
                // always inflated.
                switch (viewType) {
                    case -1:
                        view = AdapterHelpers.inflate(parent, R.layout.drawer_items_divider, parent, false);
                        break;
                    case 0:
                        view = AdapterHelpers.inflate(parent, R.layout.drawer_item, parent, false);
                        break;
                }

                return new DrawerItemHolder(view);
            default:
                View view2 = AdapterHelpers.inflate(parent, R.layout.our_apps_item, parent, false);
                return new AppViewHolder(view2);
        }
    }

    /**
     * Returns the first DrawerItem whose action is "onSetLWPClick", or null when there is none.
     * Entries that are not DrawerItem are skipped.
     */
    public final DrawerItem findLwpItem() {
        for (Object obj : this.items) {
            if (obj instanceof DrawerItem) {
                DrawerItem drawerItem = (DrawerItem) obj;

                if (drawerItem.getAction().equals("onSetLWPClick")) {
                    return drawerItem;
                }
            }
        }

        return null;
    }

    public final void removeAdsFreeItem() {
        List list = this.items;

        // A null or empty list leaves the adapter unchanged.
        if (list != null && list.size() != 0) {
            Iterator it = this.items.iterator();

            while (it.hasNext()) {
                Object next = it.next();

                // Only the first "onFullVersionClick" entry is removed, and the whole list is then
                // refreshed.
                if ((next instanceof DrawerItem) && ((DrawerItem) next).getAction().equals("onFullVersionClick")) {
                    it.remove();
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Only valid in kind 1. For drawer entries the cast to AppInfo fails.
     */
    public final String getPackageName(int i) {
        return ((AppInfo) items.get(i)).getPackageName();
    }

    /**
     * Builds the list in two passes: first the fixed apps, then one dictionary entry per language.
     */
    public AppsAdapter(Context context) {
        this.kind = 1;
        this.items = new ArrayList();
        this.host = context;

        String[] titles = {"Tense with Exercise", "English Grammar-All in one", "Spoken English", "Sentence with Exercise", "Dictionary Plus Plus"};
        String[] descriptions = {"Explanation of Tenses using Affirmative, Negative, Interrogative, Negative Interrogative sentences ", "Best Grammar App available. You do not have to look any where else", "Learn spoken english with this great apps", "Practice forming different types of sentence, great to learn english", "English to English Dictionary with history, favorites, quotes, mcq, quiz, flash cards, backup and restore, live wallpaper, widgets and lots of other features"};
        String[] packages = {"com.example.apps.tense", "com.example.tools.grammar", "com.example.tools.spoken", "com.example.apps.sentence", "com.example.apps.kannada"};
        int[] icons = {R.drawable.tense, 0, 0, 0, R.drawable.floating};

        for (int i = 0; i < 5; i++) {
            // This skips the "com.example.apps.kannada" entry, so 4 of the 5 fixed apps are added.
            // An icon of 0 is still passed on.
            if (!packages[i].equals("com.example.apps.kannada")) {
                items.add(new AppInfo(descriptions[i], icons[i], titles[i], packages[i]));
            }
        }

        String languageName = DictionaryUtils.getLanguageName();

        // This skips the current language. The bound 53 must not exceed the length of
        // AppConstants.LANGUAGES.
        for (int i2 = 0; i2 < 53; i2++) {
            if (!languageName.equals(AppConstants.LANGUAGES[i2])) {
                String name = AppConstants.LANGUAGES[i2] + " Dictionary";
                // This upper-cases only the first character. For example, a language "hindi" gives
                // the title "Hindi Dictionary" and the package "com.example.mobile.hindi".
                String title = name.substring(0, 1).toUpperCase() + name.substring(1);
                String packageName = "com.example.mobile." + AppConstants.LANGUAGES[i2];
                List list = this.items;
                AppInfo appInfo = new AppInfo("Get it From Google play", R.drawable.floating, title, packageName);
                list.add(appInfo);
            }
        }
    }
}
