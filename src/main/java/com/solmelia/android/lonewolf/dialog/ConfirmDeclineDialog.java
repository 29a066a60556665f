/*
 * A two-button confirmation dialog whose message and button texts travel in the fragment
 * arguments. newInstance packs them, initFromBundle reads the same four keys back, and
 * onViewCreated pushes them into the inflated views. Confirming posts a
 * ConfirmDialogConfirmedEvent on the shared bus and dismisses; declining cancels. An optional help
 * row opens a TroubleShootingDialog on top.
 */
package com.solmelia.android.lonewolf.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.activity.IFitActivityBase;
import com.solmelia.android.sdk.util.BusProvider;

public class ConfirmDeclineDialog extends IfitDialogBase {
    
    /**
     * Keys are prefixed with the class name so they stay distinct within the argument bundle.
     */
    private static final String EXTRA_MESSAGE = "ConfirmDeclineDialog:Message";
    private static final String EXTRA_CONFIRM_TEXT = "ConfirmDeclineDialog:ConfirmText";
    private static final String EXTRA_DECLINE_TEXT = "ConfirmDeclineDialog:DeclineText";
    private static final String EXTRA_SHOW_HELP = "ConfirmDeclineDialog:ShowHelp";
    public static final String TAG = "confirm_decline_dialog";
    
    private String mMessage;
    private String mConfirmButtonText;
    private String mDeclineButtonText;
    private boolean showHelpButton;
    private TextView messageTextView;
    private Button mConfirmButton;
    private Button mDeclineButton;
    private RelativeLayout mTroubleshootingLayout;
	
	/**
	 * Values go through the arguments rather than fields, so they survive the system recreating
	 * the fragment.
	 */
	public static ConfirmDeclineDialog newInstance(String message, String confirmButtonText, String declineButtonText, boolean showHelpButton) {
		
	    ConfirmDeclineDialog f = new ConfirmDeclineDialog();

		Bundle args = new Bundle();
        args.putString(EXTRA_MESSAGE, message);
        args.putString(EXTRA_CONFIRM_TEXT, confirmButtonText);
        args.putString(EXTRA_DECLINE_TEXT, declineButtonText);
        args.putBoolean(EXTRA_SHOW_HELP, showHelpButton);
        f.setArguments(args);

	    return f;		
	}
	
	public ConfirmDeclineDialog(){
        mDefaultDialogTag = TAG;
    }
	
    /**
     * Carries no data; subscribers learn only that confirm was pressed. As an inner class, each
     * event holds a reference to the dialog that posted it.
     */
    public class ConfirmDialogConfirmedEvent {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.confirm_decline_dialog, null);
        return view;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mConfirmButton = (Button) view.findViewById(R.id.confirmButton);
        mDeclineButton = (Button) view.findViewById(R.id.declineButton);
        mTroubleshootingLayout = (RelativeLayout) view.findViewById(R.id.troubleshootingLayout);
        
        // Texts come from fields filled by initFromBundle, so that must have run before this
        // point; a null text leaves the button blank.
        mConfirmButton.setText(mConfirmButtonText);
        mDeclineButton.setText(mDeclineButtonText);
        
        messageTextView = (TextView) view.findViewById(R.id.messageTextView);
        messageTextView.setText(mMessage);
        // GONE rather than INVISIBLE, so a hidden help row takes no space.
        mTroubleshootingLayout.setVisibility(showHelpButton ? View.VISIBLE : View.GONE);
        
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted first and the dialog dismissed after; decline calls cancel
                // and posts nothing, so listeners hear only about confirmations.
                BusProvider.getInstance().post(new ConfirmDialogConfirmedEvent());
                dismiss();
            }
        });
        
        mDeclineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        
        mTroubleshootingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TroubleShootingDialog dialog = TroubleShootingDialog.newInstance();
                // The hosting activity must be an IFitActivityBase, otherwise this cast throws
                // ClassCastException.
                dialog.show((IFitActivityBase) getActivity());
            }
        });
        
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE); 
        // Full width, with height fitted to the content.
        getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initFromBundle(Bundle args) {
        // Missing keys yield null strings and false for the help flag.
        mMessage = args.getString(EXTRA_MESSAGE);
        mConfirmButtonText = args.getString(EXTRA_CONFIRM_TEXT);
        mDeclineButtonText = args.getString(EXTRA_DECLINE_TEXT);
        showHelpButton = args.getBoolean(EXTRA_SHOW_HELP);
    }
    
	
}
