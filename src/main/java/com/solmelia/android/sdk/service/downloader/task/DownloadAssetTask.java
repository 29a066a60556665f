/*
 * Downloads one remote file into a directory as a tape Task and reports the result through its
 * Callback. The constructor parses the URL and makes sure the directory exists. Later, execute
 * takes the file name from the URL path when none was given, and it skips the download when the
 * target file already exists. Otherwise it streams the HTTP GET body into a sibling ".part" file
 * on a new thread, then renames that file into place. Success and failure from a real download are
 * reported on that background thread. onUpdate is declared in Callback, but this class never calls
 * it.
 */
package com.solmelia.android.sdk.service.downloader.task;

import android.util.Log;

import com.solmelia.android.sdk.service.downloader.DownloadErrorEnum;
import com.solmelia.android.sdk.service.downloader.WorkoutObjectResponse;
import com.squareup.tape.Task;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * Downloads de asset!
 */
public class DownloadAssetTask implements Task<DownloadAssetTask.Callback> {

    public static final String TAG = DownloadAssetTask.class.getSimpleName();

    /**
     * onSuccess receives only the bare file name, not the directory path.
     */
    public interface Callback {
        void onSuccess(String filename);

        void onFailure(DownloadErrorEnum error);

        void onUpdate(double progress);
    }

    /**
     * Stays null when the object's URL cannot be parsed; execute then reports DOWNLOAD_FATAL_ERROR
     * instead of downloading.
     */
    private URL mUrl;


    private String mWorkoutAssetDirectory;
    /**
     * Null until execute sets it from the URL, unless a name was passed to the constructor.
     */
    private String mFilename;

    public DownloadAssetTask(String directory, WorkoutObjectResponse obj) {
        // A null filename makes execute use the last path segment of the URL as the name.
        this(directory, obj, null);
    }

    public DownloadAssetTask(String directory, WorkoutObjectResponse obj, String filename) {
        this.mWorkoutAssetDirectory = directory;
        try {
            this.mUrl = new URL(obj.getUrl());
        } catch (MalformedURLException e) {
            //TODO: handle exception errors!
            Log.e("Download", "" + DownloadErrorEnum.DOWNLOAD_FATAL_ERROR);
        }
        // Creating the directory here means it already exists when execute creates the .part file
        // inside it.
        File outerFolder = new File(directory);
        if (!outerFolder.isDirectory()) {
            outerFolder.mkdirs();
        }
        this.mFilename = filename;
    }

    public String getWorkoutFileDestination() {
        // Returns null before execute has run if no file name was passed, because the name is only
        // taken from the URL there.
        return mFilename == null ? null : mWorkoutAssetDirectory + "/" + mFilename;
    }

    /**
     * Will actually perform the asset download of the task
     */
    @Override
    public void execute(final Callback callback) {

        if (mUrl == null) {
            callback.onFailure(DownloadErrorEnum.DOWNLOAD_FATAL_ERROR);
            return;
        }

        if (mFilename == null) {
            // URL.getFile keeps any query string, so "/media/clip.mp4?v=2" splits into "",
            // "media", "clip.mp4?v=2", and the last element becomes the name.
            String[] dirs = mUrl.getFile().split("/");
            mFilename = dirs[dirs.length - 1];
        }

        final File downloadFile = new File(mWorkoutAssetDirectory + "/" + mFilename);
        // The .part suffix keeps a half-written file from passing the exists() check below, so an
        // interrupted download is not mistaken for a finished one.
        final File partFile = new File(downloadFile.getAbsolutePath() + ".part");


        // An existing target file counts as already downloaded and is reported as success with no
        // network request.
        if (!downloadFile.exists()) {

            try {
                // A failure here is ignored; the FileOutputStream opened below creates the file
                // anyway.
                partFile.createNewFile();
            } catch (IOException e) {
            }

            // The transfer runs on its own thread, so execute returns at once.
            new Thread(
                    new Runnable() {
                        @Override
                        public void run() {

                            BufferedInputStream inputStream = null;
                            BufferedOutputStream fileOutputStream = null;
                            HttpClient httpClient = null;
                            try {
                                httpClient = new DefaultHttpClient();
                                HttpContext localContext = new BasicHttpContext();
                                HttpGet httpGet = new HttpGet(mUrl.toString());
                                HttpResponse response = httpClient.execute(httpGet, localContext);
                                // Any status other than 200, including other 2xx codes, goes to
                                // the catch block as an IOException.
                                if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                                    throw new IOException("Unexpected status " + response.getStatusLine());
                                }
                                inputStream = new BufferedInputStream(response.getEntity().getContent());
                                File file = new File(partFile.getAbsolutePath());
                                fileOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                                // Copies the body in 4096-byte chunks until read returns -1 at end
                                // of stream.
                                byte[] buffer = new byte[4096];
                                int current;
                                while ((current = inputStream.read(buffer)) != -1) {
                                    fileOutputStream.write(buffer, 0, current);
                                }
                                fileOutputStream.flush();
                                // Closed before the rename so every buffered byte reaches the
                                // .part file first.
                                fileOutputStream.close();
                                // renameTo signals failure by returning false, so the false is
                                // turned into an exception to take the cleanup path.
                                if (!file.renameTo(downloadFile)) {
                                    throw new IOException("Could not move " + file.getName());
                                }
                                callback.onSuccess(downloadFile.getName());

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Deleting both files on any failure means a later run downloads
                                // again instead of hitting the exists() shortcut.
                                partFile.delete();
                                downloadFile.delete();
                                callback.onFailure(DownloadErrorEnum.DOWNLOAD_FATAL_ERROR);


                            } finally {
                                // Runs whether or not the copy succeeded: both streams are
                                // released and the client's connection manager is shut down.
                                closeQuietly(inputStream);
                                closeQuietly(fileOutputStream);
                                if (httpClient != null) {
                                    httpClient.getConnectionManager().shutdown();
                                }
                            }
                        }
                    }
            ).start();
        } else {
            callback.onSuccess(downloadFile.getName());
        }
    }

    /**
     * Closing a null stream is a no-op, and a close error is logged rather than thrown, so cleanup
     * cannot replace the outcome already reported.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e(TAG, "Could not close stream", e);
        }
    }
}
