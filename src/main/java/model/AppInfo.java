/*
 * An immutable record of four values filled only by its constructor, which stores each argument as
 * given without checks, so any of them may be null. iconRes is an int resource id.
 */
package model;

/** One of the developer's other apps in the drawer and the "our apps" list. */
public class AppInfo {
    private final String description;
    private final int iconRes;
    private final String name;
    private final String packageName;

    public AppInfo(String description, int iconRes, String name, String packageName) {
        this.description = description;
        this.iconRes = iconRes;
        this.name = name;
        this.packageName = packageName;
    }

    public String getDescription() {
        return description;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
