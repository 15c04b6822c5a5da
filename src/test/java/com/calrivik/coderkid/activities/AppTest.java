package com.calrivik.coderkid.activities;

import android.os.Looper;

import com.calrivik.coderkid.utils.AppController;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.AppServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each test starts with the server stand-in's data loaded anew and nobody signed in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        // Reloads the server's data, so balances and paid flags from one test do not carry into
        // the next.
        AppServer.start();
        // These static fields live as long as the JVM, so each test resets them.
        MainActivity.userId = "Not Login";
        MainActivity.loginUser = "Not Login";
    }

    static AppController app() {
        return (AppController) RuntimeEnvironment.getApplication();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper, where Volley's answers arrive, until the condition holds (at most 10 s). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms make the 10 s. The sleep lets Volley's threads answer, and idle()
        // runs the deliveries they posted to the main looper.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails with the state at the timeout instead of inside the loop.
        assertTrue(condition.getAsBoolean());
    }
}
