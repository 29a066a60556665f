/*
 * Extracts every entry of a zip stream to files, creating parent folders from each entry name and
 * refusing entries that resolve outside the destination directory.
 */
package com.solmelia.android.sdk.service.downloader;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DownloadUnzipUtility {
    private static final int BUFFER_SIZE = 4096;
    private final String TAG = "UnzipUtility";

    public void unzipFileToSdCard(ZipInputStream zipInputStream) throws IOException {
        File destDir = new File("");
        if (!destDir.exists()) {
            destDir.mkdir();
        }

        String destPath = destDir.getCanonicalPath();
        // A trailing separator is ensured so that a sibling path sharing the same prefix, such as
        // dest2 against dest, does not pass the check below.
        String destPrefix = destPath.endsWith(File.separator) ? destPath : destPath + File.separator;

        ZipEntry ze = null;
        while ((ze = zipInputStream.getNextEntry()) != null) {
            Log.i(TAG, ze.getName());
            File outFile = new File("" + ze.getName());
            // An entry whose canonical path escapes the destination, for example through ..
            // segments, aborts the whole extraction with an IOException. Files written for earlier
            // entries remain.
            if (!outFile.getCanonicalPath().startsWith(destPrefix)) {
                throw new IOException("Zip entry is outside of the target directory: " + ze.getName());
            }
            // Parent folders are made before the output stream is opened, since FileOutputStream
            // fails when a parent directory is missing.
            createFileStructure(ze.getName());
            if (!ze.isDirectory()) {
                FileOutputStream fout = new FileOutputStream(outFile);
                try {
                    byte[] buffer = new byte[1024];
                    int length = 0;

                    while ((length = zipInputStream.read(buffer)) > 0) {
                        fout.write(buffer, 0, length);
                    }
                    // The entry is closed only after its bytes are copied; the zip stream itself
                    // is not closed here, so the caller still owns it.
                    zipInputStream.closeEntry();
                } finally {
                    fout.close();
                }
            }
        }
    }


    /**
     * For "a/b/c.txt" it creates "a" and then "a/b". The last segment is treated as the file
     * name and skipped.
     */
    private void createFileStructure(String zipEntryName) {
        String[] folders = zipEntryName.split("/");
        String filePath = "";
        for (String folderName : folders) {
            if (folders[folders.length - 1] != folderName) {
                filePath = filePath.isEmpty() ? folderName : filePath + "/" + folderName;
                File destinationFolder = new File(filePath);
                if (!destinationFolder.exists()) {
                    destinationFolder.mkdir();
                }
            }
        }
    }
}
