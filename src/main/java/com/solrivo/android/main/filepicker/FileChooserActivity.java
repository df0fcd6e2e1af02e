/*
 * Builds its whole screen in code: a path line, an optional row of buttons and a list. show fills
 * the entries list and the adapter's names together, so a list position indexes both. show also
 * sets folder, which is what "Use this folder" returns and where new folders are made. Tapping a
 * folder shows it; tapping a file, in file mode only, ends the activity with that file.
 */
package com.solrivo.android.main.filepicker;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks a file, or a folder with input_folder_mode, starting in input_start_folder (else the
 * external storage). With input_can_create_files a new folder can be made. The chosen path comes
 * back as the "path" extra with RESULT_OK.
 */
public class FileChooserActivity extends AppCompatActivity {

    public static final String INPUT_FOLDER_MODE = "input_folder_mode";
    public static final String INPUT_CAN_CREATE_FILES = "input_can_create_files";
    public static final String INPUT_START_FOLDER = "input_start_folder";
    public static final String OUTPUT_PATH = "path";

    private static final String UP = "..";

    private boolean folderMode;
    private boolean canCreate;
    private File folder;
    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView pathView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        folderMode = getIntent().getBooleanExtra(INPUT_FOLDER_MODE, false);
        canCreate = getIntent().getBooleanExtra(INPUT_CAN_CREATE_FILES, false);
        String start = getIntent().getStringExtra(INPUT_START_FOLDER);
        // The start extra is used only when it names an existing directory; a path to a file
        // counts as missing.
        folder = start != null && new File(start).isDirectory() ? new File(start) : Environment.getExternalStorageDirectory();
        setTitle(folderMode ? "Choose a folder" : "Choose a file");

        // This is 8 dp converted to pixels for the current screen; at density 2.0 the padding is
        // 16 px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        pathView = new TextView(this);
        root.addView(pathView);

        LinearLayout buttons = new LinearLayout(this);
        if (folderMode) {
            Button choose = new Button(this);
            choose.setText("Use this folder");
            choose.setOnClickListener(v -> finishWith(folder));
            buttons.addView(choose);
        }
        if (canCreate) {
            Button create = new Button(this);
            create.setText("New folder");
            create.setOnClickListener(v -> askNewFolder());
            buttons.addView(create);
        }
        root.addView(buttons);

        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(entries.get(position));
            }
        });
        // A height of 0 with weight 1 lets the list take all the height left under the path line
        // and the buttons.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        show(folder);
    }

    private void open(File entry) {
        if (entry.isDirectory()) {
            show(entry);
        } else if (!folderMode) {
            finishWith(entry);
        }
    }

    /** Lists a folder: its parent first, then sub-folders, then (unless choosing a folder) files. */
    private void show(File dir) {
        folder = dir;
        pathView.setText(dir.getAbsolutePath());
        entries.clear();
        List<String> names = new ArrayList<>();
        File parent = dir.getParentFile();
        // The root has no parent, so it shows no ".." row.
        if (parent != null) {
            entries.add(parent);
            names.add(UP);
        }
        // listFiles gives null when the folder cannot be read; the list then holds only the ".."
        // row.
        File[] children = dir.listFiles();
        if (children != null) {
            // Folders sort before files, and each group sorts by name ignoring case. For example,
            // folders "b" and "A" and the file "a.txt" come out as "A/", "b/", "a.txt".
            Arrays.sort(children, (a, b) -> a.isDirectory() != b.isDirectory()
                    ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
            for (File child : children) {
                // Hidden entries are skipped, and in folder mode so is every file. entries and
                // names stay in step because both are added only after this check.
                if (child.isHidden() || (folderMode && !child.isDirectory())) {
                    continue;
                }
                entries.add(child);
                names.add(child.isDirectory() ? child.getName() + "/" : child.getName());
            }
        }
        adapter.clear();
        adapter.addAll(names);
        adapter.notifyDataSetChanged();
    }

    private void askNewFolder() {
        final EditText name = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle("New folder")
                .setView(name)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = name.getText().toString().trim();
                    File created = new File(folder, text);
                    // Blank names are ignored, and an existing folder is simply opened. mkdirs
                    // also makes missing parents, so "a/b" creates both folders. A failed create
                    // shows nothing.
                    if (!text.isEmpty() && (created.isDirectory() || created.mkdirs())) {
                        show(created);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void finishWith(File chosen) {
        setResult(RESULT_OK, new Intent().putExtra(OUTPUT_PATH, chosen.getAbsolutePath()));
        finish();
    }
}
