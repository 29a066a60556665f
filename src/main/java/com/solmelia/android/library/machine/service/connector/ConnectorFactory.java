package com.solmelia.android.library.machine.service.connector;

import android.util.Log;

import java.net.URI;

/**
 * Holds a single shared machine connector
 */
public class ConnectorFactory {
    private static MachineConnector mConnector;
    private static URI mUri;

    public static MachineConnector getConnector(URI uri){
        // A new connector replaces the shared one when there is none, when it reports not
        // connected, or when a different URI is passed.
        if(mConnector == null || !mConnector.isConnected || !uri.equals(mUri)){
            if(mConnector != null) {
                mConnector.cancelCheckMachine();
                mConnector.disconnect(true);
            }
            mUri = uri;
            mConnector = new JavaWebSocketConnector(mUri);
        }

        return mConnector;

    }

    public static MachineConnector getTestConnector(){
        if(mConnector == null)
            mConnector = new MockMachineConnector();

        return mConnector;
    }

    /**
     * Disconnects only an open connector, but always clears the shared instance, so the next
     * getConnector builds a new one.
     */
    public static void killConnector(){
        if(mConnector != null){
            if(mConnector.isConnected()) {
                Log.d("Connector", "disconnecting connector");
                mConnector.disconnect(true);
            }
            Log.d("Connector", "making connector null");
            mConnector = null;
        } else {
            Log.d("Connector", "can't kill because connector is already null");
        }
    }
}
