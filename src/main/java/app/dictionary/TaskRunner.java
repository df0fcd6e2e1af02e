/*
 * Runs one of several small UI jobs, picked by an integer mode, on a payload and an owner given at
 * construction and cast to the types that mode expects. Modes 5, 6 and 7 turn a word, source or
 * history record into a row in the home fragment's history adapter. Modes 2 and 1 work as a pair:
 * 2 fetches notification times and posts a mode 1 runner to the UI thread, which builds the word
 * list. Mode 9 paints the wallpaper preview, mode 11 toggles a favourite, and a wrong owner or
 * payload type for the chosen mode fails with ClassCastException only when that branch runs.
 */
package app.dictionary;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapters.WordOfDayAdapter;
import app.bitmap.CenterCropBitmapCache;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import model.FeedItem;
import model.HistoryEntry;
import model.SourceEntry;
import model.WordEntry;
import model.WordEntry2;

final class TaskRunner implements Runnable {
    /**
     * Data the chosen mode works on, such as a record, list, view or search string; a mode 2
     * runner's payload must be the RecyclerView that its mode 1 follow-up fills.
     */
    final Object payload;

    /**
     * Picks the switch branch in run: 0, 3, 4 and 10 share one scroll job, and any value outside 0
     * to 11 falls to the default click job.
     */
    public final int mode;
    /**
     * Object the job acts on, cast per mode: a BackgroundTask, a fragment, a listener, a
     * DeferredViewTask, or for mode 1 the mode 2 runner that posted it.
     */
    final Object owner;

