/*
 * The signed-in dashboard tab greets the user, shows total workout hours and distance, starts a
 * quick workout, shows the machine connection button and toggles between scheduled and history
 * workout lists. Otto @Subscribe methods take login, user stats and machine info events, while
 * EventBus onEvent methods take list counts. checkRadio swaps the list fragment and sets the
 * spinner or empty label from the cached counts. Stats are requested on create, on each resume and
 * on sync for a signed-in session, and a preference callback rewrites the distance when the unit
 * changes. The host activity must cast to both IFitActivityBase and DashboardActivity.
 */
package com.solmelia.android.lonewolf.activity.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.solmelia.android.library.machine.prefs.IfitMachinePrefHelper;
import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.activity.IFitActivityBase;
import com.solmelia.android.lonewolf.activity.console.ConsoleIntentHelper;
import com.solmelia.android.lonewolf.activity.dashboard.list.WorkoutListFragment;
import com.solmelia.android.lonewolf.adapter.listdelegate.ScheduleWorkoutListDelegate;
import com.solmelia.android.lonewolf.adapter.listdelegate.WorkoutHistoryListDelegate;
import com.solmelia.android.lonewolf.adapter.listdelegate.WorkoutListDelegate;
import com.solmelia.android.lonewolf.plugins.MachineInfoPlugin;
import com.solmelia.android.lonewolf.prefs.IfitPrefHelper;
import com.solmelia.android.lonewolf.prefs.IfitPrefUpdateCallback;
import com.solmelia.android.lonewolf.util.ColorUtils;
import com.solmelia.android.lonewolf.util.DeviceUtils;
import com.solmelia.android.lonewolf.util.StringUtils;
import com.solmelia.android.lonewolf.view.IfitButton;
import com.solmelia.android.lonewolf.view.IfitConnectionButton;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.event.AuthenticationEvent;
import com.solmelia.android.sdk.event.WorkoutListEvent;
import com.solmelia.android.sdk.service.fragment.AuthFragmentService;
import com.solmelia.android.sdk.service.responseobject.UserStatsResponse;
import com.solmelia.android.sdk.util.BusProvider;
import com.squareup.otto.Subscribe;

import de.greenrobot.event.EventBus;

public class DashboardScheduleFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, SyncListener {

    /**
     * Distinct tags for the two list fragments that share one container.
     */
    public static final String SCHEDULE_LIST = "SCHEDULE_LIST";
    public static final String HISTORY_LIST = "HISTORY_LIST";
    /**
     * Tint for the time and track icons.
     */
    private final int           mColor     = 0x424242;
    /**
     * Per-list counts taken from the count events; -1 means none has arrived yet, so checkRadio
     * shows the spinner instead of the empty label.
     */
    private               int         scheduledWorkoutCount = -1;
    private               int         historyWorkoutCount   = -1;
    private ListMode       mCurrentViewMode      = ListMode.Schedule;

    /**
     * Raw distance from the last stats response, kept so mCallback can convert it again when the
     * unit preference changes; 0 until a response arrives.
     */
    private double meters;
    private IfitConnectionButton mMachineConnectionButton;
    /**
     * Each delegate is created once and reused for every new list fragment built for its mode.
     */
    private WorkoutListDelegate      mScheduleDelegate    = new ScheduleWorkoutListDelegate();
    private WorkoutListDelegate      mHistoryDelegate     = new WorkoutHistoryListDelegate();
    private WorkoutListFragment      mWorkoutScheduleFragment;
    private WorkoutListFragment      mWorkoutHistoryFragment;
    private ProgressBar              mProgressBar;
    private TextView noWorkoutsLabel;
    private IfitButton      quickstartButton;
    private TextView        hoursText;
    private TextView        distanceText;
    private TextView        distance;

    private enum ListMode{
        Schedule,
        History
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Asks for user stats as soon as the fragment is created; the reply is handled by
        // onUserStatsObtained.
        UserSession session = UserSession.getInstance(getActivity());
        if (session.isAuthenticated()){
            AuthFragmentService.GetUserStats getUserStats = new AuthFragmentService.GetUserStats(getActivity());
            getUserStats.execute();
        }

        ((IFitActivityBase) getActivity()).getBus().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard_schedule, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserSession session = UserSession.getInstance(getActivity());
        TextView greeting = (TextView) view.findViewById(R.id.userGreetingTextView);
        String[] names = session.getName().split(" ");
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        noWorkoutsLabel = (TextView) view.findViewById(R.id.noScheduleLabel);
        distance = (TextView) view.findViewById(R.id.distance);
        hoursText = (TextView) view.findViewById(R.id.hoursText);
        distanceText = (TextView) view.findViewById(R.id.distanceText);

        // With two or more words only the first is used, so "Ana Lopez" gives "Ana"; a single word
        // is used whole. An empty name also leaves the separator argument empty, so the greeting
        // gets no stray space.
        String name = names.length > 1 ? names[0] : session.getName();
        greeting.setText(
                getString(R.string.hello_start, name.length() > 0 ? " " : "", name));

