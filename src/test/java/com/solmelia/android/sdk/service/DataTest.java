package com.solmelia.android.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;
import com.solmelia.android.sdk.ServerEnvironment;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.event.WeightRangeEvent;
import com.solmelia.android.sdk.provider.IfitDatabaseProvider;
import com.solmelia.android.sdk.service.downloader.DownloadAsyncTask;
import com.solmelia.android.sdk.service.downloader.DownloadErrorEnum;
import com.solmelia.android.sdk.service.downloader.DownloadManager;
import com.solmelia.android.sdk.service.downloader.DownloadWorkoutNotification;
import com.solmelia.android.sdk.service.downloader.WorkoutObjectResponse;
import com.solmelia.android.sdk.service.downloader.task.DownloadAssetTask;
import com.solmelia.android.sdk.service.fragment.AuthFragmentService;
import com.solmelia.android.sdk.service.responseobject.UserStatsResponse;
import com.solmelia.android.sdk.service.worker.AccountServiceWorker;
import com.solmelia.android.sdk.service.worker.EquipmentServiceWorker;
import com.solmelia.android.sdk.service.worker.LastWeightServiceWorker;
import com.solmelia.android.sdk.service.worker.PaymentServiceWorker;
import com.solmelia.android.sdk.service.worker.UserStatisticsServiceWorker;
import com.solmelia.android.sdk.util.BusProvider;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** Downloads, weight, food, featured workouts, payments, statistics and the local database. */
public class DataTest extends StandInTest {

