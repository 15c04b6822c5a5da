/*
 * Shows a content page full screen in a WebView, taking its address, title, cache flag and
 * orientation code from the launching intent, and falling back to a bundled error page when no
 * address is given or a load fails. For a logged-in user, onCreate posts a delayed runnable that
 * sends a playGame POST through the app-wide Volley queue. The back dialog, the back menu item and
 * onDestroy remove that runnable, so the request goes out only if the screen stays open. Both exit
 * paths also blank the WebView and call finish. The nested client hands dial, SMS, mail,
 * Instagram, Telegram and external: links to other apps and loads all other links in place.
 */
package com.calrivik.coderkid.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import b.v.y;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import c.d.b.b.a.d_2;
import app.core.common.AppUtils;
import app.core.common.handlers.ShowWebViewAdListener;
import app.core.common.handlers.ShowWebViewContentErrorListener;
import app.core.common.handlers.ShowWebViewContentRequest;
import app.core.common.handlers.ShowWebViewContentResponseListener;

import com.calrivik.coderkid.R;
import com.calrivik.coderkid.utils.AppController;

public class ShowWebViewContentActivity extends AppCompatActivity {

    public WebView webView;
    public ProgressDialog progressDialog;
    /**
     * Defaults used when the intent has no contentUrl extra: cached "0" skips the cache setup,
     * orientation "1" leaves the requested orientation alone, and title stays null.
     */
    public String title, cached = "0", contentUrl = "file:///android_asset/error.html", orientation = "1";
    public c.d.b.b.a.j interstitialAd;
    /**
     * Stay null for an anonymous user ("Not Login"), because only logged-in users get the delayed
     * request; onDestroy tests for null, while the exit paths test the login value instead.
     */
    public Handler handler = null;
    public Runnable runnable = null;

