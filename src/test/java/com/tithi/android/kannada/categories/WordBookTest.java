/*
 * Checks WordBookActivity's category grid. A tile shows its name and word count, and a tap opens
 * CategoryActivity with that category. A drag moves a tile, and the new order survives reopening.
 * open starts a fresh activity each time and waits until the first tile's count is filled in by
 * the worker thread. drag delivers synthetic DragEvents to the grid to reproduce the system's drag
 * sequence.
 */
package com.tithi.android.kannada.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.CategoryActivity;
import com.solrivo.android.main.activity.WordBookActivity;
import com.tithi.android.kannada.R;
import com.tithi.android.kannada.TestApp;

import adapters.CategoryAdapter;
import drag.DragData;
import model.CategoryItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The category grid: tiles with word counts, tap to open, drag to reorder (kept in k96). */
@RunWith(RobolectricTestRunner.class)
public class WordBookTest {
	@Before
	public void setUp() {
		TestApp.firstRunDone();
	}

	static RecyclerView open() throws InterruptedException {
		WordBookActivity a = Screens.start(WordBookActivity.class, new Intent(TestApp.context(), WordBookActivity.class));
		// Each call builds a new activity, so later calls in a test see the order and counts as
		// saved by the earlier screen.
		RecyclerView rv = a.findViewById(R.id.rv);
		// the counts come from a worker thread
		Screens.waitFor(() -> rv.getAdapter() != null && rv.getChildCount() > 0
				&& tile(rv, 0, R.id.count).matches("Words:[1-9].*"));
		return rv;
	}

	static String tile(RecyclerView rv, int position, int id) {
		RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
		// An empty string stands for a position without a holder, such as an off-screen tile, so
		// open's wait polls instead of throwing.
		return holder == null ? "" : ((TextView) holder.itemView.findViewById(id)).getText().toString();
	}

	@Test
	public void gridListsCategoriesWithCountsAndOpensOne() throws Exception {
		RecyclerView rv = open();
		// The grid lists 60 categories; Education holds 5 words and position 2 holds 4.
		assertEquals(60, rv.getAdapter().getItemCount());
		assertEquals("Education", tile(rv, 0, R.id.cat));
		assertEquals("Words:5", tile(rv, 0, R.id.count));
		assertEquals("Words:4", tile(rv, 2, R.id.count));

		rv.findViewHolderForAdapterPosition(2).itemView.performClick();
		Intent next = shadowOf((WordBookActivity) rv.getContext()).getNextStartedActivity();
		assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
		// The tile's index is sent as a string extra, here "2", with its name as the title.
		assertEquals("2", next.getStringExtra("category"));
		assertEquals("Vegetables", next.getStringExtra("title"));
	}

	static void drag(RecyclerView rv, DragData data, int action, View over) {
		// DragEvent.obtain and the fields set below are not public API, so the event is built and
		// filled by reflection.
		DragEvent event = ReflectionHelpers.callStaticMethod(DragEvent.class, "obtain");
		ReflectionHelpers.setField(event, "mAction", action);
		ReflectionHelpers.setField(event, "mLocalState", data);
		if (over != null) {
			// The event point is the centre of the target tile, measured in the grid's
			// coordinates.
			ReflectionHelpers.setField(event, "mX", over.getX() + over.getWidth() / 2f);
			ReflectionHelpers.setField(event, "mY", over.getY() + over.getHeight() / 2f);
		}
		rv.dispatchDragEvent(event);
	}

	@Test
	public void draggedOrderIsKeptAndCountsFollowTheirCategory() throws Exception {
		RecyclerView rv = open();
		View first = rv.findViewHolderForAdapterPosition(0).itemView;
		// The long press must be handled, which starts the tile's drag.
		assertTrue(first.performLongClick());
		// the tile's drag, as startItemDrag hands it to the system and the system back to the grid
		CategoryItem item = ((CategoryAdapter) rv.getAdapter()).getCategory(0);
		DragData data = new DragData(item, item.getIdentifier());
		drag(rv, data, DragEvent.ACTION_DRAG_STARTED, null);
		// Hovering over tile 3 moves Education from index 0 to 3. The saved order then begins
		// 1:2:3:0:4.
		drag(rv, data, DragEvent.ACTION_DRAG_LOCATION, rv.findViewHolderForAdapterPosition(3).itemView);
		drag(rv, data, DragEvent.ACTION_DRAG_ENDED, null);
		assertTrue(l_2.z(TestApp.context(), "k96", "").startsWith("1:2:3:0:4:"));

		rv = open();
		assertEquals("Food", tile(rv, 0, R.id.cat));
		assertEquals("Education", tile(rv, 3, R.id.cat));
		// The count follows its category: Education still shows 5 words at position 3.
		assertEquals("Words:5", tile(rv, 3, R.id.count));
		// a new database drops the saved counts (k98): they are counted again for each category
		l_2.V(TestApp.context(), "k98");
		rv = open();
		assertEquals("Words:5", tile(rv, 3, R.id.count));
		// With order 1:2:3:0, position 2 now holds category 3. Its recount gives Words:1, while
		// Education's recount stays at 5.
		assertEquals("Words:1", tile(rv, 2, R.id.count));
	}
}
