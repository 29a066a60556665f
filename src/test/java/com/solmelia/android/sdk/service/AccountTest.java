package com.solmelia.android.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.event.AuthenticationEvent;
import com.solmelia.android.sdk.event.FacebookEvent;
import com.solmelia.android.sdk.provider.IfitDatabaseProvider;
import com.solmelia.android.sdk.service.responseobject.UserResponse;
import com.solmelia.android.sdk.service.worker.AccountServiceWorker;
import com.solmelia.android.sdk.service.worker.LastWeightServiceWorker;

import org.junit.Test;

import de.greenrobot.event.EventBus;

/** Sign-in, Facebook, registration, profile update and sign-out. */
public class AccountTest extends StandInTest {

    @Test
    public void signInWithPasswordKeepsTheSessionAndPostsTheToken() {
        // Collection starts before the service runs, so last finds the AuthenticationEvent the
        // service posts.
        Events events = events();
        start(AuthService.class, intent(AuthService.class, AuthService.ACTION_AUTHENTICATE,
                AuthService.EXTRA_USERNAME_KEY, "runner", AuthService.EXTRA_PASSWORD_KEY, "treadmill"));

        UserSession session = UserSession.getInstance(context);
        // The session singleton must now hold the seeded id and name. The posted event must carry
        // the session's own access token.
        assertTrue(session.isAuthenticated());
        assertEquals("u-runner", session.getUserId());
        assertEquals("Robin Runner", session.getName());
        AuthenticationEvent event = events.last(AuthenticationEvent.class);
        assertEquals(AuthenticationEvent.AuthEventType.LOGIN_SUCCESS, event.getEventType());
        assertEquals(session.getAccessToken(), event.getAuthToken());

        // Direct worker calls read the seeded account back: it is on the free plan and has a
        // positive last weight, fetched with the session's token.
        UserResponse detail = AccountServiceWorker.getUserDetail(ServiceClient.getInstance(), "u-runner", context);
        assertEquals("free", detail.user.account.subscriptionType);
        assertTrue(LastWeightServiceWorker.getLastWeight(ServiceClient.getInstance(), "u-runner", session.getAccessToken()).last.kilograms > 0);
    }

    @Test
    public void wrongPasswordIsRefused() {
        // A direct worker call reports a refused password through success false and a non-null
        // error, not by throwing.
        AccountServiceWorker.AuthResponse refused = AccountServiceWorker.authenticate(ServiceClient.getInstance(), "runner", "wrong", context);
        assertFalse(refused.success);
        assertNotNull(refused.error);

        // Through the service, the same refusal arrives as LOGIN_FAILURE and leaves the session
        // signed out.
        Events events = events();
        start(AuthService.class, intent(AuthService.class, AuthService.ACTION_AUTHENTICATE,
                AuthService.EXTRA_USERNAME_KEY, "runner", AuthService.EXTRA_PASSWORD_KEY, "wrong"));
        assertEquals(AuthenticationEvent.AuthEventType.LOGIN_FAILURE, events.last(AuthenticationEvent.class).getEventType());
        assertFalse(UserSession.getInstance(context).isAuthenticated());
    }

    @Test
    public void facebookSignInConnectAndDisconnect() {
        // A token given under EXTRA_FACEBOOK_TOKEN alone signs in the same seeded user.
        start(AuthService.class, intent(AuthService.class, AuthService.ACTION_FACEBOOK_AUTHENTICATE,
                BaseServiceExtras.EXTRA_FACEBOOK_TOKEN, "fb-token-runner"));
        UserSession session = UserSession.getInstance(context);
        assertEquals("u-runner", session.getUserId());

        Events events = events();
        start(AuthService.class, intent(AuthService.class, AuthService.ACTION_DISCONNECT_FROM_FACEBOOK,
                BaseServiceExtras.EXTRA_ACCESS_TOKEN, session.getAccessToken(), BaseServiceExtras.EXTRA_FACEBOOK_TOKEN, "fb-token-runner"));
        assertTrue(events.last(FacebookEvent.class).succeeded());
        // Once the token is disconnected, authenticating with it yields no access token.
        // Reconnecting makes it work again and leaves the link as it was for later runs.
        assertNull(AccountServiceWorker.authenticate(ServiceClient.getInstance(), "fb-token-runner", context).access_token);

        start(AuthService.class, intent(AuthService.class, AuthService.ACTION_CONNECT_TO_FACEBOOK,
                BaseServiceExtras.EXTRA_ACCESS_TOKEN, session.getAccessToken(), BaseServiceExtras.EXTRA_FACEBOOK_TOKEN, "fb-token-runner"));
        assertEquals("FACEBOOK_CONNECT", events.last(FacebookEvent.class).getType());
        assertNotNull(AccountServiceWorker.authenticate(ServiceClient.getInstance(), "fb-token-runner", context).access_token);
    }

