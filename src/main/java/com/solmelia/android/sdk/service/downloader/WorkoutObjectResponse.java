package com.solmelia.android.sdk.service.downloader;

/**
 * One file of a workout manifest: its absolute URL and its size in bytes, as text.
 */
public class WorkoutObjectResponse {
    private String url;
    private String size;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSize() {
        return size;
    }
}
