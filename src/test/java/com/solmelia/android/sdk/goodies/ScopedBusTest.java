/*
 * Checks ScopedBus against the shared Otto bus from BusProvider. A listener registered through the
 * scope hears events only while it is resumed. A post made while paused is never delivered, not
 * even after the next resume. Unregister stops delivery. The listener's counter is the only
 * measure, going 0, 1, 1, 2 across the steps.
 */
package com.solmelia.android.sdk.goodies;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.solmelia.android.sdk.util.BusProvider;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScopedBusTest {

    public static class Listener {
        int heard;

        @Subscribe public void on(String event) { heard++; }
    }

    @Test
    public void registrationsAreHeldWhilePausedOnTheSharedBus() {
        ScopedBus bus = new ScopedBus();
        Listener listener = new Listener();
        bus.register(listener);
        // Registration before resumed has not reached the shared bus, so a post made straight on
        // that bus goes unheard.
        BusProvider.getInstance().post("before resume");
        assertEquals(0, listener.heard);

        bus.resumed();
        BusProvider.getInstance().post("resumed");
        assertEquals(1, listener.heard);

        bus.paused();
        bus.post("paused");
        assertEquals(1, listener.heard);

        bus.resumed();
        bus.post("resumed again");
        bus.unregister(listener);
        bus.post("unregistered");
        assertEquals(2, listener.heard);
    }
}
