package com.google.android.gms.samples.vision.ocrreader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.solrivo.android.main.utility.Constants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

/**
 * Simple activity which provides editors for relevant camera parameters.
 */
public class OCRSettingsActivity extends AppCompatActivity
        implements View.OnClickListener {
    private CheckBox previewCheckBox;

    private TextView statusView;

    private CompoundButton autoFocus;
    private CompoundButton useFlash;

    /**
     * Every exit path (read button, back, up) comes here, so the caller always gets RESULT_OK with
     * both flags, read by OcrCaptureActivity under request code 200.
     */
    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("AutoFocus", autoFocus.isChecked());
        data.putExtra("UseFlash", useFlash.isChecked());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The SplitCompat calls must follow super.attachBaseContext, because they act on the attached
     * context.
     */
    @Override
    protected final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        SplitCompat.install(this);
        SplitCompat.installActivity(this);
    }

    /**
     * Processes the result from starting the activity to detect text from an image
     *
     * @param requestCode the request code
     * @param resultCode  whether the requested action was successful
     * @param data        data from the requested action
     */
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for any request code other than 9003 are passed on to the superclass unchanged.
        if (requestCode == 9003) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    data.getStringExtra("String");
                    statusView.setText("OCR Success");
                } else {
                    statusView.setText("NO text capted, intent null");
                }
            } else {
                // The status string of the result code is appended directly, with no separator.
                statusView.setText("OCR Error" + CommonStatusCodes.getStatusCodeString(resultCode));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.read_text) {
            finishWithResult();
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that it is in place before the layout is
        // inflated.
        DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.camera_settings);

        // getSupportActionBar() returns null when the theme has no action bar; the catch stops
        // that from aborting onCreate.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        statusView = (TextView) findViewById(R.id.status_message);
        // OCR_OKAY is OcrCaptureActivity's ocrAvailable, which is false when the recognizer was
        // not operational at camera start.
        if (getIntent().getBooleanExtra("OCR_OKAY", false))
            statusView.setText("OCR is supported on your device. Please click on the block to capture text on that block or bottom center icon to capture full screen block");
        else
            statusView.setText("A library is needed on your device in order to detect the text, please ensure that your network connection is okay so that library can be downloaded");
        autoFocus = (CompoundButton) findViewById(R.id.auto_focus);
        useFlash = (CompoundButton) findViewById(R.id.use_flash);

        previewCheckBox = findViewById(R.id.cb_show_preview);
        // The default for "a35" is false, matching TextBlockProcessor and onShowPreviewClick, so
        // the box shows the state the camera screen uses.
        previewCheckBox.setChecked(l_2.q(this, "a35", false));

        CheckBox cb_detail_meaning = findViewById(R.id.cb_detail_meaning);
        // The default for "b43" is true, as in TextTranslateTask and onShowDetailMeaningClick;
        // these defaults must stay identical.
        cb_detail_meaning.setChecked(l_2.q(this, "b43", true));

        findViewById(R.id.read_text).setOnClickListener(this);
    }

    /**
     * launch mail intent when feedback button is clicked
     *
     * @param view view
     */
    public void onFeedbackClick(View view) {
        DictionaryUtils.sendMail(this, Constants.feedbackEmail, getString(R.string.app_name) + " - OCR Feedback", "");
    }

    /**
     * toggle the setting which shows or hides the detail meaning popup
     *
     * @param view view
     */
    public void onShowDetailMeaningClick(View view) {
        // The box is set from the stored value rather than its own checked state, so box and
        // stored value cannot drift apart.
        boolean check_details_meaning = l_2.q(this, "b43", true);
        CheckBox cb_details_meaning = findViewById(R.id.cb_detail_meaning);
        cb_details_meaning.setChecked(!check_details_meaning);
        l_2.U(this, "b43", !check_details_meaning);
    }

    /**
     * toggle the setting which shows or hide the camera preview setting in settings screen
     *
     * @param view view
     */
    public void onShowPreviewClick(View view) {
        boolean show_preview_in_camera = l_2.q(this, "a35", false);
        previewCheckBox.setChecked(!show_preview_in_camera);
        l_2.U(this, "a35", !show_preview_in_camera);
    }

    @Override
    public final void onBackPressed() {
        finishWithResult();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only home, closes the screen and returns the flags.
        finishWithResult();
        return true;
    }

}
