/*
 * Extends File so that a path can be tagged as LOCAL or NETWORK. Local paths resolve through
 * File's absolute path. Network paths keep the raw string in fileurl and return it unchanged.
 */
package com.torrato.english.ui.home.utils;

import android.support.annotation.NonNull;

import java.io.File;

public class TrackFile extends File {
    public enum FileType {
        LOCAL, NETWORK
    }
    public String fileurl;
    FileType thisfiletype;

    /**
     * Leaves fileurl null, so this form suits local files only.
     */
    public TrackFile(@NonNull String path) {
        super(path);
        thisfiletype = FileType.LOCAL;
    }

    public TrackFile(FileType thistype, @NonNull String pathname) {
        super(pathname);
        this.thisfiletype = thistype;
        this.fileurl = pathname;
    }

    public String getFilePath() {
        return thisfiletype == FileType.LOCAL ? getAbsolutePath() : fileurl;
    }

    public String getFilePathAndPrefix() {
        return thisfiletype == FileType.LOCAL ? "file://" + getAbsolutePath() : fileurl;
    }

    public String getNetWorkFileName() {
        String path = getFilePath();
        // With no "/" in the path, lastIndexOf returns -1 and the whole path is returned.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public FileType getFileType() {
        return thisfiletype;
    }
}
