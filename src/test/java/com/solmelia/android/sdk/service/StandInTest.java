package com.solmelia.android.sdk.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.service.worker.AccountServiceWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;
import stubs.server.StandInServer;

/**
 * Test base: the stand-in server, which the REST client of the app's WolfApplication reaches
 * through the hosts file, and helpers to start a service with its Intent and to read back events
 * and rows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected Context context;
    /**
     * Every Events handed out by events is kept here, so unsubscribe can unregister all of them.
     */
    private final List<Events> subscribers = new ArrayList<>();

    @After
    public void unsubscribe() {
        for (Events events : subscribers) EventBus.getDefault().unregister(events);
        // Sticky events such as LOGOUT would otherwise reach subscribers in the next test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Starts collecting what is posted on greenrobot's EventBus. */
    protected Events events() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        subscribers.add(events);
        return events;
    }

    @Before
    public void connect() {
        StandInServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    /** Signs the seeded user in and keeps the session, as the app's login dialog does. */
    protected UserSession signIn() {
        AccountServiceWorker.AuthResponse auth = AccountServiceWorker.authenticate(ServiceClient.getInstance(), "runner", "treadmill", context);
        // The server's error text becomes the failure message if sign-in is refused.
        assertTrue(auth.error, auth.success);
        UserSession session = UserSession.getInstance(context);
        AccountServiceWorker.peristAuthResponse(auth, session);
        return session;
    }

    /**
     * extras are flat pairs: each String key followed by its value. Integer, Long and Double keep
     * their types, and anything else is cast to String. For example, ("k", 66.6, "d", 5L) gives a
     * double and a long extra. A value of another type throws ClassCastException, and an odd count
     * of extras throws ArrayIndexOutOfBoundsException.
     */
    protected Intent intent(Class<? extends Service> service, String action, Object... extras) {
        Intent intent = new Intent(context, service).setAction(action);
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            if (value instanceof Integer) intent.putExtra((String) extras[i], (Integer) value);
            else if (value instanceof Long) intent.putExtra((String) extras[i], (Long) value);
            else if (value instanceof Double) intent.putExtra((String) extras[i], (Double) value);
            else intent.putExtra((String) extras[i], (String) value);
        }
        return intent;
    }

    /** Starts the service with the Intent and waits until its worker thread has stopped it. */
    protected <T extends Service> T start(Class<T> service, Intent intent) {
        // The service is created, then given one start with flags 0 and start id 1.
        T started = Robolectric.buildService(service, intent).create().startCommand(0, 1).get();
        // The service's work finishes off the test thread, so this polls until the shadow records
        // that it called stopSelf.
        waitFor(() -> shadowOf(started).isStoppedBySelf());
        return started;
    }

    protected void waitFor(Callable<Boolean> condition) {
        // The deadline is 20 seconds. Each pass idles the main looper and then sleeps 20 ms.
        long until = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < until);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // The timeout assertion is an Error, so it passes through this catch unchanged. Only
            // exceptions thrown by the condition are wrapped.
            throw new AssertionError(e);
        }
    }

    protected int count(Uri uri, String selection, String... args) {
        try (Cursor c = context.getContentResolver().query(uri, null, selection, args, null)) {
            return c.getCount();
        }
    }

    protected List<String> column(Uri uri, String column, String selection, String... args) {
        List<String> values = new ArrayList<>();
        try (Cursor c = context.getContentResolver().query(uri, new String[] {column}, selection, args, null)) {
            while (c.moveToNext()) values.add(c.getString(0));
        }
        return values;
    }

    /** Collects what is posted on greenrobot's EventBus while a test runs. */
    public static class Events {
        public final List<Object> posted = new ArrayList<>();

        /**
         * greenrobot's EventBus calls methods named onEvent, and an Object parameter receives
         * every post. It is synchronized because services post from their own threads.
         */
        public synchronized void onEvent(Object event) {
            posted.add(event);
        }

        public synchronized <E> E last(Class<E> type) {
            // Searches from the end, so the most recent event of the type wins. The result is null
            // when none was posted.
            for (int i = posted.size() - 1; i >= 0; i--) {
                if (type.isInstance(posted.get(i))) return type.cast(posted.get(i));
            }
            return null;
        }
    }
}
