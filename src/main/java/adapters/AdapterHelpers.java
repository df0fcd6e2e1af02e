package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import model.FeedItem;

/** The adapters' code that R8 outlined into one class (R8 had put it in a kotlin package). */
public final class AdapterHelpers {

    private AdapterHelpers() {
    }

    /** Inflates a layout with the parent's context. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /** The map's value for the item's type. */
    public static Object valueForType(FeedItem item, HashMap map) {
        return map.get(item.getType());
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
