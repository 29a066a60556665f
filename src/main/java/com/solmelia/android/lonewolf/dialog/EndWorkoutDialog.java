/*
 * Shows a pause dialog that counts down from 600 seconds and ends the workout when the count
 * reaches zero or when the user taps quit; resume reports the resume option and hides the action
 * bar. onAttach stores the ConsoleActivity and resets the count, onResume schedules a one-second
 * tick on a single-thread executor, onPause and onDetach cancel that tick, and onDestroy shuts the
 * executor down. Each tick runs on the executor thread, lowers timeLeft and posts the label update
 * and any timeout action to the UI thread. setReason has to be called before the view is created,
 * because the reason text is built only once, in onViewCreated.
 */
package com.solmelia.android.lonewolf.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.activity.console.ConsoleActivity;
import com.solmelia.android.lonewolf.util.StringUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class EndWorkoutDialog extends IfitDialogBase
{
    private TextView timerTextView;
    private TextView reasonTextView;
    private Button    quitButton;
    private Button    resumeButton;
    /**
     * Handle of the repeating tick, null until the first onResume; cancelled with interruption in
     * onPause and onDetach.
     */
    private ScheduledFuture timerHandle;
    /**
     * One worker thread, so ticks never overlap; onResume replaces it once onDestroy has shut it
     * down.
     */
    private ScheduledExecutorService executorService = Executors.newScheduledThreadPool(1);
    /**
     * Remaining seconds, never below 0; it is written on the executor thread and read on the UI
     * thread in onViewCreated.
     */
    private int       timeLeft;

    private ConsoleActivity consoleActivity;

    /**
     * Becomes true only when the first tick runs, not when the tick is scheduled, and goes back to
     * false on pause or detach; onResume schedules only while it is false.
     */
    private boolean isTimerRunning;

    /**
     * Reason codes read by setPausedReason: 0 hides the label, 1 shows the zero-speed text with
     * mMinSpeed, 2 shows the connection-lost text, 3 shows the could-not-reestablish text, and any
     * other value hides the label.
     */
    private int    mReason = 0;
    private double mMinSpeed = 0.0d;

    /**
     * Runs on the executor thread once a second, not on the UI thread.
     */
    private Runnable timeoutRunnable = new Runnable() {

        @Override
        public void run() {

            isTimerRunning = true;
            progressTimerByOneSecond();
        }
    };

    public EndWorkoutDialog() {
        mDefaultDialogTag = "END WORKOUT";
    }

    /**
     * Sets no arguments, so the base class never calls initFromBundle for this dialog.
     */
    public static EndWorkoutDialog newInstance() {
        EndWorkoutDialog dialog = new EndWorkoutDialog();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_end_workout, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        timerTextView = (TextView) view.findViewById(R.id.pause_modal_timer_lbl);
        quitButton = (Button) view.findViewById(R.id.pause_modal_quit_workout_btn);
        resumeButton = (Button) view.findViewById(R.id.pause_modal_resume_workout_btn);

        reasonTextView = (TextView) view.findViewById(R.id.pause_modal_reason_lbl);

        // Shows the count before the first tick arrives; after a pause and resume without
        // detaching, it continues from the stored seconds.
        String timeRemaining = StringUtils.formatElapsedTime(timeLeft);
        timerTextView.setText(String.format("%1$s", timeRemaining));

        quitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                consoleActivity.onEndWorkoutDialogOptionSelected(ConsoleActivity.END_WORKOUT_OPTION);
                dismiss();
            }
        });

        resumeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                consoleActivity.onEndWorkoutDialogOptionSelected(ConsoleActivity.RESUME_WORKOUT_OPTION);
                consoleActivity.getActionBar().hide();
                dismiss();
            }
        });

        // Back presses and outside taps do not close the dialog, so only the two buttons or the
        // timeout can end it.
        setCancelable(false);
        setPausedReason();

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initFromBundle(final Bundle args) {

    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        // Throws ClassCastException if the host is not a ConsoleActivity.
        consoleActivity = (ConsoleActivity) activity;

        // seconds until the workout is ended automatically
        timeLeft = 600;
    }

    @Override
    public void onPause() {

        super.onPause();

        // The null check covers a pause that happens before onResume has ever scheduled a tick.
        if (timerHandle != null) {
            isTimerRunning = false;
            timerHandle.cancel(true);
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        if (!isTimerRunning) {

            // First tick after one second, then one second between ticks; 600 reaches 0 after
            // about ten minutes. The same dialog is shown again after a dismiss, so a timer
            // that onDestroy shut down is made anew.
            if (executorService.isShutdown()) {
                executorService = Executors.newScheduledThreadPool(1);
            }
            timerHandle = executorService.scheduleWithFixedDelay(timeoutRunnable, 1, 1, TimeUnit.SECONDS);
        }
    }

    @Override
    public void onDestroy() {

        // shutdownNow also interrupts a tick that is running at that moment.
        executorService.shutdownNow();

        super.onDestroy();
    }

    @Override
    public void onDetach() {

        if (timerHandle != null) {

            isTimerRunning = false;
            timerHandle.cancel(true);
        }

        super.onDetach();
    }

    private void progressTimerByOneSecond() {

        // The count stops at zero, e.g. 1 becomes 0 and 0 stays 0, so any tick after zero posts
        // the end action again; isAdded skips it once the dialog has been removed.
        timeLeft = (timeLeft > 0) ? timeLeft - 1 : 0;

        // Formatted here on the executor thread and captured as final for the UI runnable.
        final String timeRemaining = StringUtils.formatElapsedTime(timeLeft);
        Runnable r = new Runnable() {

            @Override
            public void run() {

                // The fragment may have been removed between posting and running, so the label is
                // touched only while it is still added.
                if (isAdded()) timerTextView.setText(String.format("%1$s", timeRemaining));
            }
        };

        getActivity().runOnUiThread(r);
        // Timeout takes the same path as the quit button.
        if (timeLeft == 0) {
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    if (isAdded()) {
                        consoleActivity.onEndWorkoutDialogOptionSelected(ConsoleActivity.END_WORKOUT_OPTION);
                        dismiss();
                    }
                }
            });
        }
    }

    private void setPausedReason() {

        switch (mReason) {
        case 0:
            reasonTextView.setVisibility(View.GONE);
            break;
        case 1:
            // The zero-speed string resource is a format string that receives mMinSpeed as a
            // double argument.
            reasonTextView.setText(String.format(getString(R.string.reason_speed_zero), mMinSpeed));
            break;
        case 2:
            reasonTextView.setText(getResources().getString(R.string.reason_connection_lost));
            break;
        case 3:
            reasonTextView.setText(getResources().getString(R.string.could_not_reestablish_connection));
            break;
        default:
            reasonTextView.setVisibility(View.GONE);
            break;
        }
    }

    /**
     * Only stores the values; they take effect the next time onViewCreated runs setPausedReason.
     */
    public void setReason(int reason, double minSpeed) {

        mReason = reason;
        mMinSpeed = minSpeed;
    }
}
