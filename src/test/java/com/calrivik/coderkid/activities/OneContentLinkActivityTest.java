/*
 * Robolectric tests of OneContentLinkActivity against the local AppServer, which AppTest restarts
 * before each test. They cover the rating stats drawn from the server's data and coins paid for
 * the banner and interstitial only to a signed-in user, once per expiration. They also cover the
 * play button handing its extras on, and an unknown content id.
 */
package com.calrivik.coderkid.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calrivik.coderkid.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class OneContentLinkActivityTest extends AppTest {

    static OneContentLinkActivity open(String contentId) {
        // The title and cached extras are left out. The play test checks that the URL and
        // orientation reach ShowWebViewContentActivity unchanged, because the activity passes its
        // whole Intent on.
        Intent intent = new Intent(app(), OneContentLinkActivity.class)
                .putExtra("contentId", contentId)
                .putExtra("contentUrl", "http://localhost:8642/game")
                .putExtra("contentOrientation", "2");
        // setup() runs onCreate through onResume, so the stats request is already queued when this
        // returns.
        return Robolectric.buildActivity(OneContentLinkActivity.class, intent).setup().get();
    }

    static String text(OneContentLinkActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void ratingStatsOfTheContentAreShown() throws Exception {
        // Content 1 is rated 5, 5, 4, 5, 3, 1, 4, 5.
        OneContentLinkActivity activity = open("1");
        waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
        // 5+5+4+5+3+1+4+5 = 32 over 8 ratings gives 4.0. The row-rate text is the count of
        // ratings, 8.
        assertEquals("4.0", text(activity, R.id.txt_rate_average));
        assertEquals("8", text(activity, R.id.txt_row_rate));
        assertEquals(4.0f, activity.ratingBar.getRating(), 0.01f);
        // Each bar shows a percentage of the 8 ratings. Fives are 4/8 = 50 and fours 2/8 = 25. The
        // single 3 and the single 1 are 12.5 each and shown as 13, so shares round half up and can
        // sum to 101.
        assertEquals(50, activity.fiveStarProgress.getProgress());
        assertEquals(25, activity.fourStarProgress.getProgress());
        assertEquals(13, activity.threeStarProgress.getProgress());
        assertEquals(0, activity.twoStarProgress.getProgress());
        assertEquals(13, activity.oneStarProgress.getProgress());
    }

    @Test
    public void bannerTapPaysASignedInUserOncePerExpiration() throws Exception {
        // User 1 holds 1500 coins on the server, as nobodySignedInIsNotPaid confirms, and
        // bannerAdCoin is 5.
        MainActivity.userId = "1";
        OneContentLinkActivity activity = open("1");
        // The first tap pays 5 coins, giving 1505. A second tap within bannerAdExpirationTime (600
        // s) is refused, so the balance stays 1505.
        activity.findViewById(R.id.banner_ad).performClick();
        waitFor(() -> "You earned 5 coins. Balance: 1505".equals(toast()));
        activity.findViewById(R.id.banner_ad).performClick();
        waitFor(() -> toast().startsWith("Already paid for bannerAd"));
        assertEquals(1505, AppServer.users.getJSONObject("1").getInt("coins"));
    }

    @Test
    public void playShowsTheInterstitialPaysAndOpensTheContent() throws Exception {
        MainActivity.userId = "1";
        OneContentLinkActivity activity = open("1");
        activity.findViewById(R.id.btn_play).performClick();
        assertFalse(activity.interstitialAd.a());
        // The content activity starts right after the button's check, so its Intent is the next
        // one recorded.
        Intent content = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowWebViewContentActivity.class.getName(), content.getComponent().getClassName());
        assertEquals("http://localhost:8642/game", content.getStringExtra("contentUrl"));
        assertEquals("2", content.getStringExtra("contentOrientation"));
        // interstitialAdCoin is 10, so 1500 + 10 = 1510. The toast arrives after the content
        // activity starts because it waits on the server's answer.
        waitFor(() -> "You earned 10 coins. Balance: 1510".equals(toast()));
    }

    @Test
    public void nobodySignedInIsNotPaid() throws Exception {
        // No userId is set, so AppTest's reset leaves both MainActivity fields at "Not Login".
        OneContentLinkActivity activity = open("1");
        waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
        activity.findViewById(R.id.banner_ad).performClick();
        activity.findViewById(R.id.btn_play).performClick();
        // There is no condition to wait for because nothing should happen. A fixed 500 ms lets any
        // queued request answer before the looper is drained.
        Thread.sleep(500);
        shadowOf(activity.getMainLooper()).idle();
        // No toast at all, not even an error one, and the balance is still 1500.
        assertNull(toast());
        assertEquals(1500, AppServer.users.getJSONObject("1").getInt("coins"));
    }

    @Test
    public void unknownContentHidesTheProgressBar() throws Exception {
        // Content 99 has no ratings on the server. Whatever the server answers must still hide the
        // progress bar and leave the average text empty.
        OneContentLinkActivity activity = open("99");
        waitFor(() -> activity.progressBar.getVisibility() == View.GONE);
        assertEquals("", text(activity, R.id.txt_rate_average));
    }
}
