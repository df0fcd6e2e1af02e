// Stand-in for the text editor activity org.billthefarmer.editor.Editor (outside code that no
// registry serves; this app only launches it, from the drawer's "Study Article"). A small working
// editor: it opens the file or content Uri in the intent's data (ACTION_VIEW / ACTION_EDIT), or
// shared text (EXTRA_TEXT), or else the last file it had open (at first a new file in the app's
// files folder); the text is edited in place and "Save" (button or menu) writes it back.
package org.billthefarmer.editor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class Editor extends Activity {
    private static final int MENU_SAVE = 1;

    private EditText text;
    private TextView title;
    private Uri uri;
    private boolean changed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(this);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        Button save = new Button(this);
        save.setText("Save");
        save.setOnClickListener(v -> save());
        bar.addView(save);
        root.addView(bar);

        text = new EditText(this);
        text.setGravity(Gravity.TOP | Gravity.START);
        text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        root.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        open(getIntent(), savedInstanceState);
        text.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                changed = true;
                showTitle();
            }
        });
    }

    private void open(Intent intent, Bundle saved) {
        String shared = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (saved != null && saved.getString("uri") != null) {
            uri = Uri.parse(saved.getString("uri"));
            text.setText(saved.getString("text"));
            changed = saved.getBoolean("changed");
        } else if (intent.getData() != null) {
            uri = intent.getData();
            text.setText(read(uri));
        } else {
            String last = getPreferences(MODE_PRIVATE).getString("last", null);
            uri = last != null ? Uri.parse(last) : Uri.fromFile(new File(new File(getFilesDir(), "Documents"), "Editor.txt"));
            text.setText(read(uri));
            if (shared != null) {
                text.append(shared);
                changed = true;
            }
        }
        showTitle();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("uri", uri.toString());
        outState.putString("text", text.getText().toString());
        outState.putBoolean("changed", changed);
    }

    private void showTitle() {
        String name = uri.getLastPathSegment();
        title.setText((changed ? "* " : "") + (name != null ? name : uri.toString()));
    }

    /** The text at the Uri; a file that does not exist yet reads as empty. */
    private String read(Uri from) {
        if ("file".equals(from.getScheme()) && !new File(from.getPath()).exists()) return "";
        try (InputStream in = "file".equals(from.getScheme()) ? new FileInputStream(from.getPath()) : getContentResolver().openInputStream(from)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "Can't open " + from, Toast.LENGTH_SHORT).show();
            return "";
        }
    }

    /** Writes the text back to the Uri it came from and remembers that file for next time. */
    public boolean save() {
        try {
            boolean isFile = "file".equals(uri.getScheme());
            if (isFile) new File(uri.getPath()).getParentFile().mkdirs();
            try (OutputStream out = isFile ? new FileOutputStream(uri.getPath()) : getContentResolver().openOutputStream(uri, "wt")) {
                out.write(text.getText().toString().getBytes(StandardCharsets.UTF_8));
            }
            changed = false;
            showTitle();
            getPreferences(MODE_PRIVATE).edit().putString("last", uri.toString()).apply();
            Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
            return true;
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "Can't save " + uri, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SAVE, Menu.NONE, "Save").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SAVE) return save();
        return super.onOptionsItemSelected(item);
    }
}
