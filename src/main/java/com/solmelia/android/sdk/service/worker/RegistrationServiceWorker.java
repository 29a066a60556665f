/*
 * Declares an empty subclass of ServiceWorkerBase with no members of its own.
 */
package com.solmelia.android.sdk.service.worker;

public class RegistrationServiceWorker extends ServiceWorkerBase {

}
