/*
 * Runs account requests on AsyncTasks and reports each outcome as an Otto event on the shared bus
 * from BusProvider. The requests are password or Facebook login, registration, user lookup and
 * update, email and username checks, and membership items. Each public request method starts a
 * static nested task that holds only a WeakReference to this fragment. doInBackground calls
 * AccountServiceWorker or PaymentServiceWorker; onPostExecute, on the UI thread, picks a private
 * on... method that wraps the result in a nested event class and posts it. Between onResume and
 * onPause the fragment is registered and produces an AuthenticationStatusChangedEvent from the
 * UserSession token.
 */
package com.solmelia.android.sdk.service.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.service.ServiceClient;
import com.solmelia.android.sdk.service.responseobject.FacebookRegistrationResponse;
import com.solmelia.android.sdk.service.responseobject.MembershipItemsResponse;
import com.solmelia.android.sdk.service.responseobject.RegistrationResponse;
import com.solmelia.android.sdk.service.responseobject.UserResponse;
import com.solmelia.android.sdk.service.responseobject.UserStatsResponse;
import com.solmelia.android.sdk.service.worker.AccountServiceWorker;
import com.solmelia.android.sdk.service.worker.PaymentServiceWorker;
import com.solmelia.android.sdk.util.BusProvider;
import com.squareup.otto.Bus;
import com.squareup.otto.Produce;

import java.lang.ref.WeakReference;

/**
 * All methods that take place in this Fragment should me implemented in
 * the worker classes. It is only in the Fragment service that events
 * should be posted.
 * */

public class AuthFragmentService extends FragmentServiceBase {

    /**
     * Hides the protected mBus of FragmentServiceBase; every post in this class goes through this
     * field, which onCreate sets to the BusProvider instance.
     */
    private Bus mBus;
    public static final String PREFS = "Prefs";
    public static final String AUTH_SERVICE_AUTH_TOKEN = "AuthService.AuthToken";

    /**
     * Read in onCreate and again each time the producer runs; the producer reports only whether
     * it is non-null.
     */
    private String mCurrentAuthToken;

    /**
     * Calls super first so the base class marks the fragment as retained, then seeds the token and
     * takes the shared bus; mBus must be set here before onResume registers on it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCurrentAuthToken = UserSession.getInstance(getActivity()).getAccessToken();

        mBus = BusProvider.getInstance();
    }

    /**
     * Registering makes Otto call getAuthenticationStatus for subscribers of
     * AuthenticationStatusChangedEvent that are already registered, and again for any that
     * register later while this fragment stays registered.
     */
    @Override
    public void onResume() {
        super.onResume();
        mBus.register(this);
    }

    /**
     * Pairs with onResume; tasks that finish while paused still post through mBus, but the
     * producer no longer answers new subscribers.
     */
    @Override
    public void onPause() {
        super.onPause();
        mBus.unregister(this);
    }

    /**
     * Nothing to start here: each request begins when its public method executes its own task.
     */
    @Override
    public void start() {

    }

    /**
     * Re-reads the token each time Otto asks, so a token stored in UserSession after onCreate is
     * reflected; a null token yields an event whose isAuthenticated is false.
     */
    @Produce
    public AuthenticationStatusChangedEvent getAuthenticationStatus() {
        mCurrentAuthToken = UserSession.getInstance(getActivity()).getAccessToken();
        return new AuthenticationStatusChangedEvent(mCurrentAuthToken);
    }

    /**
     * Passes a null Facebook token, which makes LoginTask take the username and password path; the
     * type argument only names the response type that worker returns.
     */
    public void authenticate(String username, String password) {
        LoginTask<AccountServiceWorker.AuthResponse> task = new LoginTask<>(this, username, password, null);
        task.execute();
    }

    /**
     * Username and password are null here, and the non-null token selects the token-based
     * authenticate in the worker.
     */
    public void authenticate(String accessToken) {
        LoginTask<AccountServiceWorker.FacebookAuthResponse> task = new LoginTask<>(this, null, null,
                accessToken);
        task.execute();
    }

