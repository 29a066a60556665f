/*
 * Keeps a Context for subclasses: the one given, or the service itself when none or null is given.
 * It also tests whether a string is non-null and non-empty.
 */
package com.solmelia.android.sdk.service;

import android.app.Service;
import android.content.Context;

public abstract class BaseService extends Service implements BaseServiceExtras {

	private Context mContext;

	public BaseService() {
		mContext = this;
	}
	
	public BaseService(Context c) {
		if ( c != null ) {
			mContext = c;
		} else {
			mContext = this;
		}
	}
		
	protected Context getContext() {
		return mContext;
	}
	
	protected boolean tokenExists(String t) {
		return (t != null && t.length() != 0);
	}
}
