package com.solmelia.android.sdk.util;

import com.squareup.otto.Bus;

/**
 * The one Otto bus of the process.
 */
public final class BusProvider {
	private static final Bus BUS = new Bus();

	private BusProvider() {
	}

	public static Bus getInstance() {
		return BUS;
	}
}
