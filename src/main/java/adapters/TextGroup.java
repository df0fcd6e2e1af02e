/*
 * A named group of list items; QuoteLoadTask reads Quote entries from its items.
 */
package adapters;

import java.util.List;

final class TextGroup {

    List items;
    String name;

    public TextGroup(String s) {
        name = s;
    }
}
