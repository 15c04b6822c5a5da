// Stand-in for the ads service's banner (ads are a service not rebuilt here): a placeholder with a word on it, tapped as an ad is.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import c.d.b.b.a.d_2;

/**
 * A TextView here, unlike the library's ViewGroup-based AdView.
 */
public class AdView extends TextView {

    AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFFFD54F);
        setTextColor(0xFF000000);
        setOnClickListener(view -> {
            if (listener != null) {
                listener.f();
            }
        });
    }

    public void c(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad: the placeholder. */
    public void b(d_2 request) {
        setText("Ad");
    }
}
