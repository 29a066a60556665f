/*
 * Wraps one private SharedPreferences file, named by SHARED_PREFERENCES and opened with
 * MODE_MULTI_PROCESS, with typed set and get overloads keyed by string. Every write and removal
 * takes the same static lock and commits synchronously, so writes from this process happen one at
 * a time and are stored when the call returns; reads take no lock. Lists are kept as JSON array
 * strings and dates as epoch milliseconds, so they reuse the string and long storage types.
 */
package com.solmelia.android.lonewolf.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

public class PersistentStore
{
    /**
     * Key names that callers pass to the overloads below; any other string works as a key as well.
     */
    public static final String DISPLAYING_WORKOUT_DETAILS = "DISPLAYING_WORKOUT_DETAILS";
    public static final String AUTO_PAUSE_ENABLED = "AUTO_PAUSE_ENABLED";
    public static final String AUTO_PAUSE_RUN_SPEED = "AUTO_PAUSE_RUN_SPEED";
    public static final String AUTO_PAUSE_RIDE_SPEED = "AUTO_PAUSE_RIDE_SPEED";
    public static final String METRIC_UNITS = "METRIC_UNITS";
    public static final String ACCELERATION_INDEX = "ACCELERATION_INDEX";
    public static final String PROVIDER_INDEX = "PROVIDER_INDEX";
    public static final String LAST_UNUPLOADED_WORKOUT_CHECK = "LAST_UNUPLOADED_WORKOUT_CHECK";

    /**
     * Static lock object shared by every writer in this class.
     */
    private final static String sSynchronizer = "synchronizer";

    private static final String SHARED_PREFERENCES = "PersistentStore";

    private static SharedPreferences getSharedPreferences( Context context )
    {
        // Each call names the same file, so all overloads read and write one shared store.
        return context.getSharedPreferences( SHARED_PREFERENCES, Context.MODE_MULTI_PROCESS );
    }

    private static SharedPreferences.Editor getSharedPreferencesEditor( Context context )
    {
        return getSharedPreferences( context ).edit();
    }

    //Arraylist setter and getter
    public static void set( String key, ArrayList<String> value, Context ctx )
    {
        // Stores the list as its JSON array text, e.g. a and b become ["a","b"].
        JSONArray key_json = new JSONArray( value );
        synchronized( sSynchronizer )
        {
            getSharedPreferencesEditor( ctx ).putString( key, key_json.toString() ).commit();
        }
    }

    public static ArrayList<String> get( String key, ArrayList<String> default_value, Context ctx )
    {
        JSONArray jsonArray;
        SharedPreferences preferences = getSharedPreferences( ctx );
        // A missing key yields an empty string, which JSONArray rejects, so the default is
        // returned; the same happens for text that is not a JSON array. The default list itself is
        // returned, not a copy.
        String json_string = preferences.getString( key, "" );
        ArrayList<String> string_array;
        try
        {
            jsonArray = new JSONArray( json_string );
            string_array = new ArrayList<>();
            for( int i = 0; i < jsonArray.length(); i++ )
            {
                // getString turns non-string elements into their text.
                string_array.add( jsonArray.getString( i ) );
            }
        }
        catch( JSONException e )
        {
            string_array = default_value;
        }

        return string_array;
    }

    //String setter and getter
    public static void set( String key, String value, Context ctx )
    {
        synchronized( sSynchronizer )
        {
            getSharedPreferencesEditor( ctx ).putString( key, value ).commit();
        }
    }

    public static String get( String key, String default_value, Context ctx )
    {
        SharedPreferences preferences = getSharedPreferences( ctx );
        return preferences.getString( key, default_value );
    }

    //Integer setter and getter
    public static void set( String key, int value, Context ctx )
    {
        synchronized( sSynchronizer )
        {
            getSharedPreferencesEditor( ctx ).putInt( key, value ).commit();
        }
    }

    /**
     * Reading a key stored under a different type throws ClassCastException from
     * SharedPreferences, so each key should keep one type.
     */
    public static int get( String key, int default_value, Context ctx )
    {
        SharedPreferences preferences = getSharedPreferences( ctx );
        return preferences.getInt( key, default_value );
    }

    //Boolean setter and getter
    public static void set( String key, boolean value, Context ctx )
    {
        synchronized( sSynchronizer )
        {
            getSharedPreferencesEditor( ctx ).putBoolean( key, value ).commit();
        }
    }

    public static boolean get( String key, boolean default_value, Context ctx )
    {
        SharedPreferences preferences = getSharedPreferences( ctx );
        return preferences.getBoolean( key, default_value );
    }

    //Float setter and getter
    public static void set( String key, float value, Context ctx )
    {
        synchronized( sSynchronizer )
        {
            getSharedPreferencesEditor( ctx ).putFloat( key, value ).commit();
        }
    }

    public static float get( String key, float default_value, Context ctx )
    {
        SharedPreferences preferences = getSharedPreferences( ctx );
        return preferences.getFloat( key, default_value );
    }

    //Long setter and getter
    public static void set( String key, long value, Context ctx )
    {
        synchronized( sSynchronizer )
        {
            getSharedPreferencesEditor( ctx ).putLong( key, value ).commit();
        }
    }

    public static long get( String key, long default_value, Context ctx )
    {
        SharedPreferences preferences = getSharedPreferences( ctx );
        return preferences.getLong( key, default_value );
    }

    //Date setter and getter
    public static void set( String key, Date value, Context ctx )
    {
        // Only the millisecond timestamp is stored; value must not be null.
        synchronized( sSynchronizer )
        {
            getSharedPreferencesEditor( ctx ).putLong( key, value.getTime() ).commit();
        }
    }

    public static Date get( String key, Date default_value, Context ctx )
    {
        SharedPreferences preferences = getSharedPreferences( ctx );
        // default_value must be non-null even when the key exists, because its time is read before
        // the lookup; the result is always a new Date.
        return new Date( preferences.getLong( key, default_value.getTime() ) );
    }

    public static void unset( String key, Context ctx )
    {
        synchronized( sSynchronizer )
        {
            // Removes the key whatever type its value had.
            getSharedPreferencesEditor( ctx ).remove( key ).commit();
        }
    }

    public static void clearAll( Context ctx )
    {
        synchronized( sSynchronizer )
        {
            // Also wipes the app's default preferences, not just this store, so anything other
            // code keeps there is lost too.
            PreferenceManager.getDefaultSharedPreferences( ctx ).edit().clear().commit();
            getSharedPreferencesEditor( ctx ).clear().commit();
        }
    }
}