    /**
     * A null Facebook token makes RegisterTask call the email-based registration with all five
     * fields.
     */
    public void registerNewUser(String email, String firstName, String lastName, String userName, String password) {
        RegisterTask<RegistrationResponse> task = new RegisterTask<>(this,
                email, firstName, lastName, userName, password, null);
        task.execute();
    }

    /**
     * With a token, the task sends only the token, username and password; email, first and last
     * name are kept on the task but not passed in that branch.
     */
    public void registerNewFacebookUser(String facebookAccessToken,
                                        String email, String firstName,
                                        String lastName, String userName, String password) {
        RegisterTask<FacebookRegistrationResponse> task = new RegisterTask<>(this,
                email, firstName, lastName, userName, password, facebookAccessToken);
        task.execute();
    }

    /**
     * Uses the given ServiceClient rather than the shared instance; the outcome arrives as an
     * UpdateUserResponseEvent.
     */
    public void updateUser(ServiceClient serviceClient, UserResponse.User user, String accessToken) {
        UpdateTask task = new UpdateTask(this, serviceClient, user, accessToken);
        task.execute();
    }

    /**
     * Looks the user up by id only; accessToken is not sent with the request and is just carried
     * into the IfitFacebookUser event posted on success.
     */
    public void getUserDetail(String accessToken, String user_id) {
        GetUserDetail task = new GetUserDetail(this, accessToken, user_id);
        task.execute();
    }

    /**
     * user must be a RegistrationResponse.User or a FacebookRegistrationResponse.User; anything
     * that is not the first is cast to the second in the background, so any other class fails
     * there.
     */
    public <T> void getCurrUser(T user) {
        GetUserTask<T> task = new GetUserTask<>(this, user);
        task.execute();
    }

    /**
     * The email travels as the AsyncTask parameter rather than through the constructor, and the
     * task reads only params[0].
     */
    public void checkEmailAvailability(String email) {
        EmailAvailabilityTask task = new EmailAvailabilityTask(this);
        task.execute(email);
    }

    public void checkUsernameAvailability(String username) {
        UsernameAvailabilityTask task = new UsernameAvailabilityTask(this);
        task.execute(username);
    }

    /**
     * Posts the MembershipItemsResponse itself when it has a body, otherwise a
     * MembershipItemsFailedResponse.
     */
    public void getMembershipItemList() {
        MembershipSelectionTask task = new MembershipSelectionTask(this);
        task.execute();
    }

    /**
     * By the time this runs, LoginTask has already stored the same token and id in UserSession.
     */
    private void onLoginSucceeded(String authToken, String user_id) {
        LoginSuccessEvent successEvent = new LoginSuccessEvent(authToken, user_id);
        mBus.post(successEvent);
    }

    private void onFacebookLoginSucceeded(String authToken, String user_id) {
        FacebookLoginSuccessEvent successEvent = new FacebookLoginSuccessEvent(authToken, user_id);
        mBus.post(successEvent);
    }

    /**
     * Posted when Facebook login reports success but the response lacks an access token or a user
     * id.
     */
    private void onFacebookNotConnectedToIfitAccount() {
        FbNotConnectToIfit event = new FbNotConnectToIfit();
        mBus.post(event);
    }

    /**
     * The failure event always carries an empty message.
     */
    private void onLoginFailed() {
        LoginFailedEvent failedEvent = new LoginFailedEvent("");
        mBus.post(failedEvent);
    }

    private void onFacebookLoginFailed() {
        FacebookLoginFailedEvent failedEvent = new FacebookLoginFailedEvent();
        mBus.post(failedEvent);
    }

    private void onUpdateResult(UpdateUserResponseEvent result) {
        mBus.post(result);
    }

    /**
     * Posts the User object itself, so subscribers listen for UserResponse.User rather than for a
     * wrapper event.
     */
    private void onUserObtainedSucceeded(UserResponse.User user) {
        mBus.post(user);
    }

    /**
     * Wraps the user together with the token and id that were given to getUserDetail.
     */
    private void onFbUserObtainedSucceeded(UserResponse.User user, String accessToken, String user_id) {
        IfitFacebookUser ifitFacebookUser = new IfitFacebookUser(user, accessToken, user_id);
        mBus.post(ifitFacebookUser);
    }

