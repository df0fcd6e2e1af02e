/*
 * Recounts how many words fall in each category and pushes the numbers into the adapter's tiles. A
 * type-0 instance queries grouped counts, maps each tile to its category through the stored k96
 * order, and saves the counts under k98. It then hands a type-1 instance to the UI thread so the
 * refresh happens there.
 */
package adapters;

import android.app.Activity;
import android.database.Cursor;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;

import model.CategoryItem;

/**
 * Type 0 counts words per category off the UI thread. Any other type calls owner.notifyDataSetChanged(), and type 1
 * is posted back to the UI thread for that.
 */
final class CategoryCountTask implements Runnable {
	final CategoryAdapter owner;
	public final int taskType;	
	  
  	public CategoryCountTask(CategoryAdapter owner, int taskType) {
		this.taskType = taskType;
		this.owner = owner;
	}
  	
  	@Override
	public final void run() {
		final int taskType = this.taskType;
		final CategoryAdapter owner = this.owner;
		StringBuilder builder;
		int position;
		Cursor cursor;
		int itemCount;
		int[] catCounts;
		
		switch (taskType) {
		case 0:
			builder = new StringBuilder();
			itemCount = owner.getItemCount();
			// One slot per tile. The category read from the cursor is used directly as the index,
			// so every stored category must lie in 0 to itemCount - 1.
			catCounts = new int[itemCount];
			for (int i = 0; i < itemCount; i++) {
				catCounts[i] = 0;
			}
			// With no database the cursor stays null, and the task ends without touching counts or
			// scheduling a refresh.
			cursor = owner.database == null ? null : owner.database.query("select distinct catgry,count(catgry) from words where catgry is not NULL group by catgry");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					// The category column is read as text and trimmed before parsing, so " 3"
					// lands in slot 3. Categories with no words keep 0.
					int catIndex = Integer.parseInt(cursor.getString(0).trim());
					catCounts[catIndex] = cursor.getInt(1);
				} // end while
				itemCount = catCounts.length;
				// Tile i shows category order[i] (k96), as in the CategoryAdapter constructor.
				String[] order = l_2.z(owner.context, "k96", DictionaryUtils.buildIndexList(itemCount)).split(":");
				// Example: order "2:0:1" gives tile 0 the count of category 2, tile 1 that of
				// category 0 and tile 2 that of category 1.
				for (position = 0; position < itemCount; position++) {
					((CategoryItem) CategoryAdapter.getItems(owner).get(position)).setCount(catCounts[Integer.parseInt(order[position])]);
					// The saved string follows category order, not tile order, e.g. "5:0:7:" for
					// three categories.
					builder.append(catCounts[position]);
					builder.append(":");
				}
				l_2.T(owner.context, "k98", builder.toString());
				// Only an Activity context gets the follow-up refresh. Otherwise the counts are
				// set on the items but no notify is posted.
				if (owner.context instanceof Activity) {
					Activity activity = (Activity)owner.context;
					activity.runOnUiThread(new CategoryCountTask(owner, 1));
				}
			}
			break;
		default:
			owner.notifyDataSetChanged();
		}
	}
}
