/*
 * Runs the camera text-recognition screen. Once camera permission is held, startCamera connects a
 * TextRecognizer to a TextBlockProcessor and wraps it in a CameraSource, which onResume starts,
 * onPause stops and onDestroy releases. Words that are recognized are looked up and listed in
 * wordHolder. A tapped block, all listed words (onCaptureAll) or text read from a gallery image
 * all leave through returnText, which finishes with the text in the "String" extra. Request code
 * 100 serves both the runtime permission request and the return from the app settings screen; 200
 * is the settings screen, which sends back AutoFocus/UseFlash, and 115 is the image picker.
 * checkPermissionAndStart must run before any touch arrives, because it creates the detectors that
 * onTouchEvent calls.
 */
package com.google.android.gms.samples.vision.ocrreader;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera.Parameters;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.google.android.gms.samples.vision.ocrreader.ui.camera.CameraSource;
import com.google.android.gms.samples.vision.ocrreader.ui.camera.CameraSourceBuilder;
import com.google.android.gms.samples.vision.ocrreader.ui.camera.CameraSourcePreview;
import com.google.android.gms.samples.vision.ocrreader.ui.camera.GraphicOverlay;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.solrivo.android.main.activity.BottomSheetActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.view.FlowLayout;
import com.tithi.android.kannada.R;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import database.WordDatabase;
import imagetext.ImageTextReader;
import textrecognition.TextBlock;
import textrecognition.TextRecognizer;
import textrecognition.TextRecognizerBuilder;

/**
 * Camera screen that detects text blocks, looks up the words found and returns the chosen text.
 */
public final class OcrCaptureActivity extends BottomSheetActivity {
    /**
     * Both listeners are handed through TextBlockProcessor and WordBoxGraphic to every word view
     * that WordLookupTask adds to wordHolder.
     */
    protected View.OnLongClickListener longClickListener = new LongClickListener(this);
    /**
     * Chooses which denial dialog onRequestPermissionsResult shows; it is set in
     * checkPermissionAndStart just before each permission request.
     */
    boolean shouldShowRationale = true;
    private View.OnClickListener clickListener = new ClickListener(this);
    private CameraSource cameraSource;
    private CameraSourcePreview preview;
    private GraphicOverlay graphicOverlay;
    // Helper objects for detecting taps and pinches.
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;
    WordDatabase translator;
    FlowLayout wordHolder;
    /**
     * Cleared when the recognizer is not operational, and sent to the settings screen as OCR_OKAY,
     * which picks its status message from it.
     */
    private boolean ocrAvailable = true;
    /**
     * Shared with every WordBoxGraphic through the processor. Because add returns false for a word
     * already present, each normalized word is looked up and listed at most once.
     */
    Set seenWords = new HashSet<>();

    /**
     * Returns the text of the tapped block, if any, and reports whether a block was hit.
     */
    static boolean handleTap(OcrCaptureActivity activity, float x, float y) {
        TextBlock text = null;
        // The cast holds because receiveDetections adds only WordBoxGraphic instances to the
        // overlay.
        WordBoxGraphic graphic = (WordBoxGraphic) activity.graphicOverlay.getGraphicAt(x, y);
        if (graphic != null) {
            text = graphic.getTextBlock();
            if (text != null && text.getValue() != null)
                activity.returnText(text.getValue());
        }
        // True whenever a graphic with a block was hit, even if the block's value was null and
        // nothing was returned.
        return text != null;
    }

    /**
     * These static accessors give code that holds an activity reference access to the private
     * cameraSource and returnText.
     */
    static CameraSource getCameraSource(OcrCaptureActivity ctx) {
        return ctx.cameraSource;
    }

    static void deliverText(OcrCaptureActivity ctx, String text) {
        ctx.returnText(text);
    }

