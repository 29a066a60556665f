/*
 * Loads a workout description from a file. loadWorkoutByName turns the Uri into a File, and if it
 * exists, parseFile reads it as UTF-8 text and parses the JSON into a WPL with Gson. The result is
 * null when the file is missing, unreadable, not valid JSON, or has no workout field. A file that
 * yields no text is deleted along the way.
 */
package com.solmelia.android.library.machine.utility;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solmelia.android.library.machine.model.WPL;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class WorkoutReader {

    private static final String TAG = "WorkoutReader";

    public static WPL loadWorkoutByName(Uri fileUri) {
        WPL wpl = null;
        // The Uri's full string form is used directly as the filesystem path.
        String fileName = fileUri.toString();
        Log.d(TAG, String.format("File is: %s", fileName));
        File workoutFile = new File(fileName);
        // If the workout file doesn't exist, log it and return.
        if (!workoutFile.exists()) {
            Log.d(TAG, "No workout found with that name in " + fileName);
        } else {
            wpl = parseFile(workoutFile);
        }

        return wpl;
    }

    private static StringBuilder buildStringFromFile(BufferedReader in) {
        StringBuilder sb = new StringBuilder();

        return sb;
    }

    private static WPL parseFile(File workoutFile) {
        StringBuilder sb = null;
        InputStream in = null;
        BufferedReader reader = null;
        try {
            in = new FileInputStream(workoutFile);
            reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            sb = new StringBuilder();
            String line = "";
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so lines are joined with no separator.
                sb.append(line);
            }
        } catch (IOException e) {
            sb = null;
        } finally {
            // If opening failed, reader is still null and close throws, which lands in the catch
            // and drops sb.
            try {
                reader.close();
                in.close();
            } catch (Exception ignored) {
                // a failed open or close discards whatever was read
                sb = null;
            }
        }
        String data = "";
        if (sb != null) {
            data = sb.toString();
        }

        // An empty file or a failed read leaves data empty, and the file is deleted. Gson then
        // returns null for the empty input.
        if (data.equals("")) {
            workoutFile.delete();
        }
        Log.d("WPL", data);
        Gson gson = new Gson();
        WPL workout = null;
        try {
            workout = gson.fromJson(data, WPL.class);
        } catch (JsonSyntaxException e) {
            Log.d("WPL", "The WPL file does not hold valid JSON", e);
        }
        // Covers both a null from Gson and a parsed WPL whose workout field is missing.
        if (workout == null || workout.workout == null) {
            Log.d("WPL", "The workout is null in the WPL file, or the WPL is null");
            workout = null;
        } else {
            Log.d("WPL", "Type: " + workout.getTargetType());
        }
        return workout;
    }
}
