package com.torrato.english.ui.home.utils;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class MediaFile extends TrackFile {
    Uri fileuri;
    public String duration, cover;

    public Uri getFileuri() {
        return fileuri;
    }

    public String getDuration() {
        return duration;
    }

    public MediaFile(@NonNull String pathname) {
        super(pathname);
    }

    public MediaFile(@NonNull String pathname, Uri uri) {
        super(pathname);
        this.thisfiletype = FileType.LOCAL;
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(pathname);
        // Duration comes back as milliseconds text, or null when missing; null or non-numeric text
        // falls into the catch around the formatting below.
        duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            retr.release();
        } catch (Exception ignored) {
        }
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        // UTC keeps the local offset out of the formatting, so 95000 ms formats as "00:01:35".
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        try {
            duration = formatter.format(Long.parseLong(duration));
        } catch (Exception e) {
            duration = "00:00:00";
        }
        this.fileuri = uri;
    }

    /**
     * The duration given here is stored as is, unformatted.
     */
    public MediaFile(FileType thistype, @NonNull String pathname, String duration, String cover) {
        super(thistype, pathname);
        this.duration = duration;
        this.cover = cover;
    }
}
