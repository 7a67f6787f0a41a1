// Stand-in for the file picker library (com.vincent.filepicker): picks images, returned as
// ArrayList<ImageFile> under "ResultPickImage".
package com.vincent.filepicker.activity;

import android.os.Parcelable;

import com.vincent.filepicker.filter.entity.ImageFile;

import java.io.File;

public class ImagePickActivity extends FilePickActivity {
    @Override
    String[] suffixes() {
        return new String[]{"jpg", "jpeg", "png", "gif", "bmp", "webp"};
    }

    @Override
    Parcelable entity(File file) {
        return new ImageFile(file);
    }

    @Override
    String resultKey() {
        return "ResultPickImage";
    }
}
