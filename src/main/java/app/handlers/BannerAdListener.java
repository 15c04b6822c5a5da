/*
 * Ad callback for the banner on the content-link screen. Of the overridden callbacks, only f has a
 * body. It credits the logged-in user with the banner coin reward through the activity's static
 * updateUserCoin. The other overridden callbacks (a, onAdFailedToLoad, d, e and p) are empty.
 */
package app.handlers;

import com.google.android.gms.ads.AdListener;
import com.calrivik.coderkid.activities.MainActivity;
import com.calrivik.coderkid.activities.OneContentLinkActivity;
import com.calrivik.coderkid.utils.AppController;

public class BannerAdListener extends AdListener {
    public final OneContentLinkActivity activity;

    public BannerAdListener(OneContentLinkActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a() {}

    @Override
    public void onAdFailedToLoad(int errorCode) {}

    @Override
    public void d() {}

    @Override
    public void e() {}

    @Override
    public void p() {}

    @Override
    public void f() {
        // Skip when no user is logged in
        if(!MainActivity.userId.equals("Not Login")){
            // The reward amount and expiration are read from the Application, so the Application
            // must be an AppController or the cast throws. "bannerAd" is the coin-type label that
            // separates this credit from the interstitial one.
            OneContentLinkActivity.updateUserCoin(
                    activity,
                    MainActivity.userId,
                    ((AppController) activity.getApplication()).bannerAdCoin,
                    "bannerAd",
                    ((AppController) activity.getApplication()).bannerAdExpirationTime
            );
        }
    }
}
