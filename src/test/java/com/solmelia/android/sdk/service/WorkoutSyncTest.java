/*
 * Starts the workout services with sync and delete intents for a signed-in session, then checks
 * the provider's workout, collection, route and history tables and the events posted on the way.
 * The helper sync puts the user id and access token ahead of any further key/value extras, and log
 * builds the ten-minute logs that are uploaded directly through WorkoutLogServiceWorker. Each test
 * syncs before it reads, since the rows it queries come only from a service run.
 */
package com.solmelia.android.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.event.WorkoutListEvent;
import com.solmelia.android.sdk.provider.IfitDatabaseProvider;
import com.solmelia.android.sdk.service.synchronizer.UserWorkoutsSynchronizer;
import com.solmelia.android.sdk.service.worker.MapWorkoutServiceWorker;
import com.solmelia.android.sdk.service.worker.UserWorkoutsServiceWorker;
import com.solmelia.android.sdk.service.worker.WorkoutLogServiceWorker;
import com.solmelia.android.sdk.util.DateHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** Schedule, map workouts, history, log upload, one workout and its route. */
public class WorkoutSyncTest extends StandInTest {

    /**
     * Builds the extras as one flat key, value, key, value array; with more = {EXTRA_ROUTE_ID, id}
     * the array holds 6 entries, credentials first.
     */
    private Intent sync(Class<? extends android.app.Service> service, UserSession session, Object... more) {
        Object[] extras = new Object[4 + more.length];
        extras[0] = BaseServiceExtras.EXTRA_USERID;
        extras[1] = session.getUserId();
        extras[2] = BaseServiceExtras.EXTRA_ACCESS_TOKEN;
        extras[3] = session.getAccessToken();
        // Copies the caller's pairs in from index 4 so they follow the two credential pairs
        // without overwriting them.
        System.arraycopy(more, 0, extras, 4, more.length);
        return intent(service, Intent.ACTION_SYNC, extras);
    }

    /**
     * End time is start + 600000 ms, the same span as the duration, so the log is self-consistent
     * at ten minutes.
     */
    private WorkoutLogServiceWorker.WorkoutLog log(String title, long start) {
        WorkoutLogServiceWorker.WorkoutLog log = new WorkoutLogServiceWorker.WorkoutLog();
        log.getLog().setTitle(title);
        log.getLog().setStartTime(start);
        log.getLog().setEndTime(start + 600000);
        log.getLog().setDuration(600000);
        // The first test expects this 1.5 to come back from the server as distance 1500 in the
        // history table.
        log.getLog().setDistance(1.5);
        log.getLog().setCalories(120);
        return log;
    }

    @Test
    public void signedInSyncsFillTheTablesAndAnUploadedLogComesBack() {
        UserSession session = signIn();
        start(ScheduledWorkoutService.class, sync(ScheduledWorkoutService.class, session));
        start(MapWorkoutService.class, sync(MapWorkoutService.class, session));
        start(WorkoutHistoryService.class, sync(WorkoutHistoryService.class, session));

        // The literal u-runner has to match the id of the account signIn uses, since these
        // selections do not read it from the session.
        assertTrue(count(IfitDatabaseProvider.WORKOUTCOLLECTION_CONTENT_URI, "collection_user_id = ?", "u-runner") > 0);
        assertTrue(count(IfitDatabaseProvider.WORKOUT_CONTENT_URI, "workout_event_id IS NOT NULL AND workout_user_id = ?", "u-runner") > 0);
        // Rows of type google workout are the ones the map sync is checked for, apart from the
        // scheduled rows with an event id.
        assertTrue(count(IfitDatabaseProvider.WORKOUT_CONTENT_URI, "workout_type = ? AND workout_user_id = ?", "google workout", "u-runner") > 0);
        assertTrue(count(IfitDatabaseProvider.WORKOUTHISTORY_CONTENT_URI, "user_id = ?", "u-runner") > 0);

        // nanoTime makes the title unique, so the exact count of 1 is not thrown off by logs
        // uploaded in earlier runs.
        String title = "Uploaded " + System.nanoTime();
        // The log is posted straight through the worker, so it reaches the table only by the
        // history sync that follows.
        assertTrue(WorkoutLogServiceWorker.logWorkout(ServiceClient.getInstance(), log(title, System.currentTimeMillis()), context).succeeded());
        start(WorkoutHistoryService.class, sync(WorkoutHistoryService.class, session));
        assertEquals(1, count(IfitDatabaseProvider.WORKOUTHISTORY_CONTENT_URI, "title = ? AND distance = 1500", title));
    }

