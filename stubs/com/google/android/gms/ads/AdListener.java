// Stand-in for the ads service's listener (ads are a service not rebuilt here): the callbacks the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void d() {}

    public void e() {}

    /** The ad was tapped. */
    public void f() {}

    /** The ad was shown. */
    public void p() {}
}
