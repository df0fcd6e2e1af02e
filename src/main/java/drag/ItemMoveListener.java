package drag;

/** The list adapter side of a DragController: where items are and what a drag does to them. */
public interface ItemMoveListener {
    /** Adapter position of the dragged item, or -1. */
    int getPositionOf(Object item);

    /** A drag of the row at position started (itemId of the dragged item) or ended (itemId -1). */
    void onDragStarted(int position, int itemId);

    /** The dragged item passed over another row: move it from one position to the other. */
    void onItemMove(int from, int to);

    /** The drag is over; the item rests at position. */
    void onItemClear(int position);
}