    @Override
    public final void run() {
        int runnableID = this.mode;
        Object event = payload;
        Object target = owner;
        switch (runnableID) {
            case 7: {
                final HistoryEntry entry = (HistoryEntry) event;
                if (entry != null) {
                    String label = entry.getName();
                    long nowMillis = System.currentTimeMillis();
                    byte[] keyBytes = DictionaryUtils.KEY_BYTES;

                    Date nowDate = new Date(nowMillis);
                    // The row's second line is the day and month, each two digits and joined by a
                    // hyphen, then a hyphen and the entry's label; SimpleDateFormat here uses the
                    // default locale and time zone.
                    String timestamp = new SimpleDateFormat("dd-MM").format(nowDate);

                    String status = entry.getLabel();
                    String displayLine = timestamp + "-" + status;
                    // Each record kind gets its own WordEntry code: 1007 here, 1003 for sources
                    // and 1001 for words.
                    WordEntry historyItem = new WordEntry(1007, label, displayLine);
                    FeedItem item = historyItem;
                    BackgroundTask task = (BackgroundTask) target;
                    task.fragment.historyAdapter.addItem(item);
                    // notifyDataSetChanged follows addItem so the list redraws with the new row;
                    // every case that adds a row does the same.
                    task.fragment.historyAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            case 6: {
                SourceEntry source = (SourceEntry) event;
                if (source != null) {
                    String title = source.getTitle();
                    String subtitle = source.getSubtitle();
                    WordEntry item = new WordEntry(1003, title, subtitle);
                    // The flag is set only when the source type equals 1; any other type leaves it
                    // false.
                    boolean isReady = source.getType() == 1;
                    item.setFlag(isReady);
                    BackgroundTask task = (BackgroundTask) target;
                    task.fragment.historyAdapter.addItem(item);
                    task.fragment.historyAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 5: {
                final WordEntry2 wordEntry = (WordEntry2) event;
                String word = wordEntry.getWord();
                String meaning = wordEntry.getMeaning();
                FeedItem newItem = new WordEntry(1001, word, meaning);
                BackgroundTask task = (BackgroundTask) target;
                task.fragment.historyAdapter.addItem(newItem);
                HomeFragment fragment = task.fragment;
                fragment.historyAdapter.notifyDataSetChanged();
                // Once the row is shown, the adapter is asked to load examples for the same word.
                fragment.historyAdapter.loadExamples(wordEntry.getWord());
                return;
            }
            case 1: {
                TaskRunner loader = (TaskRunner) target;
                // The fragment is reached through the mode 2 runner that posted this job; the
                // activity check skips all work if the fragment lost its activity before the UI
                // thread got to this job.
                if (((BackgroundFeaturesFragment) loader.owner).getActivity() != null) {
                    BackgroundFeaturesFragment fragment = (BackgroundFeaturesFragment) loader.owner;
                    FragmentActivity activity = fragment.getActivity();
                    List items = (List) event;
                    // The adapter is stored on the fragment before it is attached below, so the
                    // fragment keeps a reference to the list the RecyclerView shows.
                    fragment.wordListStore = new WordOfDayAdapter(activity, items);
                    RecyclerView recyclerView = (RecyclerView) loader.payload;
                    FragmentActivity decorationActivity = fragment.getActivity();
                    Drawable divider = DictionaryUtils.getDividerDrawable(fragment.getActivity());
                    recyclerView.addItemDecoration(new DividerItemDecoration(decorationActivity, divider));
                    recyclerView.setAdapter(fragment.wordListStore);
                }
                return;
            }
            case 0: {
                // Modes 0, 3, 4 and 10 all set the scroll offset of the DeferredViewTask's payload
                // view to the event view's top edge, measured in its parent's coordinates.
                DeferredViewTask task = (DeferredViewTask) target;
                View viewToPrepare = (View) event;
                ((View) task.payload).setScrollY(viewToPrepare.getTop());
                return;
            }
            case 8: {
                final String searchText = (String) event;
                // The search string and fragment go unchanged to the fragment's static runSearch.
                ScanTabFragment.runSearch((ScanTabFragment) target, searchText);
                return;
            }
            case 2: {
                BackgroundFeaturesFragment fragment2 = (BackgroundFeaturesFragment) target;
                // The notification times are fetched first; the mode 1 runner then gets this
                // runner as owner, so it can reach both the fragment and this runner's
                // RecyclerView payload on the UI thread.
                ArrayList notificationTimes2 = DictionaryUtils.getNotificationTimes(fragment2.getActivity());

                fragment2.getActivity().runOnUiThread(new TaskRunner(1, this, notificationTimes2));
                return;
            }
            case 9: {
                View layout = (View) event;
                WallpaperSettingsFragment fragment = (WallpaperSettingsFragment) target;
                if (fragment.getActivity() != null) {
                    try {
                        // The l_2.q result picks the branch: true paints the cached bitmap cropped
                        // to the layout's measured size, false paints a plain colour from l_2.t.
                        if (l_2.q(fragment.getActivity(), "k31", AppConstants.isCheckEnabled(fragment.getActivity()))) {
                            if (fragment.bitmapCache == null) {
                                fragment.bitmapCache = new CenterCropBitmapCache(fragment.getActivity());
                            }
                            // If loadBitmap(-1) gives null, the background is left as it was.
                            if (fragment.bitmapCache.loadBitmap(-1) != null) {
                                Bitmap wallpaper = fragment.bitmapCache.cropCenter(layout.getMeasuredWidth(), layout.getMeasuredHeight());
                                Resources resources = fragment.getResources();
                                byte[] keyBytes = DictionaryUtils.KEY_BYTES;
                                // A null crop clears the background rather than keeping an older
                                // image.
                                if (wallpaper == null) {
                                    Drawable s = null;
                                    layout.setBackground(s);
                                    return;
                                } else {
                                    BitmapDrawable bd = new BitmapDrawable(resources, wallpaper);
                                    layout.setBackground(bd);
                                    return;
                                }
                            }
                        } else {
                            int backgroundColor = l_2.t(fragment.getActivity(), -16777216, "K10");
                            layout.setBackgroundColor(backgroundColor);
                        }
                    } catch (Exception e) {
                        // Any failure while painting is printed and the job ends without
                        // rethrowing.
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
                return;
            }
            case 4: {
                DeferredViewTask task = (DeferredViewTask) target;
                View viewToPrepare = (View) event;
                ((View) task.payload).setScrollY(viewToPrepare.getTop());
                return;
            }
            case 10: {
                DeferredViewTask task = (DeferredViewTask) target;
                View viewToPrepare = (View) event;
                ((View) task.payload).setScrollY(viewToPrepare.getTop());
                return;
            }
            case 3: {
                DeferredViewTask task = (DeferredViewTask) target;
                View viewToPrepare = (View) event;
                ((View) task.payload).setScrollY(viewToPrepare.getTop());
                return;
            }
            default: {
                // Modes with no case of their own land here; the event must be a TextView whose
                // text is looked up in the host's word adapter.
                View paused = (View) event;
                DictionaryClickListener listener = (DictionaryClickListener) target;
                final String wordText = ((TextView) paused).getText().toString();
                final int pos = listener.host.wordAdapter.indexOfWord(wordText);
                final WordListFragment fragment = listener.host;

                // The rows are redrawn on the UI thread, where the list's views live.
                fragment.handler.post(() -> {
                // The found row is redrawn with payload false and the row above it with payload
                // true; at position 0 only the first call is made.
                fragment.wordAdapter.notifyItemChanged(pos, false);
                final int next = pos - 1;
                if (next >= 0) {
                    fragment.wordAdapter.notifyItemChanged(next, true);
                }
                });
                // Posted after the redraw job on the same handler, so the scroll to pos runs after
                // both rows are updated.
                fragment.handler.post(new ScrollPositionRunnable(this, pos, 0));

                break;
            }
            case 11: {
                final WordEntry2 wordEntry = (WordEntry2) event;
                String word = wordEntry.getWord();
                String meaning = wordEntry.getMeaning();
                ClickActionListener listener = (ClickActionListener) target;
                WordListFragment fragment3 = (WordListFragment) listener.owner;
                // toggleFavorite uses the fragment's data helper, and its boolean result is passed
                // to DictionaryUpdateTask on the UI thread.
                boolean isFav = DictionaryUtils.toggleFavorite(word, meaning, fragment3.dataHelper, fragment3.getActivity());
                FragmentActivity activity = ((WordListFragment) listener.owner).getActivity();
                activity.runOnUiThread(new DictionaryUpdateTask(this, isFav));
                break;
            }
        }
    }

    /**
     * Arguments come in the order mode, owner, payload; the mode 2 case relies on it when it
     * builds the mode 1 runner.
     */
    public TaskRunner(int runnableTypeId, Object receiver, Object data) {
        mode = runnableTypeId;
        owner = receiver;
        payload = data;
    }
}
