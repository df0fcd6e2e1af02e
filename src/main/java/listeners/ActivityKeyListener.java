/*
 * Receives the whole KeyEvent, so the listener checks its action and key code itself.
 */
package listeners;

import android.view.KeyEvent;

/** Told of a key pressed in a MyAutoComplete field while its soft keyboard is up (back, mostly). */
public interface ActivityKeyListener {
    void onKeyEvent(KeyEvent event);
}
