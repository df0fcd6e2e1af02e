/*
 * Repaints the ScoreAdapter held in an ActionRunnable's target; kind 0 then also calls
 * onDataChanged on the listener kept in that adapter's extra field.
 */
package adapters;

import listeners.DriveFileListener;

final class RefreshTask implements Runnable {
    final ActionRunnable owner;

    public void run() {
        switch (this.kind) {
            // Only the DBhandlerActivity constructor stores a DriveFileListener in extra; the
            // other constructor keeps a String there.
            case 0:
                ((ScoreAdapter) this.owner.target).notifyDataSetChanged();
                ((DriveFileListener) ((ScoreAdapter) this.owner.target).extra).onDataChanged();
                return;
            default:
                ((ScoreAdapter) this.owner.target).notifyDataSetChanged();
                return;
        }
    }

    public final int kind;

    RefreshTask(ActionRunnable owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
