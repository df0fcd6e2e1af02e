package callbacks;

/** Answer of the dialog shown after a permission is denied: open the settings screen, or cancel. */
public interface PermissionCallback {
    void openSettings();

    void onCancelled();
}
