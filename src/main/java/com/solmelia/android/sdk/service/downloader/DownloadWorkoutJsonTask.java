/*
 * Tape task that fetches a workout archive by file name on a new thread and hands it to a callback
 * as a zip stream. The download is skipped with FILE_ALREADY_EXISTS when the external-storage
 * Workouts folder already holds an entry named after the id without its extension.
 */
package com.solmelia.android.sdk.service.downloader;

import android.os.Environment;
import android.util.Log;

import com.squareup.tape.Task;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.zip.ZipInputStream;

public class DownloadWorkoutJsonTask implements Task<DownloadWorkoutJsonTask.Callback> {
    final String TAG = "DownloadTask";
    private File file;

    public DownloadWorkoutJsonTask(String filenameOrId) {
        // Only the last path segment of the id is used later, through file.getName().
        file = new File(Environment.getExternalStorageDirectory() + "/Workouts/" + filenameOrId);
    }

    @Override
    public void execute(final Callback callback) {
        new Thread(new Runnable() {
            @Override public void run() {
                if (!doesSdCardHaveWorkout(file.getName())) {
                    try {
                        URL url = new URL("https://api.workouts.example/workouts/find/" + file.getName());
                        InputStream is = url.openStream();
                        ZipInputStream zin = new ZipInputStream(is);
                        if (zin != null) {
                            // The callback must read the stream before returning, because it is
                            // closed right after; both callbacks run on the new thread. An
                            // exception thrown inside onSuccess is caught below and also produces
                            // onFailure.
                            callback.onSuccess(zin);
                        } else {
                            callback.onFailure(DownloadErrorEnum.DOWNLOAD_UNSUCCESSFUL);
                        }
                        zin.close();
                    } catch (Exception e) {
                        Log.e(TAG, DownloadErrorEnum.DOWNLOAD_UNSUCCESSFUL.toString());
                        e.printStackTrace();
                        callback.onFailure(DownloadErrorEnum.DOWNLOAD_UNSUCCESSFUL);
                    }
                } else {
                    Log.i(TAG, DownloadErrorEnum.FILE_ALREADY_EXISTS.toString());
                    callback.onFailure(DownloadErrorEnum.FILE_ALREADY_EXISTS);
                }
            }
        }).start();
    }

    private boolean doesSdCardHaveWorkout(String filename) {
        // Cuts at the first dot, so "abc.zip" checks for abc and "a.b.zip" checks for a.
        int index = filename.indexOf(".");
        String _filename;
        if (index > -1) {
            _filename = filename.substring(0, index);
        } else {
            _filename = filename;
        }
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Workouts/", _filename);

        return file.exists();
    }

    public interface Callback {
        void onSuccess(ZipInputStream zipInputStream);
        void onFailure(DownloadErrorEnum errorCode);
    }
}
