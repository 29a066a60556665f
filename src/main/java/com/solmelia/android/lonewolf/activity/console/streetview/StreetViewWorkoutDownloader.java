/*
 * Downloads a street view image for each tuple into the directory as <index>.jpg, one at a time.
 * It serves as the image downloader's callback and starts the next download from each result.
 * getNextValidIndex skips indices whose file already exists. With a positive maxImages, the batch
 * stops after that many non-empty images or once empty results reach a nonzero maxFailures.
 * onDistanceUpdate can jump ahead to a tuple the user has not yet passed, cancelling the running
 * download and setting the resolution by how soon that tuple will be reached.
 */
package com.solmelia.android.lonewolf.activity.console.streetview;

import java.io.File;
import java.util.List;

public class StreetViewWorkoutDownloader implements StreetViewImageDownloader.StreetViewDownloadCallback {
	private List<BearingTuple> mTuples;
	private String mDirectory;
	private String mClient;
	private final byte[] mKey;
	private int mResolution;
	private StreetViewWorkoutDownloaderCallback mCallback;
	/**
	 * Index of the tuple being downloaded, and the point where the search for the next missing
	 * file starts.
	 */
	private int mCurrentIndex = 0;
	private int mMaxImages;
	/**
	 * A zero or negative maxImages means no cap, and progress is then measured by index.
	 */
	private boolean isCappingDownloads;
	/**
	 * The previous distance and timestamp are used to estimate speed in findNextDistanceIndex.
	 */
	private double mLastMeters = 0;
	private long mLastDownloadTime;
	private int mSuccessCount;
	private int mFailCount;
	private int mMaxFailCount;
	private boolean isCanceled;
	
	public void cancel() {
		isCanceled = true;
		StreetViewImageDownloader.cancel();
	}
	
	public StreetViewWorkoutDownloader(List<BearingTuple> tuples, int maxImages, int maxFailures, String directory, String client, byte[] key, int resolution) {
		mTuples = tuples;
		mDirectory = directory;
		mClient = client;
		mKey = key;
		mResolution = resolution;
		mMaxImages = maxImages;
		isCappingDownloads = maxImages > 0;
		mMaxFailCount = maxFailures;
	}
	
	public void execute(StreetViewWorkoutDownloaderCallback callback) {
		mCallback = callback;
		mLastDownloadTime = System.currentTimeMillis();
		File dir = new File(mDirectory);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Index 0 is started directly; if 0.jpg already exists, onSuccess runs right away and
		// counts it when it is non-empty.
		startDownload(0);
	}
	
	private void startDownload(int currentIndex) {
		String url = StreetViewImageDownloader.getUrl(mTuples.get(currentIndex), mResolution, mClient, mKey);
		StreetViewImageDownloader.downloadImage(url, new File(mDirectory, currentIndex + ".jpg").toString(), this);
	}
	
	private void executeNext() {
		mCurrentIndex = getNextValidIndex();
		if (isCappingDownloads) {
			mCallback.onProgressUpdate(((mSuccessCount * 100.0) / mMaxImages));
			// A mMaxFailCount of 0 means there is no failure limit.
			if (mSuccessCount < mMaxImages && mCurrentIndex < mTuples.size() && (mMaxFailCount == 0 || mFailCount < mMaxFailCount)) {
				startDownload(mCurrentIndex);
			} else {
				// Reports true unless images are still short of the cap, the index is below the
				// last tuple, and failures are below the limit.
				mCallback.onComplete(!(mSuccessCount < mMaxImages && mCurrentIndex < mTuples.size() - 1 && mFailCount < mMaxFailCount));
			}
		} else {
			// For example, index 5 of 20 gives 25.0.
			mCallback.onProgressUpdate(((mCurrentIndex * 100.0) / mTuples.size()));
			if (mCurrentIndex < mTuples.size()) {
				startDownload(mCurrentIndex);
			} else {
				mCallback.onComplete(true);
			}
		}
	}
	
	private int getNextValidIndex() {
		for (int i = mCurrentIndex; i < mTuples.size(); i++) {
			File file = new File(mDirectory, i + ".jpg");
			if (!file.exists()) {
				return i;
			}
		}
		// Returning the list size means no file is missing, and executeNext treats that as the
		// end.
		return mTuples.size();
	}
	
	@Override
	public void onSuccess(String filePath) {
		//If there's no image available, the file stays empty, so it is counted as a failure and skipped
		if (new File(filePath).length() == 0) {
			mFailCount++;
		} else {
			mSuccessCount++;
			// Reports mCurrentIndex, which after a distance jump is the index that was jumped to.
			mCallback.onDownloadSuccess(mCurrentIndex, filePath);
		}
		executeNext();
	}

	@Override
	public void onFailure(String error) {
		mCallback.onDownloadFailed(mCurrentIndex, error);
		// The failed file was deleted, so without this step getNextValidIndex would return the
		// same index and retry it.
		mCurrentIndex++;
		executeNext();
	}
	
	@Override
	public void onCancel() {
		// A download canceled by a jump in onDistanceUpdate is already replaced; only cancel()
		// ends the batch.
		if (isCanceled) {
			mCallback.onComplete(false);
		}
	}
	
	public boolean isCanceled() {
		return isCanceled;
	}

	public void onDistanceUpdate(double distance) {
		int tempIndex = findNextDistanceIndex(distance);
		if (tempIndex != -1 && tempIndex > mCurrentIndex) {
			mCurrentIndex = tempIndex;
			// The old thread sees its own flag and calls onCancel, which does nothing here because
			// isCanceled is false.
			StreetViewImageDownloader.cancel();
			startDownload(mCurrentIndex);
		}
	}
	
	private int findNextDistanceIndex(double nextMeters) {
		if (mCurrentIndex >= mTuples.size()) {
			return -1;
		}
		// The current tuple is still ahead, so no jump happens, and mLastMeters and
		// mLastDownloadTime are left unchanged.
		if (mTuples.get(mCurrentIndex).tdist >= nextMeters) {
			return mCurrentIndex;
		}
		long currentTime = System.currentTimeMillis();
		double metersDifference = nextMeters - mLastMeters;
		mLastMeters = nextMeters;
		long timeDifference = currentTime - mLastDownloadTime;
		mLastDownloadTime = currentTime;
		//Get user's meters per second
		double mps = metersDifference / (timeDifference / 1000.0);
		
		//Find the first image to download
		for (int i = mCurrentIndex; i < mTuples.size(); i++) {
			if (mTuples.get(i).tdist > nextMeters) {
				double metersDifferenceToNext = mTuples.get(i).tdist - nextMeters;
				// With 30 m to go at 5 m/s (6 s > 2), the tuple is kept and the resolution goes
				// up; otherwise the resolution goes down and the following tuple is chosen.
				if ((metersDifferenceToNext / mps) > 2) {
					incrementResolution();
					return i;
				} else {
					decrementResolution();
					if (i + 1 < mTuples.size()) {
						return i + 1;
					} else {
						return i;
					}
				}
			}
		}
		return -1;
	}
	
	private void incrementResolution() {
		// The resolution is capped at the last preset index, 3.
		if (mResolution != StreetViewImageDownloader.HEIGHT_DIMENS.length - 1) {
			mResolution ++;
		}
	}
	
	private void decrementResolution() {
		if (mResolution != 0) {
			mResolution --;
			
		}
	}
	
	public interface StreetViewWorkoutDownloaderCallback {
		public void onDownloadSuccess(int index, String filePath);
		public void onDownloadFailed(int index, String error);
		public void onProgressUpdate(double percent);
		public void onComplete(boolean isDownloadComplete);
	}
}
