/*
 * Counts ticks on a single-thread scheduled executor and reports each new count to a
 * PlaybackTickerListener in milliseconds. start resets the count to zero, pause cancels the
 * schedule but keeps the count, resume reports the held count and schedules again, and
 * setTimeSeconds overwrites the count. The count rises by one per tick, so it matches wall-clock
 * seconds only at a 1000 ms frequency; at 500 ms it advances two per second.
 */
package com.solmelia.android.library.machine.service;

import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PlaybackTicker {
    protected long mTickFrequency = 1000;
    protected ScheduledFuture counterFuture;
    protected ScheduledExecutorService mExecutor;
    protected Counter mRunnable = new Counter(this);
    protected PlaybackTickerListener mListener;
    private int pauseSeconds = 0;

    public PlaybackTicker(long tickFrequency){
        mTickFrequency = tickFrequency;
        mExecutor = Executors.newScheduledThreadPool(1);
    }

    public void start(){
        Log.d("Ticker", "start");
        // Stopping first means no earlier tick can increment the count after it is reset to zero.
        stopTicker();
        mRunnable.setSeconds(0);
        scheduleTicker();
        notifyTimeChange(mRunnable.seconds);
    }

    public void pause(){
        Log.d("PlaybackFlow", "paused ticker");
        stopTicker();
    }

    public void resume(){
        Log.d("PlaybackFlow", "resumed ticker");

        // The listener hears the held value at once; the next increment comes only one full
        // interval later.
        notifyTimeChange(mRunnable.getSeconds());
        scheduleTicker();
    }

    private void stopTicker() {
        Log.d("PlaybackFlow", "stopped ticker");

        if (counterFuture != null) {
            counterFuture.cancel(true);
            counterFuture = null;
        }

        // A shut-down executor rejects new tasks, so a fresh one is created for the next
        // scheduleTicker call.
        mExecutor.shutdown();
        Log.d("PlaybackFlow", "create new executor for ticker");
        mExecutor = Executors.newScheduledThreadPool(1);
    }

    private void scheduleTicker() {

        if(counterFuture != null) {
            counterFuture.cancel(true);
            counterFuture = null;
        }

        Log.d("Reliability", "PlaybackTicker scheduling ticker");
        Log.d("PlaybackFlow", "schedule ticker");
        // Initial delay equals the period, so the first increment lands one interval after
        // scheduling.
        counterFuture = mExecutor.scheduleAtFixedRate(mRunnable, mTickFrequency, mTickFrequency, TimeUnit.MILLISECONDS);
    }

    public void setTimeSeconds(int seconds){

        Log.d("PlaybackFlow", String.format("setting seconds: %d", seconds));
        mRunnable.setSeconds(seconds);
        notifyTimeChange(mRunnable.seconds);
    }

    private void notifyTimeChange(int seconds){
        // Example: a count of 90 reaches the listener as 90000.
        if (mListener != null)
            //the listener works in milliseconds
            mListener.onTimeChanged(seconds * 1000);
    }

    public int getCurrentSeconds(){
        return mRunnable.getSeconds();
    }

    public void setListener(PlaybackTickerListener listener){
        mListener = listener;
    }

    private class Counter implements Runnable {
        private PlaybackTicker mTicker;
        /**
         * volatile lets getSeconds see the latest count from other threads without taking the
         * lock; writes still go through the lock.
         */
        private volatile int seconds;
        private long previousSeconds = 0;

        public Counter(PlaybackTicker ticker){
            mTicker = ticker;
        }

        @Override
        public void run() {
            final long now = System.currentTimeMillis();
            // previousSeconds holds a millisecond timestamp that only feeds this log line; on the
            // first tick it is still zero.
            long actualTimeChange = now - previousSeconds;
            Log.d("PlaybackFlow", String.format("actual time change: %s", actualTimeChange));
            previousSeconds = now;
            final int current;
            // Incrementing under the same lock as setSeconds means a reset cannot be lost partway
            // through an increment; the captured value is reported outside the lock.
            synchronized (this) {
                current = ++seconds;
            }
            mTicker.notifyTimeChange(current);
        }

        private int getSeconds() {
            return seconds;
        }

        private synchronized void setSeconds(int seconds) {
            Log.d("PlaybackFlow", String.format("seconds set: %s", seconds));
            this.seconds = seconds;
        }
    }

    public interface PlaybackTickerListener{
        public void onTimeChanged(long milliseconds);
    }
}
