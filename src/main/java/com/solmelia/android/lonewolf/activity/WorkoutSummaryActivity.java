/*
 * Shows the totals of a finished or past workout and then sends the user back to the dashboard.
 * onCreate reads the WorkoutSummaryValues and the disconnect time from the launching intent,
 * snapshots and then clears the machine's last-command flags, and may raise a disconnect dialog.
 * It then calls setWorkoutSummary to fill each WorkoutItemBox and, for a live workout with a
 * target, the progress bar. A history summary (getmIsHistory() == 1) hides incline, heart rate and
 * progress, and keeps the cached workout state. The done button and the back key both go through
 * onBackPressed, which clears the playback-running flag and relaunches DashboardActivity.
 */
package com.solmelia.android.lonewolf.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solmelia.android.library.machine.model.WorkoutSummaryValues;
import com.solmelia.android.library.machine.prefs.IfitMachinePrefHelper;
import com.solmelia.android.library.machine.service.PlaybackControllerService;
import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.activity.dashboard.DashboardActivity;
import com.solmelia.android.lonewolf.dialog.DialogWithOkButton;
import com.solmelia.android.lonewolf.prefs.IfitPrefHelper;
import com.solmelia.android.lonewolf.prefs.IfitPrefUpdateCallback;
import com.solmelia.android.lonewolf.util.StringUtils;
import com.solmelia.android.lonewolf.util.WorkoutCleaner;
import com.solmelia.android.lonewolf.view.IfitButton;
import com.solmelia.android.lonewolf.view.WorkoutItemBox;
import com.solmelia.android.lonewolf.view.progressbar.CalorieProgressBarHelper;
import com.solmelia.android.lonewolf.view.progressbar.DistanceProgressBarHelper;
import com.solmelia.android.lonewolf.view.progressbar.IfitProgressBar;
import com.solmelia.android.lonewolf.view.progressbar.IfitProgressBarUpdater;
import com.solmelia.android.lonewolf.view.progressbar.ManualProgressBarHelper;
import com.solmelia.android.lonewolf.view.progressbar.TargetValueProgressBarHelper;
import com.solmelia.android.lonewolf.view.progressbar.TimeProgressBarHelper;

/**
 * The activity managing the summary for a completed workout.
 */
public class WorkoutSummaryActivity extends IFitActivityBase {

	/**
	 * Value read from EXTRA_DISCONNECT_TIME; onCreate divides it by 1000 and compares the result
	 * with 4 when testing for a likely disconnect.
	 */
	private long mOnLastMachineUpdateTime;
	/**
	 * Snapshot of the machine pref flag, taken before onCreate clears it, so the disconnect check
	 * and the log still see the old value.
	 */
	private boolean mWasLastMachineCommandSent;
	/**
	 * Intent extra keys. The mere presence of EXTRA_TARGET_VALUE decides whether the progress bar
	 * is set up, and EXTRA_WORKOUT_TYPE picks its helper, defaulting to 0 when absent.
	 */
	public static final String EXTRA_DISCONNECT_TIME = "WorkoutSummaryActivity:DisconnectTime";
	public static final String EXTRA_TARGET_VALUE = "WorkoutSummaryActivity:TargetValue";
	public static final String EXTRA_WORKOUT_TYPE = "WorkoutSummaryActivity:WorkoutType";

	private WorkoutSummaryValues mWorkoutSummaryValues;

	private WorkoutItemBox caloriesBox;
	private WorkoutItemBox timeBox;
	private WorkoutItemBox distanceBox;
	private WorkoutItemBox paceBox;
	private WorkoutItemBox elevationBox;
	private WorkoutItemBox heartBox;
	private IfitButton doneButton;
	private Button ifitDotCom;
	private IfitProgressBar workoutIfitProgressBar;
	private boolean isMetric;
	private LinearLayout progress_layout;
	private IfitProgressBarUpdater mProgressUpdater;

