/*
 * Downloads a workout's files, then its route, then Street View images along that route, showing
 * each stage's progress and retry buttons. The inherited setup starts the workout download. On
 * success the route is requested, and the route and interpolation results arrive as Otto bus
 * events, which this object receives only between onViewCreated and onDestroyView. The
 * interpolated polyline goes to the callback and is saved as JSON. It then drives a background
 * Street View download that, on success, writes a .done marker and calls onResult. mState (0
 * workout, 1 Street View, 2 finished) decides what a cancel stops, while inForeground,
 * isDownloading and streetViewDownloaded let onResume redo or deliver work skipped while paused.
 */
package com.solmelia.android.lonewolf.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;
import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.WolfApplication;
import com.solmelia.android.lonewolf.activity.console.streetview.StreetViewImageDownloader;
import com.solmelia.android.lonewolf.activity.console.streetview.StreetViewWorkoutDownloader;
import com.solmelia.android.lonewolf.activity.detail.WorkoutDownloader;
import com.solmelia.android.lonewolf.maps.ParcelableLatLng;
import com.solmelia.android.lonewolf.maps.UndrawnPolyline;
import com.solmelia.android.lonewolf.maps.provider.GoogleDirectionsProvider;
import com.solmelia.android.lonewolf.maps.provider.WorkoutRouteProvider;
import com.solmelia.android.lonewolf.util.Base64;
import com.solmelia.android.lonewolf.util.MapUtils;
import com.solmelia.android.sdk.service.worker.WorkoutRouteServiceWorker;
import com.solmelia.android.sdk.util.BusProvider;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownloadMapWorkoutAssetsDialog extends DownloadWorkoutAssetsDialog {

    /**
     * Bundle key for the route id, which initFromBundle reads back into mRouteId.
     */
    private static final String EXTRA_ROUTE_ID = "DownloadMapWorkoutAssetsDialog:RouteId";

    /**
     * The max distance in meters between points in the interpolated route.
     */
    public final static double MAX_METERS_BETWEEN_POINTS = 15;

    /**
     * This field hides the base class's mCallback. setCallback(MapCallback) fills both, so the
     * base class's Cancel reaches it too; it must be set before the route result arrives, because
     * it is called without a null check.
     */
    private MapCallback mCallback;

    /**
     * Set by onResume and cleared by onPause; while it is false, downloadRoute sends nothing and a
     * finished Street View download holds back onResult.
     */
    private boolean inForeground = false;
    /**
     * Set when the workout succeeds and cleared once a non-null route result arrives or the Street
     * View thread starts, so onResume re-requests a route whose request was skipped while paused.
     */
    private boolean isDownloading = false;
    /**
     * Set once the Street View images are done, so onResume can deliver onResult for a download
     * that finished while paused.
     */
    private boolean streetViewDownloaded = false;
    
    /**
     * The host activity, taken in onAttach or looked up by the Street View thread; download
     * callbacks use it to post view updates with runOnUiThread.
     */
    private Activity mContext;
    private UndrawnPolyline mPolyline;
    private String mRouteId;

    private StreetViewWorkoutDownloader mStreetViewDownloader;

    /**
     * Set after a Street View failure so later progress and completion calls of that run are
     * ignored; downloadStreetView clears it for each attempt.
     */
    private boolean isCancelled = false;

    /**
     * onMapResult receives the interpolated route before Street View starts; onResult is called
     * once the images are done.
     */
    public interface MapCallback extends Callback {
        void onMapResult(UndrawnPolyline polyline);
        void onResult();
    }

    public DownloadMapWorkoutAssetsDialog() {
        mDefaultDialogTag = "Download map assets dialog";
    }

	/**
	 * Returns the inherited flag, which in this class only the Street View success path sets,
	 * because the workout success handler is overridden.
	 */
	@Override
	public boolean isDone() {
		return isDone;
	}
	
	public UndrawnPolyline getPolyline() {
		return mPolyline;
	}

	/**
	 * Stores the base class's software code and workout id keys plus the route id, all read back
	 * in initFromBundle.
	 */
	public static DownloadMapWorkoutAssetsDialog newInstance(String softwareCode, String workoutId, String routeId) {
		DownloadMapWorkoutAssetsDialog frag = new DownloadMapWorkoutAssetsDialog();
		Bundle args = new Bundle();
		args.putString(EXTRA_SOFTWARE_CODE, softwareCode);
		args.putString(EXTRA_WORKOUT_ID, workoutId);
		args.putString(EXTRA_ROUTE_ID, routeId);
		frag.setArguments(args);
		return frag;
	}

    public void setCallback(MapCallback callback) {
        mCallback = callback;
        super.setCallback(callback);
    }

	@Override
	protected void initFromBundle(Bundle args) {
		super.initFromBundle(args);

		mRouteId = args.getString(EXTRA_ROUTE_ID);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

    @Override
    protected void downloadWorkout() {
		// Marks the workout stage so onCancel cancels mDownloader and finishes the activity.
		mState = 0;

        if (mDownloader != null) {
            mDownloader.execute(new WorkoutDownloader.Callback() {
				@Override
                public void onSuccess(String workoutId) {
                    // Marks the route as pending before it is requested, so if the request is
                    // skipped because the dialog is paused, onResume makes it up.
                    isDownloading = true;
					setupRouteDownload();
                }

				@Override
				public void onFailure(String workoutId, String reason) {
					if(!isDone) {
						// A null workout id gets three tries before failed_restart and any other
						// failure five, on a shared counter. For example, mTries goes from 0 to 1
						// on the first failure (error text) and reaches 3 on the third, which
						// shows failed_restart.
						if (workoutId == null) {
							mContext.runOnUiThread(new Runnable() {
								public void run() {
									downloadProgressBar.setIndeterminate(false);
									downloadProgressBar.setProgress(100);
									buttonsLinearLayout.setVisibility(View.VISIBLE);

									mTries++;
									if (mTries < 3) {
										downloadTextView.setText(R.string.workout_download_error);
									} else {
										downloadTextView.setText(R.string.failed_restart);
									}
								}
							});
						} else {
							mContext.runOnUiThread(new Runnable() {

								public void run() {
									downloadProgressBar.setIndeterminate(false);
									downloadProgressBar.setProgress(100);
									buttonsLinearLayout.setVisibility(View.VISIBLE);

									mTries++;
									if (mTries < 5) {
										downloadTextView.setText(R.string.failed_workout);
									} else {
										downloadTextView.setText(R.string.failed_restart);
									}
								}
							});
						}
					}
                }

				@Override
                public void onUpdate(final double percent) {
                    mContext.runOnUiThread(new Runnable() {
                        public void run() {
                            downloadProgressBar.setIndeterminate(false);
                            downloadProgressBar.setProgress((int) percent);
                        }
                    });
                }
            });
        }
    }

	/**
	 * Moves the text and the retry button to the route stage on the UI thread; the cancel button
	 * keeps the base listener. The route request is then sent at once from the calling thread.
	 */
	private void setupRouteDownload(){
		mContext.runOnUiThread(new Runnable() {
            public void run() {
	        	downloadTextView.setText(R.string.please_wait_route);
	            downloadProgressBar.setIndeterminate(true);

	            retryButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						downloadTextView.setText(R.string.please_wait_route);
	    	            downloadProgressBar.setIndeterminate(true);
	    	            buttonsLinearLayout.setVisibility(View.GONE);
	    	            downloadRoute();
					}
				});
            }
        });

		downloadRoute();
	}

	/**
	 * Nothing is returned here; the route is handled by onGetWorkoutRoutePostExecute when its bus
	 * event arrives.
	 */
	private void downloadRoute(){
		// Get the route.
		if (inForeground) {
			mContext.runOnUiThread(new Runnable() {
                public void run() {
    				WorkoutRouteProvider.getRouteAsync(mContext, mRouteId);
                }
            });
		}
	}

	@Subscribe
    public void onGetWorkoutRoutePostExecute(
            GoogleDirectionsProvider.GetWorkoutRoutePostExecuteEvent successEvent) {
		// Any missing link in event, result, route or path counts as a failed route. isDownloading
		// stays set in this case, so a later onResume requests the route again.
		if (successEvent == null || successEvent.getResult() == null || successEvent.getResult().workoutRoute == null || successEvent.getResult().workoutRoute.path == null) {
			showRouteFailed();
		}
		else {
			// An empty path skips interpolation and shows failed_route with the retry buttons.
			// isDownloading is cleared either way.
			if (!successEvent.getResult().workoutRoute.path.isEmpty()) {
				UndrawnPolyline polyline = getPolylineFromRoute(successEvent.getResult().workoutRoute);
				// Nothing is returned; onInterpolatePolylinePostExecute takes the interpolated
				// polyline from its bus event.
				MapUtils.interpolatePolyline(polyline, MAX_METERS_BETWEEN_POINTS);
			} else {
				showRouteFailed();
			}
			isDownloading = false;
        }
	}

	/**
	 * Shows failed_route with the retry buttons.
	 */
	private void showRouteFailed() {
		mContext.runOnUiThread(new Runnable() {
            public void run() {
	            downloadProgressBar.setIndeterminate(false);
	            downloadProgressBar.setProgress(100);
	            downloadTextView.setText(R.string.failed_route);
	            buttonsLinearLayout.setVisibility(View.VISIBLE);
            }
        });
	}
	
	/**
	 * Start and end arrive as coordinate strings, index 0 used as latitude and index 1 as
	 * longitude, parsed with Double.parseDouble, which throws NumberFormatException on malformed
	 * text. Each path point keeps its lat/lng and its tdist in path order, and the route distance
	 * is passed through unchanged.
	 */
	private UndrawnPolyline getPolylineFromRoute(
			WorkoutRouteServiceWorker.Path route) {
		LatLng start = new LatLng(Double.parseDouble(route.start[0]),
				Double.parseDouble(route.start[1]));
		LatLng end = new LatLng(Double.parseDouble(route.end[0]),
				Double.parseDouble(route.end[1]));
		List<ParcelableLatLng> points = new ArrayList<ParcelableLatLng>();
		for (int i = 0; i < route.path.size(); i++) {
			points.add(new ParcelableLatLng(new LatLng(route.path.get(i).lat,
					route.path.get(i).lng), route.path.get(i).tdist));
		}

		UndrawnPolyline polyline = new UndrawnPolyline(start, end,
				route.distance, points);

		return polyline;
	}
	
	@Subscribe
	public void onInterpolatePolylinePostExecute(MapUtils.UndrawnPolylineResult result) {
		// A null result shows the route failure; the retry button still points at downloadRoute,
		// so retrying requests the route again rather than only redoing the interpolation.
		if (result == null) {
			showRouteFailed();
		}
		else {
			// mPolyline must be set before Street View starts, because downloadStreetView reads
			// its bearings.
			mPolyline = result.polyline;
            mCallback.onMapResult(mPolyline);
			MapUtils.jsonFromWorkoutRoute(mPolyline, mWorkoutId);

			// Runs after the callback has the map and the JSON has been written for this workout
			// id.
			setupStreetViewDownload();
		}
	}

	/**
	 * Resets the try counter so Street View failures get their own five tries, and points retry at
	 * the Street View stage.
	 */
	private void setupStreetViewDownload() {
		mTries = 0;

		downloadTextView.setText(R.string.please_wait_streetview);
        downloadProgressBar.setIndeterminate(false);

        retryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				downloadTextView.setText(R.string.please_wait_streetview);
				downloadProgressBar.setIndeterminate(false);
				buttonsLinearLayout.setVisibility(View.GONE);
				downloadStreetView();
			}
		});
		
		downloadStreetView();
	}

	private void downloadStreetView() {
		// mState 1 makes onCancel cancel the Street View downloader; clearing isCancelled lets
		// this attempt's progress and completion be handled.
		mState = 1;
		isCancelled = false;
		downloadProgressBar.setIndeterminate(true);

		new Thread(new Runnable() {
			@Override
            public void run() {
				// Wait briefly for the activity to become available.
				int tries = 0;
				// Waits up to 10 × 100 ms, about one second, for getActivity() when mContext is
				// null; if it stays null, nothing is downloaded and the bar stays indeterminate.
				while (tries < 10 && mContext == null) {
					mContext = getActivity();
					try {
						Thread.sleep(100);
					}
					catch (InterruptedException e) {
					}
					tries++;
				}
				if (mContext != null) {
	                isDownloading = false;
	                byte[] key = null;

	                // If decoding throws an IOException the exception is swallowed, key stays null
	                // and the downloader is built with it.
	                try {
	                    key = Base64.decode(mContext.getString(R.string.google_apis_key));
	                } catch (IOException e) {
	                }
	                String client = mContext.getString(R.string.google_apis_client);
	                // Images are requested for mPolyline's bearings and saved under
	                // sDefaultPath/<workoutId>/streetview/.
	                mStreetViewDownloader = new StreetViewWorkoutDownloader(
	                    mPolyline.getBearingForPoints(),
	                    5,
	                    10,
	                    WolfApplication.sDefaultPath + "/" + mWorkoutId + "/streetview/",
	                    client,
	                    key,
	                    StreetViewImageDownloader.MEDIUM_HIGH_RES);

	                mStreetViewDownloader.execute(new StreetViewWorkoutDownloader.StreetViewWorkoutDownloaderCallback() {
	                    @Override
	                    public void onDownloadSuccess(int thread, String path) {
	                    }

	                    @Override
	                    public void onDownloadFailed(int thread, String path) {
	                    }

	                    @Override
	                    public void onProgressUpdate(final double percentProgress) {
	                        if (!isCancelled && mContext != null && downloadProgressBar != null) {
	                            mContext.runOnUiThread(new Runnable() {
	                                @Override
	                                public void run() {
	                                    // Values up to 1 keep the bar indeterminate and larger
	                                    // ones show the truncated value: 0.5 stays indeterminate,
	                                    // 42.7 shows 42.
	                                    if (percentProgress > 1) {
	                                        downloadProgressBar.setIndeterminate(false);
	                                        downloadProgressBar.setProgress((int) percentProgress);
	                                    } else {
	                                        downloadProgressBar.setIndeterminate(true);
	                                    }
	                                }
	                            });
	                        }
	                    }

	                    @Override
	                    public void onComplete(boolean success) {
	                        if (success) {
	                            // A success reported after a failure has set isCancelled is
	                            // ignored.
	                            if (!isCancelled) {
	                                mState = 2;
	                                isDone = true;

	                                try {
	                                    // The IOException from writing the marker is ignored, so
	                                    // the stage counts as finished even if the file is
	                                    // missing.
	                                    new File(WolfApplication.sDefaultPath + "/" + mWorkoutId + "/.done").createNewFile();
	                                }
	                                catch (IOException e) {
	                                }

	                                streetViewDownloaded = true;
	                                // While paused, onResult is held back and later delivered by
	                                // onResume through streetViewDownloaded.
	                                if (inForeground) {
	                                    mCallback.onResult();
	                                }
	                            }
	                        } else if (!isDone) {
	                            // On the first failure the downloader is cancelled and isCancelled
	                            // is set, so later calls from the same run change nothing.
	                            // failed_streetview shows until the fifth failure, which shows
	                            // failed_restart.
	                            if (!isCancelled) {
	                                mStreetViewDownloader.cancel();
	                                isCancelled = true;

									mContext.runOnUiThread(new Runnable() {
	                                    public void run() {
	                                        downloadProgressBar.setIndeterminate(false);
	                                        downloadProgressBar.setProgress(100);
	                                        buttonsLinearLayout.setVisibility(View.VISIBLE);

	                                        mTries++;
	                                        if (mTries < 5) {
                                                downloadTextView.setText(R.string.failed_streetview);
	                                        } else {
	                                            downloadTextView.setText(R.string.failed_restart);
	                                        }
	                                    }
	                                });
	                            }
	                        }
	                    }
	                });
				}
            }
		}).start();
	}

	@Override
    public void onPause() {
        super.onPause();
        inForeground = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        inForeground = true;

        // A route still pending is requested again. After Street View has finished, onResult is
        // called on each resume.
        if (isDownloading) {
        	downloadRoute();
        }

		if (streetViewDownloaded) {
            mCallback.onResult();
		}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so route and interpolation events are
        // only delivered while the view exists.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling in the workout or Street View stage stops that download and finishes the host
        // activity; at mState -1 or 2 only the superclass handling runs.
        if (mState == 0) {
            mDownloader.cancel();
            mContext.finish();
        } else if (mState == 1) {
            if (mStreetViewDownloader != null) {
                mStreetViewDownloader.cancel();
            }
            mContext.finish();
        }

        super.onCancel(dialog);
    }
}