    /**
     * Sets up the text recognizer and builds the camera source.
     */
    private void startCamera(boolean autoFocus, boolean useFlash) {
        // A text recognizer is created to find text.  A processor is set up
        // to receive the text recognition results and display graphics for each TextBlock found.
        Context context = getApplicationContext();

        // Each call wraps the set again. The wrapper is backed by the existing contents, so words
        // seen before a restart stay seen, and lookup threads get synchronized access.
        seenWords = Collections.synchronizedSet(seenWords);
        wordHolder = findViewById(R.id.word_holder);
        TextRecognizer textRecognizer = new TextRecognizerBuilder(context).build();

        // Every word view added gets these params: full width, with height fitted to its text.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The Handler is bound to the main looper, so word views built from background lookup
        // threads are added on the UI thread.
        textRecognizer.setProcessor(new TextBlockProcessor(graphicOverlay, DictionaryUtils.openDatabase(OcrCaptureActivity.this), seenWords, params, wordHolder, this, new Handler(Looper.getMainLooper()), clickListener, longClickListener));

        // The camera is still built when the recognizer is not operational; ocrAvailable becomes
        // false so the settings screen reports the pending download.
        if (!textRecognizer.isOperational()) {
            // The recognizer is not ready yet; its dependencies still have to be downloaded.
            ocrAvailable = false;
            DictionaryUtils.showToast(this, Toast.LENGTH_LONG, "Some dependencies need to be downloaded, Please wait...");

            // Check for low storage.
            IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            // Registering a null receiver returns the current sticky broadcast, so a non-null
            // result means the low-storage broadcast is in effect.
            boolean hasLowStorage = registerReceiver(null, lowstorageFilter) != null;

            if (hasLowStorage) {
                Toast.makeText(this, "Storage Low", Toast.LENGTH_LONG).show();
            }
        }

        CameraSourceBuilder builder = new CameraSourceBuilder(getApplicationContext(), textRecognizer);
        builder.useBackCamera();
        builder.useDefaultPreviewSize();
        builder.useDefaultFps();
        // Torch and continuous-picture focus are used only when requested; otherwise null is
        // passed to the builder.
        builder.setFlashMode(useFlash ? Parameters.FLASH_MODE_TORCH : null);
        builder.setFocusMode(autoFocus ? Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : null);
        cameraSource = builder.build();
    }

