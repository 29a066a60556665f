/*
 * Draws a 400 m oval track whose covered part is revealed as the user runs. Each distance event
 * starts a short background animation that publishes intermediate distances. For each one, a mask
 * path is drawn for the distance within the current lap, and the track underlay is composited
 * through the mask with DST_IN, so only masked underlay pixels stay in the result bitmap shown by
 * the ImageView. The mask accumulates within a lap and is swapped for blank bitmaps when the lap
 * distance falls.
 */
package com.solmelia.android.lonewolf.activity.console;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.activity.IFitActivityBase;
import com.squareup.otto.Subscribe;

public class ConsoleTrackFragment extends Fragment {

    /**
     * Length of one lap; distances are taken modulo this value, so 450 m draws as 50 m.
     */
    private static final double TRACK_METERS = 400;
    private ImageView trackUnderlayImg;

    /**
     * Recreated over result on every redraw.
     */
    private Canvas mCanvas;
    /**
     * Draws onto mask and is replaced whenever mask is.
     */
    private Canvas mTempCanvas;

    private int mUnderlayHeight;
    private int mUnderlayWidth;

    Bitmap underlayBitmap;
    private Bitmap mask;
    private Bitmap result;
    private Paint maskPaint;
    private Paint xferPaint;

    private Handler handler = new Handler();

    /**
     * Last distance received, the starting point of the next animation.
     */
    private double distance = 0;

    /**
     * Lap distance of the last drawn frame, used to detect the start of a new lap.
     */
    private double mCurrentLapDistance = 0;
    private AsyncTask trackAnimator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_console_lap, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        trackUnderlayImg = (ImageView)view.findViewById(R.id.trackUnderlayImg);

        mUnderlayHeight = getResources().getDimensionPixelSize(R.dimen.track_image_height);
        mUnderlayWidth  = getResources().getDimensionPixelSize(R.dimen.track_image_width);

