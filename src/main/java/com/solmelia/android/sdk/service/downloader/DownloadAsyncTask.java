/*
 * Downloads the first given URL into a file on AsyncTask's background thread and reports to a
 * DownloadAssetTask.Callback. While the copy runs, the downloaded byte count is forwarded through
 * onUpdate. onPostExecute then calls onSuccess with the file's name, or onFailure with
 * DOWNLOAD_UNSUCCESSFUL.
 */
package com.solmelia.android.sdk.service.downloader;

import android.os.AsyncTask;

import com.solmelia.android.sdk.service.downloader.task.DownloadAssetTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

public class DownloadAsyncTask extends AsyncTask<URL, Integer,Boolean> {

    String filename;
    String mFilePath;
    WorkoutObjectResponse mResponse;
    double mFileSize;
    /**
     * Progress threshold in bytes; with full 1024-byte reads the first report comes on the 98th
     * read, at 100352 bytes, since 97 reads give only 99328.
     */
    int update = 100000;
    DownloadAssetTask.Callback mCallback;

    public DownloadAsyncTask(String fileName, WorkoutObjectResponse response,DownloadAssetTask.Callback downloadAssetTaskCallback){
        mFilePath = fileName;
        mResponse = response;
        // The response size string must parse as a double, or the constructor throws before the
        // task can run.
        mFileSize = Double.parseDouble(mResponse.getSize());
        mCallback = downloadAssetTaskCallback;
    }

     @Override
     protected void onProgressUpdate(Integer ...progress) {
      double percentage = (progress[0]/mFileSize)*100;
        // The callback gets the raw downloaded byte count, not a percentage.
        mCallback.onUpdate(progress[0]);
     }


    @Override
    protected Boolean doInBackground(URL... params) {
        URL url = params[0];

        try (BufferedInputStream is = new BufferedInputStream(url.openStream());
             BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(mFilePath))) {

            File file = new File(mFilePath);
            // Only the last path segment is kept and later passed to onSuccess.
            filename = file.getName();

            int current;
            int downloadSize = 0;
            byte[] buffer = new byte[1024];

            while ( (current=is.read(buffer)) != -1) {
                out.write(buffer,0,current);
                downloadSize += current;

                // After 100000 bytes, progress is reported on every read of up to 1024 bytes.
                if(downloadSize > update){
                    publishProgress(downloadSize);
                }
            }
            out.flush();
            out.close();
        }catch (Exception e){
            e.printStackTrace();
            // Any exception, including a failure to open the URL or the output file, becomes a
            // false result and so an onFailure call.
            return false;
        }
        return true;
    }
    @Override
    protected void onPostExecute(Boolean isDownloaded) {
        if(isDownloaded){
            mCallback.onSuccess(filename);
        }else{
            mCallback.onFailure(DownloadErrorEnum.DOWNLOAD_UNSUCCESSFUL);
        }
    }
}
