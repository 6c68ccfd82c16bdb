package com.brisanor.aiyue.store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.brisanor.aiyue.stubserver.StubServer;
import com.brisanor.aiyue.ui.adapter.BookStoreAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The stand-in server for the store tests, and the wait for replies that arrive on the main looper.
 */
public abstract class StoreTestSupport {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty("aiyue.api", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds, for at most about ten seconds; its clock
     * moves on too, so posted work and layout passes run.
     */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    /** A book row of a store list once it is laid out. */
    protected static BookStoreAdapter.ViewHolder holderAt(RecyclerView list, int position) throws InterruptedException {
        waitFor("row " + position + " laid out", () -> list.findViewHolderForAdapterPosition(position) != null);
        return (BookStoreAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** The next activity the app started through its application context. */
    protected static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
