/*
 * Handles account checks and sign-up on the worker thread. The action picks an email availability
 * check, a username availability check, or a Facebook-linked registration. Any other or missing
 * action runs a plain registration from the email, username, password and name extras. Results go
 * out in two ways: typed objects posted on the default EventBus and, when the intent carries a
 * ResultReceiver under "RECIEVER", a progress code with a PROGRESS flag. Both registration paths
 * end in authenticate, which logs in with the same username and password and posts an
 * AuthenticationEvent before the registration response itself is posted.
 */
package com.solmelia.android.sdk.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.widget.Toast;

import com.solmelia.android.sdk.R;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.event.AuthenticationEvent;
import com.solmelia.android.sdk.service.responseobject.FacebookRegistrationResponse;
import com.solmelia.android.sdk.service.responseobject.RegistrationResponse;
import com.solmelia.android.sdk.service.worker.AccountServiceWorker;

import de.greenrobot.event.EventBus;

public class RegistrationService extends BaseIntentService {

    /**
     * Action strings matched by onHandleIntent. ACTION_REGISTER_USER is never compared, because
     * the final else handles every unmatched action, including a null one.
     */
    public final static String ACTION_CHECK_EMAIL = "CheckEmail";
    public final static String ACTION_CHECK_USERNAME = "CheckUsername";
    public final static String ACTION_REGISTER_USER = "RegisterUser";
    public final static String ACTION_REGISTER_FACEBOOK = "RegisterFacebook";

    public final static String EXTRA_EMAIL_KEY = "EMAIL";
    public final static String EXTRA_USERNAME_KEY = "USERNAME";
    public final static String EXTRA_PASSWORD_KEY = "PASSWORD";
    public final static String EXTRA_FIRSTNAME_KEY = "FIRSTNAME";
    public final static String EXTRA_LASTNAME_KEY = "LASTNAME";

    /**
     * Result codes sent to the ResultReceiver, so that one receiver can tell which step finished.
     */
    public final static int UPDATE_PROGRESS_EMAIL = 1;
    public final static int UPDATE_PROGRESS_USERNAME = 2;
    public final static int UPDATE_PROGRESS_REGISTRATION = 3;

    public RegistrationService() {
        super("RegistrationService");
    }

