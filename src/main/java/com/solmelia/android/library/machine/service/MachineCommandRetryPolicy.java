/*
 * Abstract tracker for speed and incline values sent and received; subclasses report retries and
 * failures through the listener, which DefaultMachineController implements.
 */
package com.solmelia.android.library.machine.service;

public abstract class MachineCommandRetryPolicy {
    /**
     * Stays null until setPolicyListener is called.
     */
    protected MachineCommandPolicyListener mPolicyListener;

    public abstract void onMessageReceived();
    public abstract boolean onSpeedReceived(double speed);
    public abstract void onSpeedSent(double speed);
    public abstract boolean onInclineReceived(double incline);
    public abstract void onInclineSent(double incline);
    public abstract void stop();

    public void setPolicyListener(MachineCommandPolicyListener listener) { mPolicyListener = listener; }

    public interface MachineCommandPolicyListener {
        void retrySpeed(double speed);
        void retryIncline(double incline);

        void onSpeedCommandFailed(double myLastCommand);
        void onInclineCommandFailed(double myLastCommand);
    }
}
