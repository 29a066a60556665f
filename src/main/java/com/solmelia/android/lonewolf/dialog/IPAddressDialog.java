/*
 * Collects an IPv4 address in four separate fields, filled in either from an address passed in the
 * arguments or from the octets stored in preferences, with the last octet replaced by "0". The
 * connect button, or the keyboard Done action in the fourth field, checks every field as an
 * integer from 0 to 255 and marks each failing field with an error. Only when all four pass does
 * it post an IPAddressEnteredEvent with the dotted string on the bus and dismiss itself. The
 * cancel button goes through the base cancel, which posts a cancellation event; the
 * troubleshooting button opens another dialog on top. Back presses and outside taps do not close
 * it.
 */
package com.solmelia.android.lonewolf.dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.solmelia.android.library.machine.prefs.IfitMachinePrefHelper;
import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.activity.IFitActivityBase;

public class IPAddressDialog extends IfitDialogBase {

    /**
     * Passed to the base class as the fragment tag, which it uses to find and dismiss an earlier
     * copy before showing.
     */
    public static final String TAG = "ip_address_dialog";

    public static final String EXTRA_IP_ADDRESS = "IPAddressDialog:IpAddress";

    private EditText           ipFirstOctet;
    private EditText           ipSecondOctet;
    private EditText           ipThirdOctet;
    private EditText           ipFourthOctet;
    /**
     * Set only by getIPAddress, which runs only after validation passes, so it stays null until a
     * successful submit.
     */
    private String             mFinalIP;

    /**
     * Becomes true only on a successful submit; cancelling leaves it false.
     */
    private boolean            dismissed;

    /**
     * A null address makes initFromBundle fall back to the octets stored in preferences.
     */
    public static IPAddressDialog newInstance(String ipAddress) {

        IPAddressDialog dialog = new IPAddressDialog();

        Bundle args = new Bundle();
        args.putString(EXTRA_IP_ADDRESS, ipAddress);
        dialog.setArguments(args);

        return dialog;
    }

