/*
 * Finds the five views of a category row once and sizes their text from the static
 * CategoryAdapter.appConfig.
 */
package adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tithi.android.kannada.R;

/** ViewHolder for a word book category; long clicks are forwarded. */
public final class CategoryHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {


    public ImageView parentImage;
    public TextView meaning;
    public ImageView childImage;
    public TextView category;
    public TextView count;
    private ClickForwarder clickListener;

    public CategoryHolder(View view, ClickForwarder clickListener) {
        super(view);
        this.category = (TextView) view.findViewById(R.id.cat);
        this.childImage = (ImageView) view.findViewById(R.id.child_image);
        this.parentImage = (ImageView) view.findViewById(R.id.parent_image);
        this.meaning = (TextView) view.findViewById(R.id.meaning);
        this.count = (TextView) view.findViewById(R.id.count);
        this.clickListener = clickListener;
        view.setOnLongClickListener(this);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the sizes are raw pixels. appConfig must
        // already be set by a CategoryAdapter constructor, or this throws a NullPointerException.
        this.category.setTextSize(0, CategoryAdapter.appConfig.searchMeaningTextSize);
        this.meaning.setTextSize(0, CategoryAdapter.appConfig.searchMeaningTextSize);
        this.count.setTextSize(0, CategoryAdapter.appConfig.searchUccharonTextSize);
    }

    @Override
    public boolean onLongClick(View view) {
        // The position is read at click time, so it reflects any moves made by onItemMove since
        // the row was bound.
        this.clickListener.onItemClick(getBindingAdapterPosition(), view);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
