/*
 * Runs a RefreshTask on a new Timer every 10 ms, the first run after 10 ms. start does nothing
 * while a task is active, and stop cancels the task so that start can create another.
 */
package timer.refresh;

import java.util.Timer;

public final class RefreshScheduler {

    RefreshTask refreshTask = null;

    public final void start(Renderable callback) {
        if (this.refreshTask == null) {
            this.refreshTask = new RefreshTask(this, callback);
            Timer timer = new Timer();
            RefreshTask task = this.refreshTask;
            long delay = 10;
            timer.scheduleAtFixedRate(task, delay, delay);
        }
    }

    public final void stop() {
        if (this.refreshTask != null) {
            this.refreshTask.cancel();
            this.refreshTask = null;
        }
    }
}
