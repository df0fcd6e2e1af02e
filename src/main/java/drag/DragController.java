/*
 * Created disabled: until enable is called, onDrag returns false for every event. Under Android's
 * drag rules, that means the list gets no further events for that drag.
 */
package drag;

import android.view.DragEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag listener of a reorderable list. While a row started with DragData is dragged over the
 * list, the item follows the finger (the adapter moves it) and the list scrolls near its edges;
 * the adapter hides the dragged row until the drag ends.
 */
public final class DragController implements View.OnDragListener {

    private final RecyclerView recyclerView;
    private final ItemMoveListener adapter;
    private boolean enabled;

    public DragController(RecyclerView recyclerView, ItemMoveListener adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    /** Starts reacting to drags. */
    public void enable() {
        enabled = true;
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        // Drags from other sources, whose local state is not DragData, are refused the same way.
        if (!enabled || !(event.getLocalState() instanceof DragData)) {
            return false;
        }
        DragData data = (DragData) event.getLocalState();
        // Looked up again on every event, since each move changes where the item sits.
        int position = adapter.getPositionOf(data.item);
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                adapter.onDragStarted(position, data.getId());
                return true;
            case DragEvent.ACTION_DRAG_LOCATION: {
                View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                if (child != null) {
                    int to = recyclerView.getChildAdapterPosition(child);
                    // Moves the item only when the finger is over another valid row and the item
                    // is still in the adapter.
                    if (to != RecyclerView.NO_POSITION && position != -1 && to != position) {
                        adapter.onItemMove(position, to);
                    }
                }
                // The top and bottom eighths of the list scroll it. With a height of 800 px, the
                // edge is 100 px and each event scrolls 25 px.
                int edge = recyclerView.getHeight() / 8;
                if (event.getY() < edge) {
                    recyclerView.scrollBy(0, -edge / 4);
                } else if (event.getY() > recyclerView.getHeight() - edge) {
                    recyclerView.scrollBy(0, edge / 4);
                }
                return true;
            }
            case DragEvent.ACTION_DRAG_ENDED:
                // Id -1 is reported first so the adapter ends the drag, then the item is cleared
                // at its current position.
                adapter.onDragStarted(position, -1);
                adapter.onItemClear(position);
                return true;
            default:
                return true;
        }
    }
}