    private void onUserObtainedFailed(UserObtainedFailure userObtainedFailure) {
        mBus.post(userObtainedFailure);
    }

    private void onRegistrationSucceeded(RegistrationResponse response) {
        RegistrationSuccessEvent successEvent = new RegistrationSuccessEvent(response);
        mBus.post(successEvent);
    }

    private void onFacebookRegistrationSucceeded(FacebookRegistrationResponse response) {
        FacebookRegistrationSuccessEvent successEvent = new FacebookRegistrationSuccessEvent(response);
        mBus.post(successEvent);
    }

    /**
     * Posted for a null registration response and for an unsuccessful response of either
     * registration type.
     */
    private void onRegistrationFailure() {
        RegistrationFailureEvent failureEvent = new RegistrationFailureEvent();
        mBus.post(failureEvent);
    }

    private void onFacebookRegistrationFailure() {
        FacebookRegistrationFailureEvent failureEvent = new FacebookRegistrationFailureEvent();
        mBus.post(failureEvent);
    }

    private void onEmailAvailabilityDetermined(EmailCheckEvent checkEvent) {
        mBus.post(checkEvent);
    }

    private void onUsernameAvailabilityDetermined(UsernameCheckEvent checkEvent) { mBus.post(checkEvent); }

    private void onMembershipItemsRecieved(MembershipItemsResponse responseEvent) { mBus.post(responseEvent); }

    private void onMembershipItemsFailed(MembershipItemsFailedResponse responseEvent) { mBus.post(responseEvent); }



    /**
     * Non-static inner class, so each instance keeps a reference to the fragment that created it;
     * it is posted as-is when GetUserDetail succeeds.
     */
    public class IfitFacebookUser {
        private UserResponse.User mUser;
        private String mAccessToken;
        private String mUser_id;

        public IfitFacebookUser(UserResponse.User user, String accessToken, String user_id) {
            mUser = user;
            mAccessToken = accessToken;
            mUser_id = user_id;
        }

        public UserResponse.User getmUser() {
            return mUser;
        }

        public String getmAccessToken() {
            return mAccessToken;
        }

        public String getmUser_id() {
            return mUser_id;
        }


    }

    /**
     * isAuthenticated checks only that the token is non-null, not its content.
     */
    public static class AuthenticationStatusChangedEvent {
        private String authToken;

        public AuthenticationStatusChangedEvent(String authToken) {
            this.authToken = authToken;
        }

        public boolean isAuthenticated() {
            return authToken != null;
        }
    }

    /**
     * Otto hands the same instance to every subscriber, so a value changed through these setters
     * is seen by subscribers that receive it afterwards.
     */
    public static class LoginSuccessEvent {
        private String authToken;
        private String mUserId;

        public LoginSuccessEvent(String authToken, String user_id) {
            this.authToken = authToken;
            mUserId = user_id;
        }

        public String getAuthToken() {
            return this.authToken;
        }

        public void setAuthToken(String authToken) {
            this.authToken = authToken;
        }

        public String getUserId() {
            return mUserId;
        }

        public void setUserId(String userId) {
            this.mUserId = userId;
        }

    }

    public static class FacebookLoginSuccessEvent {
        private String authToken;
        private String user_id;

        public FacebookLoginSuccessEvent(String authToken, String user_id) {
            this.authToken = authToken;
            this.user_id = user_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getAuthToken() {
            return authToken;
        }
    }

    /**
     * Empty marker event: subscribers match on its class alone, as with the other empty event
     * classes here.
     */
    public static class FbNotConnectToIfit {

    }

    public static class LoginFailedEvent {
        private String mMessage;

        public LoginFailedEvent(String message) {
            mMessage = message;

        }

        public String getMessage() {
            return mMessage;
        }

        public void setMessage(String message) {
            mMessage = message;
        }
    }

    public static class FacebookLoginFailedEvent {}

    public static class RegistrationSuccessEvent {
        private RegistrationResponse response;

