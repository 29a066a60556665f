package com.solmelia.android.lonewolf;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.internal.view.menu.MenuView;
import com.solmelia.android.lonewolf.activity.dashboard.DashboardActivity;
import com.solmelia.android.sdk.SDKPreferences;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.service.ServiceClient;
import com.solmelia.android.sdk.service.responseobject.UserResponse;
import com.solmelia.android.sdk.service.worker.AccountServiceWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.StandInServer;

/**
 * Test base for the app's screens: the stand-in server, a launch from the manifest's launcher
 * intent, and the steps a user takes (taps, typed text, a dialog by its tag).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The activities on the back stack, the one in front last. */
    protected final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Before
    public void connect() {
        StandInServer.start();
    }

    /** Closes what a test left open, so nothing of it stays on the app's shared bus. */
    @After
    public void close() {
        if (!stack.isEmpty()) stack.peek().pause().stop();
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> top = stack.pop();
            top.get().finish();
            top.destroy();
        }
        idle();
    }

    /** Launches the app as the home screen does. */
    protected DashboardActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), DashboardActivity.class);
        stack.push(Robolectric.buildActivity(DashboardActivity.class, launcher).setup());
        idle();
        return (DashboardActivity) stack.peek().get();
    }

    /**
     * Follows the activity the one in front started, as Android does: the old one pauses, the new
     * one comes up, then the old one stops and, if it finished, is destroyed.
     */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A follow() {
        ActivityController<? extends Activity> previous = stack.peek();
        Intent next = shadowOf(previous.get()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        ActivityController<? extends Activity> started;
        try {
            started = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        previous.pause();
        started.setup();
        previous.stop();
        if (previous.get().isFinishing()) {
            previous.destroy();
            stack.pop();
        }
        stack.push(started);
        idle();
        return (A) started.get();
    }

    /** Presses back on the activity in front; if it finishes, the one below comes back. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A back() {
        ActivityController<? extends Activity> top = stack.peek();
        top.get().onBackPressed();
        idle();
        if (top.get().isFinishing()) {
            top.pause();
            stack.pop();
            if (!stack.isEmpty()) stack.peek().restart().start().resume().visible();
            top.stop().destroy();
            idle();
        }
        return stack.isEmpty() ? null : (A) stack.peek().get();
    }

    /** Taps an item of the action bar's menu as a user does. */
    protected static void tapMenu(Activity activity, int id) {
        for (View view : views(activity.getWindow().getDecorView(), View.class)) {
            if (view instanceof MenuView.ItemView && ((MenuView.ItemView) view).getItemData().getItemId() == id) {
                assertTrue(view.performClick());
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + id);
    }

    /** The views of a type under root, in layout order. */
    protected static <V> List<V> views(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(Callable<Boolean> condition) {
        long until = System.currentTimeMillis() + 20000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < until);
                idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Whether a sign-in has stored its token, read from the preferences rather than through the
     * session object, which the sign-in's own thread is still filling in meanwhile.
     */
    protected static boolean tokenStored(Context context) {
        return !context.getSharedPreferences(SDKPreferences.SDK_PREFS, Context.MODE_MULTI_PROCESS)
                .getString(UserSession.PREFS_TOKEN_KEY, "").isEmpty();
    }

    protected static DialogFragment dialog(FragmentActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected static void tap(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("no view " + id, view);
        assertTrue(view.performClick());
        idle();
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * The seeded user's session as a sign-in leaves it; premium is set by this test code alone
     * (the billing stand-in answers unpaid).
     */
    protected UserSession signedIn(boolean premium) {
        Context context = RuntimeEnvironment.getApplication();
        AccountServiceWorker.AuthResponse auth = AccountServiceWorker.authenticate(ServiceClient.getInstance(), "runner", "treadmill", context);
        assertTrue(auth.error, auth.success);
        UserSession session = UserSession.getInstance(context);
        AccountServiceWorker.peristAuthResponse(auth, session);
        session.setUserName("runner");
        UserResponse.User user = AccountServiceWorker.getUserDetail(ServiceClient.getInstance(), auth.user_id, context).user;
        session.setName(user.personal.firstname + " " + user.personal.lastname);
        session.setAccountType(premium ? "premium" : user.account.subscriptionType);
        return session;
    }
}
