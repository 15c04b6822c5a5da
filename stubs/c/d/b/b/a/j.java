// Stand-in for the ads service's interstitial ad (ads are a service not rebuilt here).
package c.d.b.b.a;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class j {

    String adUnitId;
    AdListener listener;
    boolean loaded;

    public j(Context context) {}

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad: there is one once an ad unit is set. */
    public void b(d_2 request) {
        loaded = adUnitId != null;
    }

    public void c(AdListener listener) {
        this.listener = listener;
    }

    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad once and tells the listener. */
    public void f() {
        loaded = false;
        if (listener != null) {
            listener.p();
        }
    }
}
