/*
 * Tests the dashboard started from the launcher against StandInServer, using the helpers inherited
 * from AppTest to launch activities, find dialogs by tag, tap views and wait for conditions.
 * Covered: sign-in with a wrong then a right password, sign-out, the premium greeting and totals
 * in miles and kilometres, which tab a sync refreshes, and the premium offer to a free user. Small
 * helpers sign in through the login dialog and find the user spinner and the text of its first
 * item.
 */
package com.solmelia.android.lonewolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solmelia.android.lonewolf.activity.dashboard.DashboardActivity;
import com.solmelia.android.lonewolf.activity.dashboard.DashboardScheduleFragment;
import com.solmelia.android.lonewolf.activity.dashboard.LoggedOutMapFragment;
import com.solmelia.android.lonewolf.activity.dashboard.LoggedOutScheduleFragment;
import com.solmelia.android.lonewolf.view.NoDefaultSpinner;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.service.ServiceClient;
import com.solmelia.android.sdk.service.responseobject.UserStatsResponse;
import com.solmelia.android.sdk.service.worker.AccountServiceWorker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The dashboard from the launcher, against the stand-in server. */
public class DashboardTest extends AppTest {

    /** Types the user name and password into the sign-in dialog and waits for the answer. */
    private View signIn(DashboardActivity dashboard, String password) {
        // Fills in the login dialog and taps connect, then waits for an outcome. The dialog's view
        // is returned for further checks.
        View login = dialog(dashboard, "user login dialog").getView();
        type(login, R.id.userNameEditText, "runner");
        type(login, R.id.passwordEditText, password);
        // Clears earlier toasts so that only a toast raised by this attempt can end the wait.
        ShadowToast.reset();
        tap(login, R.id.connectButton);
        // Either outcome ends the wait: a stored token on success, or a toast on refusal.
        waitFor(() -> tokenStored(dashboard) || ShadowToast.getLatestToast() != null);
        return login;
    }

    private static NoDefaultSpinner userSpinner(DashboardActivity dashboard) {
        // The first NoDefaultSpinner under the decor view is taken as the user spinner.
        return views(dashboard.getWindow().getDecorView(), NoDefaultSpinner.class).get(0);
    }

    private static String userSpinnerText(DashboardActivity dashboard) {
        // Item 0 is the label row: the sign-in string when signed out, the user name when signed
        // in.
        return ((TextView) userSpinner(dashboard).getItemAtPosition(0)).getText().toString();
    }

    /**
     * A wrong password gives a toast, no session, and the dialog still showing. The right password
     * authenticates and fills in the name. The relaunched dashboard then shows the user, and the
     * map tab's button offers premium instead of the login dialog.
     */
    @Test
    public void signInRefusesAWrongPasswordThenSeesTheLockedTabsAndThePremiumOffer() {
        DashboardActivity dashboard = launch();
        assertTrue(dashboard.getFragments().get(1) instanceof LoggedOutScheduleFragment);
        assertTrue(dashboard.getFragments().get(2) instanceof LoggedOutMapFragment);
        assertEquals(dashboard.getString(R.string.sign_in), userSpinnerText(dashboard));

        // Selecting item 0 without animation opens the login dialog.
        userSpinner(dashboard).setSelection(0, false);
        idle();
        signIn(dashboard, "wrong");
        assertEquals("The user name or password is incorrect.", ShadowToast.getTextOfLatestToast());
        UserSession session = UserSession.getInstance(dashboard);
        assertFalse(session.isAuthenticated());
        assertTrue("a refused user is kept in the session", session.getUserName() == null || session.getUserName().isEmpty());
        assertTrue(dialog(dashboard, "user login dialog").isVisible());

        signIn(dashboard, "treadmill");
        assertTrue(session.isAuthenticated());
        assertEquals("Robin Runner", session.getName());
        dashboard = follow();
        assertEquals("runner", userSpinnerText(dashboard));
        // Tab 1 is still a LoggedOutScheduleFragment after this sign-in.
        assertTrue(dashboard.getFragments().get(1) instanceof LoggedOutScheduleFragment);

        tap(dashboard.getFragments().get(2).getView(), R.id.loggedOutEnterMapButton);
        assertNotNull(dialog(dashboard, "get premium dialog"));
        // Comparing with null: no login dialog is found under that tag.
        assertEquals(null, dialog(dashboard, "user login dialog"));
    }

    /**
     * Item 1 of the user spinner opens the logout dialog. After Yes the dashboard is signed out,
     * and the schedule tab's button asks for sign-in again.
     */
    @Test
    public void signOutReturnsToTheSignedOutDashboard() {
        signedIn(false);
        DashboardActivity dashboard = launch();
        assertEquals("runner", userSpinnerText(dashboard));
        userSpinner(dashboard).setSelection(1);
        idle();
        tap(dialog(dashboard, "user logout dialog").getView(), R.id.yesButton);
        dashboard = follow();
        assertFalse(UserSession.getInstance(dashboard).isAuthenticated());
        assertEquals(dashboard.getString(R.string.sign_in), userSpinnerText(dashboard));
        tap(dashboard.getFragments().get(1).getView(), R.id.loggedOutEnterScheduleButton);
        assertNotNull(dialog(dashboard, "user login dialog"));
    }

