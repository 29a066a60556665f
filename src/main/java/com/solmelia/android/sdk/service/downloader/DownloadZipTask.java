package com.solmelia.android.sdk.service.downloader;

import android.os.Environment;
import android.util.Log;

import com.squareup.tape.Task;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.zip.ZipInputStream;

/**
 * Downloads a workout zip on its own thread and skips workouts already stored.
 */
public class DownloadZipTask implements Task<DownloadZipTask.Callback> {
    final String TAG = "DownloadTask";
    private File file;

    public DownloadZipTask(String filenameOrId) {
        // Later steps use only the file name, so any path in the argument is lost.
        file = new File(Environment.getExternalStorageDirectory() + "/Workouts/" + filenameOrId);
    }

    @Override
    public void execute(final Callback callback) {
        new Thread(new Runnable() {
            @Override public void run() {
                // "abc.zip" counts as present when "Workouts/abc" exists.
                if (!doesSdCardHaveWorkout(file.getName())) {
                    try {
                        URL url = new URL("https://api.workouts.example/workouts/find/" + file.getName());
                        InputStream is = url.openStream();
                        ZipInputStream zin = new ZipInputStream(is);
                        if (zin != null) {
                            // The stream is closed as soon as onSuccess returns, so the callback
                            // has to read it fully first.
                            callback.onSuccess(zin);
                        } else {
                            callback.onFailure(DownloadErrorEnum.DOWNLOAD_UNSUCCESSFUL);
                        }
                        zin.close();
                    } catch (Exception e) {
                        Log.e(TAG, DownloadErrorEnum.DOWNLOAD_UNSUCCESSFUL.toString());
                        e.printStackTrace();
                    }
                } else {
                    Log.i(TAG, DownloadErrorEnum.FILE_ALREADY_EXISTS.toString());
                    callback.onFailure(DownloadErrorEnum.FILE_ALREADY_EXISTS);
                }
            }
        }).start();
    }

    private boolean doesSdCardHaveWorkout(String filename) {
        // The name is cut at the first dot, so "a.b.zip" is checked as "a".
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
