package com.solmelia.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.solmelia.android.sdk.util.MeasurementUtil;

/**
 * Provides methods for storing and retrieving the credentials for the current iFit user.
 *
 * UserSession is a singleton, so it can be used wherever necessary within the app
 * to retrieve credentials. Even after restarting the app, the session will be available
 * to access.
 *
 */
public class UserSession {

    public static final String TAG = "UserSession";
    /**
     * Used whenever the stored weight is 0, which stands for an unset weight.
     */
    public static final int DEFAULT_USER_WEIGHT_LBS = 185;

    private String mAccessToken;
    private String mUserId;
    private String mUserHash;
    private String mUserName;
    private String mName;
    private float mKilograms;
    private String mFacebookToken;
    private boolean mIsPremium = false;
    /**
     * Only clearUserSession sets this, and it is never persisted, so it is false again in a new
     * process.
     */
    private boolean mRecentlyCleared = false;

    private Context context;

    public static final String PREFS_TOKEN_KEY = "token";
    public static final String PREFS_USERNAME_KEY = "user_name";
    public static final String PREFS_NAME_KEY = "name";
    public static final String PREFS_ID_KEY = "id";
    public static final String PREFS_HASH_KEY = "hash";
    public static final String PREFS_PREMIUM_KEY = "premium";
    public static final String PREFS_KILOGRAMS_KEY = "kilograms";
    public static final String PREFS_FACEBOOK_TOKEN = "facebook_token";

    private static UserSession instance;



    /**
     *
     * @param context (Android Context)
     * getInstance() is a convenience method that initializes the singleton and returns
     * the instance created. It is not necessary unless you want to immediately modify
     * the user session in SharedPreferences.
     *
     *
     * @return UserSession returns the instance.
     */
    public static synchronized UserSession getInstance(Context context) {

        if(instance == null) instance = new UserSession();
        instance.context = context;
        // Every call replaces the context and reloads all fields from preferences.
        instance.readFromSharedPrefs();

        return instance;

    }

    /**
     * Returns the access token.
     *
     * @return (String) the access token.
     */
    public String getAccessToken() {
        // Getters reload from preferences on every call so that values written by another process
        // are seen (MODE_MULTI_PROCESS).
        readFromSharedPrefs();
        return mAccessToken;
    }

    /**
     * Sets the access token.
     *
     * @param accessToken (String)
     */
    public void setAccessToken(String accessToken) {
        this.mAccessToken = accessToken;
        // Setters write every cached field, not only the one that changed.
        writeToSharedPrefs();
    }


    /**
     * Returns the iFit user id. This is a UUID string, not the same as the access token.
     *
     * @return  (String) the user id.
     */
    public String getUserId() {
        readFromSharedPrefs();
        return mUserId;
    }

    /**
     * Sets the iFit user id. This is a UUID string, not the same as the access token.
     *
     * @param userId (String) the user id.
     */
    public void setUserId(String userId) {
        this.mUserId = userId;
        writeToSharedPrefs();
    }

    /**
     * Returns the hash to be appended to outgoing API requests.
     *
     * @return (String)
     */
    public String getUserHash() {
        readFromSharedPrefs();
        return mUserHash;
    }
    /**
     * Sets the hash to be appended to outgoing API requests
     *
     * @param userHash (String)
     */
    public void setUserHash(String userHash) {
        this.mUserHash = userHash;
        writeToSharedPrefs();
    }

    /**
     * Returns the token if the user logged in using a facebook access token.
     *

     * @return (String)
     */
    public String getFacebookToken() {
        readFromSharedPrefs();
        return mFacebookToken;
    }

    /**
     * Sets the Facebook token.
     * @param facebookToken (String)
     */
    public void setFacebookToken(String facebookToken) {
        this.mFacebookToken = facebookToken;
        writeToSharedPrefs();
    }

    /**
     * Returns the account holder's name.
     * @return (String) user's name
     */
    public String getName() {
        readFromSharedPrefs();
        return mName;
    }

    /**
     * Sets the account holder's name.
     * @param name (String)
     */
    public void setName(String name) {
        this.mName = name;
        writeToSharedPrefs();
    }

    /**
     * Returns the username used to log in to iFit.
     *
     * @return (String)
     */
    public String getUserName() {
        readFromSharedPrefs();
        return mUserName;
    }

