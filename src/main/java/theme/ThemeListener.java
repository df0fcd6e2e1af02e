/*
 * Callback interface that receives a ThemeEvent when the theme changes.
 */
package theme;

/** Told when the app's colour theme changes. */
public interface ThemeListener {
    void onThemeChanged(ThemeEvent event);
}
