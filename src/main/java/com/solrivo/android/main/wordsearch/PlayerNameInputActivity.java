/*
 * Builds a small form in code: the game's time, a name field pre-filled from the stored name, and
 * a Save button. Save accepts only a non-blank trimmed name; it stores the name, returns it to the
 * caller and closes the screen.
 */
package com.solrivo.android.main.wordsearch;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.consent_sdk.l_2;

/**
 * Asks the player's name for a word-search record (extra TIME: the game's time in hundredths of a
 * second, shown as the records page shows it). Save keeps the
 * name as the player name ("k52") and returns result 1 with the name, which records the game;
 * back returns RESULT_CANCELED.
 */
public class PlayerNameInputActivity extends AppCompatActivity {

    /**
     * Equal to RESULT_FIRST_USER and distinct from RESULT_OK (-1) and RESULT_CANCELED (0), so the
     * caller can tell a saved name from a plain back.
     */
    static final int RESULT_SAVE = 1;

    private EditText nameField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("New record");
        // 16dp converted to pixels for this screen's density.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView time = new TextView(this);
        // A missing TIME extra shows as 0.
        time.setText("Your time: " + l_2.i0(getIntent().getIntExtra("TIME", 0), true));
        root.addView(time);

        nameField = new EditText(this);
        nameField.setHint("Your name");
        nameField.setSingleLine(true);
        String saved = l_2.z(this, "k52", null);
        if (saved != null) {
            nameField.setText(saved);
            // The cursor goes at the end so the player can add to or erase the stored name at
            // once.
            nameField.setSelection(saved.length());
        }
        root.addView(nameField);

        Button save = new Button(this);
        save.setText("Save");
        save.setOnClickListener(v -> save());
        root.addView(save);
        setContentView(root);
    }

    private void save() {
        String name = nameField.getText().toString().trim();
        // A blank or spaces-only name shows an error on the field and keeps the screen open, and
        // nothing is stored.
        if (name.isEmpty()) {
            nameField.setError("Please type your name");
            return;
        }
        l_2.T(this, "k52", name);
        // The result is set before finish() so that the caller receives it.
        setResult(RESULT_SAVE, new Intent().putExtra("name", name));
        finish();
    }
}
