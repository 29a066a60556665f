/*
 * Static helpers for account work: registration, availability checks, password and Facebook login,
 * linking or unlinking Facebook, and reading or updating a user and their stats. Each network
 * helper gets the Retrofit Auth interface from the given ServiceClient and makes a blocking call.
 * Most turn a failure into a response object with success false, while the registration helpers
 * return null instead. After a successful authenticate, peristAuthResponse copies the token, user
 * id and hash into a UserSession. Username and password are kept apart from the session, in a
 * SharedPreferences file read and written by the credential helpers.
 */
package com.solmelia.android.sdk.service.worker;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.solmelia.android.sdk.R;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.service.ServiceClient;
import com.solmelia.android.sdk.service.requestobject.RegistrationRequestBody;
import com.solmelia.android.sdk.service.responseobject.FacebookConnectResponse;
import com.solmelia.android.sdk.service.responseobject.FacebookRegistrationResponse;
import com.solmelia.android.sdk.service.responseobject.RegistrationResponse;
import com.solmelia.android.sdk.service.responseobject.UserResponse;
import com.solmelia.android.sdk.service.responseobject.UserStatsResponse;

import javax.net.ssl.SSLHandshakeException;

import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public class AccountServiceWorker extends ServiceWorkerBase {

    /**
     * These name the preferences file and keys that saveUerCreds, clearUserCreds and
     * getSavedUserCreds all use, so the three must stay in step.
     */
    public static final String USER_CREDS = "user_creds";
    public static final String USERNAME_KEY = "username_key";
    public static final String PASSWORD_KEY = "password_key";

    /**
     * Deletes the user's scheduled-workout data and then the user's map workouts, each through its
     * own worker, keyed by user id.
     */
    public static void clearCurrentUsersWorkoutData(final String userId, Context context) {
        ScheduledWorkoutServiceWorker.deleteUserWorkoutData(userId, context);
        MapWorkoutServiceWorker.deleteUserMapWorkouts(userId, context);
    }

    /** Register a new user **/
    public static RegistrationResponse registerNewUser(ServiceClient serviceClient, String email, String username, String password, String firstName, String lastName, Context c) {
        // Only RetrofitError is caught. On failure the method returns null rather than a response
        // with success false, so callers must null-check.
        Auth auth = serviceClient.getClient(Auth.class);
        RegistrationResponse registrationResponse = null;
        try {
            registrationResponse = auth.registerNewAccount(username, email, password, firstName, lastName);
        } catch (RetrofitError error) {
            Log.e("RETROFIT_ERROR_REGISTER_NEW_USER", "Retrofit error: There was an error while trying to register new user");
        }
        return registrationResponse;
    }

    /** Register a new user through facebook**/
    public static FacebookRegistrationResponse registerNewUser(ServiceClient serviceClient, String facebookToken, String username, String password, Context context) {
        // Like the email registration above, a RetrofitError yields null.
        Auth auth = serviceClient.getClient(Auth.class);
        FacebookRegistrationResponse registrationResponse = null;
        try {
            registrationResponse = auth.registerNewAccountFacebook(facebookToken, username, password);
        } catch (RetrofitError error) {
            Log.e("RETROFIT_ERROR_REGISTER_NEW_USER", "Retrofit error: There was an error while trying to register new through Facebook user");
        }
        return registrationResponse;
    }

    /** Check for username availability **/
    @Deprecated
    public static boolean isUsernameAvailable(ServiceClient serviceClient, String username, Context c) {
        // Returns true only when the call succeeds and reports the name available. For example,
        // success true with available false gives false, and any exception gives false because it
        // produces a response with success false.
        AvailabilityResponse response;
        Auth auth = serviceClient.getClient(Auth.class);
        boolean isUsernameAvailable = true;

        try {
            response = auth.isUsernameAvailable(username);
        } catch (Exception e) {
            e.printStackTrace();
            response = new AvailabilityResponse();
            response.success = false;
        }

        if(!response.success || !response.available) {
            isUsernameAvailable = false;
        }
        return isUsernameAvailable;
    }

    /**
     * Returns the raw response, so a caller can tell a failed check (success false) from a taken
     * name (success true, available false).
     */
    public static AvailabilityResponse isUsernameAvailableCheck(ServiceClient serviceClient, String username, Context c) {
        AvailabilityResponse response;
        Auth auth = serviceClient.getClient(Auth.class);

        try {
            response = auth.isUsernameAvailable(username);
        } catch (Exception e) {
            e.printStackTrace();
            response = new AvailabilityResponse();
            response.success = false;
        }

        return response;
    }

    /**
     * Any exception becomes a response with success false and available false, following the same
     * pattern as the username check.
     */
    public static AvailabilityResponse isEmailAvailable(ServiceClient serviceClient, String email, Context c) {
        AvailabilityResponse response;
        Auth auth = serviceClient.getClient(Auth.class);
        try {
            response = auth.isEmailAvailable(email);
        } catch (Exception e) {
            e.printStackTrace();
            response = new AvailabilityResponse();
            response.success = false;
        }

        return response;
    }

    /** Read/Write user credentials **/
    public static void saveUerCreds(Context context, String username, String password) {
        // MODE_MULTI_PROCESS is read through the instance but is a static Context constant. It
        // makes the file reload when other processes of the app change it.
        SharedPreferences creds = context.getSharedPreferences(USER_CREDS, context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = creds.edit();

        // A null password blanks only the stored password and leaves any saved username as it was.
        // A non-null password overwrites both keys.
        if (password != null) {
            editor.putString(USERNAME_KEY, username);
            editor.putString(PASSWORD_KEY, password);
        } else {
            editor.putString(PASSWORD_KEY, "");
        }
        // commit writes synchronously, so the values are on disk when this returns.
        editor.commit();

    }

    /**
     * Clear user credentials
     *
     * */
    public static void clearUserCreds(Context c) {
        // Passing empty strings rather than null takes the non-null branch, so the username is
        // cleared as well as the password.
        AccountServiceWorker.saveUerCreds(c, "", "");
    }


    /**
     *@returns String[] : [ Username, Password ]
     *
     * */
    public static String[] getSavedUserCreds(Context context) {
        // Missing keys fall back to empty strings, so a fresh or cleared store returns two empty
        // entries, never null.
        SharedPreferences creds = context.getSharedPreferences(USER_CREDS, context.MODE_MULTI_PROCESS);
        String username = creds.getString(USERNAME_KEY, "");
        String password = creds.getString(PASSWORD_KEY, "");

        return new String[] { username, password };
    }

    public static AuthResponse authenticate(ServiceClient serviceClient, String username, String password, Context c) {
        Auth auth = serviceClient.getClient(Auth.class);

        // The client id and secret are sent with the user's credentials on every password-grant
        // request.
        String clientId = "YOUR_CLIENT_ID";
        String clientSecret = "YOUR_CLIENT_SECRET";

        AuthResponse response;

        try {
            response = auth.authenticate(username, password, "password", clientId, clientSecret);
        } catch (Exception e) {
            // Any exception becomes a failed response. With a Context, error holds a localized
            // message: the SSL certificate text when the exception's cause is an
            // SSLHandshakeException, the generic text otherwise. With a null Context, error stays
            // null.
            response = new AuthResponse();
            response.success = false;

            if (c != null) {
                int resId = R.string.something_went_wrong;
                if (e.getCause() instanceof SSLHandshakeException)
                    resId = R.string.ssl_cert_error;
                response.error = c.getString(resId);
            }
        }

        return response;
    }

    /**
     * Copies the fields without checking success. A failed response built by authenticate has null
     * token, user id and hash, and those nulls would be written to the session.
     */
    public static void peristAuthResponse(AuthResponse authResponse, UserSession userSession) {
        userSession.setAccessToken(authResponse.access_token);
        userSession.setUserId(authResponse.user_id);
        userSession.setUserHash(authResponse.hash);
    }

    public static FacebookAuthResponse authenticate(ServiceClient serviceClient, String facebookToken, Context c) {
        Auth auth = serviceClient.getClient(Auth.class);

        FacebookAuthResponse response;

        try {
            response = auth.authenticate(facebookToken);
        } catch (Exception e) {
            // A failed Facebook login carries success false but no error message, unlike the
            // password login.
            response = new FacebookAuthResponse();
            response.success = false;
        }

        return response;
    }

    public static FacebookConnectResponse disconnectFromFacebook(ServiceClient serviceClient, String facebookToken, String accessToken, Context c) {
        Auth auth = serviceClient.getClient(Auth.class);

        FacebookConnectResponse response;

        try {
            // The session's Facebook token is cleared only when the server reports success. When
            // the call throws, the response is built from the exception message and the session is
            // left unchanged.
            response = auth.disconnectFromFacebook(facebookToken, accessToken);
            if (response.succeeded())
                UserSession.getInstance(c).setFacebookToken(null);
        } catch (Exception e) {
            response = new FacebookConnectResponse(e.getMessage());
        }

        return response;
    }

    public static FacebookConnectResponse connectToFacebook(ServiceClient serviceClient, String facebookToken, String accessToken, Context c) {
        Auth auth = serviceClient.getClient(Auth.class);

        FacebookConnectResponse response;

        try {
            // The given token is stored in the session only after the server confirms the link
            // succeeded.
            response = auth.connectToFacebook(facebookToken, accessToken);
            if (response.succeeded())
                UserSession.getInstance(c).setFacebookToken(facebookToken);
        } catch (Exception e) {
            response = new FacebookConnectResponse(e.getMessage());
        }

        return response;
    }

    public static UserResponse getUserDetail(ServiceClient serviceClient, String user_id, Context c) {
        Auth auth = serviceClient.getClient(Auth.class);

        UserResponse response;

        try {
            response = auth.getUserDetail(user_id);
        } catch (Exception e) {
            response = new UserResponse();
            response.success = false;
        }

        return response;
    }

    public static String updateUser(ServiceClient serviceClient, UserResponse.User userResponse, String accessToken, Context c) {
        // Returns the updated user's id, or an empty string when anything throws, including a
        // response with no user object, since that dereference is inside the try.
        String resultUserId = "";

        try {
            Auth auth = serviceClient.getClient(Auth.class);

            UserResponse response = auth.updateUser(userResponse, accessToken);
            resultUserId = response.user.userId;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultUserId;
    }

    public static UserStatsResponse getUserStats(ServiceClient serviceClient, String accessToken, Context c) {
        Auth auth = serviceClient.getClient(Auth.class);

        UserStatsResponse response;

        try {
            // Only RetrofitError is turned into a failed response. Any other runtime exception
            // reaches the caller.
            response = auth.getMetrics(accessToken);
        } catch (RetrofitError error) {
            response = new UserStatsResponse();
            response.success = false;
        }

        return response;
    }

    public static class UserDetailResponse {
        public String error;
        public boolean success;
        public User user;

        public class User {
            public String hash;
        }
    }

    /**
     * success says whether the check itself completed. available is only meaningful when success
     * is true.
     */
    public static class AvailabilityResponse {
        public boolean available;
        public boolean success;
    }

    public static class FacebookAuthResponse {
        public String access_token;
        public String user_id;
        public String error;
        public boolean success;
    }

    /**
     * Filled from the JSON body by field name. access_token, user_id and hash are what
     * peristAuthResponse reads, and expires_in is kept as a string.
     */
    public static class AuthResponse {
        public String access_token;
        public String user_id;
        public String expires_in;
        public String hash;
        public String error;
        public boolean success;
    }

    interface Auth {
        @GET("/oauth/password")
        AuthResponse authenticate(@Query("username") String username, @Query("password") String password, @Query("grant_type") String grantType, @Query("client_id") String clientId, @Query("client_secret") String clientSecret);

        @GET("/user/facebook/login")
        FacebookAuthResponse authenticate(@Query("token") String facebookToken);

        @GET("/user/facebook/disconnect")
        FacebookConnectResponse disconnectFromFacebook(@Query("token") String facebookToken, @Query("access_token") String accessToken);

        @GET("/user/facebook/connect")
        FacebookConnectResponse connectToFacebook(@Query("token") String facebookToken, @Query("access_token") String accessToken);

        @GET("/user/{user_id}/detail")
        UserResponse getUserDetail(@Path("user_id") String user_id);

        @POST("/user/update")
        UserResponse updateUser(@Body UserResponse.User user, @Query("access_token") String accessToken);

        @GET("/log/user_stats")
        UserStatsResponse getMetrics(@Query("access_token") String accessToken);

        @GET("/user/taken/email")
        AvailabilityResponse isEmailAvailable(@Query("email") String email);

        @GET("/user/taken/username")
        AvailabilityResponse isUsernameAvailable(@Query("username") String username);

        @GET("/user/register")
        AuthResponse register(@Body RegistrationRequestBody registrationRequester);

        @GET("/user/register/")
        RegistrationResponse registerNewAccount(@Query("username") String username, @Query("email") String email, @Query("password") String password, @Query("firstname") String firstName, @Query("lastname") String lastName);

        @GET("/user/facebook/register")
        FacebookRegistrationResponse registerNewAccountFacebook(@Query("token") String facebookToken,@Query("username") String username,@Query("password") String password);
    }
}
