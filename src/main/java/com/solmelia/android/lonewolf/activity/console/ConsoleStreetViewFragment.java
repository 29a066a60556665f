/*
 * Shows a street-level photo that follows the user's progress along a recorded workout route. When
 * the view is created, it reads the route polyline from the workout folder on a background thread.
 * It then starts a downloader that saves JPEGs into the workout's streetview folder. Each distance
 * event from the activity bus goes to that downloader and is also matched against the cumulative
 * distances of the polyline points. When a point lies within RADIX meters and differs from the
 * last matched one, its file is shown through Picasso, and a placeholder layout replaces the image
 * when nothing can be displayed.
 */
package com.solmelia.android.lonewolf.activity.console;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.WolfApplication;
import com.solmelia.android.lonewolf.activity.IFitActivityBase;
import com.solmelia.android.lonewolf.activity.console.streetview.StreetViewImageDownloader;
import com.solmelia.android.lonewolf.activity.console.streetview.StreetViewWorkoutDownloader;
import com.solmelia.android.lonewolf.maps.UndrawnPolyline;
import com.solmelia.android.lonewolf.util.Base64;
import com.solmelia.android.lonewolf.util.MapUtils;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

public class ConsoleStreetViewFragment
        extends Fragment
        implements StreetViewWorkoutDownloader.StreetViewWorkoutDownloaderCallback {

    /**
     * Argument key read in onViewCreated; without it mWorkoutId stays null and no route is loaded.
     */
    public static final String EXTRA_WORKOUT_ID = "ConsoleStreetViewFragment:WorkoutId";
    /**
     * Tolerance in meters, used both to accept a match and to stop the closest-point scan early.
     */
    private static final double RADIX = 30.;
    private static final int IMAGE_UPDATE_THRESHOLD_MILLIS = 6000;
    private UndrawnPolyline mPolyline;
    private long mLastDistanceUpdate = 0;
    /**
     * Polyline index of the last matched point; findClosestIndex starts scanning here, so the
     * search only moves forward along the route.
     */
    private int mLastIndex = 0;
    /**
     * Stays -1 until displayBitmap succeeds once; loadBitmap uses it to decide whether a missing
     * file should hide the current image.
     */
    private int mLastImageFileIndex = -1;
    private LinearLayout streetViewNotAvailable;
    private ImageView streetViewImageView;
    private String mWorkoutId;
    /**
     * Wall-clock millis of the last successful display, the reference point for the 120-second
     * placeholder timeout.
     */
    private long mImageLoadTime;
    private long mNoImageTime;
    private Bitmap imageBitmap;
    private BitmapFactory.Options bitmapOptions;
    private StreetViewWorkoutDownloader mDownloader;

    /**
     * Stores the workout id in the arguments bundle, which the framework keeps when it re-creates
     * the fragment.
     */
    public static ConsoleStreetViewFragment createFragment(String workoutId) {
        Bundle b = new Bundle();
        b.putString(EXTRA_WORKOUT_ID, workoutId);
        ConsoleStreetViewFragment frag = new ConsoleStreetViewFragment();
        frag.setArguments(b);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_console_street_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        streetViewNotAvailable = (LinearLayout) view.findViewById(R.id.streetViewNotAvailable);
        streetViewImageView = (ImageView) view.findViewById(R.id.streetViewImageView);
        Picasso.with(getActivity()).load(R.drawable.icn_no_streetview).into((ImageView) streetViewNotAvailable.findViewById(R.id.noImageImageView));
        Bundle args = getArguments();
        if (args.containsKey(EXTRA_WORKOUT_ID)) {
            mWorkoutId = args.getString(EXTRA_WORKOUT_ID);
            loadPolyline(mWorkoutId);
        }
        // Tries the first image, 0.jpg, right away; if it is not on disk yet, the placeholder
        // shows because no image has been displayed.
        loadBitmap(0);
    }

    private void loadPolyline(final String workoutId) {
        (new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Runs off the main thread; onDistanceUpdate returns early while mPolyline is
                // still null.
                mPolyline = MapUtils.readPolylineFile(new File(WolfApplication.sDefaultPath + "/" + workoutId + "/route.json"));
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                final Context context = getActivity();
                // The fragment may already be detached when the task finishes, and then no
                // downloader is started.
                if (context != null) {
                    byte[] bytes = null;
                    try {
                        // If decoding throws, bytes stays null and is passed to the downloader as
                        // is.
                        bytes = Base64.decode(context.getString(R.string.google_apis_key));
                    } catch (IOException e) {
                    }
                    String client = getActivity().getString(R.string.google_apis_client);
                    // The downloader gets one bearing per polyline point and writes into the same
                    // streetview folder that getImageFileAtIndex reads from; this fragment is its
                    // callback.
                    mDownloader =
                            new StreetViewWorkoutDownloader(
                                    mPolyline.getBearingForPoints(), 0, 0,
                                    WolfApplication.sDefaultPath + "/" + mWorkoutId + "/streetview/",
                                    client, bytes, StreetViewImageDownloader.MEDIUM_HIGH_RES);
                    mDownloader.execute(ConsoleStreetViewFragment.this);
                }
            }
        }).execute();
    }

    private void loadBitmap(int index) {
        File file = getImageFileAtIndex(index);
        // Seconds since the last displayed image; before any image loads, mImageLoadTime is 0,
        // which gives a very large value.
        mNoImageTime = (System.currentTimeMillis() - mImageLoadTime) / 1000;
        // A zero-length file is treated the same as a missing one.
        if (file.exists() && file.length() != 0) {
            displayBitmap(file, index);
        } else if (mLastImageFileIndex == -1 || mNoImageTime > 120) {
            streetViewNotAvailable.setVisibility(View.VISIBLE);
            streetViewImageView.setVisibility(View.GONE);
            streetViewImageView.setImageDrawable(null);
            Log.d("ConsoleStreetViewFragment", String.format("file does not exist: %d", index));
        }
        Log.i("Memory", String.format("%d free KB after loading street view image", Runtime.getRuntime().freeMemory() / 1024));
    }

    private void displayBitmap(File file, int index) {
        try {
            // skipMemoryCache keeps each JPEG out of Picasso's memory cache, and fit() sizes the
            // decode to the ImageView.
            Picasso.with(getActivity())
                    .load(file)
                    .skipMemoryCache()
                    .fit()
                    .into(streetViewImageView);
            // Index and time are recorded only when the load call did not throw, so an
            // OutOfMemoryError leaves the previous timeout reference in place.
            mLastImageFileIndex = index;
            mImageLoadTime = System.currentTimeMillis();
        } catch (OutOfMemoryError e) {
            Log.e("Memory", String.format("StreetView OutOfMemoryError on file: %s", file.getName()));
            streetViewNotAvailable.setVisibility(View.VISIBLE);
            streetViewImageView.setVisibility(View.GONE);
            streetViewImageView.setImageDrawable(null);
            return;
        }
        streetViewNotAvailable.setVisibility(View.GONE);
        streetViewImageView.setVisibility(View.VISIBLE);
    }

    private File getImageFileAtIndex(int index) {
        String filename = WolfApplication.sDefaultPath + "/" + mWorkoutId + "/streetview/" + index + ".jpg";
        File file = new File(filename);
        return file;
    }

    private boolean approxEqual(double distance, double tdist) {
        return Math.abs((distance - tdist)) <= RADIX;
    }

    /**
     * Distance events arrive only between onResume and onPause, where the bus registration is
     * undone.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((IFitActivityBase) getActivity()).getBus().register(this);
    }

    @Override
    public void onPause() {
        ((IFitActivityBase) getActivity()).getBus().unregister(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops background downloading when the fragment goes away; mDownloader is null if the
        // route never loaded or the activity was gone.
        if (mDownloader != null) {
            mDownloader.cancel();
        }
        super.onDestroy();
    }

    @Subscribe
    public void onDistanceUpdate(ConsoleValueManager.DistanceValueUpdateEvent event) {
        double meters = event.getDistance();
        // The downloader sees every distance update, even before the polyline is ready for
        // display.
        if (mDownloader != null && !mDownloader.isCanceled()) {
            mDownloader.onDistanceUpdate(meters);
        }
        if (mPolyline == null || streetViewImageView == null) {
            return;
        }
        // A distance under 10 m is taken as a restart, so the forward-only search begins again at
        // the first point.
        if (meters < 10) {
            mLastIndex = 0;
        }
        int closestIndex = findClosestIndex(meters);
        // Example with RADIX 30 and meters 250: a closest point at 240 m (difference 10) is
        // accepted, while one at 200 m (difference 50) is rejected and nothing changes.
        if (approxEqual(meters, mPolyline.getPoints().get(closestIndex).tdist) && closestIndex != mLastIndex)
            loadImageFromIndex(closestIndex);
    }

    /**
     * Linear scan from mLastIndex; because the starting difference is 1000, points more than 1000
     * m away are never picked, and the result then stays 0. The scan stops at the first point
     * within RADIX: for 250 m and tdist values 0, 100, 200, 240, the differences are 250, 150, 50,
     * 10, and it returns 3.
     */
    private int findClosestIndex(double meters) {
        int closestIndex = 0;
        double smallestDifference = 1000;
        for (int i = mLastIndex; i < mPolyline.getPoints().size(); i++) {
            double difference = Math.abs(meters - mPolyline.getPoints().get(i).tdist);
            if (difference < smallestDifference) {
                smallestDifference = difference;
                closestIndex = i;
                if (smallestDifference <= RADIX) {
                    break;
                }
            }
        }
        return closestIndex;
    }

    /**
     * Point i is shown with file (i - 1).jpg, so point 3 displays 2.jpg.
     */
    private void loadImageFromIndex(int index) {
        mLastIndex = index;
        loadBitmap(index - 1);
    }

    @Override
    public void onDownloadSuccess(int index, String filename) {
    }

    @Override
    public void onDownloadFailed(int index, String error) {
    }

    @Override
    public void onProgressUpdate(double percentProgress) {
    }

    @Override
    public void onComplete(boolean success) {
    }
}
