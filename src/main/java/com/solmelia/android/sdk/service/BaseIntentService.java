package com.solmelia.android.sdk.service;

import android.app.IntentService;
import android.content.Context;

public abstract class BaseIntentService extends IntentService implements BaseServiceExtras {

	private Context mContext;

	/**
	 * Creates an IntentService. Invoked by your subclass's constructor.
	 *
	 * @param name Used to name the worker thread, important only for debugging.
	 */
	public BaseIntentService(String name) {
		super(name);
		mContext = this;
	}

	/**
	 * Lets a caller supply the Context the workers use. A null Context falls back to the service
	 * itself.
	 */
	public BaseIntentService(String name, Context c) {
		super(name);
		if ( c != null ) {
			mContext = c;
		} else {
			mContext = this;
		}
	}
	
	protected Context getContext() {
		return mContext;
	}
	
	/**
	 * Returns false for null or empty strings.
	 */
	protected boolean tokenExists(String t) {
		return (t != null && t.length() != 0);
	}
}
