/*
 * Immutable message that carries the new theme index to listeners.
 */
package theme;

/** The app's colour theme changed to theme. */
public final class ThemeEvent {
    public final int theme;

    public ThemeEvent(int theme) {
        this.theme = theme;
    }
}
