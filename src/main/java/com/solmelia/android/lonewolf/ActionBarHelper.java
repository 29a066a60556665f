/*
 * Drives the user menu in the action bar. The constructor tints the sync and settings icons and
 * builds a spinner. The spinner's adapter holds the user's name (when signed in) followed by a
 * sign-in or logout label. Choosing an entry opens the login or logout dialog. The helper also
 * registers with the Otto bus and sets up the divider and sync item. onLoginLogoutEvent keeps the
 * adapter, label item and spinner clickability in step with AuthenticationEvents. canShowDialog
 * blocks the logout dialog right after each auth event, and a Handler sets it back 500 ms later.
 * onResume and onPause register and unregister the bus subscription.
 */
package com.solmelia.android.lonewolf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solmelia.android.lonewolf.activity.IFitActivityBase;
import com.solmelia.android.lonewolf.dialog.UserLoginDialog;
import com.solmelia.android.lonewolf.dialog.UserLogoutDialog;
import com.solmelia.android.lonewolf.util.ColorUtils;
import com.solmelia.android.lonewolf.view.ActionBarDivider;
import com.solmelia.android.lonewolf.view.NoDefaultSpinner;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.event.AuthenticationEvent;
import com.solmelia.android.sdk.util.BusProvider;
import com.squareup.otto.Subscribe;

public class ActionBarHelper {
    private IFitActivityBase mActivity;
    private Menu mMenu;
    private UserLoginDialog mUserLoginDialog;
    private UserLogoutDialog mUserLogoutDialog;
    private UsersAdapter mAdapter;
    private NoDefaultSpinner mSpinner;
    private ActionBarDivider mDivider;
    private MenuItem mSyncItem;
    private MenuItem mLabelItem;
    /**
     * The first onItemSelected callback, fired when the spinner takes its initial selection, only
     * sets this flag. Only later selections open dialogs.
     */
    private boolean isSetup = false;
    /**
     * Set false on every auth event, so the spinner reselecting after login, logout or cancel does
     * not pop the logout dialog.
     */
    private boolean canShowDialog = true;
    /**
     * Created with no Looper argument, so it posts to the thread that built the helper.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable(){
        public void run() {
            canShowDialog = true;
        }
    };

    public ActionBarHelper(IFitActivityBase activity, Menu menu){
        mActivity = activity;
        mMenu = menu;
        // Assumes the sync and settings items sit at menu positions 3 and 4.
        Drawable syncDrawable = mMenu.getItem(3).getIcon();
        Drawable settingsDrawable = mMenu.getItem(4).getIcon();
        ColorUtils.colorImage(settingsDrawable, 9605778);
        ColorUtils.colorImage(syncDrawable, 9605778);
        int loginResource;
        if(UserSession.getInstance(mActivity).isAuthenticated()){
            loginResource = R.string.logout;
        } else{
            loginResource = R.string.sign_in;
        }

        TextView loginLogoutTextView = new TextView(mActivity);
        loginLogoutTextView.setText(mActivity.getString(loginResource));

        // When signed in there are two entries, name at index 0 and the logout label last.
        // Otherwise the sign-in label is the only entry. Event handling relies on the label being
        // the last entry.
        mAdapter = new UsersAdapter(mActivity);
        if(UserSession.getInstance(mActivity).isAuthenticated()){
            TextView userNameTextView = new TextView(mActivity);
            userNameTextView.setText(UserSession.getInstance(mActivity).getUserName());
            mAdapter.add(userNameTextView);
            mAdapter.add(loginLogoutTextView);
        } else{
            mAdapter = new UsersAdapter(activity);
            mAdapter.add(loginLogoutTextView);
        }
        mUserLogoutDialog = UserLogoutDialog.newInstance();
        mUserLoginDialog = UserLoginDialog.newInstance();
        mSpinner = (NoDefaultSpinner) menu.findItem(R.id.mi_user_spinner).getActionView();
        mSpinner.setAdapter(mAdapter);

        // With a single entry on API 18 or lower, clicks are disabled and a touch opens the login
        // dialog directly. Returning false lets the touch carry on to the spinner.
        if(mAdapter.getCount() <= 1 && Build.VERSION.SDK_INT <= 18) {
            mSpinner.setClickable(false);
            mSpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mUserLoginDialog.show(mActivity);
                    return false;
                }
            });
        }
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(!isSetup) {
                    isSetup = true;
                } else {
                    // One entry means signed out, so the login dialog opens. With a name present,
                    // the logout dialog opens only when signed in and outside the cooldown.
                    if(mAdapter.getCount() <= 1) {
                        mUserLoginDialog.show(mActivity);
                    }else if(UserSession.getInstance(mActivity).isAuthenticated() && canShowDialog){
                        mUserLogoutDialog.show(mActivity);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Registers on the bus from construction so auth events arrive before any later resume.
        onResume();


        mDivider = (ActionBarDivider) menu.findItem(R.id.mi_ifit_action_bar_divider).getActionView();
        mDivider.setSrc(R.drawable.ic_action_divider);

        mSyncItem = menu.findItem(R.id.mi_sync);
        mLabelItem = menu.findItem(R.id.mi_login);
        // The label item shows only while a name entry exists.
        mLabelItem.setVisible(mAdapter.getCount()>1);
    }

    public void setSyncOnMenuItemClickListener(MenuItem.OnMenuItemClickListener listener){
       mSyncItem.setOnMenuItemClickListener(listener);
    }



    /**
     * ArrayAdapter binds item.toString() by default, which for a TextView is not its text. Both
     * overrides copy the stored TextView's text into the standard layout's text1, so the stored
     * views only carry text.
     */
    private class UsersAdapter extends ArrayAdapter<TextView>{


