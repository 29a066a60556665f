/*
 * Callbacks named after Android lifecycle stages, plus one that receives the Bundle for outgoing
 * instance state.
 */
package com.solmelia.android.sdk.goodies;

import android.os.Bundle;

public interface LifecyclePlugin {

	// ============== LIFECYCLE LISTENERS ============== //

	public void onCreate();
	public void onPause();
	public void onResume();
	public void onStop();
	public void onDestroy();
	public void onLifecyclePluginSavedInstanceState(Bundle outState);
}