        public RegistrationSuccessEvent(RegistrationResponse response) {
            this.response = response;
        }

        public RegistrationResponse getResponse() {
            return response;
        }

        public void setResponse(RegistrationResponse response) {
            this.response = response;
        }
    }

    public static class FacebookRegistrationSuccessEvent {
        private FacebookRegistrationResponse response;

        public FacebookRegistrationSuccessEvent(FacebookRegistrationResponse response) {
            this.response = response;
        }

        public FacebookRegistrationResponse getResponse() {
            return response;
        }

        public void setResponse(FacebookRegistrationResponse response) {
            this.response = response;
        }
    }

    public static class RegistrationFailureEvent {}

    public static class FacebookRegistrationFailureEvent {}

    /**
     * true when updateUser returned a non-empty user id, false otherwise.
     */
    public static class UpdateUserResponseEvent {
        private boolean mResult;

        public UpdateUserResponseEvent(boolean result) {
            mResult = result;
        }

        public boolean getResult() { return mResult; }
    }


    public static class UserObtainedFailure {}

    /**
     * Pairs the checked email with the result; available is false both when the address is taken
     * and when the request did not succeed.
     */
    public static class EmailCheckEvent {
        private boolean isAvailable;
        private String mEmail;

        public EmailCheckEvent(String email, boolean available) {
            this.isAvailable = available;
            mEmail = email;
        }

        public boolean isAvailable() {
            return isAvailable;
        }

        public void setAvailable(boolean available) {
            this.isAvailable = available;
        }

        public String getEmail() {
            return mEmail;
        }

        public void setEmail(String email) {
            mEmail = email;
        }
    }

    public static class UsernameCheckEvent {
        private boolean isAvailable;
        private String mUsername;

        public UsernameCheckEvent(String username, boolean available) {
            this.isAvailable = available;
            mUsername = username;
        }

        public boolean isAvailable() {
            return isAvailable;
        }

        public void setAvailable(boolean available) {
            this.isAvailable = available;
        }

        public String getUsername() {
            return mUsername;
        }

        public void setUsername(String username) {
            mUsername = username;
        }
    }

    /**
     * The result is cast to T without checks; onPostExecute tells the two login kinds apart by
     * instanceof, not by T, and posts nothing for a result of any other type, including null.
     */
    private static class LoginTask<T> extends AsyncTask<Void, Void, T> {

        /**
         * Weak so a pending request does not keep the fragment alive; onPostExecute returns early
         * once the reference has been cleared.
         */
        private WeakReference<AuthFragmentService> service;
        private String mUsername;
        private String mPassword;
        private String mFbAccessToken;

        public LoginTask(AuthFragmentService fragmentService, String username, String password,
                         String fbAccessToken) {
            this.service = new WeakReference<>(fragmentService);
            this.mUsername = username;
            this.mPassword = password;
            this.mFbAccessToken = fbAccessToken;
        }

        /**
         * Runs off the UI thread; a null mFbAccessToken picks the username and password overload,
         * otherwise the token overload.
         */
        @Override
        protected T doInBackground(Void... params) {
            final Context context = service.get().getActivity();
            return (mFbAccessToken == null) ? (T) AccountServiceWorker.authenticate(ServiceClient.getInstance(),
                    mUsername, mPassword, context)
                                    : (T) AccountServiceWorker.authenticate(ServiceClient.getInstance(),
                    mFbAccessToken, context);
        }

