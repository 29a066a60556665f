/*
 * Gson model of a registration response: a success flag, an error string and a User built from
 * nested login, calendar, account, health, privacy and personal sections.
 */
package com.solmelia.android.sdk.service.responseobject;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class RegistrationResponse {

    public class Calendar
    {
        public String missedWorkout;
        public String[] workoutDays;
    }

    public class Health
    {
    public String activityLevel;
    }

    public class Personal
    {
        public String locale;
        public String firstname;
        public String lastname;
        public String birthday;
        public String[] geo;
        public String unitSystem;
        public String timezone;
    }

    public class Login
    {
        public Ifit ifit;
        public String type;
    }

    public class Ifit
    {
        public String email;
        public String  username;
    }

    public class Account
    {
        public String subscriptionType;
        public String downgradeAccount;
    }

    public class Privacy
    {
        public boolean approveFollowers;
        public boolean privateProfile;
    }

    /**
     * Only _id and es_username are renamed; every other field reads the JSON key spelled like
     * itself.
     */
    public class User {
        @SerializedName("_id")
        public String userId;
        @SerializedName("es_username")
        public String username;
        public Login login;
        public Calendar calendar;
        public Account account;
        public Health health;
        public Privacy privacy;
        public String hash;
        /**
         * Declared boolean here, while FacebookRegistrationResponse.User declares the same names
         * as String, so the two models expect different JSON value types for them.
         */
        public boolean secondaryUser;
        public String[] acl;
        public String created;
        public boolean imported;
        public String logsState;
        public String lastSaved;
        public String[] followRequests;
        public String[] following;
        public String[] linkedUsers;
        public String[] equipment;
        public Personal personal;

    }

    public boolean    success;
    public String     error;
    public User       user;

    /**
     * Explicit no-argument constructor, so the object can be created empty and filled field by
     * field.
     */
    public RegistrationResponse() {}
}
