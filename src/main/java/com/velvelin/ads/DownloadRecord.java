package com.velvelin.ads;

/**
 * The download of one wallpaper's zip. States: 5 downloading, 4 the zip is on disk, 9 to be
 * (re)loaded (new, failed, or its file lost).
 */
public class DownloadRecord {

    public final long wallpaperId;
    public final String filePath;
    public int state = 9;
    public int progress;
    public double size;

    public DownloadRecord(long wallpaperId, String filePath) {
        this.wallpaperId = wallpaperId;
        this.filePath = filePath;
    }

    public long getWallpaperId() {
        return wallpaperId;
    }

    /** Where the zip is saved. */
    public String getFilePath() {
        return filePath;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** Percent of the zip fetched so far. */
    public int getProgress() {
        return progress;
    }

    public void setSize(double size) {
        this.size = size;
    }
}