        /**
         * Example: authenticate("ann", "pw") yields an AuthResponse; if success is true the
         * session gets its token, id and hash plus the typed username "ann", then a
         * LoginSuccessEvent is posted.
         */
        @Override
        protected void onPostExecute(T authResponse) {
            if (service.get() == null) {
                return;
            }
            if(authResponse instanceof AccountServiceWorker.AuthResponse) {
                final AccountServiceWorker.AuthResponse RESPONSE = (AccountServiceWorker.AuthResponse) authResponse;
                if (RESPONSE.success) {

                    // The session is written before the event is posted, so subscribers and later
                    // producer calls already see the new token.
                    UserSession session = UserSession.getInstance(service.get().getActivity());
                    session.setAccessToken(RESPONSE.access_token);
                    session.setUserId(RESPONSE.user_id);
                    session.setUserHash(RESPONSE.hash);
                    session.setUserName(mUsername);
                    service.get().onLoginSucceeded(RESPONSE.access_token, RESPONSE.user_id);

                } else {
                    service.get().onLoginFailed();
                }
            } else if(authResponse instanceof AccountServiceWorker.FacebookAuthResponse) {
                final AccountServiceWorker.FacebookAuthResponse RESPONSE =
                        (AccountServiceWorker.FacebookAuthResponse) authResponse;
                // success alone is not enough for a login event: both the token and the user id
                // must also be present.
                if (RESPONSE.success) {
                    // does the facebook account have an ifit account associated with it
                    if (RESPONSE.access_token != null && RESPONSE.user_id != null) {
                        // Unlike password login, nothing is written to UserSession on this path.
                        service.get().onFacebookLoginSucceeded(RESPONSE.access_token, RESPONSE.user_id);
                    } else {
                        // does not have an ifit account
                        service.get().onFacebookNotConnectedToIfitAccount();
                    }
                } else {
                    service.get().onFacebookLoginFailed();
                }
            }
        }
    }

    /**
     * Takes the userId from a registration User and fetches that user's full details, posting the
     * User or a UserObtainedFailure.
     */
    private static class GetUserTask<T> extends AsyncTask<Void, Void, UserResponse.User> {

        private WeakReference<AuthFragmentService> mService;
        private T mUser;

        public GetUserTask(AuthFragmentService service, T response) {
            mService = new WeakReference<>(service);
            this.mUser = response;
        }

        @Override
        protected UserResponse.User doInBackground(Void... params) {

            final FragmentActivity context = mService.get().getActivity();
            final UserResponse RESPONSE = (mUser instanceof RegistrationResponse.User) ?
                    AccountServiceWorker.getUserDetail(ServiceClient.getInstance(),
                            ((RegistrationResponse.User)mUser).userId, context)
                            : AccountServiceWorker.getUserDetail(ServiceClient.getInstance(),
                            ((FacebookRegistrationResponse.User)mUser).userId, context);

            // Only the user part is returned; a null user makes onPostExecute post
            // UserObtainedFailure.
            return RESPONSE.user;
        }

        @Override
        protected void onPostExecute(UserResponse.User user) {
            if (mService.get() == null) {
                return;
            }
            if (user != null) {
                mService.get().onUserObtainedSucceeded(user);
            } else {
                mService.get().onUserObtainedFailed(new UserObtainedFailure());
            }
        }
    }

    /**
     * Fetches a user by id and, on success, posts it wrapped with the caller's token and id as an
     * IfitFacebookUser.
     */
    private static class GetUserDetail extends AsyncTask<Void, Void, UserResponse.User> {

        private WeakReference<AuthFragmentService> mService;
        private String mAccessToken;
        private String mUser_id;

        public GetUserDetail(AuthFragmentService service, String accessToken, String user_id) {
            mService = new WeakReference<>(service);
            this.mAccessToken = accessToken;
            this.mUser_id = user_id;
        }

        @Override
        protected UserResponse.User doInBackground(Void... params) {

            final FragmentActivity context = mService.get().getActivity();
            final UserResponse RESPONSE = AccountServiceWorker.getUserDetail(ServiceClient.getInstance(),
                            mUser_id, context);

            return RESPONSE.user;
        }

        @Override
        protected void onPostExecute(UserResponse.User user) {
            if (mService.get() == null) {
                return;
            }
            if (user != null) {
                mService.get().onFbUserObtainedSucceeded(user, mAccessToken, mUser_id);
            } else {
                mService.get().onUserObtainedFailed(new UserObtainedFailure());
            }
        }
    }

    /**
     * Follows the LoginTask pattern: the caller's type argument names the expected response, and
     * the Facebook token decides which worker overload runs.
     */
    private static class RegisterTask<T> extends AsyncTask<Void, Void, T> {

