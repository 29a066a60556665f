package com.solmelia.android.sdk.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class UploadUtils {

    /**
     * Retrieve the file from the given URI
     * @param contentResolver App's Context Resolver to query on
     * @param uri Path to the file
     * @return Optional file if it could be found
     */
    public static File getFileFromUri(ContentResolver contentResolver, Uri uri) {
        File file = null;

        // A file URI already holds the path, so the content resolver is not queried.
        if(uri.toString().contains("file://")) {
            file = new File(uri.getPath());
        } else {
            // Stays null when the query returns no row, and the method then returns null.
            String fileManagerString = null;

            // We want to match the real path in the filesystem, only using the uri.
            String[] projection = { MediaStore.Images.Media.DATA };

            // Query the Content Resolver for the URI data
            Cursor cursor = contentResolver.query(uri, projection, null, null, null);

            // Check if it actually contains more than 0 results
            if(cursor != null) {
                try {
                    if(cursor.moveToFirst()) {
                        // Retrieve the data
                        fileManagerString = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    }
                } finally {
                    // Always remember to close files when done
                    cursor.close();
                }
            }

            // Did we find the file?
            if(fileManagerString != null) {
                // Define the file
                file = new File(fileManagerString);
            }
        }

        // Null when neither branch produced a path.
        return file;
    }
}
