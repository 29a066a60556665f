/*
 * Builds the logged-out dashboard's schedule page. The quickstart button opens a quickstart
 * console workout in the saved measurement unit when a network is available, and shows a toast
 * otherwise. The enter button passes SCHEDULE to the parent class's handler. A promo graphic is
 * loaded at the same fixed size the map page uses.
 */
package com.solmelia.android.lonewolf.activity.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.activity.console.ConsoleIntentHelper;
import com.solmelia.android.lonewolf.prefs.IfitPrefHelper;
import com.solmelia.android.lonewolf.util.DeviceUtils;
import com.solmelia.android.lonewolf.view.IfitButton;
import com.squareup.picasso.Picasso;

public class LoggedOutScheduleFragment extends LoggedOutDashboardFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard_logged_out_schedule, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        IfitButton quickstartButton =
                (IfitButton) view.findViewById(R.id.loggedOutDashboardQuickstartButton);
        IfitButton enterButton =
                (IfitButton) view.findViewById(R.id.loggedOutEnterScheduleButton);

        quickstartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked when the button is clicked, not when the view is built,
                // so a connection that appears later is picked up on the next tap.
                if (DeviceUtils.isNetworkAvailable(getActivity())) {
                    // The measurement unit is read from preferences on each click, so a unit
                    // change takes effect on the next quickstart without rebuilding the fragment.
                    Intent quickstartIntent =
                            ConsoleIntentHelper.getQuickstartIntent(
                                    getActivity(),
                                    IfitPrefHelper.getMeasurementUnit());
                    startActivity(quickstartIntent);
                } else {
                    // With no network, nothing is launched and the user only sees the long toast
                    // asking them to enable it.
                    Toast.makeText(getActivity(), getString(R.string.enable_network), Toast.LENGTH_LONG).show();
                }
            }
        });

        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves navigation to the parent class and only tells it which page type was
                // entered.
                onEnterButtonClicked(LoggedOutDashboardFragmentType.SCHEDULE);
            }
        });

        ImageView promo = (ImageView) view.findViewById(R.id.setAGoalPromoGraphic);
        int promoWidth = getResources().getDimensionPixelSize(R.dimen.dashboard_logged_out_promo_width);
        int promoHeight = getResources().getDimensionPixelSize(R.dimen.dashboard_logged_out_promo_height);
        // Loads the schedule graphic scaled to the promo dimensions and center-cropped, so a large
        // drawable is not decoded at full size into the view.
        Picasso.with(getActivity()).load(R.drawable.bg_home_schedule).resize(promoWidth, promoHeight).centerCrop().into(promo);
        // Logs free heap in whole kilobytes, with integer division dropping the remainder:
        // 5,000,000 bytes gives 4882.
        Log.i("Memory", String.format("%d schedule free KB", (Runtime.getRuntime().freeMemory()/1024)));
    }
}
