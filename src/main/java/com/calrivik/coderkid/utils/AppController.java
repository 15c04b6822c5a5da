package com.calrivik.coderkid.utils;

import android.app.Application;
import android.provider.Settings;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application: the one Volley request queue and the app's settings. The signed-in user's
 * values (userId, profilePhoto, token) are set by sign-in and stay null until then.
 */
public class AppController extends Application {

    private static AppController instance;
    private RequestQueue requestQueue;

    public String userId, profilePhoto, userImage, token, androidId;
    /**
     * Settings are strings; adsEnabled and premiumStatus are compared with equals("1") and
     * equals("0").
     */
    public String language = "en", adsEnabled = "1", premiumStatus = "0", interstitialAdUnitId = "interstitial";
    public String bannerAdCoin = "5", bannerAdExpirationTime = "600";
    public String interstitialAdCoin = "10", interstitialAdExpirationTime = "600";
    public String withdrawalCoin = "1000", minimumWithdrawalCoin = "1000";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Can be null on a device without ANDROID_ID. Robolectric's is one, so the tests set it by
        // hand.
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // Created on first use with the application context, so it outlives any activity. Every
        // request shares this one queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }
}
