package app.dictionary;

import android.app.WallpaperManager;

import androidx.fragment.app.FragmentActivity;

/**
 * Action 0 refreshes the owner's views. Any other value clears the wallpaper, then posts
 * UiTaskRunnable action 4 to the UI thread.
 */
final class FragmentDelayedTask implements Runnable {
    public final int action;
    final WallpaperSettingsFragment owner;

    public FragmentDelayedTask(WallpaperSettingsFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                    try {
                        // Skipped while getActivity() is null, so a task that runs late does nothing.
                        if (owner.getActivity() != null)
                            owner.populateViews();
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;

            }

            default: {
                // Clear the current wallpaper, then continue on the UI thread
                try {
                    final FragmentActivity activity = owner.getActivity();
                    try {
                        // clear() can throw, e.g. IOException. It is only logged, so the UI step
                        // still runs.
                        WallpaperManager.getInstance(activity).clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // If getActivity() is null this throws and is only logged.
                    owner.getActivity().runOnUiThread(new UiTaskRunnable(this, 4));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
