package com.solmelia.android.lonewolf;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.solmelia.android.library.machine.service.PlaybackControllerService;
import com.solmelia.android.library.machine.service.connector.ConnectorFactory;

import com.solmelia.android.library.machine.prefs.IfitMachinePrefHelper;
import com.solmelia.android.lonewolf.activity.console.ConsoleActivity;
import com.solmelia.android.lonewolf.activity.dashboard.DashboardActivity;
import com.solmelia.android.lonewolf.dialog.ControlMachineDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import treadmill.TreadmillStandIn;

/**
 * Plays the system's part in a run of the app: it creates the playback service for whoever binds,
 * hands it the intents the app starts it with, and builds the activities the app starts.
 */
public class AppRun {
    public final Application app = RuntimeEnvironment.getApplication();
    public ServiceController<PlaybackControllerService> service;
    private int startId;
    /** The intent the playback service was last started with, which the system redelivers. */
    public Intent lastStart;
    /** Every playback service that was started, those of an earlier process too. */
    private final List<PlaybackControllerService> started = new ArrayList<>();
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    public AppRun() {
        newService();
    }

    /** A new service instance, as after the system restarted the process. */
    public PlaybackControllerService newService() {
        service = Robolectric.buildService(PlaybackControllerService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PlaybackControllerService.class), service.get().onBind(null));
        return service.get();
    }

    /** Delivers the start intents that reached the playback service so far. */
    public void deliver() {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.hasExtra("EXTRA:IP_ADDRESS")) {
                lastStart = i;
                service.withIntent(i).startCommand(0, ++startId);
                if (!started.contains(service.get())) started.add(service.get());
            }
        }
    }

    /** Waits, delivering service starts and running the main looper, until the condition holds. */
    public void until(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 40000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited in vain for " + what, System.currentTimeMillis() < end);
            deliver();
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Leaves the app: its activities close, the workout stops and the machine connection ends. Each
     * service that played stops, also one whose process was relaunched, whose threads would die with
     * it; the stop reaches the service 300 ms later, which ends its timers, so none runs on into
     * the next test.
     */
    public void end() {
        closeActivities();
        for (PlaybackControllerService s : started) {
            s.stopPlayback();
        }
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        ConnectorFactory.killConnector();
    }

    /**
     * The process ends with the activities and the machine connection; the system creates the
     * playback service again and, if redeliver, hands it its last start intent once more.
     */
    public void relaunchProcess(boolean redeliver) {
        closeActivities();
        ConnectorFactory.killConnector();
        newService();
        if (redeliver) {
            service.withIntent(lastStart).startCommand(Service.START_FLAG_REDELIVERY, ++startId);
            started.add(service.get());
        }
    }

    /** Launches the activity the app started last of the given class. */
    public <A extends Activity> A next(Class<A> type) {
        Intent[] found = new Intent[1];
        until(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        }, "a start of " + type.getSimpleName());
        return launch(type, found[0]);
    }

    public <A extends Activity> A launch(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        return controller.setup().get();
    }

    /** Takes every activity launched so far through pause, stop and destroy, as leaving the app does. */
    public void closeActivities() {
        for (ActivityController<?> c : controllers) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        controllers.clear();
    }

    /**
     * From the launcher: a quick start on the dashboard, the treadmill's address already stored,
     * the stop key pressed on the treadmill; returns the console once the workout plays.
     */
    public ConsoleActivity quickStart(TreadmillStandIn treadmill) {
        IfitMachinePrefHelper.addIpString(treadmill.host());
        DashboardActivity dashboard = launch(DashboardActivity.class, new Intent(Intent.ACTION_MAIN));
        dashboard.findViewById(R.id.loggedOutDashboardQuickstartButton).performClick();
        ConsoleActivity console = next(ConsoleActivity.class);
        dialog(console, ControlMachineDialog.TAG);
        treadmill.command("stop");
        until(() -> treadmill.getKph() > 0, "the belt moving");
        return console;
    }

    /** The view of the dialog shown under the tag, once it shows. */
    public View dialog(FragmentActivity activity, String tag) {
        until(() -> {
            DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return d != null && d.getDialog() != null && d.getDialog().isShowing();
        }, "dialog " + tag);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    public boolean showing(FragmentActivity activity, String tag) {
        DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return d != null && d.getDialog() != null && d.getDialog().isShowing();
    }
}