        public UsersAdapter(Context context) {
            super(context, android.R.layout.simple_spinner_item);
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = super.getDropDownView(position, convertView, parent);
            TextView vi = (TextView)view.findViewById(android.R.id.text1);
            vi.setTextColor(getContext().getResources().getColor(R.color.greyscale_7));
            vi.setAllCaps(false);
            vi.setText(getItem(position).getText());
            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            View view = super.getView(position, convertView, parent);
            TextView vi = (TextView)view.findViewById(android.R.id.text1);
            vi.setTextColor(getContext().getResources().getColor(R.color.greyscale_7));
            vi.setAllCaps(false);
            vi.setText(getItem(position).getText());
            return view;
        }
    }


    public void onResume(){
        BusProvider.getInstance().register(this);
        if(mUserLogoutDialog != null)mUserLogoutDialog.resume(mActivity);
        if(mUserLoginDialog != null) mUserLoginDialog.resume(mActivity);

    }
    public void onPause(){
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onLoginLogoutEvent(AuthenticationEvent event){

        UserSession userSession = UserSession.getInstance(mActivity);

        // Turns ["Sign in"] into ["name", "Logout"]: the last entry is relabelled, then the name
        // goes in at 0. Count 2 shows the label item and makes the spinner clickable again.
        if(event.getEventType().equals(AuthenticationEvent.AuthEventType.LOGIN_SUCCESS)){
            canShowDialog = false;
            if (mAdapter.getCount() > 0) {
                mAdapter.getItem(mAdapter.getCount() - 1).setText(mActivity.getString(R.string.logout));
            }

            TextView userNameTextView = new TextView(mActivity.getApplicationContext());
            userNameTextView.setText(userSession.getUserName());

            mAdapter.insert(userNameTextView, 0);
            mLabelItem.setVisible(mAdapter.getCount()>1);
            if(mAdapter.getCount() > 1) {
                mSpinner.setClickable(true);
                mSpinner.setOnTouchListener(null);
            }
            setCanShowDialog();
        } else if(event.getEventType() == AuthenticationEvent.AuthEventType.LOGOUT){
            canShowDialog = false;
            mAdapter.remove(mAdapter.getItem(0));
            if (mAdapter.getCount() > 0) {
                mAdapter.getItem(mAdapter.getCount() - 1).setText(mActivity.getString(R.string.sign_in));
            }

            if(mAdapter.getCount() <= 1) {
                mSpinner.setClickable(false);
                mSpinner.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        UserLoginDialog.newInstance().show(mActivity);
                        return false;
                    }
                });
            }
            setCanShowDialog();
        } else if(event.getEventType() == AuthenticationEvent.AuthEventType.CANCEL){
            canShowDialog = false;
            // Snaps back to entry 0. canShowDialog was cleared first, so the selection callback
            // this triggers shows no logout dialog.
            mSpinner.setSelection(0, true);
            setCanShowDialog();
        }
    }

    private void setCanShowDialog(){
        // Each auth event posts another reset. Overlapping posts all just set the flag true.
        handler.postDelayed(runnable, 500);
    }
}
