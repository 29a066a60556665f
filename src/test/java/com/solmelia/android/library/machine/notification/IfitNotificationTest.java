/*
 * Builds the ongoing workout notification with IfitNotification.create, inflates its content
 * RemoteViews into a FrameLayout and reads back the text of each field. The expected texts fix the
 * formats: speed and incline with one decimal, calories rounded to a whole number, distance with
 * two decimals and time as minutes:seconds.
 */
package com.solmelia.android.library.machine.notification;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solmelia.android.library.machine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The ongoing workout notification shows the values it is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IfitNotificationTest {

    @Test
    public void showsSpeedInclineCaloriesDistanceAndTimeBeyondAnHour() {
        Application app = RuntimeEnvironment.getApplication();
        Notification notification = IfitNotification.create(9, 4, 3725, 120.6, 2.5,
                PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE), app);
        // apply inflates the layout and replays the recorded text settings, which gives real
        // TextViews to read.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("9.0", text(view, R.id.notification_speed_text));
        assertEquals("4.0", text(view, R.id.notification_incline_text));
        // 120.6 is expected to round up to 121.
        assertEquals("121", text(view, R.id.notification_cals_text));
        assertEquals("2.50", text(view, R.id.notification_distance_text));
        // 3725 s is 62 min 5 s. Minutes keep counting past 60 instead of rolling into hours.
        assertEquals("62:05", text(view, R.id.notification_time_text));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
