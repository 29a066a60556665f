/*
 * Stand-in for Google Play services (no usable artifact is served): thrown when the services are
 * missing, which the stand-in never is.
 */
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
}
