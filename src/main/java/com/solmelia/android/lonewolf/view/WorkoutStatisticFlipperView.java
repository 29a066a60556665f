/*
 * Shows one workout statistic at a time on a clickable card and switches among a configured set: a
 * tap moves to the next one, wrapping around, and a long press picks one from a dialog. Each
 * switch slides the outgoing value up and the incoming one in from below, using two stacked slots
 * that swap roles. Layout attributes choose the included statistics and the default, and the
 * chosen statistic is saved through PersistentStore under a key so it is restored on the next
 * creation. Console value events arrive through Otto @Subscribe methods and are cached in a
 * WorkoutStatusModel. They are written to the slot in mNewView when their statistic is on display,
 * while update() redraws that slot fully from the cached model.
 */
package com.solmelia.android.lonewolf.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.activity.console.ConsoleValueManager;
import com.solmelia.android.lonewolf.model.WorkoutStatusModel;
import com.solmelia.android.lonewolf.prefs.IfitPrefHelper;
import com.solmelia.android.lonewolf.util.ColorUtils;
import com.solmelia.android.lonewolf.util.PersistentStore;
import com.solmelia.android.lonewolf.util.StringUtils;
import com.squareup.otto.Subscribe;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class WorkoutStatisticFlipperView extends LinearLayout {

    /**
     * Statistics in display order; entry i matches the i-th dot in mScrollIndicator and the i-th
     * item of the long-press dialog, so both must change together.
     */
    private final ArrayList<Statistic> mStats;
    /**
     * Index into mStats of the statistic shown; it is only moved in the constructor, in
     * removeStatistic and when an incoming slide starts.
     */
    private int mViewIndex;
    /**
     * Latest value of every statistic, so a switch can show a value at once instead of waiting for
     * that statistic's next event.
     */
    private WorkoutStatusModel mWorkout = new WorkoutStatusModel();

    /**
     * Two stacked slots: one is visible and the other waits off screen, and animateNewView tells
     * them apart only by their visibility.
     */
    private View mWorkout1;
    private View mWorkout2;
    private TextView mWorkoutValue1;
    private TextView mWorkoutValue2;
    private TextView mWorkoutUnit1;
    private TextView mWorkoutUnit2;
    private ImageView mImage1;
    private ImageView mImage2;

    /**
     * Slot that update() and the event handlers write into; it becomes the incoming slot as soon
     * as a slide starts.
     */
    private View mNewView;

    private LinearLayout mScrollIndicator;

    private TextView mWorkoutExtra1;
    private TextView mWorkoutExtra2;
    private String mPreferencesKey;
    /**
     * Opaque ARGB tint that setImage applies after every icon change.
     */
    private final int mColor = 0xff424242;
    /**
     * Set while the incoming slide runs; taps are ignored and most event handlers skip both the
     * model and the UI while it is true.
     */
    private boolean mAnimating;

    public WorkoutStatisticFlipperView(Context appContext, AttributeSet attrs) {
        super(appContext, attrs);

        Statistic def;
        EnumSet<Statistic> include;

        TypedArray a = appContext.getTheme().obtainStyledAttributes( attrs, R.styleable.WorkoutStatisticFlipperView, 0, 0);
        try{
            // The default statistic is read as an ordinal and the included ones as a bitmask.
            def = Statistic.values()[a.getInteger(R.styleable.WorkoutStatisticFlipperView_statisticDefault, 0)];
            // A mask of 0, the attribute default, matches no statistic, because every enum value
            // has a non-zero bit.
            include = getStatisticsFlags(a.getInteger(R.styleable.WorkoutStatisticFlipperView_statisticInclude, 0));
            mPreferencesKey = a.getString(R.styleable.WorkoutStatisticFlipperView_statisticPreferencesKey);
        }finally{
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            a.recycle();
        }
        
        View root = LayoutInflater.from(appContext).inflate(R.layout.view_statistics_large, this, true);

        mWorkout1 = root.findViewById(R.id.workout_1);
        mWorkout2 = root.findViewById(R.id.workout_2);

        mWorkoutValue1 = (TextView) root.findViewById(R.id.workout_value_1);
        mWorkoutValue2 = (TextView) root.findViewById(R.id.workout_value_2);
        mWorkoutUnit1 = (TextView) root.findViewById(R.id.workout_unit_value_1);
        mWorkoutUnit2 = (TextView) root.findViewById(R.id.workout_unit_value_2);
        mWorkoutExtra1 = (TextView) root.findViewById(R.id.extra_value_1);
        mWorkoutExtra2 = (TextView) root.findViewById(R.id.extra_value_2);

        mImage1 = (ImageView) root.findViewById(R.id.workout_image_1);
        mImage2 = (ImageView) root.findViewById(R.id.workout_image_2);

        mScrollIndicator = (LinearLayout) root.findViewById(R.id.slider_indicator_layout);

        // Filled in enum declaration order, whatever order the mask bits suggest; addStatistic
        // needs mScrollIndicator, so this comes after the view lookups.
        mStats = new ArrayList<Statistic>();
        for (Statistic stat : Statistic.values()) {
            if (include.contains(stat)) {
               addStatistic(stat);
            }
        }

        // A stored ordinal under mPreferencesKey overrides the attribute default, which is only
        // the fallback; if the stored statistic is not included, indexOf gives -1 and the first
        // included one is shown.
        def = Statistic.values()[(PersistentStore.get(mPreferencesKey, def.ordinal(), getContext()))];
        mViewIndex = mStats.indexOf(def);
        if (mViewIndex == -1) {
            mViewIndex = 0;
        }

        // The first update() fills slot 1; later switches retarget mNewView in onAnimationStart.
        mNewView = mWorkout1;

        // Needs at least one included statistic, since the dot and mStats entry at mViewIndex must
        // exist here and in update().
        mScrollIndicator.getChildAt(mViewIndex).setSelected(true);

        setBackgroundResource(R.drawable.card_selector);
        setClickable(true);

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap that lands during a slide is dropped, not queued.
                if (!mAnimating) {
                    int newViewIndex = mViewIndex;
                    mScrollIndicator.getChildAt(newViewIndex).setSelected(false);

                    newViewIndex++;
                    // Wraps past the end: with three statistics, index 2 becomes 3, which is past
                    // the last index 2, so it goes back to 0.
                    if (newViewIndex > mStats.size() - 1) {
                        newViewIndex = 0;
                    }

                    // The dots change at once, but mViewIndex only follows when the incoming slide
                    // starts.
                    mScrollIndicator.getChildAt(newViewIndex).setSelected(true);

                    animateNewView(newViewIndex);
                }
            }
        });

        setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Names are listed in mStats order, so the clicked item position is directly the
                // new index.
                List<String> options = new ArrayList<String>();
                for (Statistic stat : mStats) {
                    options.add(getResources().getString(stat.getmNameResourceId()));
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setItems(options.toArray(new String[options
                        .size()]), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int item) {

                        // Picking the statistic already shown only closes the dialog; unlike a
                        // tap, this path does not check mAnimating.
                        if (item != mViewIndex) {
                            mScrollIndicator.getChildAt(mViewIndex).setSelected(false);
                            mScrollIndicator.getChildAt(item).setSelected(true);
                            animateNewView(item);
                        }
                        dialog.dismiss();
                    }
                });
                builder.show();

                return true;
            }
        });

        // Fills the first slot from the still-empty model, so values read as zero until events
        // arrive.
        update();
    }

    public boolean containsStatistic(Statistic stat){
        return mStats.contains(stat);
    }

    /**
     * A null list is ignored; each entry is appended with its own dot, and duplicates are not
     * filtered.
     */
    public void addStatistics(List<WorkoutStatisticFlipperView.Statistic> stats) {
    	if (stats != null) {
    		for (Statistic stat : stats) {
        		addStatistic(stat);
        	}
    	}    	
    }

    /**
     * Appends to the end of the cycle and adds one square dot sized from the dimension resource;
     * the displayed value is not refreshed here.
     */
    public void addStatistic(Statistic stat){
        mStats.add(stat);
        ImageView indicator = new ImageView(getContext());
        indicator.setPadding(3, 0, 3, 0);
        LinearLayout.LayoutParams layoutParams = 
        		new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.view_switcher_dot_indicator_size),
        									  (int) getResources().getDimension(R.dimen.view_switcher_dot_indicator_size));
        indicator.setLayoutParams(layoutParams);
        indicator.setImageDrawable(getResources().getDrawable(R.drawable.ifit_view_switcher_indicator));
        mScrollIndicator.addView(indicator);
    }


    /**
     * Removes the first matching entry but always the last dot, which keeps the dot count equal to
     * mStats size since all dots look the same.
     */
    public void removeStatistic(Statistic stat){
        mStats.remove(stat);
        mScrollIndicator.removeView(mScrollIndicator.getChildAt(mScrollIndicator.getChildCount() - 1));

        // If the shown index fell off the end, for example index 3 of four entries after a
        // removal, display goes back to the first statistic.
        if (mViewIndex > mStats.size() - 1) {
            mViewIndex = 0;
        }

        mScrollIndicator.getChildAt(mViewIndex).setSelected(true);
        update();
    }

    private void animateNewView(final int newViewIndex) {
        View currentView;
        // The current slot is whichever is visible, checking slot 1 first; the next slot is the
        // other one.
        if (mWorkout1.getVisibility() == View.VISIBLE) {
            currentView = mWorkout1;
        } else {
            currentView = mWorkout2;
        }
        View nextView;

        if (mWorkout2.getVisibility() == View.VISIBLE)
            nextView = mWorkout1;
        else
            nextView = mWorkout2;

        // Half the gap between the container and the card, so each slide also clears that margin:
        // container 200 and card 120 give ty 40, and the card moves 160 up.
        float ty = (((RelativeLayout) currentView.getParent()).getMeasuredHeight() - currentView.getMeasuredHeight()) / 2;

        // Outgoing card moves from its place to fully above; the incoming one starts the same
        // distance below and ends in place, both over 300 ms.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -currentView.getHeight() - ty);
        anim.setDuration(300);
        TranslateAnimation anim2 = new TranslateAnimation(0, 0, currentView.getHeight() + ty, 0);
        anim2.setDuration(300);

        final View view2 = currentView;
        final View nextView1 = nextView;
        // Only the incoming animation has a listener; it drives all the state changes because both
        // slides share one duration.
        anim2.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Index and target slot change before update(), so the incoming slot is filled
                // with the new statistic before it is made visible.
                mAnimating = true;
                mViewIndex = newViewIndex;
                mNewView = nextView1;
                update();
                nextView1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The second update() redraws from the model after events were skipped during the
                // slide, then taps and events are accepted again.
                view2.setVisibility(View.GONE);
                update();
                mAnimating = false;
            }
        });

        // Cancels any animation still attached to either slot, so a new slide starts from the
        // resting positions.
        nextView.clearAnimation();
        currentView.clearAnimation();
        nextView.startAnimation(anim2);
        currentView.startAnimation(anim);

        // Saved as an ordinal when the slide starts, matching how the constructor reads it back.
        PersistentStore.set(mPreferencesKey, mStats.get(newViewIndex).ordinal(),
            getContext());
    }

    /**
     * Adds a statistic when all of its bits are in the mask: 5, binary 101, selects TIME_ELAPSED
     * (1) and DISTANCE (4).
     */
    private EnumSet<Statistic> getStatisticsFlags(long include) {
        EnumSet<Statistic> set = EnumSet.noneOf(Statistic.class);
        for (Statistic stat : Statistic.values()) {
            long value = stat.getValue();
            if ((value & include) == value) {
                set.add(stat);
            }
        }
        return set;
    }

    /**
     * Refreshes icon, unit and extra text of the target slot without touching the value; the value
     * is written by the calling handler.
     */
    private void updateEventUi(Statistic stat){
        if (!mAnimating){
            ImageView image = mNewView == mWorkout1 ? mImage1 : mImage2;
            TextView unit = mNewView == mWorkout1 ? mWorkoutUnit1 : mWorkoutUnit2;
            TextView extra = mNewView == mWorkout1 ? mWorkoutExtra1 : mWorkoutExtra2;
            setImage(image, stat);
            updateUnit(stat, unit);
            updateExtra(stat, extra);
        }
    }


    /**
     * The speed is cached even during a slide; the whole slot is redrawn only when speed is on
     * display.
     */
    @Subscribe
    public void onSpeedUpdate(ConsoleValueManager.SpeedValueUpdateEvent event){
        mWorkout.setmSpeed(event.getSpeed());
        if(!mAnimating && mStats.get(mViewIndex) == Statistic.SPEED){
            update();
        }
    }

    /**
     * Has no mAnimating check: the pace is cached and its text written even mid-slide, while
     * updateEventUi still skips the icon and unit then.
     */
    @Subscribe
    public  void onPaceUpdate(ConsoleValueManager.PaceValueUpdateEvent event){
        Statistic stat = mStats.get(mViewIndex);
        mWorkout.setmPace(event.getPace());
        if (stat == Statistic.PACE){
            updateEventUi(stat);
            TextView value = (mNewView == mWorkout1) ? mWorkoutValue1 : mWorkoutValue2;
            value.setText(event.getPace());
        }

    }

    /**
     * Cached even during a slide; a heart rate of 0 shows "---" here, while update() shows "0" for
     * the same value.
     */
    @Subscribe
    public void onHeartRateUpdate(ConsoleValueManager.HeartRateValueUpdateEvent event){
        mWorkout.setmCurrentHeartRate(event.getHeartRate());
        if(!mAnimating){
            Statistic stat = mStats.get(mViewIndex);
            if (stat == Statistic.HEART_RATE){
                updateEventUi(stat);
                TextView value = ( mNewView == mWorkout1 ) ? mWorkoutValue1 : mWorkoutValue2;
                value.setText(event.getHeartRate() == 0  ? "---" : String.valueOf((int)event.getHeartRate()));
            }
        }
    }

    /**
     * During a slide the event is dropped, model included, so the slot shows the older value until
     * the next event.
     */
    @Subscribe
    public void onTimeElapsedUpdate(ConsoleValueManager.TimeElapsedValueUpdateEvent event){
        if(!mAnimating){
            Statistic stat = mStats.get(mViewIndex);
            mWorkout.setmTotalTime((long) event.getTimeElapsed());
            if(stat == Statistic.TIME_ELAPSED){
                updateEventUi(stat);
                TextView value = (mNewView == mWorkout1 ) ? mWorkoutValue1 : mWorkoutValue2;
                value.setText(StringUtils.formatElapsedTime((long) event.getTimeElapsed()));
            }
        }
    }

    @Subscribe
    public void onTimeLeftUdpate(ConsoleValueManager.TimeLeftValueUpdateEvent event){
        if(!mAnimating){
            Statistic stat = mStats.get(mViewIndex);
            mWorkout.setmStopTime((long) event.getTimeLeft());
            if(stat == Statistic.TIME_LEFT){
                updateEventUi(stat);
                TextView value = (mNewView == mWorkout1 ) ? mWorkoutValue1 : mWorkoutValue2;
                value.setText(StringUtils.formatElapsedTime((long) event.getTimeLeft()));
            }
        }
    }

    /**
     * Shows the distance converted by IfitPrefHelper with two decimals and forces the kilometre or
     * mile label, uppercased.
     */
    @Subscribe
    public void onDistanceUpdate(ConsoleValueManager.DistanceValueUpdateEvent event){
        if(!mAnimating){
            Statistic stat = mStats.get(mViewIndex);
            mWorkout.setTotalMeters(event.getDistance());
            if(stat == Statistic.DISTANCE){
                updateEventUi(stat);
                TextView value = (mNewView == mWorkout1 ) ? mWorkoutValue1 : mWorkoutValue2;
                value.setText(String.format("%.2f", IfitPrefHelper.getDistanceValue(event.getDistance())));

                TextView unit = (mNewView == mWorkout1 ) ? mWorkoutUnit1 : mWorkoutUnit2;
                unit.setText(IfitPrefHelper.isMetric() ? getResources().getString(R.string.kilometers).toUpperCase() 
                		: getResources().getString(R.string.miles).toUpperCase());
            }
        }
    }

    /**
     * Serves both ELEVATION and AVERAGE_INCLINE; exactly 0 prints "0" and other values use one
     * decimal, such as 3.14 printed as "3.1".
     */
    @Subscribe
    public void onInclineUpdate(ConsoleValueManager.AverageInclineValueUpdateEvent event){
        mWorkout.setElevationAverage(event.getAverageIncline());
        if(!mAnimating){
            Statistic stat = mStats.get(mViewIndex);
            if(stat == Statistic.ELEVATION || stat == Statistic.AVERAGE_INCLINE){
                updateEventUi(stat);
                TextView value = (mNewView == mWorkout1 ) ? mWorkoutValue1 : mWorkoutValue2 ;
                value.setText(event.getAverageIncline() == 0 ?  "0" : String.format("%.1f", event.getAverageIncline()) );
                TextView unit = (mNewView == mWorkout1) ? mWorkoutUnit1 : mWorkoutUnit2;
                unit.setText(getResources().getString(R.string.average));
            }
        }
    }

    /**
     * Uses the locale's integer format with grouping, for example 1234 shown as "1,234" in an
     * English locale.
     */
    @Subscribe
    public void onCaloriesBurnedUpdate(ConsoleValueManager.CaloriesBurnedValueUpdateEvent event){
        if(!mAnimating){
            Statistic stat = mStats.get(mViewIndex);
            mWorkout.setmCaloriesBurned(event.getCaloriesBurned());
            if(stat == Statistic.CALORIES_BURNED){
                updateEventUi(stat);
                TextView value = (mNewView == mWorkout1 ) ? mWorkoutValue1 : mWorkoutValue2 ;
                value.setText(DecimalFormat.getIntegerInstance().format(event.getCaloriesBurned()));
            }
        }
    }

    @Subscribe
    public void onCaloriesPerHourUpdate(ConsoleValueManager.CaloriesPerHourValueUpdateEvent event){
        if(!mAnimating){
            Statistic stat = mStats.get(mViewIndex);
            mWorkout.setmCaloriesPerHour(event.getCaloriesPerHour());
            if(stat == Statistic.CALORIES_PER_HOUR){
                updateEventUi(stat);
                TextView value = (mNewView == mWorkout1 ) ? mWorkoutValue1 : mWorkoutValue2 ;
                value.setText(DecimalFormat.getIntegerInstance().format(event.getCaloriesPerHour()));
            }
        }
    }

    /**
     * LAP_TIME is filled from the lap pace string.
     */
    @Subscribe
    public void onLapPaceUpdate(ConsoleValueManager.LapPaceValueUpdateEvent event){
        if(!mAnimating){
            Statistic stat = mStats.get(mViewIndex);
            mWorkout.setmLapPace(event.getLapPace());
            if(stat == Statistic.LAP_TIME){
                updateEventUi(stat);
                TextView value = (mNewView == mWorkout1) ? mWorkoutValue1 : mWorkoutValue2 ;
                value.setText(event.getLapPace());
            }
        }
    }

    /**
     * Like the other guarded handlers, a laps event arriving during a slide is lost from the
     * model.
     */
    @Subscribe
    public void onLapsCompletedUpdate(ConsoleValueManager.LapsValueUpdateEvent event){
        if(!mAnimating){
            Statistic stat = mStats.get(mViewIndex);
            mWorkout.setLapsCompleted(event.getLaps());
            if(stat == Statistic.LAPS_COMPLETED){
                updateEventUi(stat);
                TextView value = (mNewView == mWorkout1) ? mWorkoutValue1 : mWorkoutValue2 ;
                value.setText(String.valueOf(event.getLaps()));
            }
        }
    }

    /**
     * Full redraw of the slot in mNewView: icon, unit and extra first, then the value read from
     * the cached model for the shown statistic.
     */
    public void update() {
        Statistic stat = mStats.get(mViewIndex);

        ImageView image = mNewView == mWorkout1 ? mImage1 : mImage2;
        TextView value = mNewView == mWorkout1 ? mWorkoutValue1 : mWorkoutValue2;
        TextView unit = mNewView == mWorkout1 ? mWorkoutUnit1 : mWorkoutUnit2;
        TextView extra = mNewView == mWorkout1 ? mWorkoutExtra1 : mWorkoutExtra2;

        setImage(image, stat);

        updateUnit(stat, unit);
        updateExtra(stat, extra);

        switch (stat) {
            case SPEED:
                value.setText(String.valueOf(mWorkout.getmSpeed()));
                break;
            case PACE:
                value.setText(mWorkout.getmPace());
                break;
            case HEART_RATE:
                value.setText(String.valueOf((int)mWorkout.getmCurrentHeartRate()));
                break;
            case TIME_ELAPSED:
                value.setText(StringUtils.formatElapsedTime(mWorkout.getmTotalTime()));
                break;
            case TIME_LEFT:
                value.setText(StringUtils.formatElapsedTime(mWorkout.getmStopTime()));
                break;
            case DISTANCE:
                value.setText(String.format("%.2f", IfitPrefHelper.getDistanceValue(mWorkout.getTotalMeters())));
                break;
            case ELEVATION:
            case AVERAGE_INCLINE:
                value.setText(mWorkout.getElevationAverage() == 0 ?  "0" : String.format("%.1f", mWorkout.getElevationAverage()));
                break;
            case CALORIES_BURNED:
                value.setText(DecimalFormat.getIntegerInstance().format(mWorkout.getmCaloriesBurned()));
                break;
            case CALORIES_PER_HOUR:
                value.setText(DecimalFormat.getIntegerInstance().format(mWorkout.getmCaloriesPerHour()));
                break;
            case LAP_TIME:
                value.setText(mWorkout.getmLapPace());
                break;
            case LAPS_COMPLETED:
                value.setText(String.valueOf(mWorkout.getLapsCompleted()));
                break;
        }
    }

    /**
     * Turns all-caps on each time, then sets a non-empty unit when its text differs ignoring case
     * or the view is blank; an unchanged unit is left as is, visibility included.
     */
    private void updateUnit(Statistic stat, TextView unit) {
        unit.setAllCaps(true);
        if (stat.getUnit() != null && stat.getUnit().length() > 0 &&
            (!stat.getUnit().toLowerCase().equals(unit.getText().toString().toLowerCase()) 
            		|| unit.getText().length() == 0)) {
            setText(unit, stat.getUnit());
            unit.setVisibility(View.VISIBLE);
        }else if (stat.equals(Statistic.DISTANCE)) {
            if (IfitPrefHelper.isMetric()) {
                setText(unit, unit.getResources().getString(R.string.kilometers)
                		.toUpperCase());
                unit.setAllCaps(false);
            }else {
                setText(unit, unit.getResources().getString(R.string.miles).toUpperCase());
            }
            unit.setVisibility(View.VISIBLE);
        } else if(stat.getUnit() == null || stat.getUnit().length() == 0){
            unit.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Blank extra values clear and hide the view; otherwise it is rewritten when the text differs,
     * is blank or the view was hidden.
     */
    private void updateExtra(Statistic stat, TextView extra) {
        if (extra != null) {
            if (stat.getExtraValue() == null ||  stat.getExtraValue().length() == 0) {
                extra.setText("");
                extra.setVisibility(View.INVISIBLE);
            } else if (!stat.getExtraValue().toLowerCase().equals(extra.getText().toString()
            	.toLowerCase()) || extra.getText().length() == 0
                	|| (extra.getVisibility() == View.INVISIBLE && stat.getExtraValue() != null
                	&& stat.getExtraValue().length() > 0)) {
                setText(extra, stat.getExtraValue());

                extra.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Skips the write when the text already matches ignoring case; value must not be null, since
     * it is lower-cased.
     */
    private void setText(TextView text, String value) {
        if (text != null && (text.getText().length() == 0 ||
            !text.getText().toString().toLowerCase().equals(value.toLowerCase()))) {
            text.setText(value);
        }
    }

    /**
     * The drawable id is kept in a view tag so the icon is reloaded and recoloured only when the
     * statistic changes.
     */
    private void setImage(ImageView image, Statistic stat) {
        int imageId = stat.getResourceId();

        if (image.getTag() == null || image.getTag(R.integer.image_tag) == null) {
            image.setTag(R.integer.image_tag, imageId);
            image.setImageResource(imageId);
            ColorUtils.colorImage(image, mColor);
        }

        // The tag is unboxed here because imageId is an int, so this compares numbers, not Integer
        // objects.
        if ((Integer) image.getTag(R.integer.image_tag) != imageId) {
            image.setImageResource(imageId);
            ColorUtils.colorImage(image, mColor);
        }

    }

    /**
     * Each constant owns a distinct single bit used by the include mask, plus a name for the
     * dialog, an icon and a unit; TIME_ELAPSED and TIME_LEFT share name and icon, and ELEVATION
     * and AVERAGE_INCLINE share name, icon and unit.
     */
    public enum Statistic {
        TIME_ELAPSED(1L,R.string.time,R.drawable.ic_icn_time,
    		"time elapsed"), TIME_LEFT(1 << 1, R.string.time, R.drawable.ic_icn_time,"time left"), 
        DISTANCE(1 << 2, R.string.distance, R.drawable.ic_icn_distance), 
        SPEED(1 << 3, R.string.speed, R.drawable.speed), PACE(1 << 4,R.string.pace,R.drawable.ic_icn_pace,
        "pace"), AVERAGE_INCLINE(1 << 5,R.string.average_incline,R.drawable.ic_icn_elevation, "average"), 
        LAP_TIME(1 << 6, R.string.lap_time, R.drawable.ic_icn_time,"lap time"), 
        ELEVATION(1 << 7,R.string.average_incline,R.drawable.ic_icn_elevation,"average"), 
        HEART_RATE(1 << 8, R.string.heart_rate, R.drawable.ic_icn_hr , "bpm"),
        CALORIES_BURNED(1 << 9, R.string.calories_burned, R.drawable.ic_icn_calories , "calories burned"),
        CALORIES_PER_HOUR(1 << 10, R.string.calories_per_hour, R.drawable.ic_icn_calories , "calories/hour"),
        LAPS_COMPLETED(1 << 11, R.string.laps_completed, R.drawable.ic_icn_distance , "laps completed");

        private String mExtraValue;
        private int mResourceId;
        private long mValue;
        private int mNameResourceId;
        private String mUnit;

        Statistic(long value, int nameResourceId, int resourceId, String unit, String extraValue) {
            this.mValue = value;
            this.mNameResourceId = nameResourceId;
            this.mResourceId = resourceId;
            this.mExtraValue = extraValue;
            this.mUnit = unit;
        }
        
        /**
         * Leaves the extra text empty, so updateExtra hides that view for these statistics.
         */
        Statistic(long value, int nameResourceId, int resourceId, String unit) {
            this.mValue = value;
            this.mNameResourceId = nameResourceId;
            this.mResourceId = resourceId;
            this.mExtraValue = "";
            this.mUnit = unit;
        }

        /**
         * Leaves unit and extra empty, so the unit label is hidden unless updateUnit treats the
         * statistic specially, as it does DISTANCE.
         */
        Statistic(long value, int nameResourceId, int resourceId) {
            this.mValue = value;
            this.mNameResourceId = nameResourceId;
            this.mResourceId = resourceId;
            this.mExtraValue = "";
            this.mUnit = "";
        }

        public long getValue() {
            return mValue;
        }

        public int getmNameResourceId() {
            return mNameResourceId;
        }

        public int getResourceId() {
            return mResourceId;
        }

        public String getExtraValue() {
            return mExtraValue;
        }

		public String getUnit() {
			return mUnit;
		}
    }
}
