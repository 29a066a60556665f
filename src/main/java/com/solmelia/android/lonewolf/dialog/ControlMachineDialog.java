/*
 * A dialog with no arguments and a single cancel button; because it is made non-cancelable, that
 * button is the only way for the user to close it.
 */
package com.solmelia.android.lonewolf.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;

import com.solmelia.android.lonewolf.R;

public class ControlMachineDialog extends IfitDialogBase {
    public static String TAG = "control_machine_dialog";
    private Button cancelButton;

    public static ControlMachineDialog newInstance() {
        ControlMachineDialog f = new ControlMachineDialog();
        return f;      
    }
    
    public ControlMachineDialog(){
        mDefaultDialogTag = TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching, so layout params from the parent
        // apply.
        View view = inflater.inflate(R.layout.dialog_control_machine, container, false);
        return view;
    }
    
    @Override
    protected void initFromBundle(Bundle args) {
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        cancelButton = (Button) view.findViewById(R.id.control_machine_cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }            
        });
        
        // Turns off dismissal by back press and outside touch, leaving the cancel button as the
        // exit.
        setCancelable(false);
        
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE); 
        getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

}
