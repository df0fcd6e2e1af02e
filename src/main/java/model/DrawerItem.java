/*
 * Only the title can change after construction; the icon and action name are fixed, and the action
 * string is stored without checking that a method of that name exists.
 */
package model;

/** A navigation drawer entry: icon, title and the name of the activity method it calls. */
public class DrawerItem {
    private final int iconRes;
    private String title;
    private final String action;

    public DrawerItem(int iconRes, String title, String action) {
        this.iconRes = iconRes;
        this.title = title;
        this.action = action;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction() {
        return action;
    }
}