    /**
     * Sets the username used to log in to iFit.
     *
     * @param userName (String)
     */
    public void setUserName(String userName) {
        this.mUserName = userName;
        writeToSharedPrefs();
    }

    public boolean getRecentlyCleared(){
        return mRecentlyCleared;
    }

    /**
     * Clears the user session.
     */
    public void clearUserSession() {
        // Each setter commits on its own, so clearing takes several writes. Empty strings are
        // stored rather than null, which matches the read defaults.
        this.setAccessToken("");
        this.setUserName("");
        this.setName("");
        this.setUserHash("");
        this.setUserId("");
        this.setFacebookToken("");
        // Any value other than "premium" clears the premium flag.
        this.setAccountType("free");
        // A weight of 0 marks it as unset, so the weight getters then return the 185 lb default.
        this.setWeightKg(0);

        mRecentlyCleared = true;

        writeToSharedPrefs();
    }

    /**
     * Indicates whether or not a user is currently logged in. It does not
     * check the validity of the user credentials.
     *
     * @return (boolean) true if the credentials are saved.
     */
    public boolean isAuthenticated() {
        // Uses the cached token without rereading preferences. An empty token counts as logged
        // out.
        if (mAccessToken != null && mAccessToken.length() > 0)
            return true;
        return false;
    }


    private void readFromSharedPrefs() {

        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(SDKPreferences.SDK_PREFS, Context.MODE_MULTI_PROCESS);
            // Missing keys give empty strings, false and 0, so the getters never return null after
            // a successful read.
            mAccessToken = sharedPreferences.getString(PREFS_TOKEN_KEY, "");
            mUserId = sharedPreferences.getString(PREFS_ID_KEY, "");
            mUserHash = sharedPreferences.getString(PREFS_HASH_KEY, "");
            mUserName = sharedPreferences.getString(PREFS_USERNAME_KEY, "");
            mName = sharedPreferences.getString(PREFS_NAME_KEY, "");
            mIsPremium = sharedPreferences.getBoolean(PREFS_PREMIUM_KEY, false);
            mKilograms = sharedPreferences.getFloat(PREFS_KILOGRAMS_KEY, 0);
            mFacebookToken = sharedPreferences.getString(PREFS_FACEBOOK_TOKEN, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void writeToSharedPrefs() {

        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(SDKPreferences.SDK_PREFS, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(PREFS_TOKEN_KEY, mAccessToken);
            editor.putString(PREFS_ID_KEY, mUserId);
            editor.putString(PREFS_HASH_KEY, mUserHash);
            editor.putString(PREFS_USERNAME_KEY, mUserName);
            editor.putString(PREFS_NAME_KEY, mName);
            editor.putBoolean(PREFS_PREMIUM_KEY, mIsPremium);
            editor.putFloat(PREFS_KILOGRAMS_KEY, mKilograms);
            editor.putString(PREFS_FACEBOOK_TOKEN, mFacebookToken);

            // commit is synchronous, so the values are on disk before the calling setter returns.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setAccountType(String accountType){
        // accountType must not be null. After trimming, only the exact, case-sensitive "premium"
        // sets the flag: " premium " counts, "Premium" does not.
        accountType = accountType.trim();
        mIsPremium = accountType.equals("premium");
        writeToSharedPrefs();
    }
    public boolean isPremium(){
        readFromSharedPrefs();
        return mIsPremium;
    }

    /**
     * Sets the user's weight in kilograms.
     * @param newWeight
     */
    public void setWeightKg(double newWeight){
        // Narrowed to float because the value is stored as a float preference, so any precision
        // beyond float is lost.
        mKilograms = (float) newWeight;
        writeToSharedPrefs();
    }

    /**
     * Returns the user's saved weight in kilograms, or the default
     * weight converted to kilograms if none is saved.
     *
     * @return (double) kilograms
     */
    public double getWeightKgs(){
        readFromSharedPrefs();
        // When the weight is unset (0), the 185 lb default is converted to kilograms instead.
        return mKilograms == 0 ? MeasurementUtil.LBToKG(DEFAULT_USER_WEIGHT_LBS) : mKilograms;
    }

    public double getWeightLbs(){
        readFromSharedPrefs();
        // Returns exactly 185 when the weight is unset; otherwise the stored kilograms are
        // converted to pounds.
        return mKilograms==0 ? DEFAULT_USER_WEIGHT_LBS : MeasurementUtil.KGToLBs(mKilograms);
    }
}
