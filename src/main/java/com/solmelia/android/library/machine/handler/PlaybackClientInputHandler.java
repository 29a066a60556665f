/*
 * Routes workout playback commands from clients to PlaybackControllerService. After the base class
 * handles client registration, each command code maps to one service call. Commands cover
 * beginning, pausing, resuming and stopping playback, overriding or resuming speed, incline and
 * progress, console visibility, status requests and shutting the service down. Values travel in
 * the message bundle and are decoded with the base helpers, so a message without data produces a
 * value of 0. Codes not listed here are ignored.
 */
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
	
	@Override
	public void handleMessage(Message msg){
		
		// Registration messages are handled by the base class; the switch below then runs for the
		// same message as well.
		super.handleMessage(msg);
		
		switch(msg.what) {
            case PlaybackControllerService.MSG_COMMAND_BEGIN_PLAYBACK: // begin playback
                mService.beginPlayback();
                break;	                
            case PlaybackControllerService.MSG_COMMAND_PAUSE_PLAYBACK:
            	Log.d(PLAYBACK_CLIENT_INPUT_HANDLER, "MSG_PAUSE_PLAYBACK");
                // The pause reason arrives as a double and is truncated to int. For example, 2.9
                // becomes reason 2, and a missing bundle gives reason 0.
                mService.pausePlayback((int) getDataDouble(msg.getData()));
                break;
            case PlaybackControllerService.MSG_COMMAND_RESUME_PLAYBACK:
            	Log.d(PLAYBACK_CLIENT_INPUT_HANDLER, "MSG_RESUME_PLAYBACK");
                mService.resumePlayback();
                break;
            case PlaybackControllerService.MSG_COMMAND_STOP_PLAYBACK:
            	Log.d(PLAYBACK_CLIENT_INPUT_HANDLER, "MSG_STOP_PLAYBACK");
                mService.stopPlayback();
                break;
            case PlaybackControllerService.MSG_COMMAND_OVERRIDE_SPEED:
            	Log.d(PLAYBACK_CLIENT_INPUT_HANDLER, "MSG_OVERRIDE_SPEED");
                // The new speed comes from the message bundle; with no bundle the requested speed
                // is 0.
                mService.overrideWorkoutSpeed(getDataDouble(msg.getData()));
                break;
            case PlaybackControllerService.MSG_COMMAND_OVERRIDE_INCLINE:
            	Log.d(PLAYBACK_CLIENT_INPUT_HANDLER, "MSG_OVERRIDE_INCLINE");
                mService.overrideWorkoutIncline(getDataDouble(msg.getData()));
                break;
                
            case PlaybackControllerService.MSG_COMMAND_RESUME_SPEED:
                Log.d(PLAYBACK_CLIENT_INPUT_HANDLER, "MSG_RESUME_SPEED");
                mService.resumeWorkoutSpeed();
                break;

            case PlaybackControllerService.MSG_COMMAND_RESUME_INCLINE:
                Log.d(PLAYBACK_CLIENT_INPUT_HANDLER, "MSG_RESUME_INCLINE");
            	mService.resumeWorkoutIncline();
                break;  
                
            case PlaybackControllerService.MSG_COMMAND_OVERRIDE_WORKOUT_PROGRESS: // override progress
            	// Progress is read with getInt, so the value must have been stored as an int under
            	// the shared key.
            	mService.overrideWorkoutProgress(getDataInt(msg.getData()));
                break;
                
            case PlaybackControllerService.MSG_COMMAND_RESUME_WORKOUT_PROGRESS: // resume progress
                mService.resumeWorkoutProgress();
                break;
                
            case PlaybackControllerService.MSG_COMMAND_FINISH:
            	Log.d(PLAYBACK_CLIENT_INPUT_HANDLER, "MSG_FINISH");
            	// Ends the service itself rather than just the current playback.
            	mService.killService();
                break;	                
            // Lets the service know whether the console UI is visible, so it can change how it
            // reports state.
            case PlaybackControllerService.MSG_COMMAND_CONSOLE_IN_BACKGROUND: // console went to background
                mService.onConsoleInBackground();
                break;	                
            case PlaybackControllerService.MSG_COMMAND_CONSOLE_IN_FOREGROUND: // console came to foreground
                mService.onConsoleInForeground();
                break;
                
            case PlaybackControllerService.MSG_COMMAND_PING_STATUS: // ping status
                // Asks the service to report its current status back to the registered clients.
                mService.pingForStatus();
                break;

            case PlaybackControllerService.MSG_COMMAND_CURRENT_WORKOUT_CHECK:
            	Log.d("WorkoutCheck", "workout check message received on service");
                mService.currentWorkoutCheck();
                break;
                
            case PlaybackControllerService.MSG_RESUME_RELAUNCHED_WORKOUT_PLAYBACK: // resume relaunched workout playback
                mService.resumeRelaunchedWorkoutPlayback();
                break;
                
            case PlaybackControllerService.MSG_COMMAND_PLAYBACK_STATE: // request status
                mService.requestCurrentPlaybackStatus();
                break;
        }
	}	
}