    /**
     * clear drops the current time's fields, so only the date and 12:00 set here count. The month
     * is made zero-based for Calendar, so month 4 becomes index 3.
     */
    private static long localNoon(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day, 12, 0);
        return cal.getTimeInMillis();
    }

    @Test
    public void queuedWorkoutsAreAllDownloaded() throws Exception {
        File dir = Files.createTempDirectory("workouts").toFile();
        // Synchronized because waitFor reads this list on the test thread while notifications are
        // added to it.
        List<DownloadWorkoutNotification> done = Collections.synchronizedList(new ArrayList<>());
        // Each workout is written under a folder named by its id in the temp directory. done::add
        // receives one notification per queued workout.
        DownloadManager manager = new DownloadManager("310042", dir.getPath(), done::add);
        manager.add("w-rolling-hills");
        manager.add("w-tempo-30");
        waitFor(() -> done.size() == 2);

        for (DownloadWorkoutNotification n : done) assertTrue(n.getWorkoutId(), n.isSuccess());
        // The workout file sits under its own id in its folder, next to thumbnail.png. Both must
        // be non-empty.
        assertTrue(new File(dir, "w-rolling-hills/w-rolling-hills").length() > 0);
        assertTrue(new File(dir, "w-tempo-30/thumbnail.png").length() > 0);
    }

    @Test
    public void anUnknownWorkoutFailsAndTheQueueGoesOn() throws Exception {
        File dir = Files.createTempDirectory("workouts").toFile();
        List<DownloadWorkoutNotification> done = Collections.synchronizedList(new ArrayList<>());
        DownloadManager manager = new DownloadManager("310042", dir.getPath(), done::add);
        // The unknown id is queued first. The second workout only arrives if the queue moves past
        // the failure, and notifications must come in queue order.
        manager.add("w-no-such-workout");
        manager.add("w-tempo-30");
        waitFor(() -> done.size() == 2);

        assertFalse(done.get(0).isSuccess());
        assertTrue(done.get(1).isSuccess());
    }

    @Test
    public void aLargeAssetIsCopiedWithItsProgressReportedOnTheMainThread() throws Exception {
        File source = File.createTempFile("asset", ".bin");
        // 200000 zero bytes give the copy enough length to report progress at least once.
        Files.write(source.toPath(), new byte[200000]);
        File copy = new File(source.getPath() + ".copy");
        List<String> done = new ArrayList<>();
        List<Thread> progress = new ArrayList<>();
        // The size arrives as a JSON string inside WorkoutObjectResponse, and the source is a file
        // URL. onSuccess must receive the copy's file name, not its full path.
        new DownloadAsyncTask(copy.getPath(), new Gson().fromJson("{\"size\": \"200000\"}", WorkoutObjectResponse.class),
                new DownloadAssetTask.Callback() {
                    @Override public void onSuccess(String filename) { done.add(filename); }
                    @Override public void onFailure(DownloadErrorEnum error) { done.add(error.toString()); }
                    @Override public void onUpdate(double bytes) { progress.add(Thread.currentThread()); }
                }).execute(source.toURI().toURL());
        waitFor(() -> !done.isEmpty());

        assertEquals(copy.getName(), done.get(0));
        assertEquals(200000, copy.length());
        assertFalse(progress.isEmpty());
        // Every progress update must have run on the main looper's thread, whichever thread did
        // the copying.
        for (Thread thread : progress) assertSame(Looper.getMainLooper().getThread(), thread);
    }

    @Test
    public void loggedWeightIsTheLastAndTheRangeIsStoredOnce() {
        UserSession session = signIn();
        // 66.6 kg is logged at local noon, and the last-weight call must then return exactly that
        // value.
        start(WeightLogService.class, intent(WeightLogService.class, WeightLogService.ACTION_LOG_WEIGHT,
                WeightLogService.EXTRA_KILOGRAMS, 66.6, BaseServiceExtras.EXTRA_DATE, localNoon(2013, 4, 10)));
        assertEquals(66.6, LastWeightServiceWorker.getLastWeight(ServiceClient.getInstance(), session.getUserId(), session.getAccessToken()).last.kilograms, 1e-9);

        Events events = events();
        Intent range = intent(WeightLogService.class, WeightLogService.ACTION_GET_WEIGHT_RANGE,
                WeightLogService.EXTRA_START_DATE, "2013-04-01", WeightLogService.EXTRA_END_DATE, "2013-04-30");
        start(WeightLogService.class, range);
        // The same range request runs twice before the rows are counted, so storing must not
        // duplicate what the first fetch wrote.
        start(WeightLogService.class, range);
        assertTrue(events.last(WeightRangeEvent.class).succeeded());
        // The 66.6 kg row and remote id kg-2 are each stored once, while kg-1 must not be stored
        // at all.
        assertEquals(1, count(IfitDatabaseProvider.USERWEIGHT_CONTENT_URI, "kilograms = 66.6"));
        assertEquals(1, count(IfitDatabaseProvider.USERWEIGHT_CONTENT_URI, "remote_id = 'kg-2'"));
        assertEquals(0, count(IfitDatabaseProvider.USERWEIGHT_CONTENT_URI, "remote_id = 'kg-1'"));
    }

    @Test
    public void foodLogOfADayIsStored() {
        signIn();
        Intent day = intent(FoodLogService.class, FoodLogService.ACTION_GET_DAY_DETAILS, BaseServiceExtras.EXTRA_DATE, localNoon(2013, 4, 6));
        start(FoodLogService.class, day);
        start(FoodLogService.class, day);
        // After two requests for the same day, the meals must be exactly breakfast then lunch,
        // with no repeats.
        assertEquals(List.of("breakfast", "lunch"), column(IfitDatabaseProvider.MEALITEM_CONTENT_URI, "meal", "user_id = ?", "u-runner"));
    }

    @Test
    public void featuredWorkoutsAreStoredOnce() {
        start(FeaturedWorkoutService.class, intent(FeaturedWorkoutService.class, Intent.ACTION_SYNC));
        start(FeaturedWorkoutService.class, intent(FeaturedWorkoutService.class, Intent.ACTION_SYNC));
        // Two syncs must leave one row for w-burn-300, with positive distance and calories.
        assertEquals(1, count(IfitDatabaseProvider.FEATUREDWORKOUT_CONTENT_URI, "workout_id = ? AND distance > 0 AND calories > 0", "w-burn-300"));
    }

    @Test
    public void paymentIsRefusedAndTheUserStaysFree() {
        UserSession session = signIn();
        assertFalse(PaymentServiceWorker.getMembershipItems(ServiceClient.getInstance(), context).body.isEmpty());
        Events events = events();
        // Completing a payment for a real item must fail, and the account must then still read as
        // free.
        start(PaymentService.class, intent(PaymentService.class, PaymentService.ACTION_COMPLETE_PAYMENT,
                PaymentService.EXTRA_ACCESS_TOKEN, session.getAccessToken(), PaymentService.EXTRA_ITEM_ID, "premium-monthly"));
        assertFalse(events.last(PaymentServiceWorker.CompletePaymentResponse.class).success);
        assertEquals("free", AccountServiceWorker.getUserDetail(ServiceClient.getInstance(), "u-runner", context).user.account.subscriptionType);
    }

    /**
     * Keeps the last stats response and equipment event delivered on the Otto bus. Both start
     * null, and waitFor treats non-null as arrival.
     */
    public static class StatsSubscriber {
        UserStatsResponse stats;
        EquipmentServiceWorker.EquipmentResponseEvent equipment;

        @Subscribe public void onStats(UserStatsResponse response) { stats = response; }

        @Subscribe public void onEquipment(EquipmentServiceWorker.EquipmentResponseEvent event) { equipment = event; }
    }

    @Test
    public void userStatisticsAndEquipmentArrive() {
        signIn();
        StatsSubscriber subscriber = new StatsSubscriber();
        // Registered only for the wait and unregistered in finally, so a timeout does not leave it
        // on the shared bus for later tests.
        BusProvider.getInstance().register(subscriber);
        try {
            new AuthFragmentService.GetUserStats(context).execute();
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            EquipmentServiceWorker.getEquipmentInfoAsync(activity, 310042, 10000);
            waitFor(() -> subscriber.stats != null && subscriber.equipment != null);
        } finally {
            BusProvider.getInstance().unregister(subscriber);
        }
        // The seeded user has at least two workouts and a positive distance.
        assertTrue(subscriber.stats.stats.workout_count >= 2);
        assertTrue(subscriber.stats.stats.distance > 0);
        assertTrue(subscriber.equipment.response.success);
        UserStatisticsServiceWorker.UserStatisticsResponse statistics = UserStatisticsServiceWorker.getUserStatistics(ServiceClient.getInstance(), context);
        assertTrue(statistics.getFitScore() >= 0);
        assertNotNull(statistics.getUserStats());
    }

    @Test
    public void providerKeepsRowsByItsUris() {
        ContentValues values = new ContentValues();
        values.put("workout_title", "Local");
        // insert returns the new row's own URI. Its MIME type is the single-item cursor type, and
        // updating or deleting through it affects exactly one row.
        Uri row = context.getContentResolver().insert(IfitDatabaseProvider.WORKOUT_CONTENT_URI, values);
        assertEquals("vnd.android.cursor.item/vnd.ifit_database.workout", context.getContentResolver().getType(row));
        values.put("workout_title", "Renamed");
        assertEquals(1, context.getContentResolver().update(row, values, null, null));
        assertEquals(List.of("Renamed"), column(row, "workout_title", null));
        assertEquals(1, context.getContentResolver().delete(row, null, null));
        // With a null selection, the count covers the whole table, which must be empty again after
        // the delete.
        assertEquals(0, count(IfitDatabaseProvider.WORKOUT_CONTENT_URI, null));
        assertEquals(ServerEnvironment.PRODUCTION, ServerEnvironment.getInstance(context).getDeployment());
    }
}
