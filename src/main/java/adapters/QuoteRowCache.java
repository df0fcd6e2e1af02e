/*
 * Holds the title and value TextViews of one quote row, so each is looked up once.
 */
package adapters;

import android.widget.TextView;

final class QuoteRowCache {

    TextView titleView;
    TextView valueView;
}