        Bitmap temp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_bg_workout_track_underlay);

        // Scaled to the dimension resources, so underlay, mask and result all share one size; the
        // copy yields an ARGB_8888 bitmap for compositing.
        underlayBitmap = Bitmap.createScaledBitmap(temp, mUnderlayWidth, mUnderlayHeight,false);
        underlayBitmap = underlayBitmap.copy(Bitmap.Config.ARGB_8888,false);
        temp.recycle();

        xferPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the destination underlay only where the source mask has alpha, scaled by
        // that alpha.
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Under DST_IN only the mask's alpha counts, so the color itself has no visible effect.
        maskPaint.setColor(0xff000000);
        maskPaint.setStrokeWidth(10);

        mask   = Bitmap.createBitmap(underlayBitmap.getWidth(), underlayBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        mTempCanvas = new Canvas(mask);

        // With an empty mask, nothing of the track is revealed until distance arrives.
        showTrackProgress(0);
    }

    private void showTrackProgress(double meters) {
        if(underlayBitmap != null) {
            // The path is added onto the existing mask without clearing it, so earlier progress in
            // the lap stays revealed.
            mTempCanvas.drawPath(createComplexPath(mUnderlayWidth, mUnderlayHeight, meters), maskPaint);
            mCanvas = new Canvas(result);
            mCanvas.drawBitmap(underlayBitmap, 0, 0, null);
            mCanvas.drawBitmap(mask, 0, 0, xferPaint);
            trackUnderlayImg.setImageBitmap(result);
            trackUnderlayImg.setScaleType(ImageView.ScaleType.CENTER);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((IFitActivityBase) getActivity()).getBus().register(this);
    }

    /**
     * The bitmaps are recycled and underlayBitmap is nulled here, so a late animation frame finds
     * it null in showTrackProgress and draws nothing.
     */
    @Override
    public void onDestroy() {
        ((IFitActivityBase) getActivity()).getBus().unregister(this);
        super.onDestroy();
        trackUnderlayImg.setImageBitmap(null);
        mCanvas.setBitmap(null);
        trackUnderlayImg = null;
        mCanvas = null;
        underlayBitmap.recycle();
        underlayBitmap = null;
        mask.recycle();
        mask = null;
        result.recycle();
        result = null;
        handler = null;
    }

    /**
     * Splits the lap into four parts, each filled as a rectangle or a pie wedge: bottom straight
     * 0–66.7 m, right bend 66.7–200 m, top straight 200–266.7 m, left bend 266.7–400 m. Each
     * part's fraction is clamped to 1 once it has been passed. Example: 133.3 m fills the whole
     * bottom straight and half of the right bend, a 90° sweep.
     */
    private Path createComplexPath(int width, int height, double meters) {
        meters = meters % TRACK_METERS;
        // A lap distance smaller than last time means a new lap or a reset, e.g. 390 m followed by
        // 410 m (10 m), so the accumulated mask must be discarded.
        if (meters < mCurrentLapDistance) {
            refreshBitmaps();
        }
        mCurrentLapDistance = meters;

        Path path = new Path();

        float p;
        float ammountOfStraightCurve = (float) (meters / (TRACK_METERS / 6f));
        if (ammountOfStraightCurve > 1)
            ammountOfStraightCurve = 1;
        float leftStartX = width / 3f;
        float right = leftStartX * ammountOfStraightCurve;
        path.addRect(leftStartX, height/2f, leftStartX + right, height, Path.Direction.CCW);
        if (meters > (TRACK_METERS / 6)) {
            p = (float) ((meters - (TRACK_METERS / 6)) / (TRACK_METERS / 3f));
            if (p > 1)
                p = 1;
            double X = 180 * p;
            X *= -1;
            // Starts at the bend's center, so the arc closes into a filled wedge.
            path.moveTo(2 * width / 3f, height/2f);
            RectF rectF = new RectF(width/3f, 0, width, height);
            // Starts at 90°, the bottom in Android's clockwise-from-east angles, and the negative
            // sweep runs counterclockwise up to the top.
            path.arcTo(rectF, 90, (float) X);
        }
        if (meters > (TRACK_METERS / 2)) {
            p = (float) ((meters - TRACK_METERS / 2) / (TRACK_METERS / 6));
            if (p > 1)
                p = 1;
            // Here right is already the full straight width, so it becomes width/3 times p, and
            // the bar grows leftward from 2*width/3.
            right *= p;
            leftStartX = (2 * width) / 3f;
            path.addRect(leftStartX, 0, leftStartX - right, height / 2f, Path.Direction.CCW);
        }
        if (meters > (2 * TRACK_METERS / 3)) {
            p = (float) ((meters - (2 * TRACK_METERS / 3)) / (TRACK_METERS / 3));
            if (p > 1)
                p = 1;
            double X = 180 * p;
            X *= -1;
            path.moveTo(width/3f, height/2f);
            RectF rectF = new RectF(0, 0, 2*width / 3f, height);
            // Starts at -90°, the top of the left bend, and sweeps counterclockwise down to the
            // bottom.
            path.arcTo(rectF, -90, (float) X);
        }
        return path;
    }

    /**
     * Swaps in blank mask and result bitmaps, since the mask otherwise keeps every shape drawn in
     * the previous lap.
     */
    private void refreshBitmaps() {
        mask.recycle();
        result.recycle();
        mask = Bitmap.createBitmap(underlayBitmap.getWidth(), underlayBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        mTempCanvas = new Canvas(mask);
        Log.i("Memory", String.format("%d KB free on the track", Runtime.getRuntime().freeMemory() / 1024));
    }

    @Subscribe
    public void onDistanceUpdate(ConsoleValueManager.DistanceValueUpdateEvent event) {
        // cancel(true) interrupts the running animator's sleep, which ends its loop, so the newer
        // update takes over the animation.
        if (trackAnimator != null && trackAnimator.getStatus() != AsyncTask.Status.FINISHED) {
            trackAnimator.cancel(true);
        }

        // On a zero distance, the new animation starts from 0 rather than from the old total.
        if (event.getDistance() == 0) {
            distance = 0;
        }

        // distance is set to the new value right after this starts, and each animation step is
        // capped at the new value.
        trackAnimator = new AnimateTrackProgressAsync(distance,event.getDistance())
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        distance = event.getDistance();
    }

    private class AnimateTrackProgressAsync extends AsyncTask<Void,Double,Void> {

        private static final int STEPS = 10;
        private double mStartDistance;
        private double mEndDistance;

        public AnimateTrackProgressAsync(double startDistance, double endDistance) {
            mStartDistance = startDistance;
            mEndDistance = endDistance;
        }

        @Override
        protected void onProgressUpdate(Double...values) {
            // Runs on the main thread, where showTrackProgress touches the views and bitmaps.
            showTrackProgress(values[0]);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Example: 100 to 150 m gives an increment of 5 and frames at 105, 110, … 150, one
            // every 75 ms, about 0.75 s in total.
            double increment =  (mEndDistance - mStartDistance) / (double) STEPS;

            for (int i = 0 ; i < STEPS ; i++) {

                mStartDistance += increment;
                // Caps each frame at the end value; when distance falls, e.g. 150 to 100, the
                // first frame of 145 is above 100 and is set straight to 100.
                mStartDistance = mStartDistance > mEndDistance ? mEndDistance : mStartDistance;
                publishProgress(mStartDistance);

                try {
                    Thread.sleep(75);
                } catch (InterruptedException e) {
                    // cancelled
                    return null;
                }
            }
            return null;
        }
    }
}
