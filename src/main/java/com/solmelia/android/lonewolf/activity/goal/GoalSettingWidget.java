package com.solmelia.android.lonewolf.activity.goal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.util.StringUtils;
import com.solmelia.android.lonewolf.view.RepeatListener;

import java.util.Locale;

/**
 * One goal value with a label and minus/plus buttons. A press steps the value once, holding it
 * repeats the step; each step stays within the limits from setMaxMin and is passed to the
 * GoalValueChangeListener. setValue only shows a value. The step and the format follow the
 * widget's id: time and pace in seconds shown as minutes and seconds, the others as numbers.
 */
public class GoalSettingWidget extends LinearLayout {

	private static final int REPEAT_INITIAL_MILLIS = 400;
	private static final int REPEAT_MILLIS = 100;

	private TextView mLabelTextView;
	private TextView mValueTextView;
	private Button mMinusButton;
	private Button mPlusButton;

	private double mValue;
	private double mMax = Double.MAX_VALUE;
	private double mMin = 0;
	private GoalValueChangeListener mListener;

	/**
	 * Receives each value the user steps to.
	 */
	public interface GoalValueChangeListener {
		void onValueChanged(double value);
	}

	public GoalSettingWidget(Context context) {
		super(context);
		init();
	}

	public GoalSettingWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GoalSettingWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		LayoutInflater.from(getContext()).inflate(R.layout.view_goal_setting_widget, this);
		mLabelTextView = (TextView) findViewById(R.id.goalLabelTextView);
		mValueTextView = (TextView) findViewById(R.id.goalValueTextView);
		mMinusButton = (Button) findViewById(R.id.goalMinusButton);
		mPlusButton = (Button) findViewById(R.id.goalPlusButton);
		mMinusButton.setOnTouchListener(new RepeatListener(REPEAT_INITIAL_MILLIS, REPEAT_MILLIS, new StepListener(-1)));
		mPlusButton.setOnTouchListener(new RepeatListener(REPEAT_INITIAL_MILLIS, REPEAT_MILLIS, new StepListener(1)));
	}

	public void setOnGoalValueChangeListener(GoalValueChangeListener listener) {
		mListener = listener;
	}

	public void setGoalLabel(String label) {
		mLabelTextView.setText(label);
	}

	/**
	 * Takes the maximum first, then the minimum. The shown value is kept until the next step or
	 * refreshValues.
	 */
	public void setMaxMin(double max, double min) {
		mMax = max;
		mMin = min;
	}

	public void setValue(double value) {
		mValue = value;
		mValueTextView.setText(format(value));
	}

	/**
	 * Brings the value within the limits; when that changes it on an enabled widget, the
	 * listener gets the new value.
	 */
	public void refreshValues() {
		double value = clamp(mValue);
		boolean changed = value != mValue;
		setValue(value);
		if (changed && isEnabled() && mListener != null) {
			mListener.onValueChanged(value);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		mMinusButton.setEnabled(enabled);
		mPlusButton.setEnabled(enabled);
		mValueTextView.setEnabled(enabled);
	}

	/**
	 * Shows the buttons as active or dimmed.
	 */
	public void setButtonsImageState(boolean active) {
		float alpha = active ? 1f : 0.3f;
		mMinusButton.setAlpha(alpha);
		mPlusButton.setAlpha(alpha);
	}

	private void step(int direction) {
		if (!isEnabled()) {
			return;
		}
		// Whole steps from the nearest step mark, rounded to hundredths against floating-point drift.
		double value = clamp(Math.round((Math.round(mValue / getStep()) + direction) * getStep() * 100) / 100.0);
		if (value != mValue) {
			setValue(value);
			if (mListener != null) {
				mListener.onValueChanged(value);
			}
		}
	}

	private double clamp(double value) {
		return Math.max(mMin, Math.min(mMax, value));
	}

	private double getStep() {
		switch (getId()) {
			case R.id.timeGoalWidget:
				return 60;
			case R.id.paceGoalWidget:
				return 5;
			case R.id.distanceGoalWidget:
				return 0.25;
			case R.id.caloriesGoalWidget:
				return 10;
			case R.id.inclineGoalWidget:
				return 0.5;
			default:
				return 0.1;
		}
	}

	private String format(double value) {
		switch (getId()) {
			case R.id.timeGoalWidget:
			case R.id.paceGoalWidget:
				return StringUtils.formatElapsedTime(Math.round(value));
			case R.id.caloriesGoalWidget:
				return String.valueOf(Math.round(value));
			case R.id.distanceGoalWidget:
				return String.format(Locale.US, "%.2f", value);
			default:
				return String.format(Locale.US, "%.1f", value);
		}
	}

	private class StepListener implements RepeatListener.RepeatClickListener {

		private final int mDirection;

		StepListener(int direction) {
			mDirection = direction;
		}

		@Override
		public void onRepeatClick() {
			step(mDirection);
		}

		@Override
		public void onSingleClick() {
			step(mDirection);
		}
	}
}
