/*
 * Supplies the transport for MachineConnector over a Java-WebSocket client. _connect opens a
 * client for the stored URI. sendCommand turns a MachineCommand into JSON with Gson and sends it
 * when the socket is open; otherwise it counts failed sends until it forces a reconnect. The inner
 * client stamps mLastUpdateTime on each message, passes open and message events to the base class,
 * and maps close and error events onto its reconnect and failure hooks.
 */
package com.solmelia.android.library.machine.service.connector;

import android.util.Log;

import com.google.gson.Gson;
import com.solmelia.android.library.machine.model.MachineCommand;

import java.net.ConnectException;
import java.net.URI;
import java.util.concurrent.RejectedExecutionException;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;

public class JavaWebSocketConnector extends MachineConnector {
    /**
     * Number of one-second failure windows sendCommand allows before it forces a reconnect.
     */
    private final int MAX_COMMAND_TRIES = 5;

    private long mCommandStartTime = 0;
    private int mCommandTries = 0;
    private long mLastLogTime;
    private URI mUri;
    private WebSocketClient mWebSocketClient;
    private Gson mGson = new Gson();

    public JavaWebSocketConnector(URI uri){
        mUri = uri;
    }


    @Override
    protected void _connect() {
        // A new client is built when none exists or when its connection exists but is not open;
        // when the connection is open or getConnection returns null, it only logs. Either way the
        // send failure count is cleared.
        if(mWebSocketClient == null || (mWebSocketClient.getConnection() != null && !mWebSocketClient.getConnection().isOpen())) {
            if(mWebSocketClient != null){
                Log.d("Connectivity", "What the heck does this mean???");
                mWebSocketClient.close();
            }

            mWebSocketClient = new JavaWebSocketClient(mUri);
            mWebSocketClient.connect();
        } else {
            Log.e("Connectivity", "Tried to connect when it was already connected!");
        }
        mCommandTries = 0;
    }

    @Override
    protected void _disconnect(){
        Log.d("Connectivity", "_disconnect requested");
        // Closing makes the library call onClose, which passes the close to the base class unless
        // the code is 1006.
        mWebSocketClient.close();
    }

    @Override
    public boolean sendCommand(MachineCommand command) {

        boolean sent = false;
        // While the socket is closed, failures are counted per second. The first failed call
        // stamps a start time. A failure more than 1000 ms after that stamp raises the count and
        // restamps. The call that finds the count at 5 reconnects with disconnect(true) and
        // connect(). So just over five seconds of steady failed sends trigger one reconnect, and
        // every closed-socket call returns false.
        if(!mWebSocketClient.getConnection().isOpen()){
            long now = System.currentTimeMillis();
            Log.i("Connectivity", "command tries: " + mCommandTries);
            if(mCommandTries == MAX_COMMAND_TRIES){
                mCommandTries = 0;
                mCommandStartTime = 0;
                disconnect(true);
                connect();
            } else if(mCommandStartTime == 0){
                mCommandStartTime = now;
            } else if(now - mCommandStartTime > 1000){
                mCommandTries++;
                mCommandStartTime = now;
            }
            // Logged at most once a second, so frequent sends do not flood the log.
            if(Math.abs(mLastLogTime - now) > 1000){
                mLastLogTime = now;
                Log.d("Reliability", "can't send command because connection isn't open");
            }
        } else {
            String commandString = mGson.toJson(command);
            Log.d("Reliability", "sending machine command: " + commandString);
            mWebSocketClient.send(commandString);
            mCommandTries = 0;
            sent = true;
        }

        return sent;
    }

    @Override
    public void onMachineConnectionDestroy() {
        cancelCheckMachine();
    }

    @Override
    public boolean isConnected() {
        return isConnected;
    }


    /*********************************
     *
     * JavaWebSocket implementation
     *
     *********************************/

    private class JavaWebSocketClient extends WebSocketClient {

        public JavaWebSocketClient(URI serverURI) {
            super(serverURI, new Draft_17());
            
        }

        @Override
        public void onOpen(ServerHandshake serverHandshake) {
            Log.d("Reliability", "web socket connector received connect signal from the machine");
            onMachineConnected();
        }

        @Override
        public void onMessage(String message) {
            // Stamped for every message, including the "{ }" ones the base class does not
            // interpret, so those still count as recent traffic for the watchdog.
            mLastUpdateTime = System.currentTimeMillis();
            JavaWebSocketConnector.this.onMessage(message);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {

            // These negative codes trigger the never-connected report, and the close handling
            // below still runs for them.
            if(code == -1 || code == -2 || code == -3){
                sendNeverConnectedError();
            }

            // On 1006, abnormal closure in the WebSocket standard, the socket is reopened directly
            // through _connect rather than connect(). The attempt count is therefore not raised,
            // and onMachineDisconnected is not called.
            if(code == 1006) {
                JavaWebSocketConnector.this._connect();
            } else {
                Log.w("Reliability", String.format("Disconnection message received on the websocket connector. reason: %s %d", reason, code));

                onMachineDisconnected(reason);
            }
        }

        private void sendNeverConnectedError() {
            onSendNeverConnected();
        }

        @Override
        public void onError(Exception e) {
            Log.e("Reliability", String.format("Error message received on the websocket connector. message: %s", e.getMessage()));

            if(e instanceof RejectedExecutionException){
                e.printStackTrace();
            }

            // ConnectException marks the connector disconnected and reports a failure, which ends
            // in onDisconnected(false); other errors are passed on only while connected.
            if(e instanceof ConnectException){
                JavaWebSocketConnector.this.isConnected = false;
                onMachineConnectionFailed();
            } else {
                if(JavaWebSocketConnector.this.isConnected)
                    onMachineConnectionError(e);
            }
        }
    }


}
