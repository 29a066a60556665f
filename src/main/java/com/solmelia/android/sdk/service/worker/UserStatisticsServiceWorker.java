/*
 * Builds one UserStatisticsResponse for the signed-in user from two sequential calls, fit score
 * then general stats, each copied in only when its reply reports success. Anything not fetched
 * keeps its default: fit score -1 and null stats.
 */
package com.solmelia.android.sdk.service.worker;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.service.ServiceClient;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Retrieves user statistics data using the appropriate service client
 */
public class UserStatisticsServiceWorker extends ServiceWorkerBase {

    /**
     * Retrieves general stats and fit score stats for a given user
     * returned from our service
     */
    public static UserStatisticsResponse getUserStatistics(ServiceClient serviceClient, Context context) {
        final UserStatisticsClient userStatisticsClient = serviceClient.getClient(UserStatisticsClient.class);

        UserStatisticsResponse statsResponse = new UserStatisticsResponse();

        // An unauthenticated session gets the defaults without any network call.
        if (UserSession.getInstance(context).isAuthenticated()) {
            String accessToken = UserSession.getInstance(context).getAccessToken();
            String userId = UserSession.getInstance(context).getUserId();
            // Both calls share one try, so an exception from the fit score step, including a
            // successful reply with no score, also skips the stats request.
            try {
                FitScoreResponse fitScoreResponse = userStatisticsClient.getFitScore(accessToken, userId);
                if (fitScoreResponse.succeeded()) {
                    statsResponse.setFitScore(fitScoreResponse.getScore().getValue());
                }

                UserStatsResponse userStatsResponse = userStatisticsClient.getUserStats(accessToken, userId);
                if (userStatsResponse.succeeded()) {
                    statsResponse.setUserStats(userStatsResponse.getStats());
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }

        return statsResponse;
    }

    public static class UserStatisticsResponse {
        /**
         * -1 means no score was fetched or the reply did not report success.
         */
        private int mFitScore = -1;
        private Stats mUserStats;

        private void setFitScore(int score) {
            mFitScore = score;
        }

        public int getFitScore() {
            return mFitScore;
        }

        private void setUserStats(Stats stats) {
            mUserStats = stats;
        }

        public Stats getUserStats() {
            return mUserStats;
        }
    }

    /**
     * Gson uses the implicit no-argument constructor here, so any field absent from the JSON keeps
     * its -1 initializer.
     */
    public static class Stats {
        @SerializedName("calories")
        private double mCalories = -1;

        @SerializedName("distance")
        private double mDistance = -1;

        @SerializedName("duration")
        private long mDuration = -1;

        @SerializedName("elevation_gain")
        private double mElevationGain = -1;

        public double getCalories() {
            return mCalories;
        }

        public double getDistance() {
            return mDistance;
        }

        public long getDuration() {
            return mDuration;
        }

        public double getElevationGain() {
            return mElevationGain;
        }
    }

    interface UserStatisticsClient {
        @GET("/health_score")
        FitScoreResponse getFitScore(@Query("access_token") String accessToken, @Query("userId") String userId);

        @GET("/log/user_stats")
        UserStatsResponse getUserStats(@Query("access_token") String accessToken, @Query("userId") String userId);
    }

    private static class UserStatsResponse extends SuccessResponse {
        @SerializedName("stats")
        private Stats mStats;

        public Stats getStats() {
            return mStats;
        }
    }

    private static class FitScoreResponse extends SuccessResponse {
        @SerializedName("score")
        private Score mScore;

        private Score getScore() {
            return mScore;
        }
    }

    /**
     * Read from adjustedScore; when absent the int stays 0.
     */
    private static class Score {
        @SerializedName("adjustedScore")
        private int mValue;

        private int getValue() {
            return mValue;
        }
    }
}
