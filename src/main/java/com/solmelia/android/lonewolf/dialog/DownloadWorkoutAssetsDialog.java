/*
 * Base dialog that downloads a workout's files with WorkoutDownloader, showing progress in the
 * inherited views with retry and cancel buttons. onViewCreated calls setupWorkoutDownload, which
 * builds the downloader, wires the buttons and calls downloadWorkout; subclasses override
 * downloadWorkout to chain further stages. On success a .done marker is written under
 * sDefaultPath/<workoutId>, isDone is set and the callback's onResult is called. mState starts at
 * -1 and is 0 during the workout download, the state onCancel acts on.
 */
package com.solmelia.android.lonewolf.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.WolfApplication;
import com.solmelia.android.lonewolf.activity.detail.WorkoutDownloader;

import java.io.File;
import java.io.IOException;

public class DownloadWorkoutAssetsDialog extends DownloadAssetsBaseDialog {

	/**
	 * Bundle keys set by newInstance and read back in initFromBundle; subclasses reuse them for
	 * their own arguments.
	 */
	protected final static String EXTRA_SOFTWARE_CODE = "DownloadWorkoutAssetsDialog:SoftwareCode";
	protected final static String EXTRA_WORKOUT_ID = "DownloadWorkoutAssetsDialog:WorkoutId";

	protected String mWorkoutId;
	protected String mSoftwareCode;
	protected boolean isDone = false;

	/**
	 * -1 until downloadWorkout runs and 0 while the workout downloads; subclasses add further
	 * stage values.
	 */
	protected int mState = -1;
	/**
	 * Counts failures to choose between a retry message and failed_restart; each failure adds one,
	 * and setupWorkoutDownload resets it.
	 */
	protected int mTries = 0;

	protected Callback mCallback;
	protected WorkoutDownloader mDownloader;

    public interface Callback {
        void onResult();
    }

    protected DownloadWorkoutAssetsDialog() {
        mDefaultDialogTag = "Download workout assets dialog";
    }

	public boolean isDone() {
		return isDone;
	}

	public static DownloadWorkoutAssetsDialog newInstance(String softwareCode, String workoutId) {
		DownloadWorkoutAssetsDialog frag = new DownloadWorkoutAssetsDialog();
		Bundle args = new Bundle();
		args.putString(EXTRA_SOFTWARE_CODE, softwareCode);
		args.putString(EXTRA_WORKOUT_ID, workoutId);
		frag.setArguments(args);
		return frag;
	}

	@Override
	protected void initFromBundle(Bundle args) {
		mSoftwareCode = args.getString(EXTRA_SOFTWARE_CODE);
		mWorkoutId = args.getString(EXTRA_WORKOUT_ID);
	}

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

	/**
	 * Needs the inherited views, which is why onViewCreated calls it. Cancel calls onResult before
	 * dismiss, so the callback also hears about a cancel. Retry calls downloadWorkout, which a
	 * subclass may override.
	 */
	protected void setupWorkoutDownload() {
		mTries = 0;

		downloadTextView.setText(R.string.please_wait_workout);
		downloadProgressBar.setIndeterminate(true);

		// Files go under sDefaultPath, the same root the .done marker is written to.
		mDownloader = new WorkoutDownloader(mSoftwareCode, mWorkoutId, WolfApplication.sDefaultPath);

		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonsLinearLayout.setVisibility(View.GONE);
				if (mCallback != null) {
					mCallback.onResult();
				}
				dismiss();
			}
		});

		retryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				downloadTextView.setText(R.string.please_wait_workout);
				downloadProgressBar.setIndeterminate(true);
				buttonsLinearLayout.setVisibility(View.GONE);
				downloadWorkout();
			}
		});

		downloadWorkout();
	}

	protected void downloadWorkout() {
		mState = 0;

		if (mDownloader != null) {
			mDownloader.execute(new WorkoutDownloader.Callback() {

				@Override
				public void onSuccess(String workoutId) {
					try {
						new File(WolfApplication.sDefaultPath + "/" + mWorkoutId + "/.done").createNewFile();
					}
					catch (IOException e) {
					}
					isDone = true;
					// mCallback must be set before success arrives, because it is called here
					// without a null check.
					mCallback.onResult();
				}

				@Override
				public void onFailure(String workoutId, String reason) {
					// Failures after success, or after the dialog has lost its activity, are
					// ignored. A null workout id gets three tries before failed_restart, and other
					// failures get five.
					if (!isDone() && getActivity() != null) {
						if (workoutId == null) {
								getActivity().runOnUiThread(new Runnable() {
								public void run() {
									buttonsLinearLayout.setVisibility(View.VISIBLE);

									mTries++;
									if (mTries < 3) {
										downloadTextView.setText(R.string.workout_download_error);
									} else {
										downloadTextView.setText(R.string.failed_restart);
									}
								}
							});
						} else {
								getActivity().runOnUiThread(new Runnable() {

								public void run() {
									buttonsLinearLayout.setVisibility(View.VISIBLE);

									mTries++;
									if (mTries < 5) {
										downloadTextView.setText(R.string.failed_workout);
									} else {
										downloadTextView.setText(R.string.failed_restart);
									}
								}
							});
						}
					}
				}

				@Override
				public void onUpdate(final double percent) {
					if (getActivity() != null && downloadProgressBar != null) {
							getActivity().runOnUiThread(new Runnable() {
							public void run() {
								downloadProgressBar.setIndeterminate(false);
								downloadProgressBar.setProgress((int) percent);
							}
						});
					}
				}
			});
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupWorkoutDownload();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling during the workout download stops it and finishes the host activity; other
		// states pass straight to the superclass.
		if (mState == 0) {
			mDownloader.cancel();
			getActivity().finish();
		}

		super.onCancel(dialog);
	}


}
