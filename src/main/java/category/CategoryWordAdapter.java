package category;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import adapters.WordListAdapter3;
import data.DatabaseHelper;

/**
 * Word groups of one named list, "Homophones" or "Homonyms": the rows of the table the list is
 * named after (homophones, homonyms) in word order, a page at a time like the other category
 * lists. startWord is the A-Z bar's letter: only the groups starting with it are listed ("" lists
 * them all). getCategory names the list.
 */
public class CategoryWordAdapter extends WordListAdapter3 {

    public CategoryWordAdapter(DatabaseHelper callback, Context context, Handler handler, String category, RecyclerView recyclerView) {
        super(callback, context, handler, category, recyclerView);
    }

    @Override
    public String getQuery() {
        return category.toLowerCase(Locale.ROOT);
    }

    @Override
    protected String buildWhereClause() {
        return "word like ?";
    }

    @Override
    public void countWords() {
        if (appSettings == null) {
            return;
        }
        try (Cursor cursor = appSettings.getDatabase().rawQuery("select count(word) from " + getQuery() + " where " + buildWhereClause(),
                new String[]{startWord + "%"})) {
            if (cursor.moveToFirst()) {
                totalCount = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        if (items == null || appSettings == null) {
            return;
        }
        try (Cursor cursor = appSettings.getDatabase().rawQuery("select word,meaning from " + getQuery() + " where " + buildWhereClause()
                + " order by word limit " + items.size() + "," + pageSize, new String[]{startWord + "%"})) {
            while (cursor.moveToNext()) {
                items.add(readWord(cursor, 0, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The list's observer redraws it, so it hears of the page on the UI thread.
        final DatabaseHelper observer = callback;
        if (observer != null) {
            handler.post(() -> observer.onResult());
        }
    }
}
