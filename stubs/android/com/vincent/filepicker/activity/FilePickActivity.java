// Stand-in for the file picker library (com.vincent.filepicker): the body shared by NormalFilePickActivity
// and ImagePickActivity. Lists the files with the wanted suffixes under external storage (a bounded
// walk), lets the user tick up to "MaxNumber" of them, and returns them on the done button.
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

abstract class FilePickActivity extends Activity {
    private static final int MAX_DEPTH = 6, MAX_FILES = 500;
    private final List<File> files = new ArrayList<>();

    /** Suffixes to list, without the dot. */
    abstract String[] suffixes();

    abstract Parcelable entity(File file);

    /** The result extra holding the ArrayList of picked entities. */
    abstract String resultKey();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int max = getIntent().getIntExtra("MaxNumber", 9);
        walk(Environment.getExternalStorageDirectory(), suffixes(), 0);
        List<String> names = new ArrayList<>();
        for (File f : files) names.add(f.getName() + "\n" + f.getParent());
        final ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        final Button done = new Button(this);
        done.setText("确定(0/" + max + ")");
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.getCheckedItemCount() > max) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + max + "个", Toast.LENGTH_SHORT).show();
            }
            done.setText("确定(" + list.getCheckedItemCount() + "/" + max + ")");
        });
        done.setOnClickListener(v -> {
            ArrayList<Parcelable> picked = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < files.size(); i++) if (checked.get(i)) picked.add(entity(files.get(i)));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(resultKey(), picked));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(done);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
    }

    /**
     * This stub never lists files more than six folder levels down, inside folders whose names
     * start with a dot, or after the first 500 matches; the library finds its files through the
     * MediaStore instead of walking folders.
     */
    private void walk(File dir, String[] suffixes, int depth) {
        File[] children = dir.listFiles();
        if (children == null || depth > MAX_DEPTH) return;
        for (File f : children) {
            if (files.size() >= MAX_FILES) return;
            if (f.isDirectory()) {
                if (!f.getName().startsWith(".")) walk(f, suffixes, depth + 1);
                continue;
            }
            String name = f.getName().toLowerCase(Locale.ROOT);
            for (String s : suffixes) {
                if (name.endsWith("." + s.toLowerCase(Locale.ROOT))) {
                    files.add(f);
                    break;
                }
            }
        }
    }
}
