package events;

/**
 * Told where a DraggableView has been dragged to. The names are those of the one listener the app
 * has, which moves its floating button with the view.
 */
public interface KeyEventListener {
    /** The view was dragged back to full size. */
    void refreshFabOnResume();

    /** The view was dragged down to its minimised size. */
    void refreshFabOnPause();

    /** The minimised view was swiped off to the left. */
    void hideFabOnStart();

    /** The minimised view was swiped off to the right. */
    void hideFabOnStop();
}
