/*
 * Holds one JUnit method that starts StandInServer and TreadmillStandIn, then finds the launcher
 * activity through the package manager instead of naming it. It drives that activity through its
 * start-up lifecycle and saves its decor view as a PNG for a person to look at. Native graphics
 * mode makes drawing onto a Canvas produce real pixels, which the screenshot depends on.
 */
package com.solmelia.android.lonewolf;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StandInServer;
import treadmill.TreadmillStandIn;

/**
 * Starts the app as Android does: the stand-ins come up, the manifest's MAIN/LAUNCHER activity is
 * resolved and launched under the manifest's application, the main looper settles, and the window
 * is drawn to target/screens/. The stand-ins run in this JVM and stop with it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        TreadmillStandIn.launch();

        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the lookup to this app, so a launcher activity from another installed
        // package cannot be chosen.
        Intent launcher = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        // A null ResolveInfo means no activity declares MAIN with LAUNCHER. Asserting here gives a
        // clear message instead of a NullPointerException on the next line.
        assertNotNull("no launcher activity in the manifest", info);
        // Makes the intent explicit, so the activity receives a launcher intent naming itself, as
        // a home-screen start gives it.
        launcher.setClassName(context, info.activityInfo.name);

        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass =
                (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // setup() runs create, start, postCreate, resume and visible, so the window is attached
        // and laid out before it is drawn.
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
        // Runs work that was posted to the main thread during start-up, so the drawn screen is the
        // settled one.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        // Math.max(1, …) guards against a zero width or height, which createBitmap rejects with an
        // exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File screen = new File("target/screens/" + activityClass.getSimpleName() + ".png");
        screen.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(screen)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getAbsolutePath());
    }
}
