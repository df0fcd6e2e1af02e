package adapters;

import android.view.View;

import model.CategoryItem;

/** The screen behind a CategoryAdapter: a long-pressed category starts a drag there. */
public interface ActivityHost {
    void startItemDrag(View view, CategoryItem item);
}
