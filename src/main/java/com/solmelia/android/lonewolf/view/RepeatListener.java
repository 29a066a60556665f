package com.solmelia.android.lonewolf.view;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class RepeatListener implements View.OnTouchListener {

	/**
	 * Bound to the looper of the thread that creates the listener.
	 */
	private Handler handler = new Handler();

	private int initialInterval;
	private final int normalInterval;
	private final RepeatClickListener mRepeatClickListener;
	private View downView;

	private Runnable handlerRunnable = new Runnable() {
		@Override
		public void run() {
			// Reposting before the callback keeps repeats going at normalInterval until they are
			// removed.
			handler.postDelayed(this, normalInterval);
			mRepeatClickListener.onRepeatClick();
		}
	};

	/**
	 * A callback interface that a listening class can implement to handle repeat click events. Can pass long keydowns as a
	 * single click.
	 */
	public interface RepeatClickListener {
		/**
		 * Automatic callback for repeated click events.
		 */
		void onRepeatClick();

		/**
		 * Manual callback for single click events.
		 */
		void onSingleClick();
	}

	/**
	 * A class, that can be used as a TouchListener on any view (e.g. a Button).
	 * It cyclically runs a clickListener, emulating keyboard-like behaviour. First
	 * click is fired immediately, next one after the initialInterval, and subsequent ones
	 * after the normalInterval.
	 *
	 * @param initialInterval The interval after first click event.
	 * @param normalInterval  The interval after second and subsequent click events.
	 * @param repeatClickListener The listener that will be called
	 *                        periodically.
	 */
	public RepeatListener(int initialInterval, int normalInterval, RepeatClickListener repeatClickListener) {
		if (repeatClickListener == null) {
			throw new IllegalArgumentException("null runnable");
		}
		if (initialInterval < 0 || normalInterval < 0) {
			throw new IllegalArgumentException("negative interval");
		}

		this.initialInterval = initialInterval;
		this.normalInterval = normalInterval;
		mRepeatClickListener = repeatClickListener;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		boolean handled = false;

		switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				view.setPressed(true);
				// Clears any pending chain so that two chains never run at once.
				handler.removeCallbacks(handlerRunnable);
				handler.postDelayed(handlerRunnable, initialInterval);
				downView = view;
				// The single click fires at once on press. For example, with initialInterval 400
				// and normalInterval 100, repeats follow at 400, 500, 600 ms and so on.
				mRepeatClickListener.onSingleClick();
				handled = true;
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				view.setPressed(false);
				// Stops repeats when the finger lifts or the gesture is cancelled.
				handler.removeCallbacks(handlerRunnable);
				downView = null;
				handled = true;
				break;

			default:
				break;
		}

		return handled;
	}
}
