/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package com.solmelia.android.sdk.service.downloader;

public interface DownloadWorkoutCallback {
}