        private WeakReference<AuthFragmentService> mService;
        private String mEmail;
        private String mUsername;
        private String mPassword;
        private String mFirstName;
        private String mLastName;

        private String mFacebookAccessToken;

        public RegisterTask(AuthFragmentService service, String email, String firstName,
                            String lastName, String username, String password,
                            String facebookAccessToken) {
            mService = new WeakReference<>(service);
            mEmail = email;
            mUsername = username;
            mPassword = password;
            mFirstName = firstName;
            mLastName = lastName;
            mFacebookAccessToken = facebookAccessToken;
        }

        @Override
        protected T doInBackground(Void... params) {
            final FragmentActivity context = mService.get().getActivity();

            return (mFacebookAccessToken == null) ?
                    (T) AccountServiceWorker.registerNewUser(ServiceClient.getInstance(), mEmail, mUsername,
                    mPassword, mFirstName, mLastName, context)
                    :
                    (T) AccountServiceWorker.registerNewUser(ServiceClient.getInstance(),
                            mFacebookAccessToken, mUsername, mPassword, context);

        }

        //the generic answer comes back here
        @Override
        protected void onPostExecute(T RESPONSE) {
            if (mService.get() == null) {
                return;
            }
            // A null response posts RegistrationFailureEvent; any non-null result that is not a
            // RegistrationResponse is cast to FacebookRegistrationResponse.
            if(RESPONSE != null) {
                if(RESPONSE instanceof RegistrationResponse) {
                    final RegistrationResponse FB_RESPONSE = (RegistrationResponse) RESPONSE;
                    if(FB_RESPONSE.success) {
                        mService.get().onRegistrationSucceeded(FB_RESPONSE);
                    } else {
                        mService.get().onRegistrationFailure();
                    }
                } else {
                    final FacebookRegistrationResponse REGISTRATION_RESPONSE =
                            (FacebookRegistrationResponse) RESPONSE;
                    if(REGISTRATION_RESPONSE.success) {
                        mService.get().onFacebookRegistrationSucceeded(REGISTRATION_RESPONSE);
                    } else {
                        mService.get().onRegistrationFailure();
                    }
                }

            } else {
                mService.get().onRegistrationFailure();
            }
        }
    }

    /**
     * The worker's String result is treated as the updated user's id.
     */
    private static class UpdateTask extends AsyncTask<Void, Void, String> {

        private WeakReference<AuthFragmentService> mService;
        private ServiceClient mServiceClient;
        private UserResponse.User mUser;
        private String mAccessToken;

        public UpdateTask(AuthFragmentService service, ServiceClient client,
                          UserResponse.User user, String accessToken) {
            mService = new WeakReference<>(service);
            mServiceClient = client;
            mUser = user;
            mAccessToken = accessToken;
        }

        @Override
        protected String doInBackground(Void... params) {
            // The activity is passed as the worker's context; the ServiceClient comes from the
            // caller, not from ServiceClient.getInstance().
            String result = AccountServiceWorker.updateUser(mServiceClient, mUser,
                    mAccessToken, mService.get().getActivity());
            return result;
        }

        @Override
        protected void onPostExecute(String userId) {
            if (mService.get() == null) {
                return;
            }
            // Example: "42" posts UpdateUserResponseEvent(true); null or "" posts false.
            if (userId != null && !userId.equals("")) {
                mService.get().onUpdateResult(new UpdateUserResponseEvent(true));
            } else {
                mService.get().onUpdateResult(new UpdateUserResponseEvent(false));
            }

        }
    }


    /**
     * mEmailToCheck is written on the background thread and read in onPostExecute; AsyncTask makes
     * that write visible on the UI thread.
     */
    private static class EmailAvailabilityTask extends AsyncTask<String, Void, Boolean> {

        private WeakReference<AuthFragmentService> mService;

        private String mEmailToCheck;

