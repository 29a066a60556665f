/*
 * Drives the settings screen through Robolectric UI steps. Each test opens settings from a
 * launched dashboard by its menu item, then works the auto-login switch, the logout button or the
 * user login dialog, and checks UserSession, the dialogs left showing or events on the activity's
 * bus. Dialogs are found by their fragment tags. Each test waits for sign-in to finish by polling
 * until a token is stored. The activity stack inherited from AppTest lets a test pause, stop and
 * later resume the top activity in the middle of a sign-in.
 */
package com.solmelia.android.lonewolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import com.solmelia.android.lonewolf.activity.IfitSettingsActivity;
import com.solmelia.android.lonewolf.activity.dashboard.DashboardActivity;
import com.solmelia.android.lonewolf.dialog.UserLoginDialog;
import com.solmelia.android.lonewolf.plugins.MachineInfoPlugin;
import com.solmelia.android.sdk.UserSession;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** The settings, and the rules sign-in rests on: auto-login, the sign-in's progress dialog, the machine button. */
public class SettingsTest extends AppTest {

    /**
     * Clicks the settings menu item through the dashboard's shadow and returns the
     * IfitSettingsActivity that follow hands back.
     */
    private IfitSettingsActivity openSettings(DashboardActivity dashboard) {
        shadowOf(dashboard).clickMenuItem(R.id.mi_settings);
        return follow();
    }

    @Test
    public void withAutoLoginOffAFreshSignInOutlivesTheRelaunchButNotTheApp() {
        IfitSettingsActivity settings = openSettings(launch());
        Switch autoLogin = (Switch) settings.findViewById(R.id.settings_auto_login_switch);
        // Auto-login starts switched on. The click turns it off before going back to the
        // dashboard.
        assertTrue(autoLogin.isChecked());
        autoLogin.performClick();
        DashboardActivity signedOut = back();

        // The second fragment is the one holding the logged-out schedule button. Tapping it opens
        // the dialog looked up by its tag on the next line.
        tap(signedOut.getFragments().get(1).getView(), R.id.loggedOutEnterScheduleButton);
        View login = dialog(signedOut, "user login dialog").getView();
        type(login, R.id.userNameEditText, "runner");
        type(login, R.id.passwordEditText, "treadmill");
        tap(login, R.id.connectButton);
        // Sign-in finishes in the background, so this polls for the stored token before following
        // to the relaunched dashboard.
        waitFor(() -> tokenStored(signedOut));
        DashboardActivity dashboard = follow();
        assertTrue("the relaunch ended the new sign-in", UserSession.getInstance(dashboard).isAuthenticated());

        // Going back once more leaves the app. With auto-login off, the same session singleton
        // must now report signed out.
        back();
        assertFalse(UserSession.getInstance(dashboard).isAuthenticated());
    }

    @Test
    public void aSignInThatEndsWhileTheAppIsAwayClosesItsDialogsWhenItComesBack() {
        IfitSettingsActivity settings = openSettings(launch());
        tap(settings.getWindow().getDecorView(), R.id.ifit_settings_logout_button);
        View login = dialog(settings, "user login dialog").getView();
        type(login, R.id.userNameEditText, "runner");
        type(login, R.id.passwordEditText, "treadmill");
        login.findViewById(R.id.connectButton).performClick();
        // The sign-in is still running while the top activity is paused, saves its state and
        // stops. So its dialogs close after state is saved, when Android refuses ordinary fragment
        // transactions.
        stack.peek().pause().saveInstanceState(new Bundle()).stop();
        waitFor(() -> tokenStored(settings));
        // After the same activity restarts and the looper runs, neither the progress dialog nor
        // the login dialog may still be showing.
        stack.peek().restart().start().resume();
        idle();
        assertNull(dialog(settings, UserLoginDialog.PROGRESS_DIALOG_TAG));
        assertNull(dialog(settings, "user login dialog"));
    }

    @Test
    public void cancellingASignInLeavesTheMachineConnectionAlone() {
        IfitSettingsActivity settings = openSettings(launch());
        List<Object> aborted = new ArrayList<>();
        // Records every MachineInfoAbortedEvent posted on the settings activity's bus. The list
        // must stay empty after the cancel.
        settings.getBus().register(new Object() {
            @Subscribe
            public void onAborted(MachineInfoPlugin.MachineInfoAbortedEvent event) {
                aborted.add(event);
            }
        });
        List<Runnable> held = new ArrayList<>();
        // Async tasks are held in this list instead of run, so the sign-in stays pending while its
        // progress dialog is cancelled.
        ShadowPausedAsyncTask.overrideExecutor(held::add);

        tap(settings.getWindow().getDecorView(), R.id.ifit_settings_logout_button);
        View login = dialog(settings, "user login dialog").getView();
        type(login, R.id.userNameEditText, "runner");
        type(login, R.id.passwordEditText, "treadmill");
        tap(login, R.id.connectButton);
        // One held task shows that the connect tap started exactly one background sign-in.
        assertEquals(1, held.size());
        dialog(settings, UserLoginDialog.PROGRESS_DIALOG_TAG).getDialog().cancel();
        idle();
        assertTrue(aborted.isEmpty());

        // After the cancel, the machine connection button must still open the IP address dialog.
        tap(settings.getWindow().getDecorView(), R.id.settings_machine_connection_button);
        assertNotNull(dialog(settings, "ip_address_dialog"));
    }
}
