// Stand-in for the file picker library (com.vincent.filepicker): a picked document.
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class NormalFile implements Parcelable {
    /**
     * Only the name and path are kept and parcelled here, while the library's file entity also
     * carries other file fields such as its id and size.
     */
    private final String name, path;

    public NormalFile(File file) {
        this(file.getName(), file.getPath());
    }

    private NormalFile(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
    }

    public static final Creator<NormalFile> CREATOR = new Creator<NormalFile>() {
        @Override
        public NormalFile createFromParcel(Parcel in) {
            return new NormalFile(in.readString(), in.readString());
        }

        @Override
        public NormalFile[] newArray(int size) {
            return new NormalFile[size];
        }
    };
}