        public EmailAvailabilityTask(AuthFragmentService service) {
            mService = new WeakReference<>(service);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            mEmailToCheck = params[0];

            final FragmentActivity context = mService.get().getActivity();

            final AccountServiceWorker.AvailabilityResponse RESPONSE =
                    AccountServiceWorker.isEmailAvailable(ServiceClient.getInstance(),
                            mEmailToCheck, context);

            // A failed request is reported as unavailable: when success is false the result is
            // false whatever available holds.
            return (RESPONSE.success && RESPONSE.available);
        }

        @Override
        protected void onPostExecute(Boolean isAvailable) {
            if (mService.get() == null) {
                return;
            }
            EmailCheckEvent checkEvent = new EmailCheckEvent(mEmailToCheck, isAvailable);
            mService.get().onEmailAvailabilityDetermined(checkEvent);
        }
    }

    private static class UsernameAvailabilityTask extends AsyncTask<String, Void, Boolean> {

        private WeakReference<AuthFragmentService> mService;

        private String mUsernameToCheck;

        public UsernameAvailabilityTask(AuthFragmentService service) {
            mService = new WeakReference<>(service);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            mUsernameToCheck = params[0];

            final FragmentActivity context = mService.get().getActivity();

            // Unlike the email check, the worker's Boolean is passed on unchanged, with no
            // separate success flag.
            final Boolean RESPONSE =
                    AccountServiceWorker.isUsernameAvailable(ServiceClient.getInstance(),
                            mUsernameToCheck, context);

            return RESPONSE;
        }

        @Override
        protected void onPostExecute(Boolean isAvailable) {
            if (mService.get() == null) {
                return;
            }
            // The checked username was stored in doInBackground, so the event names the value that
            // was actually sent.
            UsernameCheckEvent checkEvent = new UsernameCheckEvent(mUsernameToCheck, isAvailable);
            mService.get().onUsernameAvailabilityDetermined(checkEvent);
        }
    }

    /**
     * Fetches membership items through PaymentServiceWorker with the shared ServiceClient.
     */
    private static class MembershipSelectionTask extends AsyncTask<Void, Void, MembershipItemsResponse> {

        private WeakReference<AuthFragmentService> mService;

        public MembershipSelectionTask(AuthFragmentService service) {
            mService = new WeakReference<>(service);
        }

        @Override
        protected MembershipItemsResponse doInBackground(Void... params) {

            final FragmentActivity context = mService.get().getActivity();

            final MembershipItemsResponse RESPONSE =
                    PaymentServiceWorker.getMembershipItems(ServiceClient.getInstance(), context);

            return RESPONSE;
        }

        @Override
        protected void onPostExecute(MembershipItemsResponse response) {
            if (mService.get() == null) {
                return;
            }
            // body decides the outcome: a non-null body posts the whole response, otherwise an
            // empty failure event.
            if(response.body != null) {
                mService.get().onMembershipItemsRecieved(response);
            } else {
                mService.get().onMembershipItemsFailed(new MembershipItemsFailedResponse());
            }
        }
    }

    /**
     * Public and independent of the fragment: callers build it with any Context, it reads the
     * token from UserSession itself and posts straight to the BusProvider bus.
     */
    public static class GetUserStats extends AsyncTask<Void, Void, UserStatsResponse> {

        /**
         * A strong reference, held for as long as the task object lives.
         */
        private Context mContext;

        public GetUserStats(Context context) {
            mContext = context;
        }

        @Override
        protected UserStatsResponse doInBackground(Void... params) {

            final UserStatsResponse RESPONSE =
                    AccountServiceWorker.getUserStats(ServiceClient.getInstance(),
                            UserSession.getInstance(mContext).getAccessToken(), mContext);
            return RESPONSE;
        }

        @Override
        protected void onPostExecute(UserStatsResponse response) {
            // On success the UserStatsResponse itself is posted, otherwise a
            // UserStatsResponseFailedEvent.
            if(response.success) {
                BusProvider.getInstance().post(response);
            } else {
                BusProvider.getInstance().post(new UserStatsResponseFailedEvent());
            }
        }
    }

    public static class UserStatsResponseFailedEvent {

    }

    /**
     * Empty marker posted when the membership response has no body.
     */
    public static class MembershipItemsFailedResponse {

    }
}
