/*
 * Collects a name, description and type for a new workout built from map route segments, then asks
 * WolfMapWorkoutFragmentService.getRoute to create it while a WaitProgressDialog is shown. Once
 * its view exists, the dialog registers on the event bus and listens for the worker's success and
 * failure events. Failure dismisses the progress dialog with a toast; success closes both dialogs,
 * finishes the host activity and opens MapDetailActivity for the new workout. The segments and
 * callback live only in fields set by newInstance, while the place name goes through the arguments
 * and prefills the title. On destroy it unregisters from the bus and calls the callback's
 * removePoints.
 */
package com.solmelia.android.lonewolf.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.activity.IFitActivityBase;
import com.solmelia.android.lonewolf.activity.detail.MapDetailActivity;
import com.solmelia.android.lonewolf.maps.MapPolyline;
import com.solmelia.android.lonewolf.maps.worker.WorkoutCreationWorker;
import com.solmelia.android.lonewolf.service.WolfMapWorkoutFragmentService;
import com.solmelia.android.lonewolf.util.DeviceUtils;
import com.solmelia.android.sdk.util.BusProvider;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Name the workout here.
 */
public class WorkoutCreationDialog extends IfitDialogBase {

	// ===================================================
	// Static Variables
	// ===================================================
	public static final String PROGRESS_DIALOG_TAG = "Wait Progress Dialog";

	/* Argument keys */
	public static final String EXTRA_PLACENAME = "WorkoutCreationDialog:PlaceName";

	// ===================================================
	// Variables
	// ===================================================
	private Spinner typeSpinner;
	private EditText descriptionEditText;
	private EditText titleEditText;
	private WaitProgressDialog mProgress;
	/**
	 * Set only by newInstance and not stored in the arguments, so a fragment rebuilt through the
	 * empty constructor has null segments and a null callback.
	 */
	private List<MapPolyline> mSegments;
	private WorkoutCreationCallback mCallback;
	/**
	 * True from onPause until onResume; while set, the success handler leaves both dialogs open.
	 */
	private boolean mIsPaused;
	private String mPlaceName;

	/**
	 * Factory method
	 */
	public static WorkoutCreationDialog newInstance(List<MapPolyline> segments, String placeName,
													WorkoutCreationCallback callback) {
		WorkoutCreationDialog fragment = new WorkoutCreationDialog();
		fragment.setCallback(callback);
		fragment.setSegments(segments);
		Bundle args = new Bundle();
		// Read back in initFromBundle, which fills mPlaceName for the title prefill.
		args.putString(EXTRA_PLACENAME, placeName);
		fragment.setArguments(args);
		return fragment;
	}

	private void setCallback(WorkoutCreationCallback callback) {
		mCallback = callback;
	}

	private void setSegments(List<MapPolyline> segments) {
		mSegments = segments;
	}

	public WorkoutCreationDialog() {
		mDefaultDialogTag = "workout creation dialog";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null root, so the layout root's size attributes are ignored; the window
		// is sized in onViewCreated.
		View layout = inflater.inflate(R.layout.dialog_create_workout, null);
		return layout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		titleEditText = (EditText) view.findViewById(R.id.titleEditText);

		// If there is a title, prefill it
		if (mPlaceName != null && mPlaceName.length() > 0) {
			titleEditText.setText(mPlaceName);
		}

		descriptionEditText = (EditText) view.findViewById(R.id.descriptionEditText);

		// Decipher the "done" press from the text field as the process action; rather than the default send/enter
		// behavior
		descriptionEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					process();
					handled = true;
				}
				return handled;
			}
		});

		// Built each time the view is created, but shown only when process() actually sends a
		// request.
		mProgress =
				WaitProgressDialog.newInstance(getString(R.string.please_wait),
						getString(R.string.please_wait_workout_creation), PROGRESS_DIALOG_TAG);

		typeSpinner = (Spinner) view.findViewById(R.id.typeSpinner);

		view.findViewById(R.id.createButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				process();
			}
		});

		view.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Registered only after mProgress and titleEditText are assigned, because the event
		// handlers use both.
		BusProvider.getInstance().register(this);
	}

	@Override
	protected void initFromBundle(Bundle bundle) {
		mPlaceName = bundle.getString(EXTRA_PLACENAME);
	}

	@Override
	public void onDestroy() {
		// Unregistering stops any further worker events from reaching a destroyed dialog.
		BusProvider.getInstance().unregister(this);
		// The callback, when set, is told on every destroy, whether a workout was created or the
		// dialog was cancelled.
		if (mCallback != null) {
			mCallback.removePoints();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		mIsPaused = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		mIsPaused = false;
	}

	/**
	 * Perform the request if there's enough data; toast on failures.
	 */
	private void process() {

		DeviceUtils.dismissKeyboard(titleEditText, getActivity());

		if (DeviceUtils.isNetworkAvailable(getActivity())) {
			// The title must be non-blank after trimming, so "   " gives a toast; the description
			// may be empty.
			if (titleEditText.getText().toString().trim().length() != 0) {

				// The type is the selected spinner item's text in lower case, for example
				// "Running" becomes "running".
				WolfMapWorkoutFragmentService.getRoute(mSegments, titleEditText.getText().toString().trim(),
						descriptionEditText.getText().toString().trim(), typeSpinner.getSelectedItem()
								.toString()
								.toLowerCase(), (IFitActivityBase) getActivity());
				DeviceUtils.dismissKeyboard(titleEditText, getActivity());
				// The result comes back later as a bus event, not as a return value.
				mProgress.show(((IFitActivityBase) getActivity()));

			} else {
				Toast.makeText(getActivity(), "Failed to Create WorkoutStatusModel: Invalid workout name",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(getActivity(), "Failed to Create WorkoutStatusModel: No network connection",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Subscribe
	public void onWorkoutCreationFailed(WorkoutCreationWorker.CreateWorkoutFailEvent event) {
		// Only the progress dialog closes on failure; the form stays open for another try.
		mProgress.dismiss();
		Toast.makeText(getActivity(), getActivity().getString(R.string.create_workout_failure), Toast.LENGTH_SHORT)
				.show();
	}

	@Subscribe
	public void onWorkoutCreationSucceeded(WorkoutCreationWorker.CreateWorkoutSuccessEvent event) {
		// While paused neither dialog is dismissed, but the toast, finish and navigation below
		// still run.
		if (!mIsPaused) {
			mProgress.dismiss();
			dismiss();
		}
		Toast.makeText(getActivity(), getActivity().getString(R.string.create_workout_success), Toast.LENGTH_SHORT)
				.show();
		// Open the details of the created workout

		Intent workoutDetailsIntent = new Intent(getActivity(), MapDetailActivity.class);
		workoutDetailsIntent.putExtra("workout_id", event.result.id);
		// The name is taken untrimmed from the field, while the value sent to getRoute was
		// trimmed.
		workoutDetailsIntent.putExtra("workout_name", titleEditText.getText().toString());
		workoutDetailsIntent.putExtra("route_id", event.mRouteId);
		workoutDetailsIntent.putExtra("workout_distance", event.mRouteMeters);

		// The host activity is finished before the detail screen starts, so leaving the details
		// goes back past the map screen.
		getActivity().finish();
		startActivity(workoutDetailsIntent);
	}

	/**
	 * Callback invoked when the dialog is destroyed.
	 */
	public interface WorkoutCreationCallback {
		/**
		 * Called from onDestroy whenever a callback was supplied.
		 */
		public void removePoints();
	}
}
