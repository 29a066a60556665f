/*
 * Lets the user choose one of four goal kinds (calories, time, distance, pace) with a radio group,
 * tune six GoalSettingWidget values, and start a console workout built from the choice. Edits flow
 * from each widget's listener into mCurrentConfiguration, which is one of four configuration
 * objects; configurations report back through onGoalWorkoutConfigurationChanged, which writes all
 * six values into the widgets. Choosing a radio button swaps mCurrentConfiguration and enables
 * only the widgets that goal uses. Configurations are rebuilt when the view is created, on every
 * resume and on login or logout, and a preference callback moves them to a new unit system. The
 * start button turns the current configuration into a WPL and hands it to the console activity.
 */
package com.solmelia.android.lonewolf.activity.goal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.solmelia.android.library.machine.model.MachineInfo;
import com.solmelia.android.library.machine.model.WPL;
import com.solmelia.android.library.machine.model.WorkoutValue;
import com.solmelia.android.library.machine.service.connector.ConnectorFactory;
import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.activity.console.ConsoleIntentHelper;
import com.solmelia.android.lonewolf.activity.goal.configuration.CalorieGoalWorkoutConfiguration;
import com.solmelia.android.lonewolf.activity.goal.configuration.DistanceGoalWorkoutConfiguration;
import com.solmelia.android.lonewolf.activity.goal.configuration.GoalWorkoutConfiguration;
import com.solmelia.android.lonewolf.activity.goal.configuration.GoalWorkoutConfigurationDelegate;
import com.solmelia.android.lonewolf.activity.goal.configuration.PaceGoalWorkoutConfiguration;
import com.solmelia.android.lonewolf.activity.goal.configuration.TimeGoalWorkoutConfiguration;
import com.solmelia.android.lonewolf.prefs.IfitPrefHelper;
import com.solmelia.android.lonewolf.prefs.IfitPrefUpdateCallback;
import com.solmelia.android.lonewolf.util.DeviceUtils;
import com.solmelia.android.lonewolf.view.IfitButton;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.event.AuthenticationEvent;
import com.solmelia.android.sdk.util.BusProvider;
import com.solmelia.android.sdk.util.MeasurementUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for the goal workout configuration fragment.
 */
