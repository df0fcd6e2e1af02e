/*
 * Runs on the Timer thread that the fragments' onCreateView schedules, and hands UI work back to
 * the main thread. Kind 0 posts UiTaskRunnable 0 for a HistoryFragment, and any other kind posts
 * UiTaskRunnable 5 for a WordListFragment. If the fragment has no activity by then, the exception
 * from calling runOnUiThread on null is printed rather than thrown.
 */
package app.dictionary;

import java.util.TimerTask;

final class DelayedLoadTask extends TimerTask {

    final QuickReturnFragment owner;
    public final int kind;

    public DelayedLoadTask(QuickReturnFragment host, int kind) {
        this.kind = kind;
        this.owner = host;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                try {
                    ((HistoryFragment)this.owner).getActivity().runOnUiThread(new UiTaskRunnable(this, 0));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                HistoryFragment fragment = (HistoryFragment)this.owner;
                int sort = HistoryFragment.sortMode;
                return;
            }

            default: {
                try {
                    ((WordListFragment)this.owner).getActivity().runOnUiThread(new UiTaskRunnable(this, 5));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
