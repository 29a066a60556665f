/*
 * Shows a sign-in form with username and password fields, where the Connect button and the
 * keyboard's Done action on the password field both call login(). login() checks the network,
 * shows a WaitProgressDialog and starts LoginTask with the trimmed credentials. In the background,
 * LoginTask authenticates and, on success, also loads the user's details and last weight into
 * UserSession. Back on the main thread it stores the id, token and hash, then hands the response
 * to onLoginResult, which dismisses the progress dialog and posts a LOGIN_SUCCESS or LOGIN_FAILURE
 * AuthenticationEvent on the bus. If instance state was already saved, the result is parked in
 * mResponse and replayed from onResume.
 */
package com.solmelia.android.lonewolf.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.activity.IFitActivityBase;
import com.solmelia.android.lonewolf.prefs.IfitPrefHelper;
import com.solmelia.android.lonewolf.util.DeviceUtils;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.event.AuthenticationEvent;
import com.solmelia.android.sdk.service.ServiceClient;
import com.solmelia.android.sdk.service.responseobject.UserResponse;
import com.solmelia.android.sdk.service.worker.AccountServiceWorker;
import com.solmelia.android.sdk.service.worker.AccountServiceWorker.AuthResponse;
import com.solmelia.android.sdk.service.worker.LastWeightServiceWorker;
import com.solmelia.android.sdk.service.worker.LastWeightServiceWorker.LastWeightResponse;
import com.solmelia.android.sdk.util.BusProvider;
import com.solmelia.android.sdk.util.MeasurementUtil;

import java.lang.ref.WeakReference;

public class UserLoginDialog extends IfitDialogBase {

	/**
	 * Tag given to the progress dialog that login() shows while the request runs.
	 */
	public static final String PROGRESS_DIALOG_TAG = "Wait Progress Sign-in Dialog";

	// =========================
	// Variables
	// =========================
	private EditText passwordEditText;
	private EditText userNameEditText;
	private WaitProgressDialog mProgress;
	/**
	 * True from onSaveInstanceState until the next onResume; while set, onLoginResult only stores
	 * the response, because dismissing a fragment after state is saved makes the fragment manager
	 * throw IllegalStateException.
	 */
	private boolean instanceStateSaved = false;
	/**
	 * Response held back while state was saved; onResume replays it and onLoginResult clears it
	 * once it has been handled.
	 */
	private AuthResponse mResponse;

	public UserLoginDialog() {
		mDefaultDialogTag = "user login dialog";
	}

	public static UserLoginDialog newInstance() {
		return new UserLoginDialog();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.dialog_login, container, false);

		passwordEditText = (EditText) view.findViewById(R.id.passwordEditText);
		userNameEditText = (EditText) view.findViewById(R.id.userNameEditText);

		// Selecting all text on focus lets a retry overwrite the previous entry in one go.
		passwordEditText.setSelectAllOnFocus(true);
		userNameEditText.setSelectAllOnFocus(true);
		// The password field starts in the unfocused colour; the focus listeners below switch each
		// field to greyscale_4 on focus and back to greyscale_7 on blur.
		passwordEditText.setTextColor(getResources().getColor(R.color.greyscale_7));

