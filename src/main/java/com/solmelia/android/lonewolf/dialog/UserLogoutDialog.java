/*
 * Asks the user to confirm signing out. Yes runs logout(), which, if the session has a user id,
 * clears that user's workout data, clears the session, posts a LOGOUT AuthenticationEvent and
 * closes with a toast; with no signed-in user it just closes with a warning toast. The No button
 * and cancelling the dialog (back key or outside touch) both post a CANCEL event instead.
 */
package com.solmelia.android.lonewolf.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.event.AuthenticationEvent;
import com.solmelia.android.sdk.service.worker.AccountServiceWorker;
import com.solmelia.android.sdk.util.BusProvider;

public class UserLogoutDialog extends IfitDialogBase {

	public static UserLogoutDialog newInstance() {
		UserLogoutDialog fragment = new UserLogoutDialog();
		return fragment;
	}

	public UserLogoutDialog() {
		mDefaultDialogTag = "user logout dialog";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null root, so the layout root's own size attributes are ignored; the
		// window size is set below instead.
		View layout = inflater.inflate(R.layout.dialog_logout, null);

		layout.findViewById(R.id.yesButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				logout();
			}
		});

		layout.findViewById(R.id.noButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// User cancelled
				AuthenticationEvent event = new AuthenticationEvent(AuthenticationEvent.AuthEventType.CANCEL);
				BusProvider.getInstance().post(event);
				// dismiss() does not trigger onCancel, so this path posts CANCEL only once.
				dismiss();
			}
		});

		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		return layout;
	}

	@Override
	protected void initFromBundle(Bundle bundle) {
		// do nothing
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// User cancelled
		AuthenticationEvent event = new AuthenticationEvent(AuthenticationEvent.AuthEventType.CANCEL);
		BusProvider.getInstance().post(event);
	}

	private void logout() {
		UserSession session = UserSession.getInstance(getActivity());
		// A null, empty or whitespace-only id counts as not signed in.
		if (session.getUserId() == null || session.getUserId().trim().isEmpty()) {
			dismiss();
			Toast.makeText(getActivity(), "You must be signed in to sign out!", Toast.LENGTH_SHORT).show();
		} else {
			/**
			 * Clear the workout data
			 */
			AccountServiceWorker.clearCurrentUsersWorkoutData(session.getUserId(), getActivity());

			/**
			 * Perform signout
			 */
			session.clearUserSession();
			// The workout data is cleared while the session still holds the id, and LOGOUT is
			// posted only after the session is cleared, so subscribers see the signed-out state.
			AuthenticationEvent event = new AuthenticationEvent(AuthenticationEvent.AuthEventType.LOGOUT);
			BusProvider.getInstance().post(event);
			dismiss();
			Toast.makeText(getActivity(), "You have successfully signed out!", Toast.LENGTH_SHORT).show();
		}
	}
}
