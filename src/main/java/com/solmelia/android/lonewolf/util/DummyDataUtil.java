/*
 * Fills and empties local workout data through the iFit content provider and moves files onto
 * external storage. clearTables deletes every row of three tables. populateWorkoutCollections
 * queues collection and workout inserts into one list and applies it as a single batch. The file
 * helpers copy an asset folder or write a text file beneath the external storage root. Every
 * thumbnail path stored in the inserted rows points at a file in iFit/dummy under external
 * storage.
 */
package com.solmelia.android.lonewolf.util;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;

import com.solmelia.android.sdk.provider.IfitDatabaseProvider;
import com.solmelia.android.sdk.util.DateHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DummyDataUtil {

	/**
	 * Passing null selection and arguments deletes all rows in each of the three tables, featured
	 * workouts first and workout collections last.
	 */
	public static void clearTables(Context context) {
		context.getContentResolver().delete(
				IfitDatabaseProvider.FEATUREDWORKOUT_CONTENT_URI, null, null);
		context.getContentResolver().delete(
				IfitDatabaseProvider.WORKOUT_CONTENT_URI, null, null);
		context.getContentResolver().delete(
				IfitDatabaseProvider.WORKOUTCOLLECTION_CONTENT_URI, null, null);
	}

	/**
	 * Copies every entry listed in the asset folder into sdCardPath under the external storage
	 * root, keeping each file name.
	 */
	public static void moveFilesFromAssetsToSDCard(String assetsFolderName,
			String sdCardPath, boolean deleteExistingContentsOnSDCard,
			Context context) {
		AssetManager assetManager = context.getAssets();
		String[] files = null;

		try {
			files = assetManager.list(assetsFolderName);
		} catch (IOException e) {

		}

		File target = new File(
				Environment.getExternalStorageDirectory() + "/" + sdCardPath);
		// A missing folder is created along with its parents, while an existing one is emptied
		// only when deleteExistingContentsOnSDCard is true, so a freshly created folder is never
		// cleared.
		if (!target.isDirectory()) {
			target.mkdirs();
		} else if (deleteExistingContentsOnSDCard) {
			deleteAllFilesInSDCardDirectory(target);
		}

		for (String filename : files) {
			InputStream in = null;
			OutputStream out = null;
			try {
				in = assetManager.open(assetsFolderName + "/" + filename);

				File outFile = new File(Environment
						.getExternalStorageDirectory().toString()
						+ "/" + sdCardPath + "/" + filename);

				out = new FileOutputStream(outFile);
				// Copies in 1 KB chunks until read returns no bytes; a 2500-byte asset is written
				// as 1024, 1024 and 452 bytes.
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				in.close();
				out.close();
			}

			catch (Exception e) {
				// A failure on one file is logged and the loop moves on to the next file.
				Log.e("tag", e.getMessage());
			}
			finally {
				// Closing again here covers exits through an exception; close errors are ignored
				// so they cannot stop the loop.
				try { if (in != null) in.close(); } catch (IOException e) { }
				try { if (out != null) out.close(); } catch (IOException e) { }
			}
		}

	}

	/**
	 * Writes text into the named file in sdCardPath under the external storage root, replacing any
	 * earlier content; the folder must already exist, or FileWriter fails and the error is logged.
	 */
	public static void writeToSdCard(String text, String filenameWithExtension,
			String sdCardPath, boolean deleteExistingContentsOnSDCard) {
		try {
			FileWriter out;
			File outFile = new File(Environment.getExternalStorageDirectory()
					.toString() + "/" + sdCardPath + "/" + filenameWithExtension);

			out = new FileWriter(outFile);
			out.write(text);
			out.close();
		} catch (Exception e) {
			Log.e("tag", e.getMessage());
		}
	}

	/**
	 * Deletes only the direct children of target; list returns null when target is not a readable
	 * directory, and File.delete leaves non-empty subfolders in place without reporting it.
	 */
	public static void deleteAllFilesInSDCardDirectory(File target) {
		String[] existingFiles = target.list();
		if (existingFiles != null) {
			for (int n1 = 0; n1 < existingFiles.length; n1++) {

				File file = new File(target, existingFiles[n1]);
				file.delete();
			}
		}
	}

	/**
	 * Builds the batch in insertion order (eight named collections, ten workouts tied to the first
	 * collection, then ten sample collections) and applies it in one call.
	 */
	public static void populateWorkoutCollections(Context context) {

		ContentValues values1 = new ContentValues();
		values1.put("workout_collection_title", "Maps");
		values1.put("workout_collection_description", "Powered by Google Maps\ufffd");
		values1.put("workout_collection_thumbnail_path",
				Environment.getExternalStorageDirectory()
						+ "/iFit/dummy/bg_workout_tile_google.png");
		// Among the named collections, is_added is true only for Maps, Built In Workouts and Set A
		// Goal.
		values1.put("is_added", true);
		values1.put("workout_collection_type", "directory");
		values1.put("workout_collection_type_extra", "maps");

		ContentValues values2 = new ContentValues();
		values2.put("workout_collection_title", "Lose Weight");
		values2.put("workout_collection_description", "With Jillian Michaels");
		values2.put("workout_collection_thumbnail_path",
				Environment.getExternalStorageDirectory()
						+ "/iFit/dummy/bg_workouts_tile_lose.png");
		values2.put("is_added", false);
		values2.put("workout_collection_type", "directory");
		values2.put("workout_collection_type_extra", "lose weight");

		ContentValues values3 = new ContentValues();
		values3.put("workout_collection_title", "HD Videos");
		values3.put("workout_collection_description", "");
		values3.put("workout_collection_thumbnail_path",
				Environment.getExternalStorageDirectory()
						+ "/iFit/dummy/bg_workouts_tile_video.png");
		values3.put("is_added", false);
		values3.put("workout_collection_type", "directory");
		values3.put("workout_collection_type_extra", "hd video");

		ContentValues values4 = new ContentValues();
		values4.put("workout_collection_title", "Compete");
		values4.put("workout_collection_description",
				"with the iFit\ufffd community");
		values4.put("workout_collection_thumbnail_path",
				Environment.getExternalStorageDirectory()
						+ "/iFit/dummy/bg_workouts_tile_compete.png");
		values4.put("is_added", false);
		values4.put("workout_collection_type", "directory");
		values4.put("workout_collection_type_extra", "compete");

		ContentValues values5 = new ContentValues();
		values5.put("workout_collection_title", "Built In Workouts");
		values5.put("workout_collection_description",
				"incline, speed, cal, burn, etc");
		values5.put("workout_collection_thumbnail_path",
				Environment.getExternalStorageDirectory()
						+ "/iFit/dummy/bg_workouts_tile_prebuilt.png");
		values5.put("is_added", true);
		values5.put("workout_collection_type", "directory");
		values5.put("workout_collection_type_extra", "built in");

		// This row and the 8 Week Burn row carry no workout_collection_type_extra value.
		ContentValues wo6 = new ContentValues();
		wo6.put("workout_collection_title", "Train");
		wo6.put("workout_collection_description",
				"with a real certified trainer");
		wo6.put("workout_collection_thumbnail_path",
				Environment.getExternalStorageDirectory()
						+ "/iFit/dummy/bg_workouts_tile_placeholder.png");
		wo6.put("is_added", false);
		wo6.put("workout_collection_type", "other");

		ContentValues wo7 = new ContentValues();
		wo7.put("workout_collection_title", "Set A Goal");
		wo7.put("workout_collection_description", "");
		wo7.put("workout_collection_thumbnail_path",
				Environment.getExternalStorageDirectory()
						+ "/iFit/dummy/bg_workouts_tile_goal.png");
		wo7.put("is_added", true);
		wo7.put("workout_collection_type", "other");
		wo7.put("workout_collection_type_extra", "goal");

		ContentValues wo8 = new ContentValues();
		wo8.put("workout_collection_title", "8 Week Burn");
		wo8.put("workout_collection_description", "with Jillian Michaels");
		wo8.put("workout_collection_thumbnail_path",
				Environment.getExternalStorageDirectory()
						+ "/iFit/dummy/bg_workouts_tile_placeholder.png");
		wo8.put("is_added", false);
		wo8.put("workout_collection_type", "directory");

		// The Maps row must stay the first operation, index 0, because each workout's back
		// reference takes the ID returned by that insert.
		ArrayList<ContentProviderOperation> cpo = new ArrayList<ContentProviderOperation>();
		cpo.add(ContentProviderOperation
				.newInsert(
						IfitDatabaseProvider.WORKOUTCOLLECTION_CONTENT_URI)
				.withValues(values1).build());
		cpo.add(ContentProviderOperation
				.newInsert(
						IfitDatabaseProvider.WORKOUTCOLLECTION_CONTENT_URI)
				.withValues(values2).build());
		cpo.add(ContentProviderOperation
				.newInsert(
						IfitDatabaseProvider.WORKOUTCOLLECTION_CONTENT_URI)
				.withValues(values3).build());
		cpo.add(ContentProviderOperation
				.newInsert(
						IfitDatabaseProvider.WORKOUTCOLLECTION_CONTENT_URI)
				.withValues(values4).build());
		cpo.add(ContentProviderOperation
				.newInsert(
						IfitDatabaseProvider.WORKOUTCOLLECTION_CONTENT_URI)
				.withValues(values5).build());
		cpo.add(ContentProviderOperation
				.newInsert(
						IfitDatabaseProvider.WORKOUTCOLLECTION_CONTENT_URI)
				.withValues(wo6).build());
		cpo.add(ContentProviderOperation
				.newInsert(
						IfitDatabaseProvider.WORKOUTCOLLECTION_CONTENT_URI)
				.withValues(wo7).build());
		cpo.add(ContentProviderOperation
				.newInsert(
						IfitDatabaseProvider.WORKOUTCOLLECTION_CONTENT_URI)
				.withValues(wo8).build());

		String path = "http://maps.googleapis.com/maps/api/staticmap?center=Brooklyn+Bridge,New+York,NY&zoom=13&size=204x102&maptype=satellite&sensor=false";
		// The counter i is reused by both loops below.
		int i;
		TimeZone tz = TimeZone.getTimeZone("UTC");
		Calendar cal = Calendar.getInstance(tz);
		// Each workout differs by i: calories run from 0 to 900, distance from 5.8 to 14.8 and max
		// incline from 6.2 to 15.2.
		for (i = 0; i < 10; i++) {

			ContentValues cv = new ContentValues();
			cv.put("calories", i * 100);
			cv.put("distance", 5.8 + i);
			cv.put("max_incline", 6.2 + i);
			cv.put("workout_title", "Berlin, Germany " + i);
			// date_created takes the current time for every workout, while date_scheduled comes
			// from the UTC calendar.
			cv.put("date_created", DateHelper
					.iso8601FormattedStringFromDate(new Date()));
			cv.put("workout_type", "google workout");
			cv.put("image_url", path);
			// The calendar advances cumulatively, so scheduled dates fall 0, 1, 3, 6 and up to 45
			// days after now for i from 0 to 9.
			cal.add(Calendar.DATE, i);
			cv.put("date_scheduled", DateHelper
					.iso8601FormattedStringFromDate(cal.getTime()));
			// Each workout references the first inserted collection.
			cpo.add(ContentProviderOperation
					.newInsert(IfitDatabaseProvider.WORKOUT_CONTENT_URI)
					.withValues(cv)
					.withValueBackReference("workout_collection_id", 0).build());

		}

		// These sample collections carry no back reference and all have is_added false.
		int sampleWorkoutCollectionCount = 10;
		for (i = 0; i < sampleWorkoutCollectionCount; i++) {
			ContentValues cv = new ContentValues();
			cv.put("workout_collection_title", "Sample " + i);
			cv.put("workout_collection_description", "subtitle");
			cv.put("workout_collection_thumbnail_path",
					Environment.getExternalStorageDirectory()
							+ "/iFit/dummy/bg_workouts_tile_placeholder.png");
			cv.put("is_added", false);
			cv.put("workout_collection_type", "directory");
			cpo.add(ContentProviderOperation
					.newInsert(
							IfitDatabaseProvider.WORKOUTCOLLECTION_CONTENT_URI)
					.withValues(cv).build());

		}
		try {
			// Operations run in list order against the named authority; provider or batch failures
			// are only printed, and the method returns normally.
			context.getContentResolver().applyBatch(
					"com.solmelia.android.sdk.wolf.provider", cpo);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
	}
         
}
