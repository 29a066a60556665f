/*
 * Shows the goal tab's content. Its button opens goal workout creation only when the network is
 * available, and otherwise shows a long toast asking the user to enable it. Picasso loads the
 * promo drawable into its image view, resized to the dimension resources and center-cropped.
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
import android.widget.Toast;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.activity.goal.GoalWorkoutCreateActivity;
import com.solmelia.android.lonewolf.util.DeviceUtils;
import com.solmelia.android.lonewolf.view.IfitButton;
import com.squareup.picasso.Picasso;

public class DashboardGoalFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_dashboard_goal, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		IfitButton setAGoalButton = (IfitButton) view.findViewById(R.id.setAGoalDashboardButton);
		setAGoalButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // The network is checked on each tap, not once when the view is created, so the
                // result reflects the current connection.
                if(DeviceUtils.isNetworkAvailable(getActivity())){
                    Intent intent = new Intent(getActivity(), GoalWorkoutCreateActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.enable_network), Toast.LENGTH_LONG).show();
                }
			}
		});

		ImageView promo = (ImageView) view.findViewById(R.id.setAGoalPromoGraphic);
		// Both sizes are read in pixels from the logged-out promo dimensions, so this image
		// matches the signed-out promo size.
		int width = getResources().getDimensionPixelSize(R.dimen.dashboard_logged_out_promo_width);
		int height = getResources().getDimensionPixelSize(R.dimen.dashboard_logged_out_promo_height);

		Picasso.with(getActivity()).load(R.drawable.bg_home_goal).
				resize(width, height).centerCrop().into(promo);

		// Print free memory
		Log.i("Memory", String.format("%d goal free KB", Runtime.getRuntime().freeMemory() / 1024));
	}
}