    public RegistrationService(Context context) {
        super("RegistrationService", context);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        // The receiver is optional, and every send below is guarded by a null check.
        final ResultReceiver receiver = intent.getParcelableExtra("RECIEVER");
        if(action != null && action.equals(ACTION_CHECK_EMAIL)) {
            String email = intent.getStringExtra(EXTRA_EMAIL_KEY);
            AccountServiceWorker.AvailabilityResponse response = AccountServiceWorker.isEmailAvailable(ServiceClient.getInstance(), email, this.getContext());

            // On failure only a toast is shown: no EmailResponse is posted and the receiver is not
            // called.
            if(response.success) {
                // send the result to event subscribers
                EmailResponse ensr = new EmailResponse();
                ensr.available = response.available;
                ensr.success = true;
                EventBus.getDefault().post(ensr);

                Bundle bundle = new Bundle();
                bundle.putBoolean("PROGRESS", true);

                if(receiver != null) {
                    receiver.send(UPDATE_PROGRESS_EMAIL, bundle);
                }
            } else {
                Toast.makeText(this, this.getContext().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        } else if(action != null && action.equals(ACTION_CHECK_USERNAME)) {
            String username = intent.getStringExtra(EXTRA_USERNAME_KEY);
            boolean available = AccountServiceWorker.isUsernameAvailable(ServiceClient.getInstance(), username, this.getContext());

            // Username results are posted as UsernameResponse, separate from email checks.
            // Success is always true here.
            UsernameResponse uns = new UsernameResponse();
            uns.available = available;
            uns.success = true;
            EventBus.getDefault().post(uns);

            Bundle bundle = new Bundle();
            bundle.putBoolean("PROGRESS", true);

            if(receiver != null) {
                receiver.send(UPDATE_PROGRESS_USERNAME, bundle);
            }

        } else if(action != null && action.equals(ACTION_REGISTER_FACEBOOK)) {
            String username = intent.getStringExtra(EXTRA_USERNAME_KEY);
            String password = intent.getStringExtra(EXTRA_PASSWORD_KEY);
            // The Facebook token is read under a BaseService key, not under one of this class's
            // EXTRA constants.
            String facebookToken = intent.getStringExtra("BaseService.facebookToken");
            FacebookRegistrationResponse response = AccountServiceWorker.registerNewUser(ServiceClient.getInstance(), facebookToken, username, password, this.getContext());

            // A null worker result becomes a failed response, so authenticate still runs and
            // subscribers still receive a response object.
            if(response == null) {
                // failed
                response = new FacebookRegistrationResponse();
                response.success = false;
            }

            // The Facebook auth token is passed only when the returned user has a login with a
            // facebook entry. Otherwise null is passed, and authenticate then leaves the session's
            // Facebook token untouched.
            if(response.success) {
                // login if we succeeded
                authenticate(receiver, username, password, true, response.user.userId, response.user.personal.firstname, response.user.personal.lastname,
                        (response.user.login == null || response.user.login.facebook == null) ? null : response.user.login.facebook.authToken);
            } else {
                // Even after a failed registration, authenticate is called, so a LOGIN_FAILURE
                // event is posted and the receiver gets PROGRESS false.
                authenticate(receiver, username, password, false, null, null, null, null);
            }

            // This is posted after authenticate returns, so subscribers see the
            // AuthenticationEvent before this registration response.
            EventBus.getDefault().post(response);
        } else {

            // get our data from the intent
            String username = intent.getStringExtra(EXTRA_USERNAME_KEY);
            String email = intent.getStringExtra(EXTRA_EMAIL_KEY);
            String password = intent.getStringExtra(EXTRA_PASSWORD_KEY);
            String firstname = intent.getStringExtra(EXTRA_FIRSTNAME_KEY);
            String lastname = intent.getStringExtra(EXTRA_LASTNAME_KEY);

            // register the new user
            RegistrationResponse response = AccountServiceWorker.registerNewUser(ServiceClient.getInstance(), email, username, password, firstname, lastname, this.getContext());

            if(response == null) {
                // failed
                response = new RegistrationResponse();
                response.success = false;
            }

            // Unlike the Facebook path, no Facebook token is passed on here.
            if(response.success) {
                // login if we succeeded
                authenticate(receiver, username, password, true, response.user.userId, response.user.personal.firstname, response.user.personal.lastname, null);
            } else {
                authenticate(receiver, username, password, false, null, null, null, null);
            }


            EventBus.getDefault().post(response);
        }
    }

    /**
     * Logs in after a registration attempt and reports the outcome. The login request is made
     * whatever success is. UserSession is written only when the registration succeeded, the login
     * succeeded, and tokenExists accepts both the username and the password. The display name
     * joins firstname and lastname with one space, so "Ana" and "Ruiz" become "Ana Ruiz".
     */
    private void authenticate(ResultReceiver receiver, String username, String password, boolean success, String userId, String firstname, String lastname, String facebookAuthToken) {
        // attempt authentication
        AccountServiceWorker.AuthResponse authResponse = AccountServiceWorker.authenticate(ServiceClient.getInstance(), username, password, this.getContext());
        AuthenticationEvent event;

        if(success && authResponse.success && super.tokenExists(username) && super.tokenExists(password)) {
            UserSession session = UserSession.getInstance(this.getContext());
            session.setAccessToken(authResponse.access_token);
            session.setUserId(userId);
            session.setUserName(username);
            session.setName(firstname + " " + lastname);

            if(facebookAuthToken != null && facebookAuthToken.length() > 0) {
                session.setFacebookToken(facebookAuthToken);
            }

            AuthService.removeStickyLogout(this);
            // login was successful
            event = new AuthenticationEvent(AuthenticationEvent.AuthEventType.LOGIN_SUCCESS, userId, authResponse.access_token);
        } else {
            event = new AuthenticationEvent(AuthenticationEvent.AuthEventType.LOGIN_FAILURE, null, null);
        }

        EventBus.getDefault().post(event);

        // notify the caller that we are finished
        Bundle bundle = new Bundle();
        // PROGRESS carries the registration result passed in, not the login result, so a failed
        // login after a successful registration still reports true.
        bundle.putBoolean("PROGRESS", success);
        if(receiver != null) {
            receiver.send(UPDATE_PROGRESS_REGISTRATION, bundle);
        }
    }

    /**
     * Posted after an email check. It is posted only when the check succeeded, so success is
     * always true when it is sent.
     */
    public static class EmailResponse {
        public boolean available;
        public boolean success;
    }

    /**
     * A separate class from EmailResponse, so subscribers to email results do not receive username
     * results.
     */
    public static class UsernameResponse {
        public boolean available;
        public boolean success;
    }
}
