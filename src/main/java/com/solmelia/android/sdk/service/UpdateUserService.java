/*
 * Updates the signed-in user's profile on the worker thread. It fetches the current user record
 * for the session's user id and overwrites only the fields whose extras are present. It then sends
 * the whole record back with the session's access token and posts the returned message string on
 * the default EventBus. A ResultReceiver given under "RECIEVER" is sent UPDATE_USER_PROGRESS with
 * PROGRESS true, even when no user record came back.
 */
package com.solmelia.android.sdk.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.service.responseobject.UserResponse;
import com.solmelia.android.sdk.service.worker.AccountServiceWorker;

import de.greenrobot.event.EventBus;

public class UpdateUserService extends BaseIntentService {

    public final static String ACTION_UPDATE_USER = "UpdateUser";

    public final static String EXTRA_FIRSTNAME_KEY = "FIRSTNAME";
    public final static String EXTRA_LASTNAME_KEY = "LASTNAME";
    public final static String EXTRA_PERSONAL_FIRSTNAME_KEY = "PERSONAL_FIRSTNAME";
    public final static String EXTRA_PERSONAL_LASTNAME_KEY = "PERSONAL_LASTNAME";
    public final static String EXTRA_PERSONAL_BIRTHDAY_KEY = "PERSONAL_BIRTHDAY";
    public final static String EXTRA_PERSONAL_HEIGHT_KEY = "PERSONAL_HEIGHT";
    public final static String EXTRA_PERSONAL_GENDER_KEY = "PERSONAL_GENDER";
    public final static String EXTRA_PERSONAL_ACTIVITY_LEVEL = "PERSONAL_ACTIVITY_LEVEL";

    public final static int UPDATE_USER_PROGRESS = 1;

    public UpdateUserService() {
        super("UpdateUserService");
    }

    public UpdateUserService(Context context) {
        super("UpdateUserService", context);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final ResultReceiver receiver = intent.getParcelableExtra("RECIEVER");

        UserSession session = UserSession.getInstance(this.getContext());
        UserResponse response = AccountServiceWorker.getUserDetail(ServiceClient.getInstance(), session.getUserId(), this.getContext());
        UserResponse.User user = response.user;

        // Names come as two pairs: the top-level fields of the user and the ones inside its
        // personal section.
        String first = intent.getStringExtra(EXTRA_FIRSTNAME_KEY);
        String last = intent.getStringExtra(EXTRA_LASTNAME_KEY);
        String firstName = intent.getStringExtra(EXTRA_PERSONAL_FIRSTNAME_KEY);
        String lastname = intent.getStringExtra(EXTRA_PERSONAL_LASTNAME_KEY);
        String birthday = intent.getStringExtra(EXTRA_PERSONAL_BIRTHDAY_KEY);
        String gender = intent.getStringExtra(EXTRA_PERSONAL_GENDER_KEY);
        // The extra under EXTRA_PERSONAL_HEIGHT_KEY is held in weight and written to
        // personal.height.
        String weight = intent.getStringExtra(EXTRA_PERSONAL_HEIGHT_KEY);
        String activity = intent.getStringExtra(EXTRA_PERSONAL_ACTIVITY_LEVEL);

        // With no user in the response nothing is sent or posted, but the receiver below is still
        // notified.
        if(user != null) {
            if(first != null) {
                user.firstname = first;
            }

            if(last != null) {
                user.lastname = last;
            }

            if(firstName != null) {
                // personal and health are used without checks, so these assignments need the
                // fetched user to have both sections.
                user.personal.firstname = firstName;
            }

            if(lastname != null) {
                user.personal.lastname = lastname;
            }

            if(birthday != null) {
                user.personal.birthday = birthday;
            }

            if(gender != null) {
                user.personal.gender = gender;
            }

            if(weight != null) {
                // The extra is a decimal string parsed by Double.valueOf, so "180.5" becomes
                // 180.5, and a non-numeric string throws NumberFormatException.
                user.personal.height = Double.valueOf(weight);
            }

            if(activity != null){
                user.health.activityLevel = activity;
            }

            // The full record is sent, so unchanged fields go back with the values just fetched.
            String msg = AccountServiceWorker.updateUser(ServiceClient.getInstance(), user, session.getAccessToken(), this.getContext());
            EventBus.getDefault().post(msg);
        }

        // notify the caller that we are finished
        Bundle bundle = new Bundle();
        bundle.putBoolean("PROGRESS", true);
        if(receiver != null) {
            receiver.send(UPDATE_USER_PROGRESS, bundle);
        }

    }
}
