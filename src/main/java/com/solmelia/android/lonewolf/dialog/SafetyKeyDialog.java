/*
 * Shows a dialog that cannot be cancelled and has one button, which ends the workout through
 * ConsoleActivity's END_WORKOUT_OPTION. The public isShowing flag follows attach and detach, apart
 * from the base isShown, which dismiss and cancel also clear. The host has to be a
 * ConsoleActivity, since onAttach casts it.
 */
package com.solmelia.android.lonewolf.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.activity.console.ConsoleActivity;

public class SafetyKeyDialog extends IfitDialogBase
{

    /**
     * Hides the base class's private mActivity field; this one holds the host already cast to
     * ConsoleActivity.
     */
    private ConsoleActivity mActivity;
    private Button          cancelButton;

    /**
     * Public and writable; true from attach until detach.
     */
    public boolean          isShowing;

    public static SafetyKeyDialog newInstance() {

        SafetyKeyDialog dialog = new SafetyKeyDialog();
        return dialog;
    }

    public SafetyKeyDialog() {
        mDefaultDialogTag = "safety key dialog";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_safety_key, null);

        // Back presses and outside taps do not close it, so the cancel button is the only way out.
        setCancelable(false);

        cancelButton = (Button) view.findViewById(R.id.safety_key_cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Dismisses first, then reports quit to the console activity.
                dismiss();
                mActivity.onEndWorkoutDialogOptionSelected(ConsoleActivity.END_WORKOUT_OPTION);
            }
        });

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );

        return view;
    }

    @Override
    protected void initFromBundle(final Bundle args) {

    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        // Throws ClassCastException if the host is not a ConsoleActivity.
        this.mActivity = (ConsoleActivity) activity;

        this.isShowing = true;
    }

    @Override
    public void onDetach() {

        super.onDetach();

        this.isShowing = false;
    }
}
