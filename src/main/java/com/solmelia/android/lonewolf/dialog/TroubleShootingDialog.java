/*
 * Shows troubleshooting text from an HTML string resource, with links that can be tapped. The OK
 * button calls the base cancel, which posts an IfitDialogCancelledEvent with this dialog's tag and
 * then dismisses it.
 */
package com.solmelia.android.lonewolf.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.solmelia.android.lonewolf.R;

public class TroubleShootingDialog extends IfitDialogBase {

    public static TroubleShootingDialog newInstance() {

        TroubleShootingDialog dialog = new TroubleShootingDialog();
        return dialog;
    }

    public TroubleShootingDialog() {
        mDefaultDialogTag = "troubleshooting dialog";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_troubleshoot, null);

        final TextView troubleshootingText = (TextView) view.findViewById(R.id.troubleshooting_text);

        // Without LinkMovementMethod, links in the HTML would be displayed but taps on them would
        // not open anything.
        troubleshootingText.setMovementMethod(LinkMovementMethod.getInstance());

        // Html.fromHtml turns the resource's markup into styled text and links.
        troubleshootingText.setText(Html.fromHtml(getString(R.string.ifit_troubleshooting)));

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        view.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Uses cancel rather than dismiss, so listeners on the bus receive a cancellation
                // event.
                cancel();
            }
        });

        return view;
    }

    @Override
    protected void initFromBundle(final Bundle args) {

    }
}
