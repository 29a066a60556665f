/*
 * Wraps a single WorkoutFileResponseDirectory, read and replaced through getFiles and setFiles.
 */
package com.solmelia.android.sdk.service.responseobject;

public class WorkoutFileResponse {

	private WorkoutFileResponseDirectory files;

    public WorkoutFileResponseDirectory getFiles() {
        return files;
    }
    public void setFiles(WorkoutFileResponseDirectory files) {
        this.files = files;
    }
}
