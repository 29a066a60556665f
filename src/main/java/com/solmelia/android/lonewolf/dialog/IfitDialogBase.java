/*
 * Base class for the app's dialog fragments; it adds deferred showing, one instance per tag, and
 * bus events. show records the request and the activity, and shows the dialog right away only if
 * the activity reports itself shown and this dialog is not. Otherwise a later resume(activity)
 * call retries while the request is still pending. Before showing, any fragment in the manager
 * with the same tag is dismissed. isShown is set on attach and cleared on detach, cancel and
 * dismiss. Subclasses set mDefaultDialogTag in their constructors and read their arguments in
 * initFromBundle.
 */
package com.solmelia.android.lonewolf.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.solmelia.android.lonewolf.activity.IFitActivityBase;
import com.solmelia.android.sdk.goodies.ScopedBus;

public abstract class IfitDialogBase extends DialogFragment {

    /**
     * Taken from the activity in onAttach, so it is null until the dialog has attached.
     */
    protected ScopedBus mBus;

    private boolean     isShown;
    /**
     * A pending show request; checkIfExistsAndShow clears it after every attempt, including one
     * that fails.
     */
    private boolean     shouldBeShown = false;
    private IFitActivityBase  mActivity;
    protected String    mDefaultDialogTag = "";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Subclasses without arguments never have initFromBundle called.
        if (getArguments() != null) {
            initFromBundle(getArguments());
        }
    }

    protected abstract void initFromBundle(final Bundle args);

    public void show(IFitActivityBase activity) {

        this.shouldBeShown = true;
        mActivity = activity;
        // If the activity is not shown yet, the request stays pending for resume.
        if (mActivity.isShown() && !isShown) {
            checkIfExistsAndShow();
        }
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        // Keeps the activity given to show or resume, if there is one, over the one being
        // attached.
        if (mActivity == null) {
            mActivity = (IFitActivityBase) activity;
        }
        mBus = mActivity.getBus();
        isShown = true;

        Log.i("DialogState", String.format("dialog \"%s\" attached", mDefaultDialogTag));
    }
    
    @Override
    public void onDetach() {

        super.onDetach();
        
        Log.i("DialogState", String.format("dialog \"%s\" detached", mDefaultDialogTag));

        this.isShown = false;
    }

    public boolean isShown() {

        return this.isShown;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        super.onCancel(dialog);
        this.isShown = false;

        // Posts the manager's tag, which equals mDefaultDialogTag when the dialog was shown
        // through checkIfExistsAndShow.
        mBus.post(new IfitDialogCancelledEvent(this.getTag()));
    }

    /**
     * Posts the same event as onCancel, then dismisses; dismiss does not call onCancel, so the
     * event is posted only once.
     */
    protected void cancel() {

        mBus.post(new IfitDialogCancelledEvent(this.getTag()));
        dismiss();
    }

    public void resume(IFitActivityBase activity) {

        mActivity = activity;
        // Shows the dialog only if a request is pending, the activity is shown, and the dialog is
        // neither marked shown nor already added.
        if (this.shouldBeShown && mActivity.isShown() && !isShown && !isAdded()) {
            checkIfExistsAndShow();
        }
    }

    private void checkIfExistsAndShow() {

        try {
            if (mActivity != null && mActivity.getSupportFragmentManager().getFragments() != null) {
                for (Fragment frag : mActivity.getSupportFragmentManager().getFragments()) {
                    // Any fragment with the same tag is cast to DialogFragment and dismissed, so
                    // only one copy stays.
                    if (frag != null && frag.getTag() != null && frag.getTag().equals(mDefaultDialogTag)) {
                        Log.w("DialogState", String.format("Dialog \"%s\" was found in the fragmentManager", mDefaultDialogTag));
                        ((DialogFragment) frag).dismiss();
                    }
                }
            }
            this.show(mActivity.getSupportFragmentManager(), mDefaultDialogTag);
        }
        catch (IllegalStateException e) {
            // Every IllegalStateException is swallowed here; only the "already added" kind is
            // logged.
            if (e != null && e.toString().contains("already added")) {
                Log.e("DialogState", String.format("Dialog \"%s\" already added", mDefaultDialogTag));
            }
        }

        shouldBeShown = false;
    }

    @Override
    public void dismiss() {

        // Calling dismiss when the dialog is not shown does nothing.
        if (isShown) {
            super.dismiss();
            this.isShown = false;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        super.onDismiss(dialog);
        this.isShown = false;
    }

    /**
     * Carries the tag of the dialog that was cancelled.
     */
    public static class IfitDialogCancelledEvent {

        private String mTag;

        public IfitDialogCancelledEvent(String tag) {

            mTag = tag;
        }

        public String getTag() {

            return mTag;
        }
    }
}
