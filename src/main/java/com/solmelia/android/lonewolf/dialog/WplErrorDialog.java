/*
 * Shows a full-width dialog with no title bar whose OK button opens the dashboard activity and
 * then dismisses the dialog. The constructor sets the tag the dialog is shown under, and no state
 * is restored from a bundle.
 */
package com.solmelia.android.lonewolf.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.activity.dashboard.DashboardActivity;

public class WplErrorDialog extends IfitDialogBase {

	private Button okButton;

	public static WplErrorDialog newInstance() {
		return new WplErrorDialog();
	}

	public WplErrorDialog() {
		mDefaultDialogTag = "wpl error dialog";
	}

	@Override
	protected void initFromBundle(Bundle savedInstanceState) {

	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.wpl_error_dialog, container, false);

		okButton = (Button) view.findViewById(R.id.okButton);

		// The no-title feature is requested here, before the dialog's content is set, because a
		// Window only accepts feature requests before that point.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		okButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dashboard is started before dismiss() so that getActivity() is still
				// available to build the intent.
				Intent dashboardIntent = new Intent(getActivity(), DashboardActivity.class);
				startActivity(dashboardIntent);
				dismiss();
			}
		});
		return view;
	}

}
