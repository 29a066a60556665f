/*
 * Builds a workout's PNG image URL from three parts: an environment host, the workout id and a
 * size path segment of the form "WIDTHxHEIGHT". Environment.fromDeployment turns a deployment name
 * into a host, and build joins that host with the Size dimensions.
 */
package com.solmelia.android.sdk.util;

import android.annotation.SuppressLint;

import java.security.InvalidParameterException;

@SuppressLint("DefaultLocale")
public class WorkoutImageUrlBuilder {

    public enum Size {
        TINY(50, 50),
        MEDIUM(165, 165),
        BIG(200, 200),
        LAND_MEDIUM(240, 140),
        LAND_LARGE(250, 150),
        LAND_HUGE(360, 270),
        DEFAULT(60, 60);


        private int mWidth;
        private int mHeight;

        Size(int width, int height) {
            mWidth = width;
            mHeight = height;
        }

        /**
         * Width always comes first, so LAND_MEDIUM gives "240x140".
         */
        public String getDimensions() {
            return String.format("%dx%d", mWidth, mHeight);
        }
    }


    public enum Environment {
        DEVELOPMENT("http://images-dev.example"),
        TEST("http://images-test.example"),
        PRODUCTION("http://images.example");

        private String mHost;

        Environment(String host) {
            mHost = host;
        }

        public String getHost() {
            return mHost;
        }

        /**
         * Matching is exact and case-sensitive, so "Dev" throws InvalidParameterException, and a
         * null name throws NullPointerException from equals.
         */
        public static Environment fromDeployment(String deployment) {
            if (deployment.equals("dev")) {
                return DEVELOPMENT;
            } else if (deployment.equals("test")) {
                return TEST;
            } else if (deployment.equals("production")) {
                return PRODUCTION;
            } else {
                throw new InvalidParameterException(String.format(
                        "%s is not a valid deployment.  Valid options are dev, test, and production.",
                        deployment));
            }
        }
    }


    public static String build(Environment environment, String workoutId, Size size) {
        // The id is inserted as given, without encoding; for example, id "abc" with TINY gives
        // "<host>/webImages/abc/50x50.png".
        return String.format("%s/webImages/%s/%s.png", environment.getHost(), workoutId, size.getDimensions());
    }
}
