/*
 * Shows a paged workout list whose query, columns, click action and paging rules all come from a
 * parcelable delegate passed in the fragment arguments. onCreate builds the adapter with no
 * cursor. Each resume restarts loader 0, whose CursorLoader runs the delegate's query and swaps
 * the resulting cursor into the adapter. A login event on the bus gives the delegate the new user
 * id, reloads the list and may start a sync. Scrolling close to the end asks the delegate for the
 * next page.
 */
package com.solmelia.android.lonewolf.activity.dashboard.list;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.adapter.WorkoutListAdapter;
import com.solmelia.android.lonewolf.adapter.listdelegate.WorkoutListDelegate;
import com.solmelia.android.lonewolf.util.DeviceUtils;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.event.AuthenticationEvent;
import com.solmelia.android.sdk.util.BusProvider;
import com.squareup.otto.Subscribe;

public class WorkoutListFragment extends ListFragment
        implements LoaderManager.LoaderCallbacks<Cursor>, AbsListView.OnScrollListener {

    public static final String LIST_DELEGATE = "list_delegate";

    private WorkoutListDelegate mWorkoutListDelegate;
    private WorkoutListAdapter mListAdapter;
    private int mPageSize;
    /**
     * Stores the delegate in the arguments bundle so it is restored with the fragment; onCreate
     * reads it back under LIST_DELEGATE.
     */
    public static WorkoutListFragment createWorkoutListFragment(WorkoutListDelegate workoutListDelegate) {
        WorkoutListFragment fragment = new WorkoutListFragment();
        Bundle listArgs = new Bundle();
        listArgs.putParcelable(LIST_DELEGATE, workoutListDelegate);
        fragment.setArguments(listArgs);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mWorkoutListDelegate = args.getParcelable(LIST_DELEGATE);
        // The user id is set before the page size and adapter are read from the delegate, so its
        // query reflects the current session.
        mWorkoutListDelegate
                .onUserIdChanged(
                        UserSession.getInstance(getActivity()).getUserId());
        mPageSize = mWorkoutListDelegate.getPageSize();
        // The adapter starts with a null cursor; rows appear only when onLoadFinished swaps one
        // in.
        mListAdapter =
                new WorkoutListAdapter(
                        getActivity(),
                        null,
                        0,
                        mWorkoutListDelegate.getProjectionMap(),
                        mWorkoutListDelegate);
        setListAdapter(mListAdapter);
        // Syncing is optional per delegate and runs only when the delegate reports it implements
        // it.
        if(mWorkoutListDelegate.implementsOnReadyToSync()) {
            mWorkoutListDelegate.onReadyToSync(getActivity());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getListView().setOnScrollListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarting rather than initializing the loader re-runs the query on every resume,
        // picking up rows written while the fragment was paused.
        getLoaderManager().restartLoader(0, null, this);
        // Registration on the bus lasts only from resume to pause, so login events are missed
        // while paused; onResume reloads anyway.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        BusProvider.getInstance().unregister(this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Every query argument comes from the delegate; its user id was set first, in onCreate or
        // on login.
        return new CursorLoader(
                getActivity(),
                mWorkoutListDelegate.getUri(),
                mWorkoutListDelegate.getProjection(),
                mWorkoutListDelegate.getSelection(),
                mWorkoutListDelegate.getSelectionArgs(),
                mWorkoutListDelegate.getSortOrder());
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        mListAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        // Drops the adapter's reference to the cursor the loader is about to release.
        mListAdapter.swapCursor(null);
    }

    /**
     * Refreshes the delegate's user id, reloads loader 0 and offers a sync, the same steps
     * onCreate takes.
     */
    @Subscribe
    public void onLoginSucceeded(AuthenticationEvent successEvent) {
        UserSession session = UserSession.getInstance(getActivity());
        mWorkoutListDelegate.onUserIdChanged(session.getUserId());
        getLoaderManager().restartLoader(0, null, this);

        if(mWorkoutListDelegate.implementsOnReadyToSync()) {
            mWorkoutListDelegate.onReadyToSync(getActivity());
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Item clicks need a network; without one, a toast is shown and the delegate is not
        // called.
        if(DeviceUtils.isNetworkAvailable(getActivity()))
            mWorkoutListDelegate.onListItemClick(getActivity(), id);
        else
            Toast.makeText(getActivity(), getString(R.string.enable_network), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Zero visible items means no layout has happened yet, so there is nothing to measure.
        if (visibleItemCount == 0)
            return;

        int lastIndexPlusOne = firstVisibleItem + visibleItemCount;
        int lastIndex = lastIndexPlusOne - 1;


        if(getListView() == null
                || getListView().getCount() <= 0)
            return;

        // Fires when the last visible row is within about two thirds of a page of the end: with a
        // page size of 20 and 60 rows, the limit is 60 - 1 - 13.2 = 45.8, so it fires from row 46.
        boolean shouldFreshenContent = lastIndex >= totalItemCount - 1 - (mPageSize * 0.66);
        if (!shouldFreshenContent)
            return;

        if (lastIndex - 1 < 0)
            return;

        // Uses the row just above the last visible one to look up its page index.
        Cursor item = (Cursor) getListAdapter().getItem(lastIndex - 1);
        int indexOfLastPage = mListAdapter.getPageIndex(item);
        // Index 0 stops here, which also keeps the division below from dividing by zero.
        if (indexOfLastPage == 0)
            return;

        // Rows per page is the adapter count divided by that page index: 60 rows at index 3 gives
        // 20. A smaller result than the delegate's page size stops the request.
        int itemsPerPage = getListAdapter().getCount() / indexOfLastPage;
        if (itemsPerPage < mWorkoutListDelegate.getPageSize())
            return;

        // The delegate decides how to fetch more content; this method only decides when to ask.
        mWorkoutListDelegate.onReachedEndOfContent(indexOfLastPage, getActivity());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
