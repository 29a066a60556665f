package com.solmelia.android.lonewolf.util;

import android.util.Log;

import com.solmelia.android.lonewolf.WolfApplication;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Runs once per call to run(). When everything under WolfApplication.sDefaultPath totals more than
 * WORKOUT_LIMIT_SIZE_MB, it deletes the oldest top-level entries until the total falls back within
 * the limit.
 */
public class WorkoutCleaner implements Runnable {

	private static int SIZE_OF_KB = 1024;
	private static int WORKOUT_LIMIT_SIZE_MB = 200;
	private static String TAG = "WorkoutCleaner";
	/**
	 * Running byte total, kept in a field so findSizeOfAllFiles can add to it across recursive
	 * calls. It is never reset, so each instance should be run once.
	 */
	int sizeOfFiles = 0;

	public WorkoutCleaner() {
		Log.i(TAG, "Cleaning up workouts!");
	}

	@Override
	public void run() {
		try {

			File cache = new File(WolfApplication.sDefaultPath);
			File[] listOfFiles = cache.listFiles();
			double sizeOfDirectory = findSizeOfAllFiles(cache);
			// Bytes to megabytes. For example, 314572800 bytes / 1024 / 1024 = 300 MB.
			double sizeMegaBytes = sizeOfDirectory / SIZE_OF_KB / SIZE_OF_KB;
			Log.d(TAG, String.format("Total file size is: %f MB", sizeMegaBytes));

			// File directory is above some limit, delete files
			if (sizeMegaBytes > WORKOUT_LIMIT_SIZE_MB) {

				// Sort list by last modified date
				listOfFiles = sortFilesByLastModDate(listOfFiles);

				// Delete older files until sizeOfDirectory is within the size
				// limit
				int iterator = 0;
				double sizeOfFilesDeleted = 0;
				// Each step deletes the next-oldest entry and converts its kilobytes to megabytes.
				// For example, at 300 MB it keeps deleting until 100 MB has been freed.
				while (sizeMegaBytes - sizeOfFilesDeleted > WORKOUT_LIMIT_SIZE_MB) {
					sizeOfFilesDeleted += deleteFilesOrFolders(listOfFiles[iterator]) / SIZE_OF_KB;
					iterator++;
				}
				Log.d(TAG, String.format("Files deleted: %f MB", sizeOfFilesDeleted));
			}
		} catch (Exception e) {
			// Any exception ends the cleanup early and is only printed.
			e.printStackTrace();
		}
	}

	/**
	 * Check to see if a file is a folder, if so recursively delete the files
	 * that are in the folder, return the size of the file(s) deleted in
	 * kilobytes
	 */
	private double deleteFilesOrFolders(File fileOrFolder) {
		// Result is in kilobytes with fractions kept, so a 1500 byte file counts as about
		// 1.46 KB. Only files are deleted; the folders themselves stay in place.
		double sizeOfFile = 0;
		if (fileOrFolder.isDirectory()) {
			for (File child : fileOrFolder.listFiles()) {
				sizeOfFile += deleteFilesOrFolders(child);
			}
		} else {
			sizeOfFile += fileOrFolder.length() / (double) SIZE_OF_KB;
			fileOrFolder.delete();
		}
		return sizeOfFile;
	}

	/**
	 * Method that recursively finds the size of all files in a folder and all
	 * subfolders
	 */
	private int findSizeOfAllFiles(File folder) {
		List<File> listChildren = Arrays.asList(folder.listFiles());
		for (File file : listChildren) {
			if (file.isDirectory()) {
				// The return value is ignored because the shared field already holds the running
				// total.
				findSizeOfAllFiles(file);
			} else {
				sizeOfFiles += file.length();
			}
		}
		return sizeOfFiles;
	}

	/**
	 * Sort files by last modified date
	 */
	private File[] sortFilesByLastModDate(File[] files) {

		Arrays.sort(files, new Comparator<File>() {

			public int compare(File f1, File f2) {
				// This test compares two constant strings and never holds, so files always sort
				// oldest first.
				if ("desc".equals("order")) {
					return Long.valueOf(f2.lastModified()).compareTo(f1.lastModified());
				} else {
					return Long.valueOf(f1.lastModified()).compareTo(f2.lastModified());
				}
			}
		});

		return files;
	}

}
