package com.calrivik.coderkid.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;

import c.d.b.b.a.d_2;
import app.core.common.AppUtils;
import app.handlers.BannerAdListener;
import app.handlers.ContentLinkHideProgressErrorListener;
import app.handlers.ContentLinkRequest;
import app.handlers.ContentLinkToastErrorListener;
import app.handlers.InterstitialAdListener;
import app.handlers.RatingStatsResponseListener;
import app.handlers.ToastStringResponseListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.ads.AdView;
import com.calrivik.coderkid.R;
import com.calrivik.coderkid.utils.AppController;

/**
 * One content: its rating stats from the server, a banner and an interstitial ad that pay coins to
 * a signed-in user, and a play button that opens the content in ShowWebViewContentActivity. The
 * content's id, title, URL, cached and orientation flags come from Intent extras.
 */
public class OneContentLinkActivity extends AppCompatActivity {

    public ProgressBar progressBar, fiveStarProgress, fourStarProgress, threeStarProgress, twoStarProgress, oneStarProgress;
    public RatingBar ratingBar;
    public String totalRate, rowRate, rateAverage;
    public c.d.b.b.a.j interstitialAd;

    /**
     * Posts a coin update for the user. The server pays it unless the same coinType was paid to
     * that user within expirationTime seconds.
     */
    public static void updateUserCoin(OneContentLinkActivity activity, String userId, String coin, String coinType, String expirationTime) {
        ContentLinkRequest updateCoinRequest =
                new ContentLinkRequest(activity, Request.Method.POST, AppUtils.UPDATE_COIN_URL + "?api_key=" + "YOUR_API_KEY",
                        new ToastStringResponseListener(activity),
                        new ContentLinkToastErrorListener(activity), userId, coin, coinType, expirationTime);

        // Timeout 10 s, 2 retries, multiplier 1.0. Volley adds timeout × multiplier on each retry,
        // so the tries wait 10 s, 20 s and 40 s. A repeated post for the same coinType within
        // expirationTime is not paid again.
        updateCoinRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1.0F));

        AppController.getInstance().addToRequestQueue(updateCoinRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_content_link);

        progressBar = findViewById(R.id.progress_bar);
        ratingBar = findViewById(R.id.rating_bar);
        fiveStarProgress = findViewById(R.id.five_star_progress);
        fourStarProgress = findViewById(R.id.four_star_progress);
        threeStarProgress = findViewById(R.id.three_star_progress);
        twoStarProgress = findViewById(R.id.two_star_progress);
        oneStarProgress = findViewById(R.id.one_star_progress);

        // The content id goes into the query unencoded. A missing contentId extra becomes the text
        // "null".
        AppController.getInstance().addToRequestQueue(new JsonArrayRequest(
                AppUtils.RATING_STATS_URL + "?content_id=" + getIntent().getStringExtra("contentId"),
                new RatingStatsResponseListener(this),
                new ContentLinkHideProgressErrorListener(this)));

        AdView bannerAd = findViewById(R.id.banner_ad);
        bannerAd.c(new BannerAdListener(this));
        bannerAd.b(new d_2.a_2().a());

        interstitialAd = new c.d.b.b.a.j(this);
        interstitialAd.d(((AppController) getApplication()).interstitialAdUnitId);
        interstitialAd.b(new d_2.a_2().a());
        interstitialAd.c(new InterstitialAdListener(this));

        findViewById(R.id.btn_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppController appController = (AppController) getApplication();
                // The rule of ShowWebViewContentActivity: a loaded interstitial shows when ads are
                // enabled, for anonymous users or signed-in users whose premiumStatus is "0".
                if (interstitialAd.a() && appController.adsEnabled.equals("1")
                        && (MainActivity.loginUser.equals("Not Login") || appController.premiumStatus.equals("0"))) {
                    interstitialAd.f();
                }
                // putExtras(getIntent()) copies every extra of this screen, so URL, title, cached
                // and orientation flags reach the content screen unchanged. The screen starts
                // whether or not an ad was shown.
                startActivity(new Intent(OneContentLinkActivity.this, ShowWebViewContentActivity.class).putExtras(getIntent()));
            }
        });
    }
}
