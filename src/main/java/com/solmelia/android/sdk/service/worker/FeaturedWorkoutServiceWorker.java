/*
 * Fetches the featured-workout list with a GET. When the reply is successful and has a list, it
 * reads the local rows' ids and titles and has FeaturedWorkoutsSynchronizer insert, update or
 * delete rows to match. The title is the identifier on both sides, so two features with one title
 * count as one. Renaming a feature deletes the old row and inserts a new one.
 */
package com.solmelia.android.sdk.service.worker;

import android.content.Context;
import android.database.Cursor;

import com.solmelia.android.sdk.provider.IfitDatabaseProvider;
import com.solmelia.android.sdk.service.RemoteObject;
import com.solmelia.android.sdk.service.ServiceClient;
import com.solmelia.android.sdk.service.synchronizer.FeaturedWorkoutsSynchronizer;

import java.util.List;

import retrofit.http.GET;

/**
 * Keeps the featured-workout table in line with the server's featured workouts.
 */
public class FeaturedWorkoutServiceWorker extends ServiceWorkerBase {
    /**
     * A failed request leaves the table as it is.
     */
    public static void synchronizeFeaturedWorkouts(final Context context) {
        FeaturedWorkoutResponse response;
        try {
            final FeaturedWorkoutClient client = ServiceClient.getInstance().getClient(FeaturedWorkoutClient.class);
            response = client.getFeaturedWorkouts();
        } catch (Exception exp) {
            // Any failure, network or parsing, ends the call here.
            exp.printStackTrace();
            return;
        }

        if (response != null && response.success && response.featured != null) {
            // Features are matched on their title, as the synchronizer's updates are.
            final String[] columns = new String[] {
                    "_id",
                    "feature_title"
            };
            final Cursor localFeatures = context.getContentResolver().query(IfitDatabaseProvider.FEATUREDWORKOUT_CONTENT_URI, columns, null, null, null);
            // Index 1 is feature_title, the second entry of columns; the synchronizer reads the
            // row id from column 0.
            new FeaturedWorkoutsSynchronizer(context).synchronize(context, response.featured, localFeatures, 1);
            localFeatures.close();
        }
    }

    interface FeaturedWorkoutClient {
        @GET("/workouts/featured")
        FeaturedWorkoutResponse getFeaturedWorkouts();
    }

    public static class FeaturedWorkoutResponse {
        public boolean success;
        public List<FeaturedWorkout> featured;
    }

    public static class FeaturedWorkout extends RemoteObject {
        public String workoutId;
        public String title;
        public String description;
        public String imagePath;
        public double distance;
        public int calories;
        public double maxIncline;

        @Override
        public String getIdentifier() {
            // A null title makes the synchronizer insert the feature every time, since it can
            // match no row.
            return title;
        }
    }
}
