/*
 * A base download dialog that binds a status text, a progress bar and a retry/cancel button row,
 * and exposes them as protected fields for subclasses. It attaches no click listeners and reads no
 * arguments; callers or subclasses decide what the views show.
 */
package com.solmelia.android.lonewolf.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solmelia.android.lonewolf.R;

public class DownloadAssetsBaseDialog extends IfitDialogBase{
    protected TextView downloadTextView;
    protected ProgressBar downloadProgressBar;
    protected Button cancelButton, retryButton;
    
    protected LinearLayout buttonsLinearLayout;

    public static DownloadAssetsBaseDialog newInstance() {
        DownloadAssetsBaseDialog f = new DownloadAssetsBaseDialog();
        return f;      
    }
    
    public DownloadAssetsBaseDialog(){
        mDefaultDialogTag = "Download Assets";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so root layout params in the XML are not applied; the width is
        // forced later through setLayout.
        return inflater.inflate(R.layout.dialog_download_assets, null);
    }

    @Override
    protected void initFromBundle(Bundle args) {
      
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        downloadTextView = (TextView) view.findViewById(R.id.downloadTextView);
        
        downloadProgressBar = (ProgressBar) view.findViewById(R.id.downloadProgressBar);
        
        buttonsLinearLayout = (LinearLayout) view.findViewById(R.id.buttonsLinearLayout);
        retryButton = (Button) view.findViewById(R.id.retryButton);
        cancelButton = (Button) view.findViewById(R.id.cancelButton);
        // The button row starts hidden and nothing here shows it again; subclasses reach it
        // through buttonsLinearLayout.
        buttonsLinearLayout.setVisibility(View.GONE);
        
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Touches outside the window do not close it; back press is left to the cancelable
        // setting.
        getDialog().setCanceledOnTouchOutside(false);
    }
    
}