    /**
     * The one exit for text: callers read it from the "String" extra of a RESULT_OK result.
     */
    private void returnText(String text) {
        Intent intent = new Intent();
        intent.putExtra("String", text);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Reads the flags from whichever intent is passed: the launch intent from onCreate, or the
     * settings result for request 200.
     */
    private void checkPermissionAndStart(Intent intent) {
        boolean autoFocus = intent.getBooleanExtra("AutoFocus", false);
        boolean useFlash = intent.getBooleanExtra("UseFlash", false);

        // read parameters from the intent used to launch the application.
        // Check for the camera permission before accessing the camera.  If the
        // permission is not granted yet, request permission.
        int rc = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // Below Android M, permissions are granted at install, so the camera starts without a
        // runtime check.
        if (rc == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startCamera(autoFocus, useFlash);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On the first pass the stored flag (default true) forces shouldShowRationale to
                // true and is then cleared. Later passes use the system's answer, which is false
                // once the user has chosen not to be asked again.
                if (l_2.q(this, "b38", true)) {
                    shouldShowRationale = true;
                    l_2.U(this, "b38", false);
                } else {
                    shouldShowRationale = shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
                }
                final String[] permissions = new String[]{Manifest.permission.CAMERA};
                // Code 100 routes the user's answer to onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, permissions, 100);
            }
        }

        // The detectors are created on every path, including while permission is pending, because
        // onTouchEvent uses both without a null check.
        gestureDetector = new GestureDetector(this, new GestureListener(OcrCaptureActivity.this));
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener(this));
    }

    @Override
    protected final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Installing SplitCompat in attachBaseContext lets this activity use code and resources
        // from split install modules.
        SplitCompat.install(this);
        SplitCompat.installActivity(this);
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 100 arrives here on return from the app details screen opened by
        // PermissionCallback. The result code is ignored and the permission state is checked
        // directly.
        if (requestCode == 100) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                boolean autoFocus = getIntent().getBooleanExtra("AutoFocus", false);
                boolean useFlash = getIntent().getBooleanExtra("UseFlash", false);
                startCamera(autoFocus, useFlash);
            } else {
                DictionaryUtils.showToast(this, Toast.LENGTH_LONG, "Camera Permission is not given. Provide the permission to enable OCR");
                finish();
            }
            return;
        }
        // Returns before the settings and gallery branches, and before super, when no intent came
        // back.
        if (data == null)
            return;
        // The settings screen returns its AutoFocus/UseFlash choices in data, so the camera is
        // rebuilt with them.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            checkPermissionAndStart(data);
        }
        if (requestCode == 115 && resultCode == RESULT_OK) {
            StringBuilder text = null;
            // If reading the picked image's URI throws SecurityException, an error toast is shown
            // and the activity finishes; text stays null, so returnText is skipped.
            try {
                text = ImageTextReader.readText(this, data.getData());
            } catch (SecurityException e) {
                e.printStackTrace();
                DictionaryUtils.showToast(this, Toast.LENGTH_LONG, "Unexpected error, Please try again");
                finish();
            }
            if (text != null) {
                returnText(text.toString());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected final void loadContent() {
    }


    /**
     * The result comes back as request 200.
     */
    public void onCameraSetting(View view) {
        Intent intent = new Intent(this, OCRSettingsActivity.class);
        intent.putExtra("OCR_OKAY", ocrAvailable);
        startActivityForResult(intent, 200);
    }


    /**
     * Joins the text of every listed word view, each followed by a space, and returns it. For
     * example, views "A" and "B" give "A B ". Does nothing until startCamera has set wordHolder.
     */
    public void onCaptureAll(View view) {
        if (wordHolder == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        int childCount = wordHolder.getChildCount();
        for (int count = 0; count < childCount; count++) {
            TextView tv;
            try {
                // A child that is not a TextView fails the cast and is skipped.
                tv = (TextView) wordHolder.getChildAt(count);
            } catch (Exception ex) {
                ex.printStackTrace();
                continue;
            }
            sb.append(tv.getText().toString()).append(" ");
        }
        returnText(sb.toString());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The theme is applied before super.onCreate so that the views inflated afterwards use it.
        DictionaryUtils.applyTheme(this);
        super.onCreate(bundle);
        try {
            // Failures here, such as a null action bar, are ignored so the screen still opens.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getSupportActionBar().hide();
        } catch (Exception ignored) {
        }

        setContentView(R.layout.ocr_capture);
        // TextTranslateTask reads this dictionary through the click listener's activity; the
        // processor opens its own in startCamera.
        translator = DictionaryUtils.openDatabase(this);
        preview = this.findViewById(R.id.preview);
        graphicOverlay = findViewById(R.id.graphicOverlay);

        // Must come after the views are looked up, because startCamera uses graphicOverlay and
        // wordHolder.
        checkPermissionAndStart(this.getIntent());
    }

    @Override
    protected final void onDestroy() {
        // The preview is released only here; onPause just stops it so onResume can start it again.
        if (preview != null) {
            try {
                preview.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        super.onDestroy();
    }

    public void onGalleryClick(View view) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chosen image comes back as request 115.
        startActivityForResult(intent, 115);
    }

    @Override
    protected final void onPause() {
        super.onPause();
        if (preview != null) {
            preview.stop();
        }
    }

    /**
     * Starts the camera when the camera permission was granted, otherwise tells the user
     * why the permission is needed.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 100) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty grantResults array means the request was interrupted, so it counts as a denial.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera(getIntent().getBooleanExtra("AutoFocus", false),
                    getIntent().getBooleanExtra("UseFlash", false));
            return;
        }
        // When the system will not prompt again, the dialog offers the app settings screen
        // (PermissionCallback kind 0). Otherwise it only explains, and OK finishes (kind 1).
        if (!shouldShowRationale) {
            DictionaryUtils.showSimpleDialog(this, "Camera Permission Denied!!", "Camera Permission is required for this feature \nDo you want to launch permission screen to provide the permission?", "Yes, Launch", "NO", new PermissionCallback(this, 0));
        } else {
            DictionaryUtils.showSimpleDialog(this, "Camera Permission Denied!!", "Camera Permission is required for this feature", "OK", null, new PermissionCallback(this, 1));
        }
    }


    /**
     * Restarts the camera.
     */
    @Override
    protected final void onResume() {
        super.onResume();
        // check that the device has play services available.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        // Any status other than SUCCESS shows the Play services resolution dialog; the camera
        // start below runs either way.
        if (code != ConnectionResult.SUCCESS) {
            Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(this, code, 9001, null);
            dialog.show();
        }
        // cameraSource stays null until startCamera has run, and is set back to null after a
        // failed start.
        if (cameraSource != null) {
            try {
                preview.start(cameraSource, graphicOverlay);
            } catch (IOException e) {
                // After an I/O failure the source is stopped and dropped, so later resumes skip it
                // until startCamera builds a new one.
                cameraSource.stop();
                cameraSource = null;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Passes touch events to the scale and tap detectors before the default handling.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        // The two results are stored in separate variables instead of being combined with ||, so
        // both detectors see every event; otherwise the second would be skipped when the first
        // consumed the event.
        boolean b = this.scaleGestureDetector.onTouchEvent(e);
        boolean c = this.gestureDetector.onTouchEvent(e);
        return b || c || super.onTouchEvent(e);
    }
}
