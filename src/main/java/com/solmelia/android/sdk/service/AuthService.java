/*
 * Runs account actions on the IntentService worker thread: password and Facebook login, Facebook
 * connect and disconnect, and logout. onHandleIntent picks a branch by the intent's action and
 * calls AccountServiceWorker with the shared ServiceClient. Both login paths end in
 * getUserDetails, which fills the UserSession singleton on success. It reports the outcome both as
 * an AuthenticationEvent on the default EventBus and as a BROADCAST_ACTION_AUTHENTICATION_RESULT
 * broadcast. Logout leaves a sticky event and a sticky broadcast in place until a later successful
 * login calls removeStickyLogout.
 */
package com.solmelia.android.sdk.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.solmelia.android.sdk.R;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.event.AuthenticationEvent;
import com.solmelia.android.sdk.event.FacebookEvent;
import com.solmelia.android.sdk.service.responseobject.FacebookConnectResponse;
import com.solmelia.android.sdk.service.responseobject.UserResponse;
import com.solmelia.android.sdk.service.worker.AccountServiceWorker;

import de.greenrobot.event.EventBus;

public class AuthService extends BaseIntentService {

	public static final String EXTRA_USERNAME_KEY = "USERNAME";
	public static final String EXTRA_PASSWORD_KEY = "PASSWORD";

	/**
	 * One action serves both login results and logout. Receivers tell them apart by the string
	 * under BROADCAST_EXTRA_SUCCESS_KEY, which is one of the four values below.
	 */
	public static final String BROADCAST_ACTION_AUTHENTICATION_RESULT = "iFit.AuthenticationResult";
	public static final String BROADCAST_EXTRA_SUCCESS_KEY = "iFit.AuthService.success";
	public static final String BROADCAST_EXTRA_SUCCESS_VALUE_SUCCESS = "iFit.AuthService.success.success";
	public static final String BROADCAST_EXTRA_SUCCESS_VALUE_FAILURE = "iFit.AuthService.success.failure";
	public static final String BROADCAST_EXTRA_SUCCESS_VALUE_NETWORK_ERROR = "iFit.AuthService.success.networkerror";
	public static final String BROADCAST_EXTRA_SUCCESS_VALUE_LOGOUT = "iFit.AuthService.success.logout";

	public static final String ACTION_CONNECT_TO_FACEBOOK = "iFit.AuthService.ConnectToFacebook";
	public static final String ACTION_DISCONNECT_FROM_FACEBOOK = "iFit.AuthService.DisconnectFromFacebook";
	public static final String ACTION_AUTHENTICATE = "AuthService:" + "Authenticate";
	public static final String ACTION_FACEBOOK_AUTHENTICATE = "AuthService." + "FacebookAuthenticate";
	public static final String ACTION_LOGOUT = "AuthService:" + "Logout";

	public AuthService(Context c) {
		super("AuthService", c);
	}

	public AuthService() {
		super("AuthService");
	}

