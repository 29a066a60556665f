/*
 * Runs at application start. It stores the external files directory in sDefaultPath, points the
 * shared ServiceClient at the REST base URL over an OkHttp client, and initialises IfitPrefHelper.
 * It forces IPv4 when the build product is "google_sdk", then logs the app version. onTerminate
 * destroys the pref helper.
 */
package com.solmelia.android.lonewolf;

import android.app.Application;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.solmelia.android.lonewolf.activity.IfitSettingsActivity;
import com.solmelia.android.lonewolf.prefs.IfitPrefHelper;
import com.solmelia.android.sdk.service.ServiceClient;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;

import retrofit.client.OkClient;

public class WolfApplication extends Application {

    public static String sDefaultPath;

    @Override
    public void onCreate() {
        super.onCreate();

        try{
            // getExternalFilesDir returns null when external storage is unavailable, so toString
            // throws. The catch then builds the same Android/data/<package>/files path by hand.
            sDefaultPath = getExternalFilesDir(null).toString();
        } catch (NullPointerException e){
            String packagePath = getPackageName();
            File external = Environment.getExternalStorageDirectory();
            sDefaultPath = external.getAbsolutePath() + "/Android/data/" + packagePath + "/files";
        }
        String baseUrl = "https://api.fitness.example/" ;

        ServiceClient.getInstance().configureRestAdapter(baseUrl, new OkClient(new OkHttpClient()));
        // Paired with destroy in onTerminate.
        IfitPrefHelper.init(this);
        if("google_sdk".equals( Build.PRODUCT )) {
            System.setProperty( "java.net.preferIPv6Addresses", "false" );
            System.setProperty( "java.net.preferIPv4Stack" , "true");
        }

        Log.i("APP_VERSION", IfitSettingsActivity.getAppVersion(this));
    }

    @Override
    public void onTerminate() {
        IfitPrefHelper.destroy();
        super.onTerminate();
    }
}