    public IPAddressDialog() {
        mDefaultDialogTag = TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so the layout params of the root are dropped; the window size
        // is set further down instead.
        View view = inflater.inflate(R.layout.dialog_ip, null);

        ipFirstOctet = (EditText) view.findViewById(R.id.ipBeginningOctet);
        ipFirstOctet.setOnFocusChangeListener(mOnFocusChangeListener);

        ipSecondOctet = (EditText) view.findViewById(R.id.ipSecondOctet);
        ipSecondOctet.setOnFocusChangeListener(mOnFocusChangeListener);

        ipThirdOctet = (EditText) view.findViewById(R.id.ipThirdOctet);
        ipThirdOctet.setOnFocusChangeListener(mOnFocusChangeListener);

        ipFourthOctet = (EditText) view.findViewById(R.id.ipFourthOctet);
        ipFourthOctet.setOnFocusChangeListener(mOnFocusChangeListener);

        ipFourthOctet.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent event) {

                // Returns true only for Done, so other editor actions keep their default handling.
                boolean handled = false;
                if (action == EditorInfo.IME_ACTION_DONE) {
                    userEditFinished();
                    handled = true;
                }

                return handled;
            }
        });

        view.findViewById(R.id.connectButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                userEditFinished();
            }
        });

        view.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                cancel();
            }
        });

        view.findViewById(R.id.troubleshootingButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                TroubleShootingDialog dialog = TroubleShootingDialog.newInstance();
                dialog.show((IFitActivityBase) getActivity());
            }
        });

        setCancelable(false);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The window fills the screen width and wraps its content in height.
        getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );

        // Focusing a field selects its text, so typing replaces the old octet instead of adding to
        // it.
        ipFirstOctet.setSelectAllOnFocus(true);
        ipSecondOctet.setSelectAllOnFocus(true);
        ipThirdOctet.setSelectAllOnFocus(true);
        ipFourthOctet.setSelectAllOnFocus(true);
        // Focus starts in the fourth field, the one that is reset to "0" when loading from
        // preferences.
        ipFourthOctet.requestFocus();

        return view;
    }

    /**
     * method to handle when the user clicks on the "All done" button on the
     * keyboard or on the connect button
     */
    private void userEditFinished() {

        if (validateInput()) {
            mBus.post(new IPAddressEnteredEvent(getIPAddress()));
            dismissed = true;
            dismiss();
        }
    }

    public boolean getIsDismissed() {

        return dismissed;
    }

    /**
     * method to convert the 4 IP address fields to a string
     */
    private String getIPAddress() {

        // Joins the raw field text as typed, without trimming or normalizing; e.g. "010" stays
        // "010" even though it validates as 10.
        mFinalIP = "" + ipFirstOctet.getText() + "." + ipSecondOctet.getText() + "." + ipThirdOctet.getText() + "."
                + ipFourthOctet.getText();

        return mFinalIP;
    }

    public String getmFinalIP() {

        return mFinalIP;
    }

    /**
     * method to load the IP address from the shared preferences
     */
    private void loadIPFromPreferences() {

        // setIpAddress reads indexes 0 to 3 of this array.
        String[] octets = IfitMachinePrefHelper.getIpOctets();
        octets[3] = "0";
        setIpAddress(octets);
    }

    /**
     * method to set each of the 4 IP address fields to the given IP address
     * values
     */
    private void setIpAddress(String[] octets) {

        // A null or empty array leaves the fields unchanged.
        if (octets != null && octets.length > 0) {
            ipFirstOctet.setText(octets[0]);
            ipSecondOctet.setText(octets[1]);
            ipThirdOctet.setText(octets[2]);
            ipFourthOctet.setText(octets[3]);
        }
    }

    @Override
    protected void initFromBundle(final Bundle args) {

        // Runs from the base onViewCreated, after onCreateView has found the four fields.
        String ipAddress = args.getString(EXTRA_IP_ADDRESS, null);
        if (ipAddress != null) {
            String[] octets = IfitMachinePrefHelper.breakIPStringIntoOctets(ipAddress);
            setIpAddress(octets);
        }
        else {
            loadIPFromPreferences();
        }
    }

    private boolean validateInput() {

        boolean valid = true;

        // Each field is checked on its own rather than stopping at the first failure, so every
        // invalid field shows its error at once.
        if (!validOctet("" + ipFirstOctet.getText())) {
            valid = false;
            ipFirstOctet.setError(getString(R.string.between_0_255));
        }

        if (!validOctet("" + ipSecondOctet.getText())) {
            valid = false;
            ipSecondOctet.setError(getString(R.string.between_0_255));
        }

        if (!validOctet("" + ipThirdOctet.getText())) {
            valid = false;
            ipThirdOctet.setError(getString(R.string.between_0_255));
        }

        if (!validOctet("" + ipFourthOctet.getText())) {
            valid = false;
            ipFourthOctet.setError(getString(R.string.between_0_255));
        }

        return valid;
    }

    private boolean validOctet(String octetString) {

        boolean isValid = false;
        try {
            // parseInt accepts a sign and leading zeros: "-0", "+5" and "007" pass, while "" and
            // "256" fail.
            int octet = Integer.parseInt(octetString);
            if (octet >= 0 && octet <= 255) isValid = true;
        }
        catch (NumberFormatException e) {
            // will return false
        }

        return isValid;
    }

    /**
     * Created when the object is constructed, so it already exists when onCreateView attaches it;
     * focused fields use greyscale_4 and the others greyscale_7.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View view, boolean hasFocus) {

            TextView textView = (TextView) view;

            int textColor = hasFocus ? getResources().getColor(R.color.greyscale_4) : getResources().getColor(
                    R.color.greyscale_7);

            textView.setTextColor(textColor);
        }
    };

    /**
     * Posted on the bus with the joined address from a successful submit.
     */
    public static class IPAddressEnteredEvent {

        private String mIPAddress;

        public IPAddressEnteredEvent(String ipAddress) {

            mIPAddress = ipAddress;
        }

        public String getIPAddress() {

            return mIPAddress;
        }
    }
}