    @Test
    public void deletingAScheduledWorkoutRemovesItHereAndThere() {
        UserSession session = signIn();
        start(ScheduledWorkoutService.class, sync(ScheduledWorkoutService.class, session));
        List<String> events = column(IfitDatabaseProvider.WORKOUT_CONTENT_URI, "workout_event_id", "workout_event_id IS NOT NULL");
        assertFalse(events.isEmpty());

        // Taken before the delete starts so that the delete's WorkoutListEvent is among those
        // gathered.
        Events posted = events();
        // Built with intent rather than sync because the action is DELETE and the event id must
        // travel with the credentials.
        start(ScheduledWorkoutService.class, intent(ScheduledWorkoutService.class, Intent.ACTION_DELETE,
                BaseServiceExtras.EXTRA_WORKOUT_EVENT_ID, events.get(0), BaseServiceExtras.EXTRA_USERID, session.getUserId(),
                BaseServiceExtras.EXTRA_ACCESS_TOKEN, session.getAccessToken()));
        assertTrue(posted.last(WorkoutListEvent.class).getSuccess());
        // A fresh sync must not bring the deleted event back, which shows the removal reached the
        // server as well as the table.
        start(ScheduledWorkoutService.class, sync(ScheduledWorkoutService.class, session));
        assertFalse(column(IfitDatabaseProvider.WORKOUT_CONTENT_URI, "workout_event_id", "workout_event_id IS NOT NULL").contains(events.get(0)));
    }

    @Test
    public void aUserWorkoutSyncLeavesTheScheduledCopiesAlone() {
        UserSession session = signIn();
        start(ScheduledWorkoutService.class, sync(ScheduledWorkoutService.class, session));
        String event = column(IfitDatabaseProvider.WORKOUT_CONTENT_URI, "workout_event_id", "workout_event_id IS NOT NULL").get(0);
        // Kept so the scheduled row's title can be compared after the user-workout sync has run
        // twice.
        String scheduledTitle = column(IfitDatabaseProvider.WORKOUT_CONTENT_URI, "workout_title", "workout_event_id = ?", event).get(0);

        // the user's own workout, which the schedule holds under the same workout id
        UserWorkoutsServiceWorker.UserCreatedWorkout own = new UserWorkoutsServiceWorker.UserCreatedWorkout();
        // Borrows the workout id of a scheduled row, so the user's workout and the scheduled copy
        // share one workout id.
        own.wid = column(IfitDatabaseProvider.WORKOUT_CONTENT_URI, "workout_id", "workout_event_id = ?", event).get(0);
        own.title = "Renamed";
        own.stats = new UserWorkoutsServiceWorker.Stats();
        UserWorkoutsServiceWorker.WorkoutResponse response = new UserWorkoutsServiceWorker.WorkoutResponse();
        response.userCreatedWorkouts = List.of(own);
        // the first sync stores it, the next one updates it
        UserWorkoutsServiceWorker.synchronizeAllUserMapsToWorkoutCollections(response, new UserWorkoutsSynchronizer(context), context);
        // The second call finds the row stored by the first, so it takes the update path rather
        // than inserting again.
        UserWorkoutsServiceWorker.synchronizeAllUserMapsToWorkoutCollections(response, new UserWorkoutsSynchronizer(context), context);

        assertEquals(scheduledTitle, column(IfitDatabaseProvider.WORKOUT_CONTENT_URI, "workout_title", "workout_event_id = ?", event).get(0));
        // Exactly one row has this id and the new title, while the scheduled row keeps its old
        // title.
        assertEquals(1, count(IfitDatabaseProvider.WORKOUT_CONTENT_URI, "workout_id = ? AND workout_title = 'Renamed'", own.wid));
    }