public class GoalWorkoutConfigurationFragment extends Fragment implements
    RadioGroup.OnCheckedChangeListener, GoalWorkoutConfigurationDelegate {

  /**
   * Speeds are in the large unit per hour; the kph and mph defaults are picked by the current unit
   * preference when configurations are built.
   */
  private static final double DISTANCE_GOAL_DEFAULT_SPEED_KPH = 4.5;
  private static final double DISTANCE_GOAL_DEFAULT_SPEED_MPH = 3;
  private static final double DISTANCE_GOAL_MIN_DISTANCE = 0.25;
  private static final double DISTANCE_GOAL_DEFAULT_DISTANCE = 3;
  private static final double DISTANCE_GOAL_DEFAULT_INCLINE = 0;

  /**
   * Time values are seconds, as the time widget listener stores them with an int cast: 1800 is 30
   * minutes.
   */
  private static final int TIME_GOAL_DEFAULT_TIME = 1800;
  private static final double TIME_GOAL_DEFAULT_SPEED_KPH = 4.5;
  private static final double TIME_GOAL_DEFAULT_SPEED_MPH = 3;
  private static final double TIME_GOAL_DEFAULT_INCLINE = 0;

  private static final double PACE_GOAL_DEFAULT_DISTANCE = 3;
  /**
   * Pace is in seconds per large unit, so 450 is 7:30 per mile or per kilometre.
   */
  private static final int PACE_GOAL_DEFAULT_PACE = 450;
  private static final double PACE_GOAL_DEFAULT_INCLINE = 0;

  /**
   * Five minutes, the time widget's lower bound; MAX_TIME of 14400 gives an upper bound of four
   * hours.
   */
  private static final int TIME_GOAL_MIN_TIME = 300;

  /**
   * Calorie defaults are used as given in either unit system, unlike the time and distance speeds.
   */
  private static final double CALORIE_GOAL_DEFAULT_SPEED = 5;
  private static final double CALORIE_GOAL_DEFAULT_INCLINE = 7;
  private static final double CALORIE_GOAL_DEFAULT_CALORIES = 300;

  private static final int MIN_CALORIES = 100;
  /**
   * The two distance caps are about the same length, 100 miles being close to 161 km;
   * setDistanceMaxMin picks one by the unit preference.
   */
  private static final double MAX_DISTANCE_STATNDARD = 100;
  private static final double MAX_DISTANCE_METRIC = 161;
  private static final int MAX_CALORIES = 4000;
  private static final int MAX_TIME = 14400;

  private IfitButton goalWorkoutStartButton;
  /**
   * Set in onAttach; the start button relies on it having been set.
   */
  private GoalWorkoutCreateActivity mActivity;
  private RadioGroup mRadioGroup;
  private GoalSettingWidget mPaceWidget, mCalorieWidget, mTimeWidget, mInclineWidget,
      mSpeedWidget, mDistanceWidget;

  /**
   * Always points at one of the four configurations below; widget listeners write into whichever
   * one it points at.
   */
  private GoalWorkoutConfiguration mCurrentConfiguration;
  private DistanceGoalWorkoutConfiguration mDistanceGoalConfiguration;
  private TimeGoalWorkoutConfiguration mTimeGoalConfiguration;
  private CalorieGoalWorkoutConfiguration mCalorieGoalConfiguration;
  private PaceGoalWorkoutConfiguration mPaceGoalConfiguration;

  private View.OnClickListener mClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.goalWorkoutStartButton:
          // The plugin and the preference callback are removed before the network check, so when
          // the check fails the toast is shown but unit changes no longer reach this fragment
          // until onResume adds the callback back.
          mActivity.removePlugin();
          IfitPrefHelper.removeIfitCallback(mPrefCallback);
          if (DeviceUtils.isNetworkAvailable(getActivity())) {
            // The machine connector is dropped before the console activity starts, and finish
            // closes the goal creation screen so Back does not return here.
            ConnectorFactory.killConnector();
            Intent intent = ConsoleIntentHelper.getGoalWorkoutIntent(getActivity(),
                                                                  createWPLFromConfiguration(
                                                                      mCurrentConfiguration));
            getActivity().startActivity(intent);
            getActivity().finish();
            IfitPrefHelper.removeIfitCallback(mPrefCallback);
          } else {
            Toast.makeText(getActivity(), getString(R.string.enable_network), Toast.LENGTH_LONG).show();
          }
          break;
      }
    }
  };

  /**
   * Runs when the measurement unit preference changes: moves every configuration to the new unit,
   * then relabels the widgets and resets the distance, speed, incline and pace limits for that
   * unit.
   */
  private IfitPrefUpdateCallback mPrefCallback = new IfitPrefUpdateCallback() {
    @Override
    public void updateValue() {
      mCalorieGoalConfiguration.setUnitSystem(IfitPrefHelper.getMeasurementUnit());
      mTimeGoalConfiguration.setUnitSystem(IfitPrefHelper.getMeasurementUnit());
      mDistanceGoalConfiguration.setUnitSystem(IfitPrefHelper.getMeasurementUnit());
      mPaceGoalConfiguration.setUnitSystem(IfitPrefHelper.getMeasurementUnit());
      // mCurrentConfiguration is one of the four already updated above, so this call repeats one
      // of them.
      mCurrentConfiguration.setUnitSystem(IfitPrefHelper.getMeasurementUnit());

      setGoalUnits();
      setDistanceMaxMin();
      // Machine limits are only applied when the hosting activity has a MachineInfo; otherwise the
      // speed, incline and pace widgets keep their previous limits.
      MachineInfo machineInfo = ((GoalWorkoutCreateActivity) getActivity()).getMachineInfo();
      if (machineInfo != null) {
        if (IfitPrefHelper.isMetric()) {
          setMachineLimits(machineInfo.getMinimumKPH(), machineInfo.getMaximumKPH(),
              machineInfo.getMinimumIncline(), machineInfo.getMaximumIncline());

        } else {
          setMachineLimits(machineInfo.getMinimumMPH(), machineInfo.getMaximumMPH(),
              machineInfo.getMinimumIncline(), machineInfo.getMaximumIncline());
        }
      }
      mSpeedWidget.refreshValues();
    }
  };


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_goal_workout_configurator,
                                          container, false);

    goalWorkoutStartButton = (IfitButton) view.findViewById(R.id.goalWorkoutStartButton);
    goalWorkoutStartButton.setOnClickListener(mClickListener);

    // Registered here and unregistered in onDestroyView, so authentication events are handled only
    // while the view exists.
    BusProvider.getInstance().register(this);

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mTimeWidget = (GoalSettingWidget) view.findViewById(R.id.timeGoalWidget);
    // setMaxMin takes the maximum first, then the minimum.
    mTimeWidget.setMaxMin(MAX_TIME, TIME_GOAL_MIN_TIME);
    mDistanceWidget = (GoalSettingWidget) view.findViewById(R.id.distanceGoalWidget);
    setDistanceMaxMin();
    mPaceWidget = (GoalSettingWidget) view.findViewById(R.id.paceGoalWidget);
    mSpeedWidget = (GoalSettingWidget) view.findViewById(R.id.speedGoalWidget);
    mInclineWidget = (GoalSettingWidget) view.findViewById(R.id.inclineGoalWidget);
    mCalorieWidget = (GoalSettingWidget) view.findViewById(R.id.caloriesGoalWidget);
    mCalorieWidget.setMaxMin(MAX_CALORIES, MIN_CALORIES);
    mRadioGroup = (RadioGroup) view.findViewById(R.id.goalWorkoutToggleButtons);

    // Time, pace and calorie values are cast to int, so fractional widget values are truncated
    // before reaching the configuration.
    mTimeWidget.setOnGoalValueChangeListener(new GoalSettingWidget.GoalValueChangeListener() {
      @Override
      public void onValueChanged(double timeSeconds) {
        mCurrentConfiguration.setTimeSeconds((int) timeSeconds);
      }
    });
    mDistanceWidget.setOnGoalValueChangeListener(new GoalSettingWidget.GoalValueChangeListener() {
      @Override
      public void onValueChanged(double distanceLargeUnit) {
        mCurrentConfiguration.setDistanceLargeUnit(distanceLargeUnit);
      }
    });
    mPaceWidget.setOnGoalValueChangeListener(new GoalSettingWidget.GoalValueChangeListener() {
      @Override
      public void onValueChanged(double paceSeconds) {
        mCurrentConfiguration.setPaceSeconds((int) paceSeconds);
      }
    });
    mSpeedWidget.setOnGoalValueChangeListener(new GoalSettingWidget.GoalValueChangeListener() {
      @Override
      public void onValueChanged(double largeUnitPerHour) {
        mCurrentConfiguration.setSpeedLargeUnitPerHour(largeUnitPerHour);
      }
    });
    mInclineWidget.setOnGoalValueChangeListener(new GoalSettingWidget.GoalValueChangeListener() {
      @Override
      public void onValueChanged(double percentGrade) {
        mCurrentConfiguration.setInclinePercentGrade(percentGrade);
      }
    });
    mCalorieWidget.setOnGoalValueChangeListener(new GoalSettingWidget.GoalValueChangeListener() {
      @Override
      public void onValueChanged(double calories) {
        mCurrentConfiguration.setCalories((int) calories);
      }
    });

    // Set before setUpGoalConfigurations, which calls onCheckedChanged directly to pick the
    // configuration for the button already checked.
    mRadioGroup.setOnCheckedChangeListener(this);

    // Labels must match the unit preference before configurations push their first values into the
    // widgets.
    setGoalUnits();
    setUpGoalConfigurations();
  }

  /**
   * Only the upper bound depends on units; the 0.25 minimum is the same in miles and kilometres.
   */
  private void setDistanceMaxMin() {
    if (IfitPrefHelper.isMetric()) {
      mDistanceWidget.setMaxMin(MAX_DISTANCE_METRIC, DISTANCE_GOAL_MIN_DISTANCE);
    } else {
      mDistanceWidget.setMaxMin(MAX_DISTANCE_STATNDARD, DISTANCE_GOAL_MIN_DISTANCE);
    }
  }

  private void setGoalUnits() {
    if (IfitPrefHelper.isMetric()) {
      mSpeedWidget.setGoalLabel(getString(R.string.speed_upper) + " (" + getString(R.string.kph) + ")");
      mPaceWidget.setGoalLabel(getString(R.string.pace_upper) + " (" + getString(R.string.minutes_per_kilometer) + ")");
      mDistanceWidget.setGoalLabel(getString(R.string.distance_upper) + " ("+getString(R.string.km)+")");
    } else {
      mSpeedWidget.setGoalLabel(getString(R.string.speed_upper) + " (" + getString(R.string.mi_hr) + ")");
      mPaceWidget.setGoalLabel(getString(R.string.pace_upper) + " (" + getString(R.string.minutes_per_mile) + ")");
      mDistanceWidget.setGoalLabel(getString(R.string.distance_upper) + " ("+getString(R.string.mi)+")");
    }
  }

  /**
   * Each goal enables three widgets and disables the other three: calorie uses speed, incline and
   * calories; time uses time, speed and incline; distance uses distance, speed and incline; pace
   * uses distance, pace and incline. An id matching no case leaves mCurrentConfiguration unchanged
   * before updateAllValues.
   */
  @Override
  public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    switch (checkedId) {
      case R.id.calorieGoalButton:
        mCurrentConfiguration = mCalorieGoalConfiguration;
        mSpeedWidget.setEnabled(true);
        mInclineWidget.setEnabled(true);
        mCalorieWidget.setEnabled(true);
        mSpeedWidget.setButtonsImageState(true);
        mInclineWidget.setButtonsImageState(true);
        mCalorieWidget.setButtonsImageState(true);
        mTimeWidget.setEnabled(false);
        mDistanceWidget.setEnabled(false);
        mPaceWidget.setEnabled(false);
        mTimeWidget.setButtonsImageState(false);
        mDistanceWidget.setButtonsImageState(false);
        mPaceWidget.setButtonsImageState(false);
        break;

      case R.id.timeGoalButton:
        mCurrentConfiguration = mTimeGoalConfiguration;
        mTimeWidget.setEnabled(true);
        mSpeedWidget.setEnabled(true);
        mInclineWidget.setEnabled(true);
        mTimeWidget.setButtonsImageState(true);
        mSpeedWidget.setButtonsImageState(true);
        mInclineWidget.setButtonsImageState(true);
        mDistanceWidget.setEnabled(false);
        mPaceWidget.setEnabled(false);
        mCalorieWidget.setEnabled(false);
        mDistanceWidget.setButtonsImageState(false);
        mPaceWidget.setButtonsImageState(false);
        mCalorieWidget.setButtonsImageState(false);
        break;

      case R.id.distanceGoalButton:
        mCurrentConfiguration = mDistanceGoalConfiguration;
        mDistanceWidget.setEnabled(true);
        mSpeedWidget.setEnabled(true);
        mInclineWidget.setEnabled(true);
        mDistanceWidget.setButtonsImageState(true);
        mSpeedWidget.setButtonsImageState(true);
        mInclineWidget.setButtonsImageState(true);
        mTimeWidget.setEnabled(false);
        mPaceWidget.setEnabled(false);
        mCalorieWidget.setEnabled(false);
        mTimeWidget.setButtonsImageState(false);
        mPaceWidget.setButtonsImageState(false);
        mCalorieWidget.setButtonsImageState(false);
        break;

      case R.id.paceGoalButton:
        mCurrentConfiguration = mPaceGoalConfiguration;
        mDistanceWidget.setEnabled(true);
        mPaceWidget.setEnabled(true);
        mInclineWidget.setEnabled(true);
        mDistanceWidget.setButtonsImageState(true);
        mPaceWidget.setButtonsImageState(true);
        mInclineWidget.setButtonsImageState(true);
        mTimeWidget.setEnabled(false);
        mSpeedWidget.setEnabled(false);
        mCalorieWidget.setEnabled(false);
        mTimeWidget.setButtonsImageState(false);
        mSpeedWidget.setButtonsImageState(false);
        mCalorieWidget.setButtonsImageState(false);
        break;
    }
    // Asks the newly selected configuration to push its values, which arrive back through
    // onGoalWorkoutConfigurationChanged and refill every widget.
    mCurrentConfiguration.updateAllValues();
  }

  /**
   * Sets the speed and incline limits from the machine's range, and derives the pace limits
   * from the speed limits. The minimum speed is never below 1.
   */
  public void setMachineLimits(double minSpeedLargeUnit, double maxSpeedLargeUnit,
    double minInclinePercentGrade, double maxInclinePercentGrade) {

    // Example: a machine reporting a 0.5 minimum gets a speed range starting at 1.
    if (minSpeedLargeUnit < 1) {
      minSpeedLargeUnit = 1;
    }

    mInclineWidget.setMaxMin(maxInclinePercentGrade, minInclinePercentGrade);
    mSpeedWidget.setMaxMin(maxSpeedLargeUnit, minSpeedLargeUnit);
    // Pace falls as speed rises, so the maximum speed gives the minimum pace and the minimum speed
    // gives the maximum pace.
    int minPaceInSeconds = MeasurementUtil.paceSecondsFromLargeUnitSpeed(maxSpeedLargeUnit);
    int maxPaceInSeconds = MeasurementUtil.paceSecondsFromLargeUnitSpeed(minSpeedLargeUnit);
    mPaceWidget.setMaxMin(maxPaceInSeconds, minPaceInSeconds);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    mActivity = (GoalWorkoutCreateActivity) activity;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Added on every resume but removed only in onDestroy or on start, so the callback stays
    // registered while the fragment is paused.
    IfitPrefHelper.addIfitCallback(mPrefCallback);
    // On first display this runs after onViewCreated has already built the configurations, so they
    // are built twice and any edits made before a pause and resume are replaced with defaults.
    setUpGoalConfigurations();
  }

  /**
   * Builds fresh default configurations with the user's weight in kilograms or pounds, matching
   * the current unit preference.
   */
  private void setUpGoalConfigurations() {
    double weight;
    if (IfitPrefHelper.isMetric()) {
      weight = UserSession.getInstance(getActivity()).getWeightKgs();
    } else {
      weight = UserSession.getInstance(getActivity()).getWeightLbs();
    }

    // When signed in, the weight is read again, this time choosing the unit by comparing
    // getMeasurementUnit with Metric.
    if (UserSession.getInstance(getActivity()).isAuthenticated()) {
      boolean metric = IfitPrefHelper.getMeasurementUnit() == MeasurementUtil.MeasurementUnit.Metric;
      if (metric) {
        weight = UserSession.getInstance(getActivity()).getWeightKgs();
      } else {
        weight = UserSession.getInstance(getActivity()).getWeightLbs();
      }
    }

    mCalorieGoalConfiguration =
        new CalorieGoalWorkoutConfiguration(this, IfitPrefHelper.getMeasurementUnit(), weight,
            CALORIE_GOAL_DEFAULT_SPEED, CALORIE_GOAL_DEFAULT_INCLINE,
            CALORIE_GOAL_DEFAULT_CALORIES);
    mTimeGoalConfiguration =
        new TimeGoalWorkoutConfiguration(this, IfitPrefHelper.getMeasurementUnit(), weight,
            TIME_GOAL_DEFAULT_TIME, IfitPrefHelper.isMetric() ? TIME_GOAL_DEFAULT_SPEED_KPH
                : TIME_GOAL_DEFAULT_SPEED_MPH, TIME_GOAL_DEFAULT_INCLINE);
    mDistanceGoalConfiguration =
        new DistanceGoalWorkoutConfiguration(this, IfitPrefHelper.getMeasurementUnit(), weight,
            DISTANCE_GOAL_DEFAULT_DISTANCE, DISTANCE_GOAL_DEFAULT_INCLINE,
            IfitPrefHelper.isMetric() ? DISTANCE_GOAL_DEFAULT_SPEED_KPH
                : DISTANCE_GOAL_DEFAULT_SPEED_MPH);
    mPaceGoalConfiguration =
        new PaceGoalWorkoutConfiguration(this, IfitPrefHelper.getMeasurementUnit(), weight,
            PACE_GOAL_DEFAULT_DISTANCE, PACE_GOAL_DEFAULT_PACE, PACE_GOAL_DEFAULT_INCLINE);

    // The new objects replace the old ones, but mCurrentConfiguration still points at an old
    // object until this call re-selects it from the checked button and refreshes the widgets.
    onCheckedChanged(mRadioGroup, mRadioGroup.getCheckedRadioButtonId());
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    IfitPrefHelper.removeIfitCallback(mPrefCallback);
  }

  /**
   * Called by the configurations; all six widgets are written, including those disabled for the
   * current goal.
   */
  @Override
  public void onGoalWorkoutConfigurationChanged(int time, double distance, int pace, double speed,
      double incline, double calories) {

    mTimeWidget.setValue(time);
    mDistanceWidget.setValue(distance);
    mPaceWidget.setValue(pace);
    mSpeedWidget.setValue(speed);
    mInclineWidget.setValue(incline);
    mCalorieWidget.setValue(calories);
  }

  /**
   * Builds the workout the console will run. Distance and pace goals both target meters,
   * converting the configuration's large-unit distance through revertDistance with the
   * configuration's own unit system. Calorie goals keep the calorie count as display target and
   * name, and the time goal is the fallback for any other configuration type.
   */
  private WPL createWPLFromConfiguration(GoalWorkoutConfiguration configuration) {
    WPL wPL = new WPL();

    if (configuration instanceof DistanceGoalWorkoutConfiguration
        || configuration instanceof PaceGoalWorkoutConfiguration) {
      wPL.workout.targetType = "meters";
      wPL.workout.workoutName = "Distance_Goal";
      wPL.workout.targetValue =
        IfitPrefHelper.revertDistance(configuration.getTargetValue(), 
            configuration.getUnitSystem());
    } else if (configuration instanceof CalorieGoalWorkoutConfiguration) {
      wPL.workout.displayTarget = configuration.getCalories();
      wPL.workout.targetValue = configuration.getTargetValue();
      wPL.workout.targetType = "calorie";
      wPL.workout.workoutName = configuration.getTargetValue() + " Calorie Goal Workout";
    } else {
      wPL.workout.targetType = "seconds";
      wPL.workout.workoutName = "Time_Goal";
      wPL.workout.targetValue = configuration.getTargetValue();
    }

    // The segment speed below comes from the user's chosen speed, so the workout is marked as
    // user-defined.
    wPL.workout.userDidDefineSpeed = true;

    List<WorkoutValue> workoutValues = new ArrayList<>();
    // The speed is converted to metres per second from kph or mph according to the current
    // preference, not the configuration's stored unit system.
    double speed = IfitPrefHelper.isMetric() ? 
        MeasurementUtil.KPHToMPS(configuration.getSpeedLargeUnitPerHour())
        : MeasurementUtil.MPHToMPS(configuration.getSpeedLargeUnitPerHour());
    // The first pair of values carries the chosen speed and incline with 0 as the second argument;
    // the second pair carries 0 with the target value as the second argument.
    workoutValues.add(new WorkoutValue(speed, 0, "mps"));
    workoutValues.add(new WorkoutValue(configuration.getInclinePercentGrade(), 0, "incline"));
    workoutValues.add(new WorkoutValue(0, wPL.workout.targetValue, "mps"));
    workoutValues.add(new WorkoutValue(0, wPL.workout.targetValue, "incline"));

    wPL.workout.segments = workoutValues;

    return wPL;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pairs with the registration in onCreateView.
    BusProvider.getInstance().unregister(this);
  }

  /**
   * Only a successful login or a logout rebuilds the configurations, so the weight matches the new
   * session state; other authentication events are ignored.
   */
  @Subscribe
  public void onAuthenticationChanged(AuthenticationEvent authenticationEvent) {
    if (authenticationEvent.getEventType() == AuthenticationEvent.AuthEventType.LOGIN_SUCCESS
        || authenticationEvent.getEventType() == AuthenticationEvent.AuthEventType.LOGOUT) {
      setUpGoalConfigurations();
    }
  }
}
