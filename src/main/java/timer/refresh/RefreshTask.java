/*
 * Timer task that, on each run, casts the callback to WordSearchView and calls tick on it from the
 * Timer thread.
 */
package timer.refresh;

import java.util.TimerTask;

import wordsearch.WordSearchView;

public final class RefreshTask extends TimerTask {

    Renderable callback;

    public RefreshTask(RefreshScheduler scheduler, Renderable callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.callback != null) {
            ((WordSearchView) this.callback).tick();
        }
    }
}