    @Test
    public void createdMapWorkoutIsListedWithItsRouteAndDetails() {
        UserSession session = signIn();
        MapWorkoutServiceWorker.Route route = new MapWorkoutServiceWorker.Route();
        route.setName("Harbour loop");
        route.addPathValue(new MapWorkoutServiceWorker.PathValue(42.3601, -71.0589, 10, 0, 0));
        // Lies 0.001 degrees of latitude north of the first point, about 111 m, which matches the
        // 111 meter target set below.
        route.addPathValue(new MapWorkoutServiceWorker.PathValue(42.3611, -71.0589, 14, 0, 111));
        MapWorkoutServiceWorker.RouteResponse created = MapWorkoutServiceWorker.createRoute(ServiceClient.getInstance(), route, session.getAccessToken(), session.getUserId(), context);
        assertTrue(created.succeeded());

        UserWorkoutsServiceWorker.CreateWorkoutRequestObject request = new UserWorkoutsServiceWorker.CreateWorkoutRequestObject();
        request.workout = new UserWorkoutsServiceWorker.Workout();
        request.workout.title = "Harbour loop";
        request.workout.description = "Along the water";
        request.workout.type = "run";
        request.workout.targetType = "meters";
        request.workout.targetValue = 111;
        request.workout.geo = new UserWorkoutsServiceWorker.Geo();
        // Links the new workout to the route just created, which the map sync is then expected to
        // carry into route_id.
        request.workout.geo.routeId = created.getRouteId();
        // An empty list rather than null is sent for the controls.
        request.workout.controls = new ArrayList<>();
        UserWorkoutsServiceWorker.CreateWorkoutResponse workout = UserWorkoutsServiceWorker.createWorkout(ServiceClient.getInstance(), session.getAccessToken(), session.getUserId(), request, context);
        assertTrue(workout.success);

        Events posted = events();
        start(MapWorkoutService.class, sync(MapWorkoutService.class, session));
        assertEquals(created.getRouteId(), column(IfitDatabaseProvider.WORKOUT_CONTENT_URI, "route_id", "workout_id = ?", workout.id).get(0));
        // date_created must be text that DateHelper reads as ISO 8601; a value it cannot read
        // gives null and fails here.
        assertNotNull(DateHelper.dateFromISO8601(column(IfitDatabaseProvider.WORKOUT_CONTENT_URI, "date_created", "workout_id = ?", workout.id).get(0)));
        assertTrue(posted.last(MapWorkoutServiceWorker.MapWorkoutCountEvent.class).mWorkoutCount > 0);

        // The route service is told which route to fetch through EXTRA_ROUTE_ID, and exactly one
        // row for it must result.
        start(WorkoutRouteService.class, sync(WorkoutRouteService.class, session, BaseServiceExtras.EXTRA_ROUTE_ID, created.getRouteId()));
        assertEquals(1, count(IfitDatabaseProvider.WORKOUTROUTE_CONTENT_URI, "route_id = ?", created.getRouteId()));
        start(WorkoutService.class, sync(WorkoutService.class, session, BaseServiceExtras.EXTRA_WORKOUT_ID, workout.id));
        assertEquals("Along the water", column(IfitDatabaseProvider.WORKOUT_CONTENT_URI, "description", "workout_id = ?", workout.id).get(0));
    }

    @Test
    public void historyPagesAreKeptApartAndALogCanBeDeleted() {
        UserSession session = signIn();
        long now = System.currentTimeMillis();
        // Start times one second apart give the two logs a definite order, newest first in the
        // paged history.
        assertTrue(WorkoutLogServiceWorker.logWorkout(ServiceClient.getInstance(), log("Older", now + 1000), context).succeeded());
        assertTrue(WorkoutLogServiceWorker.logWorkout(ServiceClient.getInstance(), log("Newer", now + 2000), context).succeeded());

        // With a page size of 1, page 1 should hold only the newer log and page 2 only the older
        // one, each tagged by page_num.
        start(WorkoutHistoryService.class, sync(WorkoutHistoryService.class, session, BaseServiceExtras.EXTRA_PAGE_INDEX, 1, BaseServiceExtras.EXTRA_PAGE_SIZE, 1));
        start(WorkoutHistoryService.class, sync(WorkoutHistoryService.class, session, BaseServiceExtras.EXTRA_PAGE_INDEX, 2, BaseServiceExtras.EXTRA_PAGE_SIZE, 1));
        assertEquals(1, count(IfitDatabaseProvider.WORKOUTHISTORY_CONTENT_URI, "page_num = 1 AND title = 'Newer'"));
        assertEquals(1, count(IfitDatabaseProvider.WORKOUTHISTORY_CONTENT_URI, "page_num = 2 AND title = 'Older'"));
        // The sticky event left by the last sync, page 2, lists one workout, matching the page
        // size.
        WorkoutListEvent synced = EventBus.getDefault().getStickyEvent(WorkoutListEvent.class);
        assertEquals(1, synced.getListCount());

        String newer = column(IfitDatabaseProvider.WORKOUTHISTORY_CONTENT_URI, "workout_instance_id", "title = 'Newer'").get(0);
        // Deletes by workout_instance_id; the two counts after it show only the newer log's row
        // went and the older one stayed.
        start(WorkoutHistoryService.class, intent(WorkoutHistoryService.class, Intent.ACTION_DELETE,
                BaseServiceExtras.EXTRA_WORKOUT_INSTANCE_ID, newer, BaseServiceExtras.EXTRA_USERID, session.getUserId(),
                BaseServiceExtras.EXTRA_ACCESS_TOKEN, session.getAccessToken()));
        assertEquals(0, count(IfitDatabaseProvider.WORKOUTHISTORY_CONTENT_URI, "title = 'Newer'"));
        assertEquals(1, count(IfitDatabaseProvider.WORKOUTHISTORY_CONTENT_URI, "title = 'Older'"));
    }
}
