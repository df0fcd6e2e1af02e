/*
 * Builds the about screen in code rather than from a layout: a centred vertical column with the
 * app name, a version line, a short description and a button that opens LicenceActivity. The
 * version is read from the package manager and falls back to an empty string.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tithi.android.kannada.R;

/** About screen (drawer "About app"): the app's name and version, with a way to its licences. */
public class ActivityAboutApp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("About");
        // 24 dp converted to pixels for this screen's density; used as the outer padding and as
        // the space around the description.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);

        TextView name = new TextView(this);
        name.setText(R.string.app_name);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        name.setGravity(Gravity.CENTER);
        root.addView(name);

        TextView version = new TextView(this);
        version.setGravity(Gravity.CENTER);
        // When the version can't be read, the line shows just "Version " with nothing after it.
        version.setText("Version " + versionName());
        root.addView(version);

        TextView about = new TextView(this);
        about.setGravity(Gravity.CENTER);
        about.setPadding(0, pad, 0, pad);
        about.setText("An English \u2013 Kannada dictionary that works offline: look up words, keep history and "
                + "favourites, learn with quizzes and games.");
        root.addView(about);

        Button licences = new Button(this);
        licences.setText("Open source licences");
        // Inside the lambda, this is the activity, so the intent is built from it.
        licences.setOnClickListener(v -> startActivity(new Intent(this, LicenceActivity.class)));
        root.addView(licences);
        setContentView(root);
    }

    private String versionName() {
        try {
            // Flags 0 asks for the basic package info, which already includes versionName.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
