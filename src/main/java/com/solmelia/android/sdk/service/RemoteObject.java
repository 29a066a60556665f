/*
 * Base type for objects that expose a string identifier through getIdentifier.
 */
package com.solmelia.android.sdk.service;

public abstract class RemoteObject {
    public abstract String getIdentifier();
}
