/*
 * Receives order-list events: a long-pressed row, the end of a drag, and each move.
 */
package adapters;

import android.view.View;

import model.OrderItem;

public interface OrderChangeListener {
    void onItemSelected(View view, OrderItem orderItem);

    void onOrderSaved();

    void onItemMoved(int i, int i2);
}
