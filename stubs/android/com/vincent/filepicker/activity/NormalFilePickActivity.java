// Stand-in for the file picker library (com.vincent.filepicker): picks documents by the "Suffix" extra,
// returned as ArrayList<NormalFile> under "ResultPickFILE".
package com.vincent.filepicker.activity;

import android.os.Parcelable;

import com.vincent.filepicker.filter.entity.NormalFile;

import java.io.File;

public class NormalFilePickActivity extends FilePickActivity {
    @Override
    String[] suffixes() {
        return getIntent().getStringArrayExtra("Suffix");
    }

    @Override
    Parcelable entity(File file) {
        return new NormalFile(file);
    }

    @Override
    String resultKey() {
        return "ResultPickFILE";
    }
}
