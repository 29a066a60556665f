/*
 * Builds two kinds of Android notification. The first is an ongoing one whose custom RemoteViews
 * layout shows speed, incline, calories, distance and time, each with its own icon. The second is
 * a plain dismissible one with a title and a message. Both kinds open the caller's PendingIntent
 * when tapped.
 */
package com.solmelia.android.library.machine.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.solmelia.android.library.machine.R;
import com.solmelia.android.library.machine.utility.ConvertValues;

import java.text.DecimalFormat;

public class IfitNotification {
    /**
     * If this id is passed to NotificationManager.notify again, the earlier notification is
     * replaced instead of a second one being added.
     */
    public static final int IFIT_ONGOING_NOTIFICATION_ID = 1;

    /**
     * Speed and distance are only formatted here, so callers must convert their units first. The
     * time value is passed unchanged to ConvertValues.getMinutesFromSeconds.
     */
    public static Notification create(double theCurrentSpeedValueThatHasAlreadyBeenConverted, double theCurrentInclineValue,
                                      int theCurrentTimeValue, double theCurrentCaloriesValue,
                                      double theCurrentDistanceValueThatHasAlreadyBeenConverted, PendingIntent returnIntent, Context context) {

        // Create the notification
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_bg_logo)
                .setContentIntent(returnIntent)
                .setContent(getControlsRemoteView(theCurrentSpeedValueThatHasAlreadyBeenConverted, theCurrentInclineValue, theCurrentTimeValue,
                        theCurrentCaloriesValue, theCurrentDistanceValueThatHasAlreadyBeenConverted, context))
                .setWhen(0)
                .getNotification();

        // Set flags for this notification to be ongoing
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        // FLAG_ONGOING_EVENT marks the notification as ongoing, and FLAG_NO_CLEAR stops a "clear
        // all" from removing it, so it stays until code cancels it.
        notification.flags |= Notification.FLAG_NO_CLEAR;

        return notification;
    }

    /**
     * Unlike the workout notification, this one uses the standard title and text and shows the
     * message as a ticker. Because of setAutoCancel(true), it is removed once the user taps it.
     */
    public static Notification create(Context context, PendingIntent returnIntent, String contentTitle, String contentMessage) {

        // Create the notification
        Notification notification = new NotificationCompat.Builder(context)
                .setContentTitle(contentTitle)
                .setContentTitle(contentTitle)
                .setContentText(contentMessage)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_bg_logo)
                .setContentIntent(returnIntent)
                .setTicker(contentMessage)
                .setWhen(0)
                .getNotification();

        return notification;
    }

    /**
     * The layout is filled for each metric in the same steps: set the icon, set the formatted
     * text, then apply the same greyscale text colour.
     */
    private static RemoteViews getControlsRemoteView(double theCurrentSpeedValueThatHasAlreadyBeenConverted, double theCurrentInclineValue,
                                                     int theCurrentTimeValue, double theCurrentCaloriesValue,
                                                     double theCurrentDistanceValueThatHasAlreadyBeenConverted, Context context) {

        // Create the RemoteViews for the notification bar
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_workout_values);

        // Logo image
        remoteViews.setImageViewResource(R.id.notification_logo, R.drawable.ic_bg_logo);

        // Speed value
        remoteViews.setImageViewResource(R.id.notification_speed_icon, R.drawable.not_icn_speed);
        // "%.1f" rounds to one decimal, so 5.47 shows as "5.5". String.format uses the default
        // locale, so the decimal separator can be a comma.
        remoteViews.setTextViewText(R.id.notification_speed_text, String.format("%.1f", theCurrentSpeedValueThatHasAlreadyBeenConverted));
        remoteViews.setTextColor(R.id.notification_speed_text, context.getResources().getColor(R.color.greyscale_8));

        // Incline value
        remoteViews.setImageViewResource(R.id.notification_incline_icon, R.drawable.not_icn_elevation);
        remoteViews.setTextViewText(R.id.notification_incline_text, String.format("%.1f", theCurrentInclineValue));
        remoteViews.setTextColor(R.id.notification_incline_text, context.getResources().getColor(R.color.greyscale_8));

        // Calorie value
        remoteViews.setImageViewResource(R.id.notification_cals_icon, R.drawable.not_icn_calories);
        // The integer formatter drops the fraction using half-even rounding, so 120.6 shows as
        // "121". It also adds locale grouping, so 1234 becomes "1,234" in an English locale.
        remoteViews.setTextViewText(R.id.notification_cals_text, String.valueOf(DecimalFormat.getIntegerInstance().format(theCurrentCaloriesValue)));
        remoteViews.setTextColor(R.id.notification_cals_text, context.getResources().getColor(R.color.greyscale_8));

        // Distance value
        remoteViews.setImageViewResource(R.id.notification_distance_icon, R.drawable.not_icn_distance);
        // Distance keeps two decimals, so 1.234 shows as "1.23", again using the default locale's
        // separator.
        remoteViews.setTextViewText(R.id.notification_distance_text, String.format("%.2f", theCurrentDistanceValueThatHasAlreadyBeenConverted));
        remoteViews.setTextColor(R.id.notification_distance_text, context.getResources().getColor(R.color.greyscale_8));

        // Time value
        remoteViews.setImageViewResource(R.id.notification_time_icon, R.drawable.not_icn_time);
        remoteViews.setTextViewText(R.id.notification_time_text, ConvertValues.getMinutesFromSeconds(theCurrentTimeValue));
        remoteViews.setTextColor(R.id.notification_time_text, context.getResources().getColor(R.color.greyscale_8));

        return remoteViews;
    }
}