	/**
	 * Matches the broadcasts sent after login and logout. The logout broadcast is sticky, so a
	 * receiver registered later still gets the last one, until a login removes it.
	 */
	public static IntentFilter buildIntentFilter() {
		IntentFilter receiverIntentFilter = new IntentFilter(BROADCAST_ACTION_AUTHENTICATION_RESULT);
		return receiverIntentFilter;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A null action matches no branch, so the intent is dropped. The Facebook connect branches
		// check for null explicitly, and the others call equals on the constant.
		String action = intent.getAction();

		if ( ACTION_AUTHENTICATE.equals(action) ) {
			String username = intent.getStringExtra(EXTRA_USERNAME_KEY);
			String password = intent.getStringExtra(EXTRA_PASSWORD_KEY);

			// Both must be non-null and non-empty. Otherwise the intent ends here with no event or
			// broadcast, so a listener waiting for a result gets none.
			if ( tokenExists(username) && tokenExists(password) ) {
				// The detail request is made whatever response.success says. getUserDetails needs
				// both that flag and the detail call's own success before it reports a login.
				AccountServiceWorker.AuthResponse response = AccountServiceWorker.authenticate(ServiceClient.getInstance(),
				username, password, getContext());

				// make user details
				getUserDetails(response.success, response.user_id, response.access_token, response.error);
			}
		} else if ( ACTION_FACEBOOK_AUTHENTICATE.equals(action) ) {
			String facebook = intent.getStringExtra(BaseServiceExtras.EXTRA_FACEBOOK_TOKEN);

			if ( tokenExists(facebook) ) {
				AccountServiceWorker.FacebookAuthResponse response = AccountServiceWorker.authenticate(ServiceClient.getInstance(), facebook,
				getContext());

				// make user details call if possible
				if ( response.success && response.access_token != null && response.access_token.length() > 0
				&& response.user_id != null && response.user_id.length() > 0 ) {
					// Reached only when the Facebook login succeeded with a non-empty access token
					// and user id. Otherwise the FacebookAuthResponse itself is posted as the
					// event, and no broadcast is sent.
					getUserDetails(response.success, response.user_id, response.access_token, response.error);
				} else {
					// we are missing required data, post the message
					EventBus.getDefault().post(response);
				}
			}
		} else if ( action != null && action.equals(ACTION_DISCONNECT_FROM_FACEBOOK) ) {
			String accessToken = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
			String facebookToken = intent.getStringExtra(EXTRA_FACEBOOK_TOKEN);
			if ( tokenExists(accessToken) && tokenExists(facebookToken) ) {
				FacebookConnectResponse response = AccountServiceWorker.disconnectFromFacebook(
				ServiceClient.getInstance(), facebookToken, accessToken, getContext());

				// A FacebookEvent with only a name stands for success with an empty message. Any
				// non-empty message becomes the event text, even on success. A failure with no
				// message uses the error text, so error "denied" posts
				// FacebookEvent("FACEBOOK_DISCONNECT", "denied").
				if ( response.succeeded() ) {
					if ( response.message == null || response.message.length() == 0 ) {
						EventBus.getDefault().post(new FacebookEvent("FACEBOOK_DISCONNECT"));
					} else {
						// server returned error
						EventBus.getDefault().post(new FacebookEvent("FACEBOOK_DISCONNECT",
						// prefer the success message in failure case
						response.message != null && response.message.length() > 0 ? response.message : response.error));
					}
				} else {
					// request failed
					EventBus.getDefault().post(new FacebookEvent("FACEBOOK_DISCONNECT",
					// prefer the success message in failure case
					response.message != null && response.message.length() > 0 ? response.message : response.error));
				}
			}
		} else if ( action != null && action.equals(ACTION_CONNECT_TO_FACEBOOK) ) {
			String accessToken = intent.getStringExtra(EXTRA_ACCESS_TOKEN);
			String facebookToken = intent.getStringExtra(EXTRA_FACEBOOK_TOKEN);
			if ( tokenExists(accessToken) && tokenExists(facebookToken) ) {
				FacebookConnectResponse response = AccountServiceWorker.connectToFacebook(ServiceClient.getInstance(),
				facebookToken, accessToken, getContext());
				
				// Same outcome rules as the disconnect branch, under the name "FACEBOOK_CONNECT".
				if (response.succeeded()) {
					if ( response.message == null || response.message.length() == 0 ) {
						EventBus.getDefault().post(new FacebookEvent("FACEBOOK_CONNECT"));
					} else {
						// server returned error
						EventBus.getDefault().post(new FacebookEvent("FACEBOOK_CONNECT",
						// prefer the success message in failure case
						response.message != null && response.message.length() > 0 ? response.message : response.error));
					}
				} else {
					// request failed
					EventBus.getDefault().post(new FacebookEvent("FACEBOOK_CONNECT",
					// prefer the success message in failure case
					response.message != null && response.message.length() > 0 ? response.message : response.error));
				}
			}
		} else if ( ACTION_LOGOUT.equals(action) ) {
			UserSession session = UserSession.getInstance(this);
			// The user id is read before clearUserSession runs, so the workout data cleared
			// belongs to the user who is logging out.
			AccountServiceWorker.clearCurrentUsersWorkoutData(session.getUserId(), getContext());
			session.clearUserSession();

			// finally, let anyone listening know we have a sticky message that the user has logged out
			AuthenticationEvent logoutEvent = new AuthenticationEvent(AuthenticationEvent.AuthEventType.LOGOUT, null, null);
			// Sticky, so a subscriber that registers after the logout still receives this event
			// until removeStickyLogout drops it.
			EventBus.getDefault().postSticky(logoutEvent);
			Intent logoutBroadcast = new Intent();
			logoutBroadcast.setAction(BROADCAST_ACTION_AUTHENTICATION_RESULT);
			Bundle bundle = new Bundle();
			bundle.putString(BROADCAST_EXTRA_SUCCESS_KEY, BROADCAST_EXTRA_SUCCESS_VALUE_LOGOUT);
			logoutBroadcast.putExtras(bundle);
			sendStickyBroadcast(logoutBroadcast);
		}
	}

