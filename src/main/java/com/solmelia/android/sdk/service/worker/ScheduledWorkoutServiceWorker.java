/*
 * Fetches the user's calendars from the calendar service, mirrors them into local workout
 * collections, then reconciles each calendar's scheduled workouts with the local workout table.
 * getUserCalendars copies every event's id, calendar id and timing onto the workout it carries, so
 * later steps can match workouts to local rows by event id and collection id.
 * synchronizeUserScheduledWorkouts gathers inserts, updates and deletes across all calendars
 * through processScheduledWorkouts, applies them in one batch, then posts the total and current
 * counts on the event bus. Missing credentials wipe local scheduled data instead.
 */
package com.solmelia.android.sdk.service.worker;

import android.content.Context;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.solmelia.android.sdk.R;
import com.solmelia.android.sdk.event.WorkoutListEvent;
import com.solmelia.android.sdk.provider.IfitDatabaseProvider;
import com.solmelia.android.sdk.service.RemoteObject;
import com.solmelia.android.sdk.service.ServiceClient;
import com.solmelia.android.sdk.service.synchronizer.CalendarSynchronizer;
import com.solmelia.android.sdk.service.synchronizer.ScheduledWorkoutSynchronizer;
import com.solmelia.android.sdk.util.DateHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Retrieves all scheduled workouts
 * Saves the workouts to the database
 * Workouts are categorized by workoutCollection
 * Synchronizes the data with the database
 */
public class ScheduledWorkoutServiceWorker extends ServiceWorkerBase {/**
     * Retrieves a user's collections with scheduled workouts
     * Stores the data into the content provider
     */
    public static boolean synchronizeUserScheduledWorkouts(String userId, String accessToken, Context context) {
        // Returned to the caller; stays false when credentials are missing or the fetch fails, and
        // turns true only when some event's workout has a non-null start.
        boolean enableSyncServiceToken = false;

        // Both values must be non-null and non-empty; otherwise the local data for all users is
        // deleted and false is returned.
        if (tokenExists(userId) && tokenExists(accessToken)) {
            final CalendarResponse calendarResponse = getUserCalendars(ServiceClient.getInstance(), userId, accessToken, context);
            // A null response means the service answered with nothing; null calendars means
            // getUserCalendars caught an exception. Both take the failure branch.
            if (calendarResponse != null && calendarResponse.calendars != null) {
                // Collections are reconciled for all calendars before any workouts are processed;
                // the call does nothing when context is null.
                synchronizeAllUserCalendarsToWorkoutCollections(calendarResponse, new CalendarSynchronizer(context), context);

                int numScheduled = 0;
                int numCurrentSchedule = 0;

                // These three lists are shared across calendars and only applied after the loop,
                // so no workout row changes until every calendar has been compared.
                final List<Workout> insertList = new ArrayList<>();

                final List<Workout> updateList = new ArrayList<>();
                final List<Long> deleteList = new ArrayList<>();

                final ScheduledWorkoutSynchronizer scheduledWorkoutSynchronizer = new ScheduledWorkoutSynchronizer(context);
                // Compared with each event end parsed as epoch milliseconds; a missing or
                // non-numeric end is not counted as current.
                final long today = DateHelper.getTodayMillis();

                //      Transform calendars into scheduled workouts
                for (Calendar calendar : calendarResponse.calendars) {
                    // Rebuilt per calendar, so the duplicate check below only spans one calendar;
                    // a workout appearing in two calendars is counted in both.
                    final List<Workout> workouts = new ArrayList<>();
                    for (Event event : calendar.events) {
                        // A workout already in this calendar's list, by the list's contains check,
                        // is neither added nor counted again; example: three events carrying the
                        // same workout object add one entry and count at most once.
                        if (!workouts.contains(event.workout)) {
                            event.workout.userId = event.userId; //back reference
                            workouts.add(event.workout);
                            // the end date decides whether the workout is still current
                            long start;
                            try {
                                start = Long.parseLong(event.workout.end);
                            } catch (NumberFormatException e) {
                                start = Long.MIN_VALUE;
                            }
                            if (start >= today) {
                                numCurrentSchedule++;
                            }
                        }
                        // Set once any workout has a start date
                        if (event.workout.start != null || enableSyncServiceToken) {
                            enableSyncServiceToken = true;
                        }
                    }
                    // Without a context no local query is possible, so the calendar's workouts are
                    // only counted.
                    if (context != null) {
                        processScheduledWorkouts(calendar._id, workouts, scheduledWorkoutSynchronizer, context, updateList, insertList, deleteList);
                    }
                    // Sums distinct workouts per calendar; example: calendars with 2 and 3
                    // distinct workouts give 5.
                    numScheduled += workouts.size();
                }

                scheduledWorkoutSynchronizer.performSynchronizationOperations(context, insertList, updateList, deleteList);

                // Posts the total with success, then a separate event with the number of workouts
                // whose end is today or later.
                EventBus.getDefault().post(new WorkoutListEvent(WorkoutListEvent.WorkoutListType.WORKOUT_SCHEDULE, numScheduled, true));
                EventBus.getDefault().post(new WorkoutListEvent.WorkoutCurrentScheduleEvent(WorkoutListEvent.WorkoutListType.WORKOUT_SCHEDULE, numCurrentSchedule, true));
            } else {
                // Bad Calendars response
                EventBus.getDefault().post(new WorkoutListEvent(WorkoutListEvent.WorkoutListType.WORKOUT_SCHEDULE, 0, false));
                enableSyncServiceToken = false;
            }

        } else {
            // A null user id removes data for every user, not just this one; context is
            // dereferenced here without a null check.
            deleteUserWorkoutData(null, context);
        }

        return enableSyncServiceToken;
    }

