/*
 * Immutable list entry of a name, an integer id and an icon resource, where getTitle repeats the
 * name and getValue and getPosition both repeat the id, so callers can read the same id under any
 * of these names.
 */
package model;

/** An entry of a reorderable list (tabs, result sections, home cards): its name and id. */
public class OrderItem {
    private final String name;
    private final int id;
    private final int iconRes;

    public OrderItem(String name, int id) {
        // Without an icon argument the icon resource is left at 0.
        this(name, id, 0);
    }

    public OrderItem(String name, int id, int iconRes) {
        this.name = name;
        this.id = id;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getValue() {
        return id;
    }

    public int getPosition() {
        return id;
    }

    public int getIconRes() {
        return iconRes;
    }
}
