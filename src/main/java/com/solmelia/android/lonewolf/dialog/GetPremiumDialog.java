/*
 * Builds a title-less dialog from the get-premium layout, stretched to the screen's width, whose
 * OK button dismisses it. It takes no arguments, so initFromBundle has nothing to read.
 */
package com.solmelia.android.lonewolf.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.solmelia.android.lonewolf.R;

/**
 * Tells a signed-in user without a premium membership that the locked tabs need one. OK closes
 * it.
 */
public class GetPremiumDialog extends IfitDialogBase {

	public static GetPremiumDialog newInstance() {
		return new GetPremiumDialog();
	}

	public GetPremiumDialog() {
		// Sets the inherited default tag here, so every instance carries it before any other call.
		mDefaultDialogTag = "get premium dialog";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_get_premium, container, false);

		view.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// A window feature must be requested before the window's content is added, which is why
		// this happens here in onCreateView.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Full width with wrap-content height: the dialog spans the screen and grows only as tall
		// as its layout.
		getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		return view;
	}

	@Override
	protected void initFromBundle(Bundle args) {
	}
}
