/*
 * Robolectric tests of ShowWebViewContentActivity. They cover the URL and orientation taken from
 * extras and the playGame action posted 30 seconds in for a signed-in user. They also cover how
 * the WebViewClient routes non-web links, the exit dialog's Yes path, and the error page shown
 * when no extras are given.
 */
package com.calrivik.coderkid.activities;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShowWebViewContentActivityTest extends AppTest {

    static ShowWebViewContentActivity open(Intent intent) {
        return Robolectric.buildActivity(ShowWebViewContentActivity.class, intent).setup().get();
    }

    /**
     * This shared content Intent sets orientation "3", which the first test shows maps to
     * SCREEN_ORIENTATION_LANDSCAPE.
     */
    static Intent content() {
        return new Intent(app(), ShowWebViewContentActivity.class)
                .putExtra("contentUrl", "http://localhost:8642/game")
                .putExtra("contentTitle", "Game")
                .putExtra("contentCached", "1")
                .putExtra("contentOrientation", "3");
    }

    @Test
    public void signedInPlayerIsRecordedAfter30Seconds() throws Exception {
        MainActivity.loginUser = "1";
        // The token and device id become form values of the recorded action, so each needs a
        // non-null value.
        app().token = "token";
        app().androidId = "device"; // Robolectric's device has none
        ShowWebViewContentActivity activity = open(content());
        assertEquals("http://localhost:8642/game", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // idleFor advances the main looper's clock. Nothing is posted at 29 s but something is by
        // 30 s, so the delay lies in (29, 30] seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(AppServer.actions.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // waitFor is needed because the POST goes over the network and its answer lands later on
        // the main looper.
        waitFor(() -> "playGame recorded for user 1 (1 in all)".equals(toast()));
    }

    @Test
    public void linksToOtherAppsAreHandedOnAndOthersStay() {
        ShowWebViewContentActivity activity = open(content());
        // The client is taken from the shadow so the test can call shouldOverrideUrlLoading
        // directly without loading a page.
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();

        // true means the WebView does not load the link itself. A tel: link becomes an ACTION_DIAL
        // Intent carrying the same data.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "tel:123"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:123", dial.getDataString());

        // The external: prefix is stripped and the remaining URL goes to another activity.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "external:http://example.org/"));
        assertEquals("http://example.org/", shadowOf(activity).getNextStartedActivity().getDataString());

        // A link to the app server stays in the WebView, which loads it and shows the progress
        // dialog.
        client.shouldOverrideUrlLoading(activity.webView, "http://localhost:8642/next");
        assertEquals("http://localhost:8642/next", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.progressDialog.isShowing());
    }

    @Test
    public void yesOnExitCancelsThePlayGameRequestAndFinishes() {
        // Signing in schedules the 30 s playGame callback, which gives Yes something to cancel.
        MainActivity.loginUser = "1";
        ShowWebViewContentActivity activity = open(content());

        // Back opens the exit dialog, and its positive button is Yes.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the click's effects before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertFalse(activity.handler.hasCallbacks(activity.runnable));
        assertFalse(activity.interstitialAd.a());
    }

    @Test
    public void withoutExtrasTheErrorPageIsShown() {
        // An Intent with no extras loads the bundled error.html asset.
        ShowWebViewContentActivity activity = open(new Intent(app(), ShowWebViewContentActivity.class));
        assertEquals("file:///android_asset/error.html", shadowOf(activity.webView).getLastLoadedUrl());
    }
}
