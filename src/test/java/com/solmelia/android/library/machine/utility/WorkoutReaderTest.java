/*
 * Checks two utilities. WorkoutReader turns a JSON workout file on disk into a WPL, and returns
 * null for a file that is missing or cut short. IfitMachinePrefHelper stores the treadmill's
 * address, the current machine and a service start intent, and gives them back. The start intent
 * round trip includes a nested console intent, and the test reads values out of both levels.
 */
package com.solmelia.android.library.machine.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.solmelia.android.library.machine.model.MachineInfo;
import com.solmelia.android.library.machine.model.WPL;
import com.solmelia.android.library.machine.prefs.IfitMachinePrefHelper;
import com.solmelia.android.library.machine.prefs.IfitMachinePrefKeys;
import com.solmelia.android.library.machine.service.PlaybackControllerService;
import com.solmelia.android.lonewolf.activity.console.configuration.ConsoleManualConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/** A downloaded workout file becomes a plan; the machine prefs keep the address, machine and start intent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WorkoutReaderTest {

    @Test
    public void readsAWorkoutFile() throws Exception {
        // The file goes in the app's files directory, and its path is handed to the reader as a
        // Uri.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "w1");
        // The controls hold their numbers as JSON strings, such as "4" and "2.5". The reader has
        // to parse these into numeric values.
        Files.writeString(file.toPath(), "{\"workout\":{\"targetType\":\"meters\",\"baseFilename\":\"hills\",\"targetValue\":1600,"
                + "\"controls\":[{\"value\":\"4\",\"targetValue\":\"800\",\"type\":\"incline\"},{\"value\":\"2.5\",\"targetValue\":\"0\",\"type\":\"mps\"}]}}");
        WPL wpl = WorkoutReader.loadWorkoutByName(Uri.parse(file.getPath()));
        assertEquals("hills", wpl.getWorkoutName());
        assertEquals(1600, wpl.getTotalDistanceMeters(), 0);
        // Among the mps values, the first is the 2.5 m/s control.
        assertEquals(2.5, wpl.getSortedAndFilteredValuesByType("mps").get(0).getValue(), 0);
        // A path to a file that does not exist gives null rather than an exception.
        assertEquals(null, WorkoutReader.loadWorkoutByName(Uri.parse(file.getPath() + "-none")));
        // The same file cut off partway through its JSON also gives null.
        Files.writeString(file.toPath(), "{\"workout\":{\"targetType\":\"meters\",\"baseFilename\":\"hills\",");
        assertEquals(null, WorkoutReader.loadWorkoutByName(Uri.parse(file.getPath())));
    }

    @Test
    public void prefsKeepTheAddressTheMachineAndTheServiceStart() {
        Application app = RuntimeEnvironment.getApplication();
        IfitMachinePrefHelper.init(app);
        IfitMachinePrefHelper.addIpString("127.0.0.2");
        // The stored address comes back split at its dots into four strings.
        assertArrayEquals(new String[] {"127", "0", "0", "2"}, IfitMachinePrefHelper.getIpOctets());
        // MachineInfo is parsed from a values map keyed "Machine Type", and getMachineType reads
        // that entry.
        IfitMachinePrefHelper.setCurrentMachineInfo(new Gson().fromJson("{\"values\":{\"Machine Type\":\"Treadmill\"}}", MachineInfo.class));
        assertEquals("Treadmill", IfitMachinePrefHelper.getCurrentMachineInfo().getMachineType());

        WPL wpl = WPL.createManualWpl("manual", com.solmelia.android.sdk.util.MeasurementUtil.MeasurementUnit.Metric);
        Intent start = new Intent(app, PlaybackControllerService.class).putExtra("EXTRA:WPL", wpl)
                .putExtra("EXTRA:IP_ADDRESS", "127.0.0.2").putExtra("EXTRA:MEASUREMENT_UNIT", 1)
                .putExtra("EXTRA:CONSOLE_INTENT", new Intent().putExtra(IfitMachinePrefKeys.WORKOUT_INNER_WORKOUT_TYPE, WPL.WORKOUT_TYPE_MANUAL)
                        .putExtra(IfitMachinePrefKeys.WORKOUT_INNER_WPL, wpl)
                        .putExtra(IfitMachinePrefKeys.WORKOUT_INNER_CONSOLE_CONFIG, new ConsoleManualConfiguration(wpl)));
        // The whole start intent is saved, nested console intent and parcelable extras included,
        // then read back from the prefs.
        IfitMachinePrefHelper.saveLonewolfConsoleIntent(start);
        Intent again = IfitMachinePrefHelper.getLonewolfConsoleIntent(app);
        assertEquals("127.0.0.2", again.getStringExtra("EXTRA:IP_ADDRESS"));
        assertEquals(1, again.getIntExtra("EXTRA:MEASUREMENT_UNIT", 0));
        // A manual plan made by createManualWpl runs for 14400 seconds, which is four hours.
        assertEquals(14400, again.<WPL>getParcelableExtra("EXTRA:WPL").getTimeSeconds());
        Intent console = again.getParcelableExtra("EXTRA:CONSOLE_INTENT");
        // Extras inside the nested console intent survive the round trip, including the plan's
        // name.
        assertEquals("manual", console.<WPL>getParcelableExtra(IfitMachinePrefKeys.WORKOUT_INNER_WPL).getWorkoutName());
    }
}
