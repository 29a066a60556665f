/*
 * Implements a vertical slider: it inflates a thumb and a column of number labels, picks which
 * whole numbers to label from the min and max, and turns touches into values. The nested touch
 * listener keeps its range in points, ten times the shown value, and learns its heights only on
 * the first global layout after it is built, when it also places the thumb at the slider's current
 * value. Taps on the thumb's halves step by 0.5, taps on the column move the thumb to that spot,
 * and drags on the thumb preview a snapped value that is committed on release. Touch handling
 * starts only once setOnWorkoutSliderTouchListener has been called, and setSliderParams rebuilds
 * the listener only when one exists.
 */
package com.solmelia.android.lonewolf.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmelia.android.lonewolf.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class WorkoutSlider extends FrameLayout {

	private Context mContext;
	private WorkoutSliderTouchListener mListener;
	private LinearLayout mSliderDots;
	private LinearLayout mThumb;
	private double mWidth;
	private OnSliderTouchListener mSliderTouchListener = null;

	/**
	 * Target label count for the column; setSliderParams recomputes it from the screen density and
	 * the span.
	 */
	private int     numberOfDots                        = 10;
	private double  mMaxSliderValue                     = 10;
	private double  mMinSliderValue                     = 0;
	/**
	 * The attribute constructor replaces a missing or zero increment with 1, since the touch
	 * listener divides by it.
	 */
	private double  increment                           = 0;
	private String  mUnits                              = "";
	private double  mCurrentValue                       = 0;
	private boolean isDirty                             = false;
	private final int MAX_NUMBER_OF_DOTS                = getResources().getInteger(R.integer.max_number_of_dots);
	private DisplayMetrics mMetrics;

	public WorkoutSlider(Context context) {
		super(context);
		// Metrics are captured once so that setSliderParams can read densityDpi.
		mMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(mMetrics);
		setUpUi(context);
	}

	public WorkoutSlider(Context context, AttributeSet attrs) {
		super(context, attrs);
		mMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(mMetrics);
		// Must run before setUpUi, which shows mUnits and builds the column from the min and max.
		setAttributes(context, attrs);
		setUpUi(context);
	}

	public WorkoutSlider(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	private void setAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WorkoutSlider);

		String maxSliderValueString = a.getString(R.styleable.WorkoutSlider_sliderMax);
		// An absent or empty attribute keeps the field default; a non-numeric string makes
		// Double.parseDouble throw NumberFormatException.
		if (maxSliderValueString != null && !maxSliderValueString.equals("")) {
			mMaxSliderValue = Double.parseDouble(maxSliderValueString);
		}

		String minSliderValueString = a.getString(R.styleable.WorkoutSlider_sliderMin);
		if (minSliderValueString != null && !minSliderValueString.equals("")) {
			mMinSliderValue = Double.parseDouble(minSliderValueString);
		}

		String incrementString = a.getString(R.styleable.WorkoutSlider_sliderIncrement);
		if (incrementString != null && !incrementString.equals("")) {
			increment = Double.parseDouble(a.getString(R.styleable.WorkoutSlider_sliderIncrement));
		}

		if (increment == 0) {
			increment = 1;
		}

		mUnits = a.getString(R.styleable.WorkoutSlider_sliderUnits);
		a.recycle();
	}

	private void setUpUi(Context context) {
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.vertical_slider_bar, this);
		mThumb = (LinearLayout) findViewById(R.id.incline_slider_thumb);
		((TextView) mThumb.findViewById(R.id.slider_units)).setText(mUnits);

		// Equal min and max leave no span, so the column is built only when they differ; the
		// defaults 10 and 0 do build it.
		if (mMaxSliderValue != mMinSliderValue) {
			updateColumnNumbers(context);
		}
	}

	/**
	 * Worked example: max 25, min 3, 5 dots gives span 22 and factor round(4.4) = 4, with
	 * remainders 1 and 3, so the labels are 25, then 24, 20, 16, 12, 8, 4, then 3.
	 */
	private void updateColumnNumbers(Context context) {
		mSliderDots = (LinearLayout) findViewById(R.id.number_column);
		double span = mMaxSliderValue - mMinSliderValue;

		// Math.max keeps the step at least 1, so the modulo and the loop always have a positive
		// step.
		int factor = Math.max(1, Math.round((float) span / numberOfDots));
		double maxRemainder = mMaxSliderValue % factor;
		double minRemainder = mMinSliderValue % factor;

		// Remove any existing views, this is so we can update the numbers
		// on the fly.
		mSliderDots.removeAllViews();

		// Add an extra value to the top if needed.
		if (maxRemainder >= 1) {
			// The cast truncates a fractional max, so the top label shows its whole part.
			putValueInSlider(context, (int) mMaxSliderValue);
		}

		// Add in any values
		int value;
		// Runs at most numberOfDots + 1 times and stops at the first step below min.
		for (int i = 0; i <= numberOfDots; i++) {
			value = (int) (mMaxSliderValue - maxRemainder - (i * factor));
			if (value >= mMinSliderValue) {
				putValueInSlider(context, value);
			} else {
				break;
			}
		}

		// Add an extra value to the bottom if needed.
		TextView lastDotTextView = (TextView) ((LinearLayout) mSliderDots.getChildAt(mSliderDots.getChildCount() - 1)).getChildAt(0);
		// Reads back the last label added, which relies on the loop or the top label having added
		// at least one.
		int lastDotValue         = Integer.parseInt(lastDotTextView.getText().toString());
		// Adds min when it is not a multiple of the step, or when the last stepped label stopped
		// above it.
		if ((minRemainder != 0) || (lastDotValue != (int) mMinSliderValue)) {
			putValueInSlider(context, (int) mMinSliderValue);
		}
	}

	private void putValueInSlider(Context context, int value) {
		// With a null root nothing is attached during inflation; addView then supplies
		// LinearLayout default params, so the cast below holds.
		View circle = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.slider_circle_indicator, null, true);
		mSliderDots.addView(circle);
		LinearLayout dotLayout                 = (LinearLayout) mSliderDots.getChildAt(mSliderDots.getChildCount() - 1);
		LinearLayout.LayoutParams dotLayoutLp = (LinearLayout.LayoutParams) dotLayout.getLayoutParams();
		// Weight 1 gives every label cell an equal share of the column height.
		dotLayoutLp.weight = 1;
		dotLayout.setLayoutParams(dotLayoutLp);
		dotLayout.setGravity(Gravity.CENTER);
		((TextView) dotLayout.getChildAt(0)).setText(String.valueOf(value));
	}

	/**
	 * Set the max value and the bottom of scale will be set to 0
	 *
	 * @param maxSliderValue
	 */
	public void setSliderParams(double maxSliderValue) {
		setSliderParams(maxSliderValue, 0);
	}

	/**
	 * Specify the max and min value of the slider
	 *
	 * @param maxSliderValue
	 * @param minSliderValue
	 */
	public void setSliderParams(double maxSliderValue, double minSliderValue) {
		mMaxSliderValue = maxSliderValue;
		mMinSliderValue = minSliderValue;

		// Truncated to int, so a span of 9.5 counts as 9 when choosing the label count.
		int span = (int) (maxSliderValue - minSliderValue);

		// Get the total number of nubs we can display
		numberOfDots = mMetrics.densityDpi / (getResources().getInteger(R.integer.optimum_density_to_dot_ratio));

		// If the total possible number of nubs is greater than the max - min, displayed only those nubs.
		if (numberOfDots > span) {
			numberOfDots = span;
		} else if (numberOfDots < span * 2) {
			numberOfDots /= 2;
		}
		updateColumnNumbers(mContext);
		// The listener captures the range when built, so it is replaced to pick up the new min and
		// max.
		if (mSliderTouchListener != null) {
			// Its heights stay zero until the next global layout, when it measures them and places
			// the thumb.
			mSliderTouchListener = new OnSliderTouchListener(this, mMaxSliderValue * 10, mMinSliderValue * 10, increment, mListener);
			this.setOnTouchListener(mSliderTouchListener);
		}
	}

	public void setScreenWidth(double width) {
		this.mWidth = width;
	}

	public void setOnWorkoutSliderTouchListener(WorkoutSliderTouchListener listener) {
		this.mListener = listener;
		// Points are tenths of the shown value, so a max of 10 becomes 100 points; this replaces
		// any earlier touch listener.
		mSliderTouchListener = new OnSliderTouchListener(this, mMaxSliderValue * 10, mMinSliderValue * 10, increment, mListener);
		this.setOnTouchListener(mSliderTouchListener);
	}

	public void setUnits(String units) {
		mUnits = units;
		((TextView) mThumb.findViewById(R.id.slider_units)).setText(mUnits);
	}

	/**
	 * Without a listener only the stored value changes; a listener built later places the thumb
	 * from it on its first layout.
	 */
	public void setValue(double value, boolean override) {
		mCurrentValue = value;
		if (mSliderTouchListener != null)
			mSliderTouchListener.setValue(mCurrentValue, override);
	}

	/**
	 * Set to true by the touch listener whenever a release is handled.
	 */
	public void setDirty(boolean isDirty) {
		this.isDirty = isDirty;
	}

	/**
	 * Overrides View.isDirty, so any caller gets the user-edit flag rather than the view's redraw
	 * state.
	 */
	@Override
	public boolean isDirty() {
		return isDirty;
	}

	/**
	 * Stores only, unlike setValue, which also moves the thumb.
	 */
	public void setCurrentValue(double currentValue) {
		mCurrentValue = currentValue;
	}

	public double getCurrentValue() {
		return mCurrentValue;
	}

	public LinearLayout getThumb() {
		return mThumb;
	}

	/**
	 * Converts touches into thumb positions and values; keeps its own mCurrentValue, mirrored into
	 * the slider after each change.
	 */
	public static class OnSliderTouchListener implements OnTouchListener {
		private WorkoutSlider mSliderLayout;
		private LinearLayout mThumbLayout;
		private LinearLayout mDotLayout;
		private TextView mThumbLabel;
		private Drawable mThumbLabelBackground;
		private double mMinPoints;
		private double mMaxPoints;
		/**
		 * The snapped value previewed during a drag or jump; actionUp commits it while isDragged
		 * is set.
		 */
		double mSlidingValue;
		double mCurrentValue;
		float buttonHeight;
		float dotLayoutHeight;
		float layoutHeight;
		/**
		 * The lowest top position the thumb may take; minY keeps its default 0, the highest.
		 */
		float maxY;
		float minY;

		/**
		 * Gap between the touch and the thumb top, kept so that a dragged thumb stays under the
		 * same finger point.
		 */
		float offset = 0;
		long touchTime = 0;
		long startTime = 0;
		private double mIncrement;
		private boolean isDragged = false;
		private boolean isThumbFocused = false;
		private boolean isAnimating = false;
		private float labelAnimatePosition;
		private float labelBasePosition;
		private DecimalFormat decimalFormat;
		/**
		 * Tap step in shown units, not points.
		 */
		private final double INCREMENT_ON_TAP    = 0.5;
		/**
		 * Releases at or under this many milliseconds count as taps.
		 */
		private final int TOUCH_DURATION         = 160;
		/**
		 * Extra pixels above and below the thumb that still count as touching it.
		 */
		private final int THUMB_HEIGHT_INCREASE  = 20;
		private final Handler mHandler           = new Handler();
		/**
		 * Posted 200 ms after each down; slides the label out only if the thumb is still held, and
		 * actionUp cancels it.
		 */
		private Runnable animationRunnable = new Runnable() {
			@Override
			public void run() {
				if (isThumbFocused) {
					animateSliderValueOut();
				}
			}
		};
		WorkoutSliderTouchListener mCallback;

		public OnSliderTouchListener(int maxPoints, double increment) {
			this.mMaxPoints = maxPoints;
		}

		public OnSliderTouchListener(WorkoutSlider sliderLayout, double maxPoints, double minPoints, double increment, WorkoutSliderTouchListener callback) {
			this.mSliderLayout   = sliderLayout;
			this.mDotLayout        = (LinearLayout) mSliderLayout.findViewById(R.id.number_column);
			this.mThumbLayout      = mSliderLayout.getThumb();
			this.mThumbLabel       = (TextView) mThumbLayout.findViewById(R.id.slider_index);
			this.mMaxPoints        = maxPoints;
			this.mMinPoints        = minPoints;
			this.mCallback         = callback;
			this.mIncrement        = increment;
			this.mThumbLabelBackground = mThumbLabel.getResources().getDrawable(R.drawable.slider_circle);
			// At least one integer digit and one decimal, so 5 shows as 5.0.
			this.decimalFormat         = new DecimalFormat("#0.0");
			final ViewTreeObserver observer = mSliderLayout.getChildAt(0).getViewTreeObserver();
			observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onGlobalLayout() {
					// removeOnGlobalLayoutListener exists from Jelly Bean on; older releases use
					// the deprecated name. Removing it makes the measuring run once.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						mSliderLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					} else {
						mSliderLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
					buttonHeight          = mThumbLayout.getHeight();
					layoutHeight          = mSliderLayout.getHeight();
					labelBasePosition    = mThumbLabel.getX();
					int[] locationOnScreen = new int[2];
					mThumbLayout.getLocationOnScreen(locationOnScreen);
					// The label goes to the right when there is less than its width left of the
					// thumb on screen, else to the left, with a 10-pixel gap.
					if (locationOnScreen[0] - mThumbLabel.getWidth() < 0) {
						labelAnimatePosition = labelBasePosition + mThumbLabel.getWidth() + 10;
					} else {
						labelAnimatePosition = labelBasePosition - mThumbLabel.getWidth() - 10;
					}

					// Used both as the bottom of the tap area and as the reference point when
					// mapping a tap to a value.
					dotLayoutHeight = mDotLayout.getHeight() + mDotLayout.getResources().getDimension(R.dimen.slider_offset);
					float sliderHeight    = mSliderLayout.getResources().getDimension(R.dimen.slider_thumb_height);
					maxY = layoutHeight - sliderHeight;
					// Sizes are known only now, so the thumb is placed here; earlier calls would
					// have used a maxY of 0.
					setValue(mSliderLayout.getCurrentValue());
				}
			});
		}

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			// Not masked, so secondary-pointer actions carry index bits and fall to the default
			// case.
			int event = motionEvent.getAction();
			float y     = motionEvent.getY();
			switch (event) {
				case MotionEvent.ACTION_DOWN:
					startTime = System.currentTimeMillis();
					offset = y - (mThumbLayout.getY());
					mHandler.postDelayed(animationRunnable, 200);
					// With the thumb at y 100 and height 60, touches between 80 and 180 hold the
					// thumb.
					if ((((mThumbLayout.getY()) - THUMB_HEIGHT_INCREASE < y) && (offset < buttonHeight + THUMB_HEIGHT_INCREASE))) {
						isThumbFocused = true;
					} else if ((mDotLayout.getY() < y) && (y < dotLayoutHeight)) {
						jumpThumbToPosition(y);

						offset = y - (mThumbLayout.getY());
						isDragged   = true;
						isThumbFocused = false;
					} else {
						// Returning false on down stops the rest of this gesture from reaching the
						// listener.
						return false;
					}
					break;
				case MotionEvent.ACTION_UP:
					touchTime = System.currentTimeMillis() - startTime;
					handleTouchValue(event, touchTime, y, false);

					startTime   = 0;
					touchTime = 0;
					break;
				case MotionEvent.ACTION_MOVE:
					handleTouchValue(event, 0, y, isThumbFocused);
					break;
				default:
					break;
			}
			return true;
		}

		private void handleTouchValue(int action, long touchTime, float y, boolean isThumbFocused) {
			// A quick tap clears isDragged, so a column tap is then resolved from y; a release in
			// the same millisecond as the down has a touchTime of 0 and matches no branch.
			if ((touchTime <= TOUCH_DURATION) && (touchTime > 0) && (action != MotionEvent.ACTION_MOVE)) {
				isDragged = false;
				actionUp(y);
			} else if ((touchTime > TOUCH_DURATION) && (action == MotionEvent.ACTION_UP)) {
				actionUp(y);
			} else if (action == MotionEvent.ACTION_MOVE) {
				actionMove(isThumbFocused, y);
			}
		}

		private void actionMove(boolean isThumbFocused, float y) {
			if (isThumbFocused) {
				isDragged = true;
				setThumbPosition(y);
			}
		}

		private void actionUp(float y) {
			// Clears every pending callback on this handler, including the delayed label slide.
			mSliderLayout.setDirty(true);
			mHandler.removeCallbacksAndMessages(null);

			// Commits the snapped value previewed while dragging.
			if (isDragged) {
				mCurrentValue = mSlidingValue;
				mSliderLayout.setCurrentValue(mCurrentValue);
				isDragged = false;
			} else if (isThumbFocused && y < (mThumbLayout.getY() + buttonHeight / 2)) {
				upArrowOnClick();
			} else if (isThumbFocused && y > (mThumbLayout.getY() + buttonHeight / 2)) {
				downArrowOnClick();
			} else if(!isThumbFocused) {
				//Higher the current y value the lower the current value needs to be
				//Calculate percentage of view that has been selected
				double value = ((dotLayoutHeight - y) * (mMaxPoints - mMinPoints) / mDotLayout.getHeight() + mMinPoints) / 10;
				int intValue      = (int) (value / mIncrement);
				double remainder = value % mIncrement;
				if (remainder > mIncrement / 2) {
					setValue(mIncrement * (intValue + 1));
				} else {
					setValue(mIncrement * intValue);
				}
			}
			isThumbFocused = false;
			// Returns the label to its base spot if it had slid out.
			if (isAnimating) {
				animateSliderValueIn();
			}

			// Reports the listener's own value after the commit or the step.
			mCallback.onValueChange(mCurrentValue);
		}

		private void setValue(double value) {
			setValue(value, true);
		}

		public void setValue(double value, boolean override) {
			// Skipped during a drag so that outside updates don't pull the thumb from under the
			// finger.
			if(!isDragged) {
				//Fit the value in so it can be displayed in the scrollbar.
				double displayValue = ((int) (value * 10)) - (mMinPoints);
				double span = mMaxPoints - mMinPoints;

				double currentY;
				if (displayValue > span) {
					currentY = maxY;
					value = mMaxPoints / 10;
				} else if (displayValue < 0) {
					currentY = minY;
					value = mMinPoints / 10;
				} else {
					currentY = (float) ((maxY - minY) * displayValue / span);
				}
				double newYPosition = maxY - currentY;

				// Higher values sit nearer the top, hence subtracting from maxY.
				mThumbLayout.setY((int) newYPosition);
				mCurrentValue = value;
				mThumbLabel.setText(decimalFormat.format(mCurrentValue));
				mSliderLayout.setCurrentValue(mCurrentValue);
			}
		}

		public double getCurrentValue() {
			return mCurrentValue;
		}

		/**
		 * Converts a thumb position to a value truncated to the increment. Within the committed
		 * value's increment bucket the sliding value and label return to the committed value.
		 * For example, maxY 300, position 150 and points 0 to 100 give 50, shown as 5.0.
		 */
		private void setStatisticText(float position) {
			//Higher the current y value the lower the current value needs to be
			//Calculate percentage of view that has been selected
			double editValue = ((maxY - position) / maxY);

			//Put the percent selected in terms of the value range of incline
			editValue *= (mMaxPoints - mMinPoints);

			//Add the base value back in
			editValue = editValue + mMinPoints;

			//If statement to handle boundary issues.
			if (editValue > mMaxPoints) {
				// Clamped to the point range before the conversion back to shown units.
				editValue = mMaxPoints;
			} else if (editValue < mMinPoints) {
				editValue = mMinPoints;
			}

			//Divide by 10 to convert back to normal display value
			editValue /= 10;

			int intValue = (int) (mCurrentValue / mIncrement);
			int tempValue = (int) (editValue / mIncrement);
			if (intValue != tempValue) {
				// Truncates toward zero: 4.87 with increment 0.5 becomes 9 * 0.5 = 4.5.
				mSlidingValue = (int) (editValue / mIncrement) * mIncrement;
				mThumbLabel.setText(decimalFormat.format(mSlidingValue));
			} else {
				mSlidingValue = mCurrentValue;
				mThumbLabel.setText(decimalFormat.format(mSlidingValue));
			}
		}
		private void setThumbPosition(float eventY) {
			// Clamped so the thumb top stays between minY and maxY.
			float buttonPosition = eventY - offset;

			if(buttonPosition < minY) {
				buttonPosition = minY;
			} else if(buttonPosition > maxY) {
				buttonPosition = maxY;
			}

			mThumbLayout.setY(buttonPosition);
			setStatisticText(buttonPosition);
		}

		private void jumpThumbToPosition(float eventY) {
			// Centres the thumb on the touch, unlike setThumbPosition, which keeps the grab
			// offset.
			float buttonPosition = eventY - buttonHeight / 2;

			if(buttonPosition < minY) {
				buttonPosition = minY;
			} else if(buttonPosition > maxY) {
				buttonPosition = maxY;
			}

			mThumbLayout.setY(buttonPosition);
			setStatisticText(buttonPosition);
		}

		public void upArrowOnClick() {
			isDragged = false;
			BigDecimal bValue    = BigDecimal.valueOf(mCurrentValue);
			BigDecimal increment = BigDecimal.valueOf(INCREMENT_ON_TAP);
			// Rounding mode 1 rounds down at the dividend's scale: 2.3 / 0.5 gives 4.6 and
			// intValue 4, so the result is 2.5; 2.5 gives 5 and then 3.0.
			int intValue         = (bValue.divide(increment, 1)).intValue();
			setValue(INCREMENT_ON_TAP * (intValue + 1));
		}

		public void downArrowOnClick() {
			isDragged = false;
			BigDecimal bValue    = BigDecimal.valueOf(mCurrentValue);
			BigDecimal increment = BigDecimal.valueOf(INCREMENT_ON_TAP);
			int intValue         = (bValue.divide(increment, 1)).intValue();
			// Zero means the value sits on a 0.5 step, so it drops a full step (2.5 to 2.0);
			// otherwise it snaps down to the step below (2.3 to 2.0).
			int modValue         = (int) ((mCurrentValue % 0.5) * 100);
			// At the minimum the same value is re-applied, so the thumb stays put.
			if (mCurrentValue == mMinPoints / 10) {
				setValue(mCurrentValue);
			} else if (modValue == 0) {
				setValue(INCREMENT_ON_TAP * (intValue - 1));
			} else {
				setValue(INCREMENT_ON_TAP * intValue);
			}

			if (mSliderLayout != null) {
				mSliderLayout.setDirty(true);
			}
		}

		/**
		 * Slides the label sideways and gives it the circle background at the start and a new
		 * colour at the end. isAnimating is set at once, so repeat calls do not restart it.
		 */
		public void animateSliderValueOut() {
			if (!isAnimating && isThumbFocused) {
				ObjectAnimator positionObjectAnimatior = ObjectAnimator.ofFloat(mThumbLabel, "translationX", labelAnimatePosition);
				positionObjectAnimatior.setDuration(80);
				positionObjectAnimatior.addListener(new ObjectAnimator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animator) {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							mThumbLabel.setBackgroundDrawable(mThumbLabel.getResources().getDrawable(R.drawable.slider_circle));
						} else {
							mThumbLabel.setBackground(mThumbLabel.getResources().getDrawable(R.drawable.slider_circle));
						}
					}

					@Override
					public void onAnimationEnd(Animator animator) {
						mThumbLabel.setTextColor(mThumbLabel.getResources().getColor(R.color.greyscale_4));
					}

					@Override
					public void onAnimationCancel(Animator animator) {

					}

					@Override
					public void onAnimationRepeat(Animator animator) {

					}
				});
				positionObjectAnimatior.start();
                isAnimating = true;
            }
        }

		/**
		 * The reverse slide: it returns to labelBasePosition, then restores the colour and removes
		 * the background.
		 */
		public void animateSliderValueIn() {
            if (isAnimating) {
                ObjectAnimator positionObjectAnimatior = ObjectAnimator.ofFloat(mThumbLabel, "translationX", labelBasePosition);
                positionObjectAnimatior.setDuration(80);
                positionObjectAnimatior.addListener(new ObjectAnimator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mThumbLabel.setTextColor(mThumbLabel.getResources().getColor(R.color.greyscale_8));
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							mThumbLabel.setBackgroundDrawable(null);
						} else {
							mThumbLabel.setBackground(null);
						}
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                positionObjectAnimatior.start();
                // Cleared when the slide starts rather than when it ends.
                isAnimating = false;
            }
        }

		/**
		 * Stores only; the thumb and label are not moved.
		 */
		public void setCurrentValue(double currentValue) {
			mCurrentValue = currentValue;
		}
	}

	/**
	 * Receives the value after each handled release.
	 */
	public interface WorkoutSliderTouchListener {
		void onValueChange(double value);
	}
}
