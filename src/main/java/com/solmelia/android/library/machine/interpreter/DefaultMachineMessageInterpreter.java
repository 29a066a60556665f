/*
 * Parses JSON status messages from the fitness machine and forwards each recognised field to the
 * listener. Each message must be a JSON object. Only its "values" object is inspected, and every
 * known key is checked independently, so one message can trigger several callbacks. They fire in a
 * fixed order: machine info, incline, MPH, KPH, chest pulse, safety key, key press, kilometres. A
 * near-zero speed also marks a previously sent zero-speed command as confirmed in the shared
 * preferences.
 */
package com.solmelia.android.library.machine.interpreter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.solmelia.android.library.machine.model.MachineInfo;
import com.solmelia.android.library.machine.model.MachineKey;
import com.solmelia.android.library.machine.prefs.IfitMachinePrefHelper;
import com.solmelia.android.sdk.util.MeasurementUtil;

import java.io.StringReader;

public class DefaultMachineMessageInterpreter extends MachineMessageInterpreter{
	
	/**
	 * One parser is created per interpreter and reused for every incoming message.
	 */
	private JsonParser mParser;
	
	/*
	 * Constructor
	 */
	
	public DefaultMachineMessageInterpreter(){
		super();
		
		mParser = new JsonParser();
		}
	
	@Override
	public void onSendNeverConnected(){
		// The listener must have been set through setListener before this is called.
		mListener.onSendNeverConnected();
	}
	
	
	@Override
	public void interpretMachineUpdate(String machineUpdate) {
		
		Log.d("Reliability", String.format("receiving message from machine at the source: %s",machineUpdate));
				
				JsonReader reader = new JsonReader(new StringReader(machineUpdate));
				// Lenient mode accepts JSON that does not follow the strict syntax rules, such as
				// unquoted names.
				reader.setLenient(true);
				
				// A top-level value that is not an object makes getAsJsonObject throw, and
				// malformed text throws from parse; neither is caught here.
				JsonObject value = mParser.parse(reader).getAsJsonObject();
				
				// Messages without a "values" object produce no callbacks.
				if(value.has("values")) {					
					JsonObject obj = value.get("values").getAsJsonObject();

					// Check if it has part Number
					if (obj.has("Part Number")) {						

						Gson gson = new GsonBuilder()
						.registerTypeAdapterFactory(new MachineInfo.MachineInfoDeserializerFactory())
						.create();
						// The whole message, not only "values", is deserialised through the custom
						// factory.
						MachineInfo mach = gson.fromJson(value, MachineInfo.class);

						mListener.onMachineInfoReceived(mach);						
					}

					if (obj.has("Incline")) {
						double incline =  obj.get("Incline").getAsDouble();
						Log.d("Reliability", String.format("receiving incline from machine at the source: %f", incline));
						
						mListener.onInclineMessageReceived(incline);			
					}

					if (obj.has("MPH")) {

						double mph = obj.get("MPH").getAsDouble();
						
						// Speeds under 0.5 count as stopped. For example, 0.3 mph after a
						// zero-speed command was sent sets the last-command-sent flag.
						if(mph < 0.5 && IfitMachinePrefHelper.getWasZeroSpeedSent()){
							Log.d("Reliability", "0 speed was received in the interpreter after it was sent");
							IfitMachinePrefHelper.setWasLastCommandSent(true);
						}
						
						Log.d("Reliability", String.format("standard speed received at interpreter: %f", mph));

						mListener.onSpeedMessageReceived(mph, MeasurementUtil.MeasurementUnit.Standard);
					}

					if (obj.has("KPH")) {

						double kph = obj.get("KPH").getAsDouble();
						if(kph < 0.5 && IfitMachinePrefHelper.getWasZeroSpeedSent()){
							Log.d("Reliability", "0 speed was received in the interpreter after it was sent");
							IfitMachinePrefHelper.setWasLastCommandSent(true);
						}
						
						Log.d("Reliability", String.format("metric speed received at interpreter: %f", kph));

						mListener.onSpeedMessageReceived(kph, MeasurementUtil.MeasurementUnit.Metric);
					}

					if (obj.has("Chest Pulse")) {

						double hrm = obj.get("Chest Pulse").getAsDouble();

						mListener.onHeartRateMessageReceived(hrm);
					}

					if (obj.has("Safety Key")) {											

						String status = obj.get("Safety Key").getAsString();

						// Any status other than exactly "In" is reported as the key being out.
						if (status.equals("In")) {

							mListener.onSafetyKeyChanged(true);							

						} else {
							mListener.onSafetyKeyChanged(false);	
						}					

					}

					if (obj.has("key")) {

						Gson gson = new Gson();
						
						// Key presses arrive as a nested object and are mapped directly onto
						// MachineKey fields.
						MachineKey key = gson.fromJson(obj.get("key").getAsJsonObject(), MachineKey.class);

						Log.d("MachineKey",String.format("Machine Key received name: %s", key.getName()));
						mListener.onKeyPressReceived(key);
					}
					
					if (obj.has("Kilometers")) {
						
						double kilometers = obj.get("Kilometers").getAsDouble();
						mListener.onDistanceMessageReceived(kilometers);
					}

				}

			}
	
}
