/*
 * Fetches the configuration of a console, including its display assets and equipment limits, by
 * its software number. getEquipmentInfoAsync starts a plain thread that runs the
 * GetEquipmentInfoAsync task and waits for it up to a timeout. It then posts an
 * EquipmentResponseEvent on the activity's UI thread through the shared bus. A timeout, an
 * interruption or a task failure posts a null response, while a failed request inside the task
 * posts a response with success false.
 */
package com.solmelia.android.sdk.service.worker;

import android.app.Activity;
import android.os.AsyncTask;

import com.solmelia.android.sdk.service.ServiceClient;
import com.solmelia.android.sdk.util.BusProvider;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import retrofit.http.GET;
import retrofit.http.Path;

public class EquipmentServiceWorker extends ServiceWorkerBase {

    /**
     * Bus event carrying the fetch result. Subscribers must handle a null response, which means
     * the wait timed out or failed.
     */
    public static class EquipmentResponseEvent {
        public EquipmentResponse response;

        public EquipmentResponseEvent(EquipmentResponse r) {
            response = r;
        }
    }

    /**
     * Mirrors the server's JSON, with fields matched by name, so renaming a field stops it from
     * being filled.
     */
    public static class EquipmentResponse {
        public boolean success;
        public Console console;

        public static class Console {
            public String _id;
            public String name;
            public String partNumber;
            public String buttonToConnect;
            public String buttonToConnectText;
            public int buttonToConnectCode;
            public String buttonKeycode;
            public String androidUpdate;
            public String fimwareUpdate;
            public String brainboardUpdate;
            public String wifiModuleUpdate;
            public String flashUpdate;
            public Display display;
            public EquipmentLimits equipmentLimits;
            public int softwareNumber;

            public static class EquipmentLimits {
                public String _id;
                public String name;
                public double minIncline;
                public double maxIncline;
                public double maxSpeedMPS;
                public double maxRamp;
                public double minRamp;
                public double maxResistance;
                public boolean needSpeed;
                public boolean needIncline;
                public double maxStrideLength;
                public double minStrideLength;
                public double maxVibrationsHertz;
                public double minVibrationsHertz;
                public String equipmentType;
            }

            public static class Display {
                public String _id;
                public String name;
                public ImageInfo previewSmall;
                public ImageInfo previewMap;
                public ImageInfo previewChart;
                public ImageInfo backgroundChart;
                public ImageInfo foregroundChart;
                public ImageInfo map;
                public String extension;
                public String scrolling;
                public String soundExtension;
                public String soundTransloaditTemplateId;
                public String videoTransloaditTemplateId;
                public String imageExtension;

                public static class ImageInfo {
                    public String _id;
                    public String name;
                    public int width;
                    public int height;
                    public int rotate;
                    public String transloaditTemplateId;
                    public String style;
                }
            }
        }
    }

    public static void getEquipmentInfoAsync(final Activity activity, final int softwareNumber, final long timeoutMillis) {
        // The task keeps the software number because doInBackground takes no arguments.
        final GetEquipmentInfoAsync task = new GetEquipmentInfoAsync(softwareNumber);
        new Thread(new Runnable() {
            @Override
            public void run() {
                EquipmentResponse response = null;
                try {
                    // execute starts the task and get blocks this helper thread for at most
                    // timeoutMillis. For example, with 5000 and a reply after 6000 ms, a
                    // TimeoutException leaves response null. The task is not cancelled, and its
                    // later result is dropped.
                    response = task.execute().get(timeoutMillis, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                }
                // Copied into a final local so the UI-thread Runnable can capture it.
                final EquipmentResponse finalResponse = response;
                // Posting through runOnUiThread makes subscribers receive the event on the main
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BusProvider.getInstance().post(new EquipmentResponseEvent(finalResponse));
                    }
                });
            }
        }).start();
    }

    private static class GetEquipmentInfoAsync extends AsyncTask<Void, Void, EquipmentResponse> {

        private int mSoftwareNumber;

        public GetEquipmentInfoAsync(int softwareNumber) {
            super();
            mSoftwareNumber = softwareNumber;
        }

        @Override
        protected EquipmentResponse doInBackground(Void... params) {
            // Uses the shared ServiceClient instance, since the static entry point takes no
            // client.
            Equipment equipment = ServiceClient.getInstance().getClient(Equipment.class);
            EquipmentResponse response;

            try {
                response = equipment.getEquipmentInfo(mSoftwareNumber);
            } catch (Exception e) {
                response = new EquipmentResponse();
                response.success = false;
            }

            return response;
        }
    }

    /**
     * The software number fills the {software_number} path segment.
     */
    interface Equipment {
        @GET("/equipment/get/{software_number}")
        EquipmentResponse getEquipmentInfo(@Path("software_number") int softwareNumber);
    }
}
