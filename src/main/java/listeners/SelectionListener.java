/*
 * Only the position arrives; the listener maps it back to its own choices.
 */
package listeners;

/** Told the index chosen in a single-choice dialog. */
public interface SelectionListener {
    void onSelected(int index);
}
