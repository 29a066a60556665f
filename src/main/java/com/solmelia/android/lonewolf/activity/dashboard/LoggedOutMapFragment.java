/*
 * Shows the logged-out dashboard's map page. It inflates the page layout, sends enter-button
 * clicks to the parent class's handler with the MAP type, and loads a promo graphic sized to fixed
 * dimensions.
 */
package com.solmelia.android.lonewolf.activity.dashboard;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.view.IfitButton;
import com.squareup.picasso.Picasso;

public class LoggedOutMapFragment extends LoggedOutDashboardFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard_logged_out_map, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        IfitButton enterButton = (IfitButton) view.findViewById(R.id.loggedOutEnterMapButton);
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEnterButtonClicked(LoggedOutDashboardFragmentType.MAP);
            }
        });

        ImageView promo = (ImageView) view.findViewById(R.id.setAGoalPromoGraphic);
        int promoWidth = getResources().getDimensionPixelSize(R.dimen.dashboard_logged_out_promo_width);
        int promoHeight = getResources().getDimensionPixelSize(R.dimen.dashboard_logged_out_promo_height);
        // The image is resized to the promo dimensions and then center-cropped, so it fills the
        // view at display size without distortion.
        Picasso.with(getActivity()).load(R.drawable.bg_home_map).resize(promoWidth, promoHeight).centerCrop().into(promo);
        // Logs free heap in whole kilobytes: 8,388,608 free bytes is logged as "8192 map free KB".
        Log.i("Memory", String.format("%d map free KB", (Runtime.getRuntime().freeMemory()/1024)));
    }
}
