package com.solmelia.android.lonewolf.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.solmelia.android.lonewolf.R;

/**
 * Asks before leaving a map that has not been saved: Yes closes the map screen and drops the
 * route, No keeps the user on it.
 */
public class MapBackDialog extends IfitDialogBase {

	public MapBackDialog() {
		mDefaultDialogTag = "map back dialog";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_map_back, container, false);

		view.findViewById(R.id.yesButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				getActivity().finish();
			}
		});

		view.findViewById(R.id.noButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		return view;
	}

	@Override
	protected void initFromBundle(Bundle args) {
	}
}
