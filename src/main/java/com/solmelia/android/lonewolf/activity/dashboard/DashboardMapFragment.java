/*
 * Shows the user's map workouts in one of three sort orders, with a button that opens map creation
 * or a premium or login dialog. A sort choice comes from a tap or is restored in onResume and
 * sync. It goes through checkRadio, which builds a new MapWorkoutListDelegate for that sort, wraps
 * it in a WorkoutListFragment, swaps it into the container and records the mode. colorRadio tints
 * the icons of the two image sort buttons to mark the choice. Map workout counts arrive as
 * EventBus events and drive the progress bar and empty label, and both buses are registered only
 * between onResume and onPause.
 */
package com.solmelia.android.lonewolf.activity.dashboard;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.activity.CreateMapActivity;
import com.solmelia.android.lonewolf.activity.IFitActivityBase;
import com.solmelia.android.lonewolf.activity.dashboard.list.WorkoutListFragment;
import com.solmelia.android.lonewolf.adapter.listdelegate.MapWorkoutListDelegate;
import com.solmelia.android.lonewolf.dialog.GetPremiumDialog;
import com.solmelia.android.lonewolf.dialog.UserLoginDialog;
import com.solmelia.android.lonewolf.prefs.IfitPrefHelper;
import com.solmelia.android.lonewolf.util.ColorUtils;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.service.worker.MapWorkoutServiceWorker;
import com.solmelia.android.sdk.util.BusProvider;

import de.greenrobot.event.EventBus;

public class DashboardMapFragment extends Fragment implements SyncListener {
    /**
     * One tag serves every sort mode, so each replace swaps out whichever list is shown and the
     * container holds a single list at a time.
     */
    private static final String MAP_LIST = "MAP_LIST";
    private            RadioGroup              sortControlRadioGroup;
    /**
     * Holds only the distance and elevation sort buttons, in that order; colorRadio's index
     * arithmetic depends on this order.
     */
    private            RadioButton[]           mImageRadioButtons;
    private            ProgressBar             mProgressBar;
    private            TextView                mNoMapsLabel;
    private            Button                  mCreateMapButton;
    private            WorkoutListFragment     mAlphaMapListFragment;
    private            WorkoutListFragment     mDistanceMapListFragment;
    private            WorkoutListFragment     mElevationMapListFragment;
    private            MapWorkoutListDelegate  mAlphaListDelegate;
    private            MapWorkoutListDelegate  mDistanceListDelegate;
    private            MapWorkoutListDelegate  mElevationListDelegate;

    /**
     * -1 means no count event has arrived yet, so onResume shows the spinner; 0 shows the empty
     * label and any larger count hides both.
     */
    private int mapWorkoutCount = -1;
    /**
     * Tints passed to ColorUtils.colorImage for the unselected and the selected sort icon.
     */
    private final int mGreyColor = 0x929292;
    private final int mBlueColor = 0x0d80ca;

    /**
     * Kept across pause and resume so onResume and sync rebuild the list in the sort the user last
     * chose.
     */
    private ListMode mCurrentViewMode = ListMode.ALPHABETICAL;

