package com.solmelia.android.lonewolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solmelia.android.library.machine.model.WPL;
import com.solmelia.android.library.machine.service.PlaybackControllerService;
import com.solmelia.android.lonewolf.activity.WorkoutSummaryActivity;
import com.solmelia.android.lonewolf.activity.console.ConsoleActivity;
import com.solmelia.android.lonewolf.activity.dashboard.DashboardActivity;
import com.solmelia.android.lonewolf.activity.dashboard.DashboardScheduleFragment;
import com.solmelia.android.lonewolf.activity.dashboard.list.WorkoutListFragment;
import com.solmelia.android.lonewolf.activity.detail.WorkoutDetailActivity;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.provider.IfitDatabaseProvider;
import com.solmelia.android.sdk.service.ScheduledWorkoutService;
import com.solmelia.android.sdk.service.ServiceClient;
import com.solmelia.android.sdk.service.WorkoutHistoryService;
import com.solmelia.android.sdk.service.worker.WorkoutLogServiceWorker;
import com.solmelia.android.sdk.util.DateHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Path;

/**
 * From the dashboard of a premium user: scheduled workouts, the detail that downloads
 * a workout, its start on the console; the history list and a summary in history mode. Native
 * graphics give the row texts their real widths.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScheduleTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Runs the services of this type that the app started, each until it stops itself. */
    private void runStartedServices(Class<? extends Service> type) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                Service service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
                waitFor(() -> shadowOf(service).isStoppedBySelf());
            }
        }
    }

    /** The rows of the list under the tag, once they are bound and as many as the table holds. */
    private ListView listedRows(DashboardActivity dashboard, String tag, Uri table, String selection, String... args) {
        ListView rows = ((WorkoutListFragment) dashboard.getSupportFragmentManager().findFragmentByTag(tag)).getListView();
        waitFor(() -> {
            try (Cursor c = context.getContentResolver().query(table, null, selection, args, null)) {
                return rows.getChildCount() > 0 && rows.getCount() == c.getCount();
            }
        });
        return rows;
    }

    private static String dayOfRow(ListView rows, int position) {
        return ((TextView) rows.getChildAt(position).findViewById(R.id.scheduleDayOfTheWeekTextView)).getText().toString();
    }

    private static String boxData(WorkoutDetailActivity detail, int box) {
        return ((TextView) detail.findViewById(box).findViewById(R.id.summary_data_text_view)).getText().toString();
    }

    private WorkoutDetailActivity downloaded(WorkoutDetailActivity detail) {
        File done = new File(WolfApplication.sDefaultPath, detail.getIntent().getStringExtra(WorkoutDetailActivity.EXTRA_WORKOUT_ID) + "/.done");
        waitFor(done::exists);
        idle();
        return detail;
    }

    @Test
    public void scheduledWorkoutOpensItsDetailWhichDownloadsItAndStartsTheConsoleWithItsPlan() {
        signedIn(true);
        DashboardActivity dashboard = launch();
        runStartedServices(ScheduledWorkoutService.class);
        ListView rows = listedRows(dashboard, DashboardScheduleFragment.SCHEDULE_LIST, IfitDatabaseProvider.WORKOUT_CONTENT_URI,
                "date_scheduled >= ?", String.valueOf(DateHelper.getTodayMillis()));

        // on the default 320dp screen the title, distance, duration, calories and day each stay clear of the others
        ViewGroup row = (ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
        Rect a = new Rect(), b = new Rect();
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).getHitRect(a);
            for (int j = i + 1; j < row.getChildCount(); j++) {
                row.getChildAt(j).getHitRect(b);
                assertFalse(row.getResources().getResourceEntryName(row.getChildAt(i).getId()) + " over "
                        + row.getResources().getResourceEntryName(row.getChildAt(j).getId()), Rect.intersects(a, b));
            }
        }
        // today's, tomorrow's and a later workout, each once; the one two days ago is not listed
        assertEquals(3, rows.getCount());
        Cursor first = (Cursor) rows.getItemAtPosition(0);
        assertEquals("Rolling Hills 5K", first.getString(first.getColumnIndex("workout_title")));
        Date scheduled = new Date(Long.parseLong(first.getString(first.getColumnIndex("date_scheduled"))));
        assertEquals(new SimpleDateFormat("EE").format(scheduled), dayOfRow(rows, 0));

        rows.performItemClick(rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));
        WorkoutDetailActivity detail = downloaded(follow());
        File workout = new File(WolfApplication.sDefaultPath, "w-rolling-hills");
        assertTrue(new File(workout, "w-rolling-hills").exists());
        assertTrue(new File(workout, "thumbnail.png").exists());
        // 5000 m at 2.5 m/s take 33:20 at 10:43 a mile; the inclines held over 1000, 500, 1000,
        // 500, 1000 and 500 m of the 5000 average 2.1%
        assertEquals("33:20", boxData(detail, R.id.timeWorkoutItemBox));
        assertEquals("10:43", boxData(detail, R.id.paceWorkoutItemBox));
        assertEquals("2.1%", boxData(detail, R.id.averageInclineWorkoutItemBox));

        // the marker file is written just before the detail takes up the workout; Start counts after that
        waitFor(() -> {
            tap(detail.getWindow().getDecorView(), R.id.startButton);
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        Intent console = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConsoleActivity.class.getName(), console.getComponent().getClassName());
        WPL plan = console.getParcelableExtra("wpl");
        assertEquals("meters", plan.getTargetType());
        assertEquals(5000, plan.getTotalDistanceMeters(), 0.5);
        assertTrue(plan.getAverageIncline() > 0);
    }

    @Test
    public void historyListsAnUploadedWorkoutAndOpensItsSummary() throws Exception {
        signedIn(true);
        // a ten-minute workout that ended ten minutes ago, uploaded as its summary does
        String title = "Evening run " + System.nanoTime();
        long end = System.currentTimeMillis() - 600000;
        WorkoutLogServiceWorker.WorkoutLog log = new WorkoutLogServiceWorker.WorkoutLog();
        log.getLog().setTitle(title);
        log.getLog().setStartTime(end - 600000);
        log.getLog().setEndTime(end);
        log.getLog().setDuration(600000);
        log.getLog().setDistance(2.0);
        log.getLog().setCalories(150);
        assertTrue(WorkoutLogServiceWorker.logWorkout(ServiceClient.getInstance(), log, context).succeeded());

        DashboardActivity dashboard = launch();
        dashboard.findViewById(R.id.historyListToggleButton).performClick();
        idle();
        runStartedServices(WorkoutHistoryService.class);
        ListView rows = listedRows(dashboard, DashboardScheduleFragment.HISTORY_LIST, IfitDatabaseProvider.WORKOUTHISTORY_CONTENT_URI, null);
        Cursor newest = (Cursor) rows.getItemAtPosition(0);
        assertEquals(title, newest.getString(newest.getColumnIndex("title")));
        assertEquals(new SimpleDateFormat("EE").format(new Date(end)), dayOfRow(rows, 0));

        // what the service of a workout still to restore keeps on disk (the dashboard stays up when
        // the Wi-Fi network changed); a history summary leaves it in place
        try (FileOutputStream state = context.openFileOutput(PlaybackControllerService.MACHINE_STATE, Context.MODE_PRIVATE)) {
            state.write("{}".getBytes());
        }
        rows.performItemClick(rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));
        WorkoutSummaryActivity summary = follow();
        assertTrue(PlaybackControllerService.checkForCurrentWorkout(context, null));
        assertTrue(((TextView) summary.findViewById(R.id.time_summary_box).findViewById(R.id.summary_data_text_view)).getText().toString().endsWith("10:00"));
        assertEquals(View.GONE, summary.findViewById(R.id.elevation_summary_box).getVisibility());
        assertEquals(View.GONE, summary.findViewById(R.id.progress_layout).getVisibility());
    }

    interface UserDetail {
        @GET("/user/{id}/detail")
        Map<String, Object> detail(@Path("id") String id);
    }

    @Test
    public void aDownloadLeavesLaterApiCallsOnTheApiHost() {
        UserSession session = signedIn(true);
        Intent intent = new Intent(context, WorkoutDetailActivity.class)
                .putExtra(WorkoutDetailActivity.EXTRA_WORKOUT_ID, "w-tempo-30")
                .putExtra(WorkoutDetailActivity.EXTRA_WORKOUT_NAME, "Tempo Intervals");
        stack.push(Robolectric.buildActivity(WorkoutDetailActivity.class, intent).setup());
        WorkoutDetailActivity tempo = downloaded((WorkoutDetailActivity) stack.peek().get());
        // a timed workout: 4956 m in 1800 s, one incline of 1% up to its end
        assertEquals("30:00", boxData(tempo, R.id.timeWorkoutItemBox));
        assertEquals("9:44", boxData(tempo, R.id.paceWorkoutItemBox));
        assertEquals("1.0%", boxData(tempo, R.id.averageInclineWorkoutItemBox));

        // an interface first used after the download is made by the shared client as it is now
        Map<String, Object> detail = ServiceClient.getInstance().getClient(UserDetail.class).detail(session.getUserId());
        assertEquals(Boolean.TRUE, detail.get("success"));
    }
}