    /**
     * The totals come from the same user stats the app reads. Hours are duration over 3600000,
     * rounded, so 5400000 gives 1.5 and then "2". Miles are distance over 1609.344, truncated, so
     * 5000 gives 3.1 and then "3". After settings item 0 the unit reads kilometers and the figure
     * is distance over 1000, truncated.
     */
    @Test
    public void premiumUserSeesGreetingAndTotalsInTheChosenUnits() {
        UserSession session = signedIn(true);
        UserStatsResponse stats = AccountServiceWorker.getUserStats(ServiceClient.getInstance(), session.getAccessToken(), RuntimeEnvironment.getApplication());
        DashboardActivity dashboard = launch();
        DashboardScheduleFragment schedule = (DashboardScheduleFragment) dashboard.getFragments().get(1);
        View view = schedule.getView();
        assertEquals("Hello Robin!", ((TextView) view.findViewById(R.id.userGreetingTextView)).getText().toString());
        // The hours text starts out empty, so values are compared only after it has been filled.
        waitFor(() -> schedule.getHoursText().getText().length() > 0);
        assertEquals(String.valueOf(Math.round(stats.stats.duration / 3600000.0)), schedule.getHoursText().getText().toString());
        assertEquals(String.valueOf((int) (stats.stats.distance / 1609.344)), schedule.getDistanceText().getText().toString());
        assertEquals("miles", ((TextView) view.findViewById(R.id.distance)).getText().toString());
        tap(view, R.id.dashboardMachineConnectionButton);
        assertNotNull(dialog(dashboard, "ip_address_dialog"));
        dialog(dashboard, "ip_address_dialog").dismiss();

        // The settings menu item opens the settings activity, which follow returns.
        shadowOfActivity(dashboard).clickMenuItem(R.id.mi_settings);
        android.app.Activity settings = follow();
        ((android.widget.Spinner) settings.findViewById(R.id.settings_measurement_spinner)).setSelection(0);
        back();
        // Back on the dashboard, the same views must show kilometers and the distance over 1000,
        // truncated.
        waitFor(() -> "kilometers".contentEquals(((TextView) view.findViewById(R.id.distance)).getText())
                && String.valueOf((int) (stats.stats.distance / 1000)).contentEquals(schedule.getDistanceText().getText()));
    }

    private static org.robolectric.shadows.ShadowActivity shadowOfActivity(android.app.Activity a) {
        return org.robolectric.Shadows.shadowOf(a);
    }

    /**
     * A menu sync replaces only the visible tab's fragment. On the schedule tab a new schedule
     * fragment appears and the map one stays. On tab 2 the reverse happens. On tab 0 neither
     * changes.
     */
    @Test
    public void syncReachesTheVisibleTabOnly() {
        signedIn(true);
        DashboardActivity dashboard = launch();
        FragmentManager fm = dashboard.getSupportFragmentManager();
        ViewPager pager = (ViewPager) dashboard.findViewById(R.id.dashboardPager);
        Fragment schedule = fm.findFragmentByTag(DashboardScheduleFragment.SCHEDULE_LIST);
        Fragment map = fm.findFragmentByTag("MAP_LIST");
        assertNotNull(schedule);
        assertNotNull(map);

        tapMenu(dashboard, R.id.mi_sync);
        // Arguments are evaluated left to right, so the old reference is passed first and schedule
        // then holds the new fragment for the later checks.
        assertNotSame(schedule, schedule = fm.findFragmentByTag(DashboardScheduleFragment.SCHEDULE_LIST));
        assertSame(map, fm.findFragmentByTag("MAP_LIST"));

        pager.setCurrentItem(2);
        idle();
        tapMenu(dashboard, R.id.mi_sync);
        assertNotSame(map, map = fm.findFragmentByTag("MAP_LIST"));
        assertSame(schedule, fm.findFragmentByTag(DashboardScheduleFragment.SCHEDULE_LIST));

        pager.setCurrentItem(0);
        idle();
        tapMenu(dashboard, R.id.mi_sync);
        assertSame(map, fm.findFragmentByTag("MAP_LIST"));
        assertSame(schedule, fm.findFragmentByTag(DashboardScheduleFragment.SCHEDULE_LIST));
    }

    /**
     * The account becomes free only after the dashboard is up. The create-new-map button on the
     * map tab must then offer premium, not the login dialog.
     */
    @Test
    public void createNewMapOffersPremiumToASignedInFreeUser() {
        UserSession session = signedIn(true);
        DashboardActivity dashboard = launch();
        session.setAccountType("free");
        ((ViewPager) dashboard.findViewById(R.id.dashboardPager)).setCurrentItem(2);
        idle();
        tap(dashboard.getFragments().get(2).getView(), R.id.createNewMapButton);
        assertNotNull(dialog(dashboard, "get premium dialog"));
        assertEquals(null, dialog(dashboard, "user login dialog"));
    }
}
