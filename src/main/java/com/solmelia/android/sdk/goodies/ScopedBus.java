package com.solmelia.android.sdk.goodies;

import com.solmelia.android.sdk.util.BusProvider;

import java.util.HashSet;
import java.util.Set;

/**
 * Registers and posts on the shared bus of BusProvider for one screen. While paused its objects are
 * unregistered; resumed registers them again.
 */
public class ScopedBus {
	private final Set<Object> mObjects = new HashSet<Object>();
	private boolean mActive;

	public void register(Object obj) {
		mObjects.add(obj);
		if (mActive) {
			BusProvider.getInstance().register(obj);
		}
	}

	public void unregister(Object obj) {
		mObjects.remove(obj);
		if (mActive) {
			BusProvider.getInstance().unregister(obj);
		}
	}

	public void post(Object event) {
		BusProvider.getInstance().post(event);
	}

	public void paused() {
		mActive = false;
		for (Object obj : mObjects) {
			BusProvider.getInstance().unregister(obj);
		}
	}

	public void resumed() {
		mActive = true;
		for (Object obj : mObjects) {
			BusProvider.getInstance().register(obj);
		}
	}
}
