package com.landelio.hindiobjective;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Lets background threads (Needle, AsyncTask, the storage stand-in) and the main looper run. */
final class AppLoop {
    private AppLoop() {
    }

    /** Runs the main looper, 50 ms of its clock at a time, until done holds; fails after 500 steps. */
    static void runUntil(BooleanSupplier done) {
        boolean reached = done.getAsBoolean();
        for (int step = 0; step < 500 && !reached; step++) {
            LockSupport.parkNanos(20_000_000); // real time for the threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            reached = done.getAsBoolean();
        }
        assertTrue("timed out", reached);
    }
}
