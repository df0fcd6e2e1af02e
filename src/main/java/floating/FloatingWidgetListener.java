package floating;

/** What the user does with the floating icon. */
public interface FloatingWidgetListener {
    /** The icon was tapped. */
    void openPopup();

    /** The icon was long-pressed. */
    void openSettings();

    /** The icon was dropped on the remove target and is gone. */
    void onDestroyed();
}
