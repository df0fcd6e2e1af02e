/*
 * Applies text-size changes live as the seek bar moves. Each progress value is passed with the key
 * b50 to l_2.S, then the owning DisplaySettingsFragment previews and updates its text sizes.
 * fromUser is ignored, so programmatic progress changes take the same path.
 */
package app.dictionary;

import android.widget.SeekBar;

final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {

    final DisplaySettingsFragment owner;

    SeekBarChangeHandler(DisplaySettingsFragment host) {
        this.owner = host;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        DisplaySettingsFragment fragment = this.owner;
        com.google.android.gms.internal.consent_sdk.l_2.S(fragment.getActivity(), progress, "b50");
        DisplaySettingsFragment.applyTextSizePreview(fragment, progress);
        fragment.updateTextSizes();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
