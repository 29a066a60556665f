/*
 * Error codes for workout downloads, each pairing a numeric code with a readable description.
 */
package com.solmelia.android.sdk.service.downloader;

public enum  DownloadErrorEnum {

    FILE_ALREADY_EXISTS(0,"File already exists."),
    DOWNLOAD_UNSUCCESSFUL(1,"Download was unsuccessful."),
    DOWNLOAD_FATAL_ERROR(2,"Encountered a fatal error while executing the task.");

    private final int code;
    private final String description;

    DownloadErrorEnum(int code, String description){
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        // Joins code and description, so DOWNLOAD_UNSUCCESSFUL prints as "1: Download was
        // unsuccessful."
        return code + ": " + description;
    }

    public String getDescription() {
        return description;
    }

    public int getCode() {
        return code;
    }
}