	/**
	 * A login ends the last logout: its sticky event and broadcast are taken away, so subscribers
	 * and receivers that register from now on no longer get them.
	 */
	static void removeStickyLogout(Context context) {
		// Removal is by event class, so the sticky event is dropped whatever its type field holds.
		EventBus.getDefault().removeStickyEvent(AuthenticationEvent.class);
		context.removeStickyBroadcast(new Intent(BROADCAST_ACTION_AUTHENTICATION_RESULT));
	}

	/**
	 * success is the result of the token request, and a login is reported only when both it and
	 * the user-detail request succeed. The user, account, personal and login parts of the response
	 * are read without null checks, so they must be present whenever userDetailResponse.success is
	 * true.
	 */
	private void getUserDetails(boolean success, String user_id, String access_token, String error) {
		UserResponse userDetailResponse = AccountServiceWorker.getUserDetail(ServiceClient.getInstance(), user_id,
		getContext());

		AuthenticationEvent authEvent;
		Bundle legacyBroadcastBundle = new Bundle();
		// the call for access token succeeded, that means that the user has valid credentials
		if ( success && userDetailResponse.success ) {

			// save the user_id and access token
			UserSession session = UserSession.getInstance(getContext());
			String currentUserId = session.getUserId();
			// The previous user's id is read before setUserId overwrites it, so that user's
			// workout data is cleared before the new session takes over.
			AccountServiceWorker.clearCurrentUsersWorkoutData(currentUserId, getContext());
			session.setAccessToken(access_token);
			session.setUserId(user_id);

			session.setUserName(userDetailResponse.user.username);
			session.setAccountType(userDetailResponse.user.account.subscriptionType);
			// The two names are joined with one space: first name "Ana" and last name "Ruiz" are
			// stored as "Ana Ruiz".
			session.setName(userDetailResponse.user.personal.firstname + " "
			+ userDetailResponse.user.personal.lastname);

			session.setUserHash(userDetailResponse.user.hash);

			// Only a non-empty token replaces the stored one. When the user has none, whatever the
			// session already held is left as it was.
			if ( userDetailResponse.user.login.facebook != null
			&& userDetailResponse.user.login.facebook.authToken != null
			&& userDetailResponse.user.login.facebook.authToken.length() > 0 ) {
				session.setFacebookToken(userDetailResponse.user.login.facebook.authToken);
			}
			// Done before the success event and broadcast go out, so a listener reacting to them
			// no longer finds the sticky logout.
			removeStickyLogout(this);
			// build event
			authEvent = new AuthenticationEvent(AuthenticationEvent.AuthEventType.LOGIN_SUCCESS, user_id, access_token);
			legacyBroadcastBundle.putString(BROADCAST_EXTRA_SUCCESS_KEY, BROADCAST_EXTRA_SUCCESS_VALUE_SUCCESS);

		} else {
			// The failure text is the token request's error when that request failed, and the
			// localized generic message when only the detail request failed.
			authEvent = new AuthenticationEvent(AuthenticationEvent.AuthEventType.LOGIN_FAILURE, null, null,
			success == false ? error : getString(R.string.something_went_wrong));
			legacyBroadcastBundle.putString(BROADCAST_EXTRA_SUCCESS_KEY, BROADCAST_EXTRA_SUCCESS_VALUE_FAILURE);
		}

		// notify interested parties of event
		EventBus.getDefault().post(authEvent);
		Intent legacyBroadcastIntent = new Intent();
		legacyBroadcastIntent.setAction(BROADCAST_ACTION_AUTHENTICATION_RESULT);
		legacyBroadcastIntent.putExtras(legacyBroadcastBundle);
		sendBroadcast(legacyBroadcastIntent);
	}
}
