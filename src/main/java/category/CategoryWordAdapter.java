package category;

import android.content.Context;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import adapters.WordListAdapter3;
import data.DatabaseHelper;

/**
 * Word list of one named category (such as "Homophones" or "Homonyms"): the words whose
 * category column holds that name, listed like the other category lists (getCategory names it).
 */
public class CategoryWordAdapter extends WordListAdapter3 {

    public CategoryWordAdapter(DatabaseHelper callback, Context context, Handler handler, String category, RecyclerView recyclerView) {
        super(callback, context, handler, category, recyclerView);
    }
}
