/*
 * Main-thread work picked by kind, where the kind fixes what target must be. Kinds 0 and the
 * default expect a DelayedLoadTask owning a HistoryFragment or a WordListFragment, 1 a
 * SettingsFragment, 2 a SettingsListener hosting a ScanTabFragment, 3 a ReorderTabFragment and 4 a
 * FragmentDelayedTask. DelayedLoadTask posts kinds 0 and 5 here after its timer delay. A target of
 * the wrong type throws ClassCastException, which only the cases wrapped in try blocks catch.
 */
package app.dictionary;

import android.view.View;
import android.widget.TextView;

import com.solrivo.android.main.utility.AppConfig;
import com.tithi.android.kannada.R;

final class UiTaskRunnable implements Runnable {

    final Object target;
    public final int kind;

    public UiTaskRunnable(Object host, int kind) {
        this.kind = kind;
        this.target = host;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                try {
                    // The first load builds the adapter; later loads, after the cached view is
                    // shown again, only reattach the existing one.
                    if(((HistoryFragment)((DelayedLoadTask)this.target).owner).adapter == null) {
                        HistoryFragment.initAdapter((HistoryFragment)((DelayedLoadTask)this.target).owner);
                    } else {
                        ((HistoryFragment)((DelayedLoadTask)this.target).owner).recyclerView.setAdapter(((HistoryFragment)((DelayedLoadTask)this.target).owner).adapter);
                    }

                    HistoryFragment fragment = (HistoryFragment)((DelayedLoadTask)this.target).owner;
                    View v1 = ((HistoryFragment)((DelayedLoadTask)this.target).owner).rootView.findViewById(R.id.layout_no_data);
                    if (v1 != null) {
                        TextView textView = (TextView)v1.findViewById(R.id.empty);
                        String text = fragment.getEmptyMessage();
                        textView.setText(text);
                        AppConfig config = AppConfig.getInstance(fragment.getActivity());
                        if (config != null) {
                            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so emptyViewTextSize is used
                            // as raw pixels.
                            textView.setTextSize(0, config.emptyViewTextSize);
                        }

                        if(fragment.adapter != null) {
                            fragment.adapter.setEmptyView(v1);
                        }
                    }

                    ((HistoryFragment)((DelayedLoadTask)this.target).owner).adapter.setRecyclerView(((HistoryFragment)((DelayedLoadTask)this.target).owner).recyclerView);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                return;
            }

            case 1: {
                // Skipped when the fragment is no longer attached to an activity.
                if (((SettingsFragment)this.target).getActivity() != null) {
                    try {
                        ((SettingsFragment)this.target).refreshSettings();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }

            case 2: {
                ScanTabFragment.refreshCopyText((ScanTabFragment)((SettingsListener)this.target).host);
                return;
            }

            case 3: {
                ((ReorderTabFragment)this.target).rootView.findViewById(R.id.description).setVisibility(View.GONE);
                return;
            }

            case 4: {
                try {
                    TextView textView = (TextView) ((FragmentDelayedTask) this.target).owner.rootView.findViewById(R.id.set_as);
                    textView.setText("Live Wallpaper");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            default: {
                try {
                    // The first time, the subclass loads its words; afterwards the list and letter
                    // panels are rebuilt from the existing adapter.
                    if(((WordListFragment)((DelayedLoadTask)this.target).owner).wordAdapter == null) {
                        ((WordListFragment)((DelayedLoadTask)this.target).owner).loadWords();
                    } else {
                        ((WordListFragment)((DelayedLoadTask)this.target).owner).setupAlphabetLists();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
