/*
 * Specialises UserWorkoutsSynchronizer for map workouts by overriding only how an update is built
 * and which columns a row gets. The parent's bulk insert and its update loop both call these
 * overrides. As a result, every row this class writes carries workout_type "google workout" and an
 * elevation_gained value.
 */
package com.solmelia.android.sdk.service.synchronizer;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;

import com.solmelia.android.sdk.provider.IfitDatabaseProvider;
import com.solmelia.android.sdk.service.worker.UserWorkoutsServiceWorker;

public class MapSynchronizer extends UserWorkoutsSynchronizer {

    public MapSynchronizer(final Context context) {
        super(context);
    }

    @Override
    protected ContentProviderOperation getContentProviderOperation(UserWorkoutsServiceWorker.UserCreatedWorkout m)
    {
        ContentValues values = getContentValuesForRemoteEntity(m);
        ContentProviderOperation op = null;

        // Matches workout id, type and user together, so only this user's "google workout" rows
        // are updated. A row with the same workout_id under another type or user is left alone.
        op = ContentProviderOperation
                .newUpdate(IfitDatabaseProvider.WORKOUT_CONTENT_URI)
                .withSelection("workout_id = ? AND " +
                                "workout_type = ?  AND " +
                                "workout_user_id = ? " ,
                        new String[]{m.wid, "google workout", m.userId})
                .withValues(values)
                .build();

        return op;
    }
    @Override
    protected ContentValues getContentValuesForRemoteEntity(final UserWorkoutsServiceWorker.UserCreatedWorkout m) {
        ContentValues values = new ContentValues();
        values.put("workout_id", m.wid);
        values.put("workout_title", m.title);
        // The type is fixed here instead of read from the entity. That keeps the update
        // selection's type condition matching the rows this class inserts.
        values.put("workout_type", "google workout");
        values.put("calories", Double.valueOf(m.stats.total_calories));
        values.put("distance", Double.valueOf(m.distance));
        values.put("max_incline", Double.valueOf(m.maxIncline));
        values.put("workout_user_id", m.userId);
        values.put("route_id", m.routeId);
        values.put("date_created", m.date);
        values.put("elevation_gained", Double.valueOf(m.stats.total_elevation_gain));

        return values;
    }
}