    @Test
    public void registerChecksAvailabilityAndSignsTheNewUserIn() {
        // nanoTime gives a user name the server has not seen, so every run registers a new user.
        String name = "walker" + System.nanoTime();
        // Logging out first leaves a sticky LOGOUT event, which the last assertion requires the
        // new sign-in to have removed.
        start(AuthService.class, intent(AuthService.class, AuthService.ACTION_LOGOUT));
        Events events = events();
        start(RegistrationService.class, intent(RegistrationService.class, RegistrationService.ACTION_CHECK_EMAIL,
                RegistrationService.EXTRA_EMAIL_KEY, "runner@fitness.example"));
        // The seeded user's email is taken, so the availability check must answer false.
        assertFalse(events.last(RegistrationService.EmailResponse.class).available);

        start(RegistrationService.class, intent(RegistrationService.class, RegistrationService.ACTION_REGISTER_USER,
                RegistrationService.EXTRA_USERNAME_KEY, name, RegistrationService.EXTRA_EMAIL_KEY, name + "@fitness.example",
                RegistrationService.EXTRA_PASSWORD_KEY, "pw", RegistrationService.EXTRA_FIRSTNAME_KEY, "Wendy",
                RegistrationService.EXTRA_LASTNAME_KEY, "Walker"));
        // Registration also signs the new user in. It posts LOGIN_SUCCESS with the session's token
        // and stores the new name.
        assertEquals(AuthenticationEvent.AuthEventType.LOGIN_SUCCESS, events.last(AuthenticationEvent.class).getEventType());
        UserSession session = UserSession.getInstance(context);
        assertEquals("Wendy Walker", session.getName());
        assertEquals(session.getAccessToken(), events.last(AuthenticationEvent.class).getAuthToken());
        // After registering, the same user name is no longer available.
        assertFalse(AccountServiceWorker.isUsernameAvailable(ServiceClient.getInstance(), name, context));
        assertNull("the logout outlives the sign-in", EventBus.getDefault().getStickyEvent(AuthenticationEvent.class));
    }

    @Test
    public void updateProfileChangesTheStoredUser() {
        signIn();
        start(UpdateUserService.class, intent(UpdateUserService.class, "update",
                UpdateUserService.EXTRA_PERSONAL_LASTNAME_KEY, "Racer", UpdateUserService.EXTRA_PERSONAL_HEIGHT_KEY, "1.72"));
        UserResponse detail = AccountServiceWorker.getUserDetail(ServiceClient.getInstance(), "u-runner", context);
        assertEquals("Racer", detail.user.personal.lastname);
        // Height goes in as the string 1.72 and comes back as a number equal to 1.72 within 1e-9.
        assertEquals(1.72, detail.user.personal.height, 1e-9);
        // Puts the last name back, so the sign-in test's check of the seeded name still holds.
        start(UpdateUserService.class, intent(UpdateUserService.class, "update", UpdateUserService.EXTRA_PERSONAL_LASTNAME_KEY, "Runner"));
    }

    @Test
    public void signOutClearsTheSessionAndTheUsersWorkouts() {
        UserSession session = signIn();
        // A workout sync first gives the user rows in the provider, so the logout has rows to
        // delete.
        start(MapWorkoutService.class, intent(MapWorkoutService.class, android.content.Intent.ACTION_SYNC,
                BaseServiceExtras.EXTRA_USERID, session.getUserId(), BaseServiceExtras.EXTRA_ACCESS_TOKEN, session.getAccessToken()));
        assertTrue(count(IfitDatabaseProvider.WORKOUT_CONTENT_URI, "workout_user_id = ?", "u-runner") > 0);

        // Logout must clear the session, delete every workout row with workout_user_id u-runner,
        // and leave LOGOUT as the sticky AuthenticationEvent.
        start(AuthService.class, intent(AuthService.class, AuthService.ACTION_LOGOUT));
        assertFalse(UserSession.getInstance(context).isAuthenticated());
        assertEquals(0, count(IfitDatabaseProvider.WORKOUT_CONTENT_URI, "workout_user_id = ?", "u-runner"));
        assertEquals(AuthenticationEvent.AuthEventType.LOGOUT,
                EventBus.getDefault().getStickyEvent(AuthenticationEvent.class).getEventType());

        start(AuthService.class, intent(AuthService.class, AuthService.ACTION_AUTHENTICATE,
                AuthService.EXTRA_USERNAME_KEY, "runner", AuthService.EXTRA_PASSWORD_KEY, "treadmill"));
        // A later password sign-in must remove that sticky LOGOUT rather than leave it for
        // subscribers registering afterwards.
        assertNull("the logout outlives the sign-in", EventBus.getDefault().getStickyEvent(AuthenticationEvent.class));
    }
}