    private enum ListMode {
        ALPHABETICAL,
        DISTANCE,
        ELEVATION
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here (false), because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_dashboard_map, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mNoMapsLabel = (TextView) view.findViewById(R.id.noMapLabel);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        mCreateMapButton = (Button) view.findViewById(R.id.createNewMapButton);
        mCreateMapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either the session or the stored preference flag allows map creation. A signed-in
                // user without premium gets the premium offer; everyone else the login dialog. Both
                // need the host to be an IFitActivityBase.
                if (UserSession.getInstance(getActivity()).isPremium() || IfitPrefHelper.getIsPremium()) {
                    Intent intent = new Intent(getActivity(), CreateMapActivity.class);
                    startActivity(intent);
                } else if (UserSession.getInstance(getActivity()).isAuthenticated()) {
                    GetPremiumDialog.newInstance().show((IFitActivityBase) getActivity());
                } else {
                    UserLoginDialog.newInstance().show((IFitActivityBase) getActivity());
                }
            }
        });

        sortControlRadioGroup = (RadioGroup) view.findViewById(R.id.sortControlRadioGroup);
        // Every change of the checked sort button, whether from a tap or from check() inside
        // checkRadio, is routed to checkRadio.
        sortControlRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                checkRadio(id);
            }
        });
        mImageRadioButtons = new RadioButton[]{
                (RadioButton) view.findViewById(R.id.dashboardMapListDistanceSort),
                (RadioButton) view.findViewById(R.id.dashboardMapListElevationGainSort),};
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores the indicators from the cached count, which survives while the view is paused
        // or rebuilt.
        if(mapWorkoutCount == -1) {
            mNoMapsLabel.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mProgressBar.setVisibility(View.GONE);
            mNoMapsLabel.setVisibility(mapWorkoutCount == 0 ? View.VISIBLE : View.GONE);
        }

        // Registered here and unregistered in onPause, so count events only reach the fragment
        // while it is resumed.
        BusProvider.getInstance().register(this);
        EventBus.getDefault().register(this);

        UserSession currentSession = UserSession.getInstance(getActivity());
        // A signed-out session gets no list and no delegate built here.
        if (currentSession.isAuthenticated()) {
            // Maps the saved mode back to its radio button id; checkRadio maps the id forward
            // again, so both mappings must stay in step.
            int radioButtonId = mCurrentViewMode == ListMode.ALPHABETICAL ? R.id.dashboardMapListAlphabeticSort :
                    mCurrentViewMode == ListMode.DISTANCE ? R.id.dashboardMapListDistanceSort :
                            R.id.dashboardMapListElevationGainSort;

            checkRadio(radioButtonId);
        }
        // Runs after checkRadio so the delegate it just created also receives the current user id;
        // delegates never created are still null and are skipped.
        setUserId(currentSession.getUserId());
    }

    /**
     * Checks the button, recolors the icons, then builds a fresh delegate and list fragment for
     * the chosen sort and replaces the container's child with a slide animation. When reached from
     * a tap the id is already checked, so check() does not fire the group's listener a second
     * time. An id outside the three sort buttons changes only the group and the icons.
     */
    private void checkRadio(int id){
        sortControlRadioGroup.check(id);

        colorRadio(id);
        switch (id) {
            case R.id.dashboardMapListAlphabeticSort:
                mAlphaListDelegate = new MapWorkoutListDelegate(MapWorkoutListDelegate.SortType.ALPHABETICAL);
                mAlphaMapListFragment = WorkoutListFragment.createWorkoutListFragment(mAlphaListDelegate);
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_top)
                        .replace(R.id.dashboardMapFragmentContainer, mAlphaMapListFragment, MAP_LIST)
                        .commit();
                mCurrentViewMode = ListMode.ALPHABETICAL;
                break;
            case R.id.dashboardMapListDistanceSort:
                mDistanceListDelegate = new MapWorkoutListDelegate(MapWorkoutListDelegate.SortType.DISTANCE);
                mDistanceMapListFragment = WorkoutListFragment.createWorkoutListFragment(mDistanceListDelegate);
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_top)
                        .replace(R.id.dashboardMapFragmentContainer, mDistanceMapListFragment, MAP_LIST)
                        .commit();
                mCurrentViewMode = ListMode.DISTANCE;
                break;
            case R.id.dashboardMapListElevationGainSort:
                mElevationListDelegate = new MapWorkoutListDelegate(MapWorkoutListDelegate.SortType.ELEVATION);
                mElevationMapListFragment = WorkoutListFragment.createWorkoutListFragment(mElevationListDelegate);
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_top, R.anim.slide_out_top)
                        .replace(R.id.dashboardMapFragmentContainer, mElevationMapListFragment, MAP_LIST)
                        .commit();
                mCurrentViewMode = ListMode.ELEVATION;
                break;
        }
    }

    private void colorRadio(int buttonID){
        // Index 0 is alphabetic, 1 distance, 2 elevation; any other id falls through to 2.
        int selectedId = buttonID == R.id.dashboardMapListAlphabeticSort ? 0 :
                buttonID == R.id.dashboardMapListDistanceSort ? 1 : 2;
        // The image buttons start at the distance sort, which has index 1
        for (int i = 1; i <= mImageRadioButtons.length; i++) {
            // Example: with elevation chosen, selectedId is 2, so array slot 0 (distance) is
            // tinted grey and slot 1 (elevation) blue; with alphabetic chosen, both are grey. Only
            // the left compound drawable is tinted, and a button without one is skipped.
            Drawable d = mImageRadioButtons[i-1].getCompoundDrawables()[0];
            if(d != null){
                // Clears the earlier tint before the new color is applied.
                d.clearColorFilter();
                ColorUtils.colorImage(d, selectedId == i ? mBlueColor : mGreyColor);
                mImageRadioButtons[i-1].setCompoundDrawables(d, null, null, null);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Found by EventBus through the onEvent name convention; the view updates are posted to the UI
     * thread because the event may be posted from another thread. The cached count lets onResume
     * restore the indicators later.
     */
    public void onEvent(final MapWorkoutServiceWorker.MapWorkoutCountEvent event){
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                mapWorkoutCount = event.mWorkoutCount;
                mProgressBar.setVisibility(View.GONE);
                mNoMapsLabel.setVisibility(mapWorkoutCount == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Passes the session's user id to each sort delegate created so far; every checkRadio call
     * replaces one of these fields, so only the latest delegate per sort is notified.
     */
    private void setUserId(String userId) {
        if (mAlphaListDelegate != null) {
            mAlphaListDelegate.onUserIdChanged(userId);
        }
        if (mElevationListDelegate != null) {
            mElevationListDelegate.onUserIdChanged(userId);
        }
        if (mDistanceListDelegate != null) {
            mDistanceListDelegate.onUserIdChanged(userId);
        }
    }

    /**
     * Called through SyncListener; for a signed-in session it rebuilds the list in the current
     * sort, like onResume, but leaves the indicators and user id alone.
     */
    @Override
    public void sync() {
        if (UserSession.getInstance(getActivity()).isAuthenticated()) {
            int radioButtonId = mCurrentViewMode == ListMode.ALPHABETICAL ? R.id.dashboardMapListAlphabeticSort :
                    mCurrentViewMode == ListMode.DISTANCE ? R.id.dashboardMapListDistanceSort :
                            R.id.dashboardMapListElevationGainSort;

            checkRadio(radioButtonId);
        }
    }
}