    /**
     * Calls the calendar endpoint synchronously and stamps each event's id, calendar id, start,
     * end and all-day flag onto its workout, which lets Workout.getIdentifier and the
     * per-collection query find it later. Returns null when the service returns null; any
     * exception, including one from walking null calendars or an event without a workout, yields
     * an empty CalendarResponse whose calendars list is null.
     */
    public static CalendarResponse getUserCalendars(ServiceClient serviceClient, String userId, String accessToken, Context context) {
        final WorkoutClient workoutClient = serviceClient.getClient(WorkoutClient.class);
        CalendarResponse calendarResponse = null;

        try {
            calendarResponse = workoutClient.getUserCalendars(userId, accessToken);
            if (calendarResponse == null) {
                return null;
            }
            for (Calendar calendar : calendarResponse.calendars) {
                for (Event event : calendar.events) {
                    event.workout.workoutEventId = event._id;
                    event.workout.workoutCollection = calendar._id;
                    event.workout.start = event.start;
                    event.workout.end = event.end;
                    event.workout.allDay = event.allDay;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            calendarResponse = new CalendarResponse();
        }
        return calendarResponse;
    }

    /**
     * A null user id removes every collection with is_adhoc 0, calls route deletion for a null
     * user, and removes every workout row; a user id limits the collection and workout deletes to
     * that user. Adhoc collections are kept either way.
     */
    public static void deleteUserWorkoutData(String userId, Context context) {
        if ( userId == null) {
            context.getContentResolver().delete(IfitDatabaseProvider.WORKOUTCOLLECTION_CONTENT_URI, "is_adhoc = ?", new String[]{String.valueOf(0)});
            WorkoutRouteServiceWorker.deleteWorkoutRouteByUserId(null, context);
            context.getContentResolver().delete(IfitDatabaseProvider.WORKOUT_CONTENT_URI, null, null);
        }
        else {
            context.getContentResolver().delete(IfitDatabaseProvider.WORKOUTCOLLECTION_CONTENT_URI, "collection_user_id = ? AND is_adhoc = ?", new String[]{userId, String.valueOf(0)});
            WorkoutRouteServiceWorker.deleteWorkoutRouteByUserId(userId, context);
            context.getContentResolver().delete(IfitDatabaseProvider.WORKOUT_CONTENT_URI, "workout_user_id = ?", new String[]{userId});
        }
    }

    /**
     * On any exception returns a local SuccessResponse whose succeeded() is false, with the
     * delete_workout_error string as message, or a fixed text when context is null.
     */
    public static SuccessResponse deleteRemoteScheduledWorkout(final ServiceClient serviceClient, final Context context, final String remoteWorkoutId, final String accessToken, final String userId) {
        final WorkoutClient workoutClient = serviceClient.getClient(WorkoutClient.class);
        SuccessResponse response;
        try {
            response = workoutClient.deleteWorkout(remoteWorkoutId, accessToken, userId);
        } catch(Exception exp) {
            exp.printStackTrace();
            response = new SuccessResponse(context != null ? context.getString(R.string.delete_workout_error) : "There was an error!" );
        }
        return response;
    }

    /**
     * Passes the remote calendars and a cursor of local non-adhoc collections to the
     * CalendarSynchronizer. Does nothing when the calendar list, context or resolver is null, and
     * closes the cursor when one was returned.
     */
    public static void synchronizeAllUserCalendarsToWorkoutCollections(CalendarResponse calendarResponse, CalendarSynchronizer calendarSynchronizer, Context context) {
        if (calendarResponse.calendars != null && context != null &&  context.getContentResolver() != null) {
            final String[] columns = new String[] {
                    "_id",
                    "external_id",
                    "is_adhoc"
            };
            String selection = "is_adhoc != 1";
            final Cursor localCalendars = context.getContentResolver().query(IfitDatabaseProvider.WORKOUTCOLLECTION_CONTENT_URI, columns, selection, null, null);
            calendarSynchronizer.synchronize(context, calendarResponse.calendars, localCalendars, 1);
            if (localCalendars != null) {
                localCalendars.close();
            }
        }
    }

    /**
     * Unlike the main sync loop, this keeps duplicates; example: two events sharing one workout
     * object yield two entries.
     */
    public static List<Workout> extractWorkoutsFromCalendar(Calendar calendar) {
        final List<Workout> workouts = new ArrayList<>();
        for (Event event : calendar.events) {
            event.workout.userId = event.userId;
            workouts.add(event.workout);
        }
        return workouts;
    }

    /**
     * Applies one calendar's changes immediately, comparing against local rows of that collection
     * keyed by workout_event_id; a null list skips the query.
     */
    public static void synchronizeScheduledWorkouts(String calendarId, List<Workout> workouts, ScheduledWorkoutSynchronizer workoutSynchronizer, Context context) {
        if (workouts != null) {
            final String[] columns = new String[] {
                    "_id",
                    "workout_event_id"
            };
            final Cursor localWorkouts = context.getContentResolver().query(IfitDatabaseProvider.WORKOUT_CONTENT_URI, columns, "workout_collection_id = ?", new String[] { calendarId }, null);
            workoutSynchronizer.synchronize(context, workouts, localWorkouts, 1);
            localWorkouts.close();
        }
    }

    /**
     * Runs the same query as synchronizeScheduledWorkouts, but the synchronizer only records
     * changes into the caller-owned lists, so several calendars can be applied together later.
     */
    public static void processScheduledWorkouts(String calendarId, List<Workout> workouts, ScheduledWorkoutSynchronizer workoutSynchronizer, Context context, List<Workout> updateList, List<Workout> insertList, List<Long> deleteList) {
        if (workouts != null) {
            final String[] columns = new String[] {
                    "_id",
                    "workout_event_id"
            };
            final Cursor localWorkouts = context.getContentResolver().query(IfitDatabaseProvider.WORKOUT_CONTENT_URI, columns, "workout_collection_id = ?", new String[] { calendarId }, null);

            workoutSynchronizer.process(context, workouts, localWorkouts, 1, updateList, insertList, deleteList);

            localWorkouts.close();
        }
    }

    /**
     * Returns how many rows matched the event id; 0 when none did.
     */
    public static int deleteLocalScheduledWorkout(Context context, String workoutEventId) {
        final int numWorkoutsDeleted = context.getContentResolver().delete(IfitDatabaseProvider.WORKOUT_CONTENT_URI, "workout_event_id = ?", new String[] { workoutEventId });
        return numWorkoutsDeleted;
    }

    /**
     * Retrofit interface with synchronous calls; failures surface as exceptions, which the methods
     * above catch.
     */
    interface WorkoutClient {
        @GET("/calendar/get_calendars")
        public CalendarResponse getUserCalendars(@Query("userId") String userId, @Query("access_token") String accessToken);

        @GET("/calendar/remove_event")
        public SuccessResponse deleteWorkout(@Query("eventId") String workoutEventId, @Query("access_token") String accessToken, @Query("userId") String userId);
    }

    public static class CalendarResponse {
        public boolean success;
        @SerializedName("cals")
        public List<Calendar> calendars;
    }

    /**
     * Identified by workoutEventId, which stays null until getUserCalendars copies the event id
     * in.
     */
    public static class Workout extends RemoteObject {
        public String start;
        public String end;
        public String type;
        public String title;
        public String calories;
        public String distance;
        public String maxIncline;
        public String wid;
        public String routeId;
        public String duration;
        public String allDay;
        public String userId;
        public String workoutCollection;
        public String workoutEventId;


        @Override
        public String getIdentifier() {
            return workoutEventId;
        }
    }

    public static class Event extends RemoteObject {
        public String editable;
        @SerializedName("_id") public String _id;
        public String url;
        public String completed;
        public String checkedCompleted;
        public String start;
        public String end;
        public String allDay;
        public String calendar;
        public String title;
        public Workout workout;
        public String userId;

        @Override
        public String getIdentifier() {
            return _id;
        }
    }

    /**
     * Its _id becomes workoutCollection on each contained workout and selects that calendar's
     * local workouts.
     */
    public static class Calendar extends RemoteObject {
        public String title;
        public String visible;
        public String textColor;
        public String todayTextColor;
        @SerializedName("_id") public String _id;
        public List<Event> events;
        public String userId;

        @Override
        public String getIdentifier() {
            return _id;
        }
    }
}
