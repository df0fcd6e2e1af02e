/*
 * An immutable pair passed as a drag's local state; DragController accepts a drag only when it
 * finds this type.
 */
package drag;

/** Local state of a list-item drag: the item dragged and the key that identifies its row. */
public final class DragData {
    public final Object item;
    public final Object key;

    public DragData(Object item, Object key) {
        this.item = item;
        this.key = key;
    }

    /** The key as an item id, or -1 when the key is not a number. */
    public int getId() {
        // A Long key also gives -1, since only Integer is matched.
        return key instanceof Integer ? (Integer) key : -1;
    }
}