    /**
     * Builds a POST to the user-action endpoint carrying the user id, device id, action name and
     * token; the response and error listeners are each built with the activity.
     */
    public static void sendPlayGameRequest(ShowWebViewContentActivity showWebViewContentActivity, String userId, String androidId, String action, String token){

        ShowWebViewContentResponseListener responseListener = new ShowWebViewContentResponseListener(showWebViewContentActivity);

        ShowWebViewContentErrorListener errorListener = new ShowWebViewContentErrorListener(showWebViewContentActivity);

        ShowWebViewContentRequest playGameRequest =
                new ShowWebViewContentRequest(showWebViewContentActivity, Request.Method.POST, AppUtils.USER_ACTION_URL + "?api_key=" + "YOUR_API_KEY",
                        responseListener,
                        errorListener, userId, androidId, action, token);

        //Set a retry policy in case of SocketTimeout & ConnectionTimeout Exceptions.
        // Volley does retry for you if you have specified the policy.
        playGameRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1.0F));

        // With the policy above, Volley grows the timeout by the multiplier on each retry, so
        // there are at most three attempts: 10 s, then 20 s, then 40 s.
        AppController.getInstance().addToRequestQueue(playGameRequest);
    }

    /**
     * Only the positive button leaves the screen, running the same steps as the back menu item;
     * the negative button just closes the dialog and the page keeps running.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.txt_exit));
        builder.setMessage(getString(R.string.txt_confirm_exit));

        builder.setPositiveButton(getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                //Remove callback runnable.
                if ((!MainActivity.loginUser.equals("Not Login"))) {
                    // The handler exists only for logged-in users, so the same login test guards
                    // this call.
                    handler.removeCallbacks(runnable);
                }

                // The interstitial's f() is called only when a() is true, ads are enabled ("1"),
                // and the user is either anonymous or has premium status "0"; when a() is false
                // only a log line is written.
                if (interstitialAd.a()) {
                    if (((AppController) getApplication()).adsEnabled.equals("1")) {
                        if ((MainActivity.loginUser.equals("Not Login"))) {
                            interstitialAd.f();
                        } else {
                            if (((AppController) getApplication()).premiumStatus.equals("0")){
                                interstitialAd.f();
                            }
                        }
                    }
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

                // The page is stopped and swapped for about:blank before finish, so the current
                // content stops loading and running as the screen closes.
                webView.stopLoading();
                webView.loadUrl("about:blank");
                webView.reload();

                finish();
            }

        });
        builder.setNegativeButton(getString(R.string.txt_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Remove notification bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Remove title bar.
        getSupportActionBar().hide();

        // The content is set after requestWindowFeature, which Android requires to come before any
        // content is added.
        setContentView(R.layout.activity_show_webview_content);

        // Turns on the window progress indicator that the chrome client below updates through
        // setProgress.
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);

        //Set language
        y.M(this, ((AppController)getApplication()).language);

        interstitialAd= new c.d.b.b.a.j(this);
        interstitialAd.d(((AppController)ShowWebViewContentActivity.this.getApplication()).interstitialAdUnitId);
        d_2 adRequestInterstitial = new d_2.a_2()
                .a();
        // Load the interstitial ad.
        interstitialAd.b(adRequestInterstitial);
        interstitialAd.c(new ShowWebViewAdListener(this));

        //Trigger service if user not anonymous.
        if ((!MainActivity.loginUser.equals("Not Login"))) {
            //Start Handler.
            handler = new Handler();

            //Add delay and add it to a runnable to use to delete the post if the user clicks Stop
            runnable = new Runnable() {
                public void run() {
                    //Send playGame request.
                    sendPlayGameRequest(ShowWebViewContentActivity.this, MainActivity.loginUser, ((AppController) ShowWebViewContentActivity.this.getApplication()).androidId, "playGame", ((AppController) ShowWebViewContentActivity.this.getApplication()).token);
                }
            };
            // The request fires only if the user stays 30000 ms (30 s). Leaving through back or
            // the menu, or destroying the screen, removes it first.
            handler.postDelayed(runnable, 30000);
        }

        // The screen stays on while this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Log.d("Log", "Working in Normal Mode, RTL Mode is Disabled");

        Bundle extras = getIntent().getExtras();
        // With no extras, or no "contentUrl" key, the defaults stay: the error page, no cache
        // setup and the default orientation.
        if (extras != null) {
            // The other extras are read only when contentUrl is present; the title comes from
            // contentTitle, the cache flag from contentCached and the orientation code from
            // contentOrientation.
            if (extras.containsKey("contentUrl")) {
                title = extras.getString("contentTitle");
                cached = extras.getString("contentCached");
                contentUrl = extras.getString("contentUrl");
                orientation = extras.getString("contentOrientation");
            }
        }

        // Orientation codes: "1" keeps the default, "2" forces portrait, "3" forces landscape, and
        // any other value also leaves the orientation unchanged.
        if (!orientation.equals("1")) {

            if (orientation.equals("2")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (orientation.equals("3")) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        webView = findViewById(R.id.wv_show_video);

        webView.setWebViewClient(new ShowWebViewClient());

        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are on for the page; file access, and file-URL access to
        // other files or origins, are off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);

        // With cached "1", the app cache is pointed at the package's cache directory under
        // /data/data and pages load with the default cache mode.
        if (cached.equals("1")) {
            webView.getSettings().setDomStorageEnabled(true);
            String path = "/data/data/" + getPackageName() + "/cache";
            webView.getSettings().setAppCachePath(path);
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        // The spinner shows from the first load until onPageFinished dismisses it, and
        // shouldOverrideUrlLoading shows it again for each followed link.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.txt_loading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {

                setTitle(R.string.txt_loading);
                // The chrome client reports 0 to 100 while the window progress runs 0 to 10000, so
                // the value is scaled: 45 becomes 4500; at 100 the title switches from the loading
                // text to the page title.
                setProgress(progress * 100);

                if (progress == 100) {
                    setTitle(title);
                }
            }
        });

        // Loads the intent's address, or the bundled error page when none was given.
        webView.loadUrl(contentUrl);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_back) {
            //Remove callback runnable.
            if ((!MainActivity.loginUser.equals("Not Login"))) {
                handler.removeCallbacks(runnable);
            }

            if (interstitialAd.a()) {
                if (((AppController) ShowWebViewContentActivity.this.getApplication()).adsEnabled.equals("1")) {
                    if ((MainActivity.loginUser.equals("Not Login"))) {
                        interstitialAd.f();
                    } else {
                        if (((AppController) ShowWebViewContentActivity.this.getApplication()).premiumStatus.equals("0")){
                            interstitialAd.f();
                        }
                    }
                }
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }

            webView.stopLoading();
            webView.loadUrl("about:blank");
            webView.reload();
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // A recreated screen (a rotation) posts its own request, so this one's is removed.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.common, menu);

        return true;
    }

    /**
     * Sends any load failure to the bundled error page and decides how each link is opened from
     * its scheme or host.
     */
    public class ShowWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Loads through the activity's webView field, the same view this client is attached
            // to.
            webView.loadUrl("file:///android_asset/error.html");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Re-shown for each link so the spinner covers the next load; onPageFinished hides it
            // again.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

            // Each link handed to another app is followed by reload of the current page, and
            // returning true keeps the WebView from loading the link itself.
            if (url != null && url.startsWith("tel:")) {

                Intent callPhoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                try {
                    startActivity(callPhoneIntent);
                } catch (ActivityNotFoundException e) {
                    // Shown when no installed app can handle the dial intent; the SMS and mail
                    // branches below do the same.
                    Toast.makeText(ShowWebViewContentActivity.this, R.string.txt_this_function_is_not_support_here, Toast.LENGTH_SHORT).show();
                }
                view.reload();
                return true;

            } else if (url != null && url.startsWith("sms:")) {

                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                try {
                    startActivity(smsIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ShowWebViewContentActivity.this, R.string.txt_this_function_is_not_support_here, Toast.LENGTH_SHORT).show();
                }
                view.reload();
                return true;

            }else if (url != null && url.startsWith("mailto:")) {

                Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse(url));
                try {
                    startActivity(emailIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ShowWebViewContentActivity.this, R.string.txt_this_function_is_not_support_here, Toast.LENGTH_SHORT).show();
                }
                view.reload();
                return true;

            }else if (url != null && url.contains("instagram.com")){


                // The Instagram app is tried first by pinning its package; if it is not installed,
                // the same link opens in any app that handles it.
                Uri instagramUri = Uri.parse(url);
                Intent instagramIntent = new Intent(Intent.ACTION_VIEW, instagramUri);
                instagramIntent.setPackage("com.instagram.android");
                try {
                    startActivity(instagramIntent);
                }catch (ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW, instagramUri));
                }
                view.reload();
                return true;


            }else if (url != null && "t.me".equals(Uri.parse(url).getHost())){


                Uri telegramUri = Uri.parse(url);
                Intent telegramIntent = new Intent(Intent.ACTION_VIEW, telegramUri);
                telegramIntent.setPackage("org.telegram.messenger");
                try {
                    startActivity(telegramIntent);
                }catch (ActivityNotFoundException e){
                    startActivity(new Intent(Intent.ACTION_VIEW, telegramUri));
                }
                view.reload();
                return true;


            }else if (url != null && url.startsWith("external:http")) {
                url = url.replace("external:", "");
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                view.reload();
                return true;

            }else if (url != null && url.startsWith("file:///android_asset/external:http")) {
                url = url.replace("file:///android_asset/external:", "");
                view.getContext().startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                view.reload();

            }else {

                // Every other link loads in this same WebView, and the final return true marks the
                // link as handled.
                view.loadUrl(url);

            }

            return true;
        }
    }
}
