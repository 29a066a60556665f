/*
 * A modal progress dialog with a title, a message, an indeterminate spinner and an optional
 * timeout. The factory methods store title, message and timeout in the arguments and set the tag.
 * show() starts a Handler timer of mTimeout milliseconds, and if the dialog is still shown when it
 * fires, a DialogTimeoutEvent is posted on the bus. dismiss() issued after onSaveInstanceState
 * only sets dismissCalled, and onResume performs the real dismissal. Dismissing or cancelling
 * removes any pending timeout.
 */
package com.solmelia.android.lonewolf.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.sdk.util.BusProvider;

public class WaitProgressDialog extends IfitDialogBase {

	/**
	 * Serves as the default tag and as the prefix of the bundle keys.
	 */
	public static final String TAG = "WaitProgressDialog";

	// ==========================================================================================
	// Bundle keys
	// ==========================================================================================
	private static final String EXTRA_TITLE = TAG + ":Title";
	private static final String EXTRA_MESSAGE = TAG + ":Message";
	private static final String EXTRA_TIMEOUT = TAG + ":Timeout";

	// ==========================================================================================
	// Private variables
	// ==========================================================================================
	private String mTitle;
	private String mMessage;
	/**
	 * Milliseconds, as handed to postDelayed; 0 means no timer.
	 */
	private long mTimeout;
	private ProgressBar titleProgressBar;
	/**
	 * True from onSaveInstanceState until onResume; while set, dismiss() only marks the dismissal
	 * as pending.
	 */
	private boolean isSavedInstanceStateCalled;
	/**
	 * A requested dismissal that has not yet happened; onResume completes it.
	 */
	private boolean dismissCalled;
	/**
	 * Set by a show() that did not throw and cleared by dismiss(); read through hasShowBeenCalled.
	 */
	private boolean mHasShowBeenCalled = false;

	// ==========================================================================================
	// Handler to manage timeout
	// ==========================================================================================
	private Handler handler = new Handler();
	/**
	 * Runs on the Looper of the thread that built the fragment; it posts the event only if
	 * isShown() is true and otherwise just logs.
	 */
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			if (isShown()) {
				Log.d("MachineInfoPlugin", "Posting timeout event");
				BusProvider.getInstance().post(new DialogTimeoutEvent());
			} else {
				Log.d("MachineInfoPlugin", "Timeout event dialog is not shown");
			}
		}
	};

	public WaitProgressDialog() {
		mDefaultDialogTag = TAG;
	}

	/**
	 * Creates a wait dialog with the given title, message, tag and timeout (0 for none).
	 *
	 * @return a wait progress dialog
	 */
	public static WaitProgressDialog newInstance(String title, String message, String tag, long timeout) {
		WaitProgressDialog fragment = new WaitProgressDialog();
		// The private setTag stores the tag in mDefaultDialogTag.
		fragment.setTag(tag);
		// Known before show() starts the timer, which comes before the view reads the arguments.
		fragment.mTimeout = timeout;
		Bundle args = new Bundle();
		args.putString(EXTRA_TITLE, title);
		args.putString(EXTRA_MESSAGE, message);
		args.putLong(EXTRA_TIMEOUT, timeout);
		fragment.setArguments(args);
		return fragment;
	}

	public static WaitProgressDialog newInstance(String title, String message) {
		// 0l means no timeout timer.
		return newInstance(title, message, TAG, 0l);
	}

	public static WaitProgressDialog newInstance(String title, String message, String tag) {
		return newInstance(title, message, tag, 0l);
	}

	public static WaitProgressDialog newInstance(String title, String message, long timeout) {
		return newInstance(title, message, TAG, timeout);
	}

	private void setTag(String tag) {
		mDefaultDialogTag = tag;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		// Without a dialog, don't try to show one
		if (getDialog() == null) {
			// Turning off showsDialog makes the fragment act as a plain fragment, so super does
			// not try to put the view into a dialog that does not exist.
			setShowsDialog(false);
			Log.e(TAG, "Dialog is null, not showing dialog");
		}

		// A NullPointerException from super is printed and swallowed, so the fragment stays alive.
		try {
			super.onActivityCreated(savedInstanceState);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_wait_progress, container, false);
		return view;
	}

	@Override
	protected void initFromBundle(Bundle bundle) {
		mTitle = bundle.getString(EXTRA_TITLE);
		mMessage = bundle.getString(EXTRA_MESSAGE);
		// getLong gives 0 when the key is absent, which means no timer.
		mTimeout = bundle.getLong(EXTRA_TIMEOUT);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		((TextView) view.findViewById(R.id.titleTextView)).setText(mTitle);
		((TextView) view.findViewById(R.id.messageTextView)).setText(mMessage);

		titleProgressBar = (ProgressBar) view.findViewById(R.id.titleProgressBar);

		if (getDialog() != null) {
			getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialog) {
					// The spinner animates while the dialog is shown and stops if it is cancelled.
					if (titleProgressBar != null) {
						titleProgressBar.setIndeterminate(true);
					}
				}
			});
			getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					if (titleProgressBar != null) {
						titleProgressBar.setIndeterminate(false);
					}
				}
			});

			// An outside touch does not cancel the dialog; cancelability by the back key is not
			// changed here.
			getDialog().setCanceledOnTouchOutside(false);
		}

		// The window calls are guarded because getDialog() or its window can be null.
		if (getDialog() != null && getDialog().getWindow() != null) {
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}

		if (getDialog() != null && getDialog().getWindow() != null) {
			getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		try {
			// If super throws IllegalStateException, it is logged, the shown flag stays false and
			// no timer starts.
			super.show(manager, tag);
			mHasShowBeenCalled = true;
			// For example, a timeout of 30000 posts DialogTimeoutEvent 30 seconds after show() if
			// the dialog is still shown then.
			if (mTimeout != 0) {
				handler.postDelayed(runnable, mTimeout);
			}
		} catch (IllegalStateException e) {
			Log.e("DialogError", "Dialog failed with tag: " + mDefaultDialogTag);
		}
	}

	public boolean hasShowBeenCalled() {
		return mHasShowBeenCalled;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		isSavedInstanceStateCalled = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		isSavedInstanceStateCalled = false;
		if (dismissCalled) {
			// Completes the dismissal that dismiss() deferred while state was saved.
			super.dismiss();
			dismissCalled = false;
		}
	}

	@Override
	public void dismiss() {
		// The shown flag is cleared even when the actual dismissal is deferred.
		mHasShowBeenCalled = false;
		dismissCalled = true;
		// If state is saved or the dialog is not shown, dismissCalled stays true, and the next
		// onResume dismisses it.
		if (!isSavedInstanceStateCalled && isShown()) {
			super.dismiss();
			dismissCalled = false;
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Removing the timer stops a timeout event from being posted after the dialog is gone.
		handler.removeCallbacks(runnable);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		handler.removeCallbacks(runnable);
	}

	/**
	 * Non-static inner class, so each event belongs to a dialog instance; subscribers match on
	 * this type.
	 */
	public class DialogTimeoutEvent {
		// posted when the timeout elapses while the dialog is shown
	}
}