	/**
	 * Refreshes the tick marks whenever IfitPrefHelper fires an update, but only when the active
	 * updater is a TargetValueProgressBarHelper. It is registered only for distance workouts and
	 * removed in onDestroy.
	 */
	private IfitPrefUpdateCallback mProgressCallback = new IfitPrefUpdateCallback() {

		@Override
		public void updateValue() {
			if (mProgressUpdater instanceof TargetValueProgressBarHelper) {
				mProgressUpdater.updateTickUi();
			}
		}
	};

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_summary);
		displayHomeAsUp();
		setIconPadding();

		/* dismiss the disconnect notification */
		PlaybackControllerService.dismissDisconnectNotification(this);

		// Read once here; setWorkoutSummary uses it to choose per-kilometer or per-mile pace
		// titles.
		isMetric = IfitPrefHelper.isMetric();

		/* Retrieve the workout summary values passed to it */
		mWorkoutSummaryValues = (WorkoutSummaryValues) getIntent().getExtras()
				.get("workout_summary_values");

		/* Retrieve the time since the last machine update */
		mOnLastMachineUpdateTime = getIntent().getExtras().getLong(
				EXTRA_DISCONNECT_TIME);

		// Must be read before the two resets below, because after them this pref reads false.
		mWasLastMachineCommandSent = IfitMachinePrefHelper
				.getWasLastCommandSent();

		// Clears both machine flags after the snapshot, so the next workout does not see this
		// one's values.
		IfitMachinePrefHelper.setZeroSpeedSent(false);
		IfitMachinePrefHelper.setWasLastCommandSent(false);

		// A summary from the history list leaves the state of a workout still to restore alone.
		if (mWorkoutSummaryValues.getmIsHistory() != 1) {
			PlaybackControllerService.clearCachedWorkoutStateAndLog(this);
		}

		// If last machine update was >4 seconds ago, alert user that they
		// have likely disconnected from the machine
		if ((((double) mOnLastMachineUpdateTime / 1000) >= 4 && mOnLastMachineUpdateTime != 0)
				|| !(mWasLastMachineCommandSent)) {
			Log.d("Summary", String.format(
					"last machine update time in workout summary: %d",
					mOnLastMachineUpdateTime));
			// Reached when the value is nonzero and at least 4000 (4000 / 1000.0 = 4.0), e.g.
			// 4500. A value of 0 or 3999 shows the dialog only if the last command was not sent.
			displayDisconnectMessage();
		}

		Log.d("Summary", String.format(
				"last machine update time in workout summary: %d",
				mOnLastMachineUpdateTime));

		Log.d("Summary", "Last command at end of workout was sent: "
				+ (mWasLastMachineCommandSent ? "successfully"
						: "unsuccessfully"));

		// Here do the actual set up.
		timeBox = (WorkoutItemBox) findViewById(R.id.time_summary_box);
		distanceBox = (WorkoutItemBox) findViewById(R.id.miles_summary_box);
		paceBox = (WorkoutItemBox) findViewById(R.id.minutes_per_mile_summary_box);
		caloriesBox = (WorkoutItemBox) findViewById(R.id.calories_summary_box);
		elevationBox = (WorkoutItemBox) findViewById(R.id.elevation_summary_box);
		heartBox = (WorkoutItemBox) findViewById(R.id.heart_rate_summary_box);
		progress_layout = (LinearLayout) findViewById(R.id.progress_layout);
		doneButton = (IfitButton) findViewById(R.id.summary_done_button);
		ifitDotCom = (Button) findViewById(R.id.summary_ifit_dot_com);
		workoutIfitProgressBar = (IfitProgressBar) findViewById(R.id.workoutIfitProgressBar);

		// Every view above must be bound first, since setWorkoutSummary writes into each of them.
		setWorkoutSummary();

		// Done reuses onBackPressed, so both ways out reset the playback flag and clear the stack
		// to the dashboard in the same way.
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// go back to the dashboard
				onBackPressed();
			}
		});

		ifitDotCom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the site in whatever app handles ACTION_VIEW for an http URI.
				String url = "http://www.solmelia.com";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});

		// WorkoutCleaner runs on its own thread, started as the last step, so onCreate does not
		// wait for it.
		WorkoutCleaner workoutCleaner = new WorkoutCleaner();
		Thread cleaner = new Thread(workoutCleaner);
		cleaner.start();
	}

	@Override
	protected void resumeDialogs() {
		// no dialogs to resume here
	}

	/**
	 * Shows a one-button dialog holding the disconnect message, through the support fragment
	 * manager.
	 */
	private void displayDisconnectMessage() {
		DialogWithOkButton dialog = DialogWithOkButton
				.newInstance(getString(R.string.disconnect_from_treadmill_message));
		dialog.show(getSupportFragmentManager(), "Summary Disconnect dialog");
	}

	/**
	 * Set the workout summary values in the UI elements.
	 */
	private void setWorkoutSummary() {
		boolean isHistory = false;

		// getmDistance() is scaled by 1000, e.g. 3.2 becomes 3200.0, then passed to
		// getDistanceValue and shown with two decimals.
		double distanceInM = mWorkoutSummaryValues.getmDistance() * 1000;


		Log.d("Summary", String.format("total workout time %d", mWorkoutSummaryValues.getmTimeElapsed()));

		/* time summary */
		timeBox.setIcon(R.drawable.ic_icn_summary_time);
		timeBox.setTitle(getString(R.string.time_elapsed));
		timeBox.setData(StringUtils
				.formatElapsedTime(mWorkoutSummaryValues.getmTimeElapsed()));

		/* distance summary */
		distanceBox.setIcon(R.drawable.ic_icn_summary_track);
		distanceBox.setTitle(IfitPrefHelper.getDistanceUnit());
		distanceBox.setData(String.format("%.2f",
				IfitPrefHelper.getDistanceValue(distanceInM)));

		/* pace summary */
		long pace = (long) mWorkoutSummaryValues.getmPace();
		// The pace is truncated to a long before it is formatted, so any fraction is dropped.
		String paceString = StringUtils.formatElapsedTime(pace);
		String paceTitle;
		// Cutoff of 7200. A pace above it shows the no_pace text. A pace from 3600 to 7200
		// inclusive keeps its formatted value but gets an hours-per title, e.g. 4000 gives
		// hours_per_mile when not metric. Anything below 3600 keeps the minutes-per title.
		long slowestPace = 120 * 60;

		if (pace > slowestPace) {
			paceString = getString(R.string.no_pace);
		}

		if (isMetric) {
			paceTitle = getString(R.string.minutes_per_kilometer_capitalized);
		} else {
			paceTitle = getString(R.string.minutes_per_mile_capitalized);
		}

		if (pace >= 60 * 60 && pace <= slowestPace) {
			if (isMetric) {
				paceTitle = getString(R.string.hours_per_kilometer);
			} else {
				paceTitle = getString(R.string.hours_per_mile);
			}
		}

		paceBox.setIcon(R.drawable.ic_icn_summary_pace);
		paceBox.setData(paceString);
		paceBox.setTitle(paceTitle);

		/* Calorie summary */
		caloriesBox.setIcon(R.drawable.ic_icn_summary_calories);
		// The cast to int truncates, so 250.9 shows as "250".
		caloriesBox.setData(String.valueOf((int) mWorkoutSummaryValues
				.getmCalories()));
		caloriesBox.setTitle(getString(R.string.calories));

		// Only a value of 1 marks a summary opened from history; any other value is treated as a
		// live workout.
		if (mWorkoutSummaryValues.getmIsHistory() == 1) {
			isHistory = true;
		}

		if (isHistory) {
			elevationBox.setVisibility(View.GONE);
			heartBox.setVisibility(View.GONE);
		} else {
			/* Elevation (Average incline) */
			elevationBox.setIcon(R.drawable.ic_icn_summary_elevation);
			// One decimal followed by a literal percent sign, e.g. 2.0 shows as "2.0%".
			elevationBox.setData(String.format("%.1f%%",
					mWorkoutSummaryValues.getmAvgIncline()));
			elevationBox.setTitle(getString(R.string.average_incline));

			/* Heart Rate */
			heartBox.setIcon(R.drawable.ic_icn_summary_hr);
			double heartRateAverage = mWorkoutSummaryValues.getmAvgHeartRate();
			// An average of exactly 0 shows "---"; any other value gets two decimals, e.g. 142.5
			// shows as "142.50".
			heartBox.setData(heartRateAverage == 0 ? "---" : String.format(
					"%.2f", heartRateAverage));
			heartBox.setTitle(getString(R.string.average_heart_rate));
		}

		if (isHistory) {
			progress_layout.setVisibility(View.GONE);
		} else {
			// The bar is initialized only when the launching intent carried a target value.
			// Without one, the layout stays visible but nothing is drawn into it.
			if (getIntent().getExtras().containsKey(EXTRA_TARGET_VALUE)) {
                double targetValue = getIntent().getDoubleExtra(EXTRA_TARGET_VALUE, 0);

				// Each case picks a helper and stores progress as a ratio of the target, e.g. 2500
				// meters traveled against 5000 gives 0.5. The manual case stores the raw meters
				// traveled instead of a ratio.
				switch (getIntent().getIntExtra(EXTRA_WORKOUT_TYPE, 0)) {
				case IfitProgressBar.WORKOUT_DISTANCE:
					mProgressUpdater = new DistanceProgressBarHelper(
							workoutIfitProgressBar);
					mWorkoutSummaryValues.setmProgress(mWorkoutSummaryValues
							.getmMetersTraveled() / targetValue);
					// Only the distance case registers the tick callback.
					IfitPrefHelper.addIfitCallback(mProgressCallback);
					break;

				case IfitProgressBar.WORKOUT_TIME:
					mProgressUpdater = new TimeProgressBarHelper(
							workoutIfitProgressBar);
					mWorkoutSummaryValues.setmProgress(mWorkoutSummaryValues
							.getmTimeElapsed() / targetValue);
					break;

				case IfitProgressBar.WORKOUT_MANUAL:
					mProgressUpdater = new ManualProgressBarHelper(
							workoutIfitProgressBar);
					mWorkoutSummaryValues.setmProgress(mWorkoutSummaryValues
							.getmMetersTraveled());
					break;

				case IfitProgressBar.WORKOUT_CALORIE:
					mProgressUpdater = new CalorieProgressBarHelper(
							workoutIfitProgressBar);
					mWorkoutSummaryValues.setmProgress(mWorkoutSummaryValues
							.getmCalories() / targetValue);
					break;
				}

				// init must receive the chosen updater before forceUpdateProgress pushes the
				// stored progress value through it.
				workoutIfitProgressBar.init(targetValue, mProgressUpdater);
				mProgressUpdater.forceUpdateProgress(mWorkoutSummaryValues
						.getmProgress());
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pref callback so the destroyed activity stops receiving updates.
		IfitPrefHelper.removeIfitCallback(mProgressCallback);
	}

	@Override
	public void onBackPressed() {
		//Marks the playback service as no longer running.
		IfitMachinePrefHelper.setIsPlaybackServiceRunning(false);

		//Clears the backstack of other Activities and launches back to the Dashboard.
		Intent i = new Intent(this, DashboardActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		// Finishing removes the summary itself, so pressing back from the dashboard does not
		// return here.
		finish();
	}
}
