/*
 * Asks whether to add a polyline as a freehand segment. Yes toggles the snap switch of the host
 * CreateMapActivity, adds the UndrawnPolyline passed in the arguments through
 * addFreehandMapSegment, and dismisses; No only dismisses. The polyline travels as a Parcelable in
 * the arguments and is read back in initFromBundle, which the base calls from onViewCreated before
 * any click can happen. The click handler casts the host, so it has to be a CreateMapActivity.
 */
package com.solmelia.android.lonewolf.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.activity.CreateMapActivity;
import com.solmelia.android.lonewolf.maps.UndrawnPolyline;

public class NoNetworkSnapDialog extends IfitDialogBase {

    /**
     * Private argument key, so only newInstance can supply the polyline.
     */
    private static final String EXTRA_POLYLINE = "NoNetworkSnapDialog:UndrawnPolyline";
    private UndrawnPolyline mUndrawnPolyline;

    public static NoNetworkSnapDialog newInstance(UndrawnPolyline undrawnPolyline) {

        NoNetworkSnapDialog dialog = new NoNetworkSnapDialog();

        Bundle args = new Bundle();
        args.putParcelable(EXTRA_POLYLINE, undrawnPolyline);
        dialog.setArguments(args);
        return dialog;
    }

    public NoNetworkSnapDialog() {
        mDefaultDialogTag = "no network snap dialog";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent; the window size set further down decides the dialog's width.
        View view = inflater.inflate(R.layout.dialog_no_network_snap, null);

        view.findViewById(R.id.yesButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                ((CreateMapActivity)getActivity()).getSnapSwitch().toggle();
                ((CreateMapActivity)getActivity()).addFreehandMapSegment(mUndrawnPolyline);
                dismiss();
            }
        });

        view.findViewById(R.id.noButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dismiss();
            }
        });

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The window fills the screen width and wraps its content in height.
        getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );

        return view;
    }

    @Override
    protected void initFromBundle(final Bundle args) {

        // Runs only when arguments exist, which newInstance always sets.
        mUndrawnPolyline = (UndrawnPolyline) args.getParcelable(EXTRA_POLYLINE);
    }
}
