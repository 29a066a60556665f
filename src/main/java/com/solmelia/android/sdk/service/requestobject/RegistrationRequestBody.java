/*
 * Request body for registration, grouping the user's settings into calendar, personal, ifit,
 * health and privacy sections held as public fields.
 */
package com.solmelia.android.sdk.service.requestobject;

@SuppressWarnings("unused")
public class RegistrationRequestBody {

    /**
     * Nested types are inner, not static, so each instance is created from an enclosing body, as
     * in body.new Personal().
     */
    public class Calendar
    {
        public String missedWorkout;
        public String[] workoutDays;
    }

    public class health
    {
        public String activityLevel;
    }

    public class Personal
    {
        public String firstname;
        public String lastname;
        public String gender;
        public String birthday;
        public String height;
        public String location;
        public String country;
        public String timezone;
        public String unitSystem;
    }

    public class Ifit
    {
        public String email;
        public String  username;
        public String  password;
    }

    public class privacy
    {
        public boolean approveFollowers;
        public boolean privateProfile;
    }

    public Calendar calendar;
    public Personal personal;
    public Ifit ifit;
    /**
     * Field and type share the name health; Java looks up types and variables separately, so both
     * resolve.
     */
    public health health;
    public privacy privacy;
}
