/*
 * Gson model of a user lookup: a success flag and a User with nested login, calendar, account,
 * health, privacy and personal sections, where login carries an ifit block and a facebook block
 * beside a type string.
 */
package com.solmelia.android.sdk.service.responseobject;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class UserResponse {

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
        /**
         * Value types are mixed: height is a double and usesEquipment a boolean, so absent keys
         * leave 0.0 and false.
         */
        public String gender;
        public String firstname;
        public String lastname;
        public String birthday;
        public String timezone;
        public String unitSystem;
        public String[] geo;
        public String locale;
        public String location;
        public String  country;
        public boolean usesEquipment;
        public double height;
    }

    public class Login
    {
        public Ifit ifit;
        public Facebook facebook;
        public String type;
    }

    public class Ifit
    {
        public String  email;
        public String  username;
    }
    
    public class Facebook
    {
        public String userId;
        public String username;
        public String authToken;
        public String link;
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

    public class User {
        /**
         * Five fields are renamed from _id and es_ keys; the rest match their keys by name.
         */
        @SerializedName("_id")
        public String userId;
        @SerializedName("es_username")
        public String username;
        @SerializedName("es_firstname")
        public String firstname;
        @SerializedName("es_lastname")
        public String lastname;
        @SerializedName("es_lusername")
        public String lusername;
        public String lastLoginIP;
        public Login login;
        public Calendar calendar;
        public Account account;
        public Health health;
        public Privacy privacy;
        public String extendedFall2012;
        public boolean secondaryUser;
        public String[] acl;
        public String[] following;
        public String[] followers;
        public String[] followRequests;
        public String[] pendingFollowing;
        public String[] linkedUsers;
        public String[] equipment;
        public Personal personal;
        /**
         * tourComplete is boolean and userLandingPageViews an int here, whereas
         * FacebookRegistrationResponse.User holds both as String.
         */
        public boolean tourComplete;
        public String hash;
        public String crmUpdate;
        public int userLandingPageViews;
    }

    /**
     * Unlike the registration responses there is no error field, so success alone carries the
     * outcome.
     */
    public boolean    success;
    public User       user;
}