		// Decipher the "done" press from the text field as the login action; rather than the default send/enter
		// behavior
		passwordEditText.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					login();
					handled = true;
				}
				// Returning false for any other action leaves it to the default editor handling.
				return handled;
			}
		});

		userNameEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				userNameEditText.setTextColor(hasFocus ? getResources().getColor(R.color.greyscale_4) : getResources()
						.getColor(R.color.greyscale_7));
			}
		});

		passwordEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				passwordEditText.setTextColor(hasFocus ? getResources().getColor(R.color.greyscale_4) : getResources()
						.getColor(R.color.greyscale_7));
			}
		});

		view.findViewById(R.id.findOutMoreRelativeLayout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = "http://www.fitness-portal.example";
				// Implicit ACTION_VIEW intent, so whichever app handles web URLs opens the page.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});

		view.findViewById(R.id.connectButton).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});

		view.findViewById(R.id.cancelButton).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// A window feature must be requested before the dialog's content is set, which is why this
		// is done here, before the view is returned.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		return view;
	}

	@Override
	protected void initFromBundle(Bundle bundle) {
		// do nothing
	}

	/**
	 * Hides the keyboard and tries to log in. Shows a toast if no network is available, otherwise fires off the login
	 * async task.
	 */
	private void login() {
		// The keyboard is hidden in both branches, whether or not the network check passes.
		DeviceUtils.dismissKeyboard(userNameEditText, getActivity());
		if (DeviceUtils.isNetworkAvailable(getActivity())) {
			mProgress = WaitProgressDialog.newInstance(getString(R.string.signing_in), getString(R.string.please_wait),
					PROGRESS_DIALOG_TAG);
			// The cast requires the host activity to be an IFitActivityBase; the dialog is kept in
			// mProgress so onLoginResult can dismiss it.
			mProgress.show((IFitActivityBase) getActivity());
			// Both values are trimmed, so a password typed as " abc " is sent as "abc".
			String userName = userNameEditText.getText().toString().trim();
			String password = passwordEditText.getText().toString().trim();
			// The argument order matters: doInBackground reads params[0] as the username and
			// params[1] as the password.
			new LoginTask(this).execute(userName, password);

		} else {
			Toast.makeText(getActivity(), getString(R.string.failed_sign_in_no_network), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * An async background task that attempts to log in with the provided credentials
	 */
	private static class LoginTask extends AsyncTask<String, Void, AuthResponse> {

		private String mUserName;
		/**
		 * Weak reference, so the dialog can be collected while the network calls run; both
		 * doInBackground and onPostExecute check get() for null before using it.
		 */
		private WeakReference<UserLoginDialog> dialog;

		public LoginTask(UserLoginDialog userLoginDialog) {
			dialog = new WeakReference<>(userLoginDialog);
		}

		@Override
		protected AuthResponse doInBackground(String... params) {
			// Stays null when the dialog was already gone as the task started; then no request is
			// made.
			AuthResponse response = null;
			UserLoginDialog dialog = this.dialog.get();
			if (dialog != null) {
				mUserName = params[0];
				String password = params[1];
				response = AccountServiceWorker.authenticate(ServiceClient.getInstance(), mUserName, password, dialog
						.getActivity());

				// The details and weight lookups run only after a successful authentication, and
				// their outcome never changes the response that is returned.
				if (response.success) {
					UserResponse userResponse = AccountServiceWorker.getUserDetail(ServiceClient.getInstance(),
							response.user_id, dialog.getActivity());
					if (userResponse.success) {
						UserSession.getInstance(dialog.getActivity()).setName(
								userResponse.user.personal.firstname + " " + userResponse.user.personal.lastname);
						UserSession.getInstance(dialog.getActivity()).setAccountType(
								userResponse.user.account.subscriptionType);
						// The premium flag is recorded in preferences only when the new account
						// type makes the session premium; nothing here removes it.
						if (UserSession.getInstance(dialog.getActivity()).isPremium()) {
							IfitPrefHelper.addPremium();
						}
					}

					// Uses the token from the fresh response, because the session's own token is
					// only written later in onPostExecute.
					LastWeightResponse lastWeightResponse = LastWeightServiceWorker.getLastWeight(ServiceClient
							.getInstance(), response.user_id, response.access_token);
					if (lastWeightResponse.success && lastWeightResponse.last != null) {
						Log.i("Totals",
								"Current user weight (lbs): "
										+ MeasurementUtil.KGToLBs(lastWeightResponse.last.kilograms));
						// The log shows pounds, but the session stores the original kilograms.
						UserSession.getInstance(dialog.getActivity()).setWeightKg(lastWeightResponse.last.kilograms);
					}
				}
			}
			return response;
		}

		@Override
		protected void onPostExecute(AuthResponse response) {
			UserLoginDialog dialog = this.dialog.get();
			if (dialog != null) {
				FragmentActivity activity = dialog.getActivity();
				// This runs on the main thread. The session fields are written only when
				// authentication succeeded, before onLoginResult sees the response.
				if (response.success) {
					// mUserName was set in doInBackground; AsyncTask makes that write visible here
					// on the main thread.
					UserSession.getInstance(activity).setUserName(mUserName);
					UserSession.getInstance(activity).setUserId(response.user_id);
					UserSession.getInstance(activity).setAccessToken(response.access_token);
					UserSession.getInstance(activity).setUserHash(response.hash);
				}
				// onLoginResult may defer handling if the dialog's state has already been saved.
				dialog.onLoginResult(response);
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// From here until onResume, onLoginResult stores results instead of touching the fragment.
		instanceStateSaved = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		instanceStateSaved = false;
		// Replays a result that arrived while the fragment's state was saved.
		if (mResponse != null) {
			onLoginResult(mResponse);
		}
	}

	public void onLoginResult(AuthResponse response) {

		if (instanceStateSaved) {
			mResponse = response;
		} else {

			if (mProgress != null) {
				mProgress.dismiss();
			}

			if (response.success) {
				UserSession session = UserSession.getInstance(getActivity());
				// Writes the response into the session before the success event goes out, so
				// subscribers find it persisted.
				AccountServiceWorker.peristAuthResponse(response, session);
				AuthenticationEvent authEvent = new AuthenticationEvent(AuthenticationEvent.AuthEventType.LOGIN_SUCCESS,
						response.user_id, response.access_token);
				BusProvider.getInstance().post(authEvent);
				// The dialog closes only on success; on failure it stays open so the user can
				// retry.
				dismiss();
			} else {
				// getActivity() is null once the fragment is detached, and then no toast is shown;
				// the toast uses the application context.
				if (getActivity() != null) {
					Toast.makeText(getActivity().getApplication(), response.error, Toast.LENGTH_SHORT).show();
				}
				AuthenticationEvent authEvent = new AuthenticationEvent(AuthenticationEvent.AuthEventType.LOGIN_FAILURE,
						response.user_id, response.access_token, "Something went wrong");
				BusProvider.getInstance().post(authEvent);
			}
			// Cleared so the next onResume does not replay the same result.
			mResponse = null;
		}
	}
}
