/*
 * Receives three kinds of callbacks for one host fragment. Data changes go to a ScanTabFragment
 * and are reposted through the activity's main handler. Pull-to-refresh goes to
 * HistoryFragment.refreshData, and slider moves go to BackgroundFeaturesFragment. A callback whose
 * host is of another type throws ClassCastException at the cast.
 */
package app.dictionary;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;
import listeners.DriveFileListener;

// Shared callback for several fragments; each callback casts the host to the fragment it serves.
final class SettingsListener implements com.rey.material.widget.Slider.OnPositionChangeListener, SwipeRefreshLayout.OnRefreshListener, DriveFileListener {

    final Fragment host;

    public SettingsListener(Fragment h) {
        host = h;

    }



    @Override
    public void onDataChanged() {
        ScanTabFragment imgView = ((ScanTabFragment)host);
        // Both checks return quietly. Without the getActivity() check, getUiHandler would be called on null.
        if (imgView.hintView == null)
            return;

        if (imgView.getActivity() == null)
            return;

        // The host activity must be a DictionaryActivity. A UiTaskRunnable built with this
        // listener and code 2 is posted to run 10 ms later, not inline.
        final DictionaryActivity activity = ((DictionaryActivity)imgView.getActivity());
        (activity.getMainHandler()).postDelayed(new UiTaskRunnable(this, 2), 10);
    }

    @Override
    public void onRefresh() {
        ((HistoryFragment)host).refreshData();
    }

    @Override
    public void onPositionChanged(com.rey.material.widget.Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int value) {

        BackgroundFeaturesFragment fragment = (BackgroundFeaturesFragment) host;

        // The indicator is looked up in the fragment's rootView on every slider change. The
        // integer slider value then goes both to DictionaryUtils.setFloatingImageAlpha and to
        // l_2.S under key "a1".
        ImageView ivFloatingAp = (ImageView) fragment.rootView.findViewById(R.id.image_indicator);
        DictionaryUtils.setFloatingImageAlpha(fragment.getActivity(), ivFloatingAp, value);

        l_2.S(fragment.getActivity(), value, "a1");
    }

}
