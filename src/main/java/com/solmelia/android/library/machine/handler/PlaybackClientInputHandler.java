package com.solmelia.android.library.machine.handler;

import android.os.Message;
import android.util.Log;

import com.solmelia.android.library.machine.service.PlaybackControllerService;

/**
 * A handler for client input messages.
 *
 */
public class PlaybackClientInputHandler extends BaseServiceControllerClientInputHandler<PlaybackControllerService>{
	public static final String PLAYBACK_CLIENT_INPUT_HANDLER = "PlaybackClientInputHandler";

	public PlaybackClientInputHandler(PlaybackControllerService service) {
		super(service);
	}
	
	/**
	 * The base class runs first and handles codes -2 and -1. Codes not listed here are ignored
	 * without logging.
	 */
	@Override
	public void handleMessage(Message msg){
		
		super.handleMessage(msg);
		
		switch(msg.what) {
            case 250: // begin playback
                mService.beginPlayback();
                break;	                
            case 251:
            	Log.d(PLAYBACK_CLIENT_INPUT_HANDLER, "MSG_PAUSE_PLAYBACK");
                // The pause reason arrives as a double and is truncated to int, so 2.9 becomes 2;
                // a missing bundle gives reason 0.
                mService.pausePlayback((int) getDataDouble(msg.getData()));
                break;
            case 252:
            	Log.d(PLAYBACK_CLIENT_INPUT_HANDLER, "MSG_RESUME_PLAYBACK");
                mService.resumePlayback();
                break;
            case 253:
            	Log.d(PLAYBACK_CLIENT_INPUT_HANDLER, "MSG_STOP_PLAYBACK");
                mService.stopPlayback();
                break;
            case 254:
            	Log.d(PLAYBACK_CLIENT_INPUT_HANDLER, "MSG_OVERRIDE_SPEED");
                // The override value is the double payload; a message without a bundle sends 0.
                mService.overrideWorkoutSpeed(getDataDouble(msg.getData()));
                break;
            case 255:
            	Log.d(PLAYBACK_CLIENT_INPUT_HANDLER, "MSG_OVERRIDE_INCLINE");
                mService.overrideWorkoutIncline(getDataDouble(msg.getData()));
                break;
                
            case 256:
                Log.d(PLAYBACK_CLIENT_INPUT_HANDLER, "MSG_RESUME_SPEED");
                mService.resumeWorkoutSpeed();
                break;

            case 257:
                Log.d(PLAYBACK_CLIENT_INPUT_HANDLER, "MSG_RESUME_INCLINE");
            	mService.resumeWorkoutIncline();
                break;  
                
            case 258: // override progress
            	// Progress is read with getDataInt, so it must be stored as an int under the same
            	// key.
            	mService.overrideWorkoutProgress(getDataInt(msg.getData()));
                break;
                
            case 259: // resume progress
                mService.resumeWorkoutProgress();
                break;
                
            // Code 263 calls killService, which is separate from 253 (stopPlayback).
            case 263:
            	Log.d(PLAYBACK_CLIENT_INPUT_HANDLER, "MSG_FINISH");
            	mService.killService();
                break;	                
            case 264: // console went to background
                mService.onConsoleInBackground();
                break;	                
            case 265: // console came to foreground
                mService.onConsoleInForeground();
                break;
                
            case 266: // ping status
                mService.pingForStatus();
                break;

            case 267:
            	// Uses its own log tag, so it does not appear under the handler's tag.
            	Log.d("WorkoutCheck", "workout check message received on service");
                mService.currentWorkoutCheck();
                break;
                
            case 270: // resume relaunched workout playback
                mService.resumeRelaunchedWorkoutPlayback();
                break;
                
            case 273: // request status
                mService.requestCurrentPlaybackStatus();
                break;
        }
	}	
}