        quickstartButton = (IfitButton) view.findViewById(R.id.dashboardQuickStartButton);
        quickstartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DeviceUtils.isNetworkAvailable(getActivity())) {
                    // Quick start only launches with a network connection, and the console intent
                    // carries the stored measurement unit.
                    Intent intent = ConsoleIntentHelper.getQuickstartIntent(getActivity(), IfitPrefHelper.getMeasurementUnit());
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.enable_network), Toast.LENGTH_LONG).show();
                }

            }
        });

        mWorkoutScheduleFragment = WorkoutListFragment.createWorkoutListFragment(mScheduleDelegate);
        mWorkoutHistoryFragment = WorkoutListFragment.createWorkoutListFragment(mHistoryDelegate);

        // Shows the schedule list first, without animation; checkRadio replaces it on each toggle
        // and, for a signed-in session, on each resume.
        getFragmentManager().beginTransaction()
                .replace(R.id.dashboardScheduleListFragmentContainer, mWorkoutScheduleFragment, SCHEDULE_LIST)
                .commit();

        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.dashboardListToggleRadioGroup);
        radioGroup.setOnCheckedChangeListener(this);

        mMachineConnectionButton = (IfitConnectionButton) view.findViewById(R.id.dashboardMachineConnectionButton);
        ColorUtils.colorImage((ImageView) view.findViewById(R.id.timeIcn), mColor);
        ColorUtils.colorImage((ImageView) view.findViewById(R.id.trackIcn), mColor);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the unit label, which may have changed while paused because the preference
        // callback is removed in onPause.
        distance.setText(IfitPrefHelper.getDistanceUnit());

        ((DashboardActivity) getActivity()).addMachineInfoPlugin();
        ((DashboardActivity) getActivity()).getMachineInfoPlugin().setMachineInfoConnectionButton(mMachineConnectionButton);

        BusProvider.getInstance().register(this);

        EventBus.getDefault().register(this);

        // Paired with the removal in onPause, so unit changes rewrite the distance only while the
        // fragment is resumed.
        IfitPrefHelper.addIfitCallback(mCallback);

        mMachineConnectionButton.refreshButtonState();
        UserSession currentSession = UserSession.getInstance(getActivity());
        if (currentSession.isAuthenticated()) {

            // Rebuilds the list for the saved mode and refreshes the stats; sync repeats these
            // same two steps.
            checkRadio(mCurrentViewMode == ListMode.History ? R.id.historyListToggleButton : R.id.scheduleListToggleButton);
            AuthFragmentService.GetUserStats getUserStats = new AuthFragmentService.GetUserStats(getActivity());
            getUserStats.execute();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity().isFinishing()) {
            IfitPrefHelper.removeIfitCallback(mCallback);
        }
        // Detaches the unit callback so it stops writing to this fragment's views while paused.
        IfitPrefHelper.removeIfitCallback(mCallback);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles both sides of authentication: a LOGOUT event clears the stored premium flag, and any
     * other event type passes the session's user id and access token to kickOffSync.
     */
    @Subscribe
    public void onLoginSucceeded(AuthenticationEvent successEvent) {
        if (successEvent.getEventType() == AuthenticationEvent.AuthEventType.LOGOUT) {
            IfitPrefHelper.removePremium();
        } else {
            UserSession session = UserSession.getInstance(getActivity());
            if (session != null) {
                String userId = session.getUserId();
                String accessToken = session.getAccessToken();
                kickOffSync(userId, accessToken);
            }
        }
    }

    @Subscribe
    public void onUserStatsObtained(UserStatsResponse stats){
        meters = stats.stats.distance;
        hoursText.setText(StringUtils.formatMillisecondsToHours(stats.stats.duration));
        // The converted distance is truncated for display, so a converted 12.8 shows as "12"; the
        // duration goes through StringUtils.formatMillisecondsToHours.
        distanceText.setText(String.valueOf((int) IfitPrefHelper.getDistanceValue(stats.stats.distance)));
        
    }

    /**
     * Runs when an Ifit preference changes, rewriting the unit label and reconverting the cached
     * distance. The null check skips the update until onViewCreated has found the views.
     */
    private IfitPrefUpdateCallback mCallback = new IfitPrefUpdateCallback() {
        @Override
        public void updateValue() {
            if (distance != null) {
                distance.setText(IfitPrefHelper.getDistanceUnit());
                distanceText.setText(String.valueOf((int) IfitPrefHelper.getDistanceValue(meters)));
            }
        }
    };

    /**
     * Only logs, so hours and distance keep their previous text.
     */
    @Subscribe
    public void onUserStatsObtainedFailed(AuthFragmentService.UserStatsResponseFailedEvent failure){
        Log.i("USER_STATS_FAILED","Failed to obtain user stats");
    }

    private void kickOffSync(String userId, String accessToken) { }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Hides both indicators first; checkRadio then shows the right one for the newly chosen
        // list.
        noWorkoutsLabel.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        checkRadio(id);
    }

    /**
     * Sets the indicators from the chosen list's cached count, records the mode and swaps a new
     * list fragment, built on the shared delegate, into the container with a slide animation. An
     * id that is neither toggle button does nothing. Example: switching to history before any
     * history count arrived shows the spinner, because historyWorkoutCount is still -1.
     */
    private void checkRadio(int id){
        switch (id) {
            case R.id.scheduleListToggleButton:

                if(scheduledWorkoutCount == -1) {
                    noWorkoutsLabel.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                } else {
                    mProgressBar.setVisibility(View.GONE);
                    noWorkoutsLabel.setVisibility(scheduledWorkoutCount == 0 ? View.VISIBLE : View.GONE);
                }
                mCurrentViewMode = ListMode.Schedule;
                mWorkoutScheduleFragment = WorkoutListFragment.createWorkoutListFragment(mScheduleDelegate);
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_top)
                        .replace(R.id.dashboardScheduleListFragmentContainer, mWorkoutScheduleFragment, SCHEDULE_LIST)
                        .commit();
                break;
            case R.id.historyListToggleButton:
                if(historyWorkoutCount == -1) {
                    noWorkoutsLabel.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                } else {
                    mProgressBar.setVisibility(View.GONE);
                    noWorkoutsLabel.setVisibility(historyWorkoutCount == 0 ? View.VISIBLE : View.GONE);
                }
                mCurrentViewMode = ListMode.History;
                mWorkoutHistoryFragment = WorkoutListFragment.createWorkoutListFragment(mHistoryDelegate);
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_top)
                        .replace(R.id.dashboardScheduleListFragmentContainer, mWorkoutHistoryFragment, HISTORY_LIST)
                        .commit();
                break;
        }
    }

    /**
     * Only a non-null machine info updates the button, and only once onViewCreated has found it;
     * the address shown comes from IfitMachinePrefHelper, not from the event.
     */
    @Subscribe
    public void onMachineInfoRecieve(MachineInfoPlugin.MachineInfoReceivedEvent event) {
        if (event.getInfo() != null) {
            if (mMachineConnectionButton != null) {
                mMachineConnectionButton.updateButtonToRegistered(IfitMachinePrefHelper.getIpString());
            }
        }
    }

    /**
     * Called by EventBus, with the update run on the UI thread. A count is kept only for the
     * history list and only while history is showing, so a count arriving in schedule mode is
     * dropped and historyWorkoutCount can stay -1. The label text is set each time because the
     * schedule list uses the same label.
     */
    public void onEvent(final WorkoutListEvent event) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (event.getEventType() == WorkoutListEvent.WorkoutListType.WORKOUT_HISTORY && mCurrentViewMode == ListMode.History) {
                    historyWorkoutCount = event.getListCount();
                    mProgressBar.setVisibility(View.GONE);
                    noWorkoutsLabel.setVisibility(historyWorkoutCount == 0 ? View.VISIBLE : View.GONE);
                    noWorkoutsLabel.setText(R.string.noWorkoutHhistory);
                }
            }
        });
    }

    /**
     * Schedule counterpart: the count is kept only while schedule mode is showing, and the shared
     * label is switched to the schedule text.
     */
    public void onEvent(final WorkoutListEvent.WorkoutCurrentScheduleEvent event) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (mCurrentViewMode == ListMode.Schedule) {
                    scheduledWorkoutCount = event.getListCount();
                    mProgressBar.setVisibility(View.GONE);
                    noWorkoutsLabel.setVisibility(scheduledWorkoutCount == 0 ? View.VISIBLE : View.GONE);
                    noWorkoutsLabel.setText(R.string.noScheduledWorkouts);
                }
            }
        });
    }

    /**
     * Called through SyncListener; for a signed-in session it rebuilds the current list and
     * requests fresh stats, as onResume does.
     */
    @Override
    public void sync() {

        UserSession currentSession = UserSession.getInstance(getActivity());
        if (currentSession.isAuthenticated()) {

            checkRadio(mCurrentViewMode == ListMode.History ? R.id.historyListToggleButton : R.id.scheduleListToggleButton);

            AuthFragmentService.GetUserStats getUserStats = new AuthFragmentService.GetUserStats(getActivity());
            getUserStats.execute();
        }

    }

    /**
     * Accessors for views found in onViewCreated; each returns null before that has run.
     */
    public IfitButton getQuickStartButton() {
        return quickstartButton;
    }

    public IfitButton getMachineConnectionButton() {
        return mMachineConnectionButton;
    }

    public TextView getHoursText() {
        return hoursText;
    }

    public TextView getDistanceText() {
        return distanceText;
    }
}
