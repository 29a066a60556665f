/*
 * A message dialog with one OK button. The message arrives through fragment arguments, while an
 * optional Intent is set directly on the instance. Pressing OK either cancels the dialog or, when
 * an Intent was given, starts that activity and finishes the hosting one.
 */
package com.solmelia.android.lonewolf.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.solmelia.android.lonewolf.R;

public class DialogWithOkButton extends IfitDialogBase {
    
    private static final String EXTRA_MESSAGE = "DialogWithOkButton:Message";
    public static final String TAG = "treadmill_only_dialog";
    private String mMessage;
    private TextView messageTextView;
    /**
     * Held only in this field, not in the arguments; null means OK just cancels.
     */
    private Intent mIntent;

    
	public static DialogWithOkButton newInstance(String message) {
	    DialogWithOkButton f = new DialogWithOkButton();

		Bundle args = new Bundle();
        args.putString(EXTRA_MESSAGE, message);

        f.setArguments(args);

	    return f;		
	}
	
	public DialogWithOkButton(){
        mDefaultDialogTag = TAG;
    }
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_tradmill_only, null);
        return view;

    }
    
    /**
     * Send in an intent to start when the OK button is pressed
     * @param i
     */
    public void setOkButtonIntent(Intent i){
    	// Must be called before the user presses OK to take effect; passing null restores plain
    	// cancel behavior.
    	mIntent = i;
    }
    
    @Override
    protected void initFromBundle(Bundle args) {
        // A missing key leaves the message null, which shows as empty text.
        mMessage = args.getString(EXTRA_MESSAGE);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        messageTextView = (TextView) view.findViewById(R.id.messageTextView);
        messageTextView.setText(mMessage);

        view.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	if (mIntent == null) {
            		cancel();
            	} else {
            		// Starts the new activity and then finishes the current one, so back
            		// navigation does not return here.
            		startActivity(mIntent);
            		getActivity().finish();
            	}
            }
        });

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE); 
        getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        
        
    }
	
	

	
}
