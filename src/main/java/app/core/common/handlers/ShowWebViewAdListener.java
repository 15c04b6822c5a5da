/*
 * AdListener bound to the ShowWebViewContentActivity passed in; it overrides no callback, so
 * AdListener's defaults apply.
 */
package app.core.common.handlers;

import com.google.android.gms.ads.AdListener;
import com.calrivik.coderkid.activities.ShowWebViewContentActivity;

public class ShowWebViewAdListener extends AdListener {

    public final ShowWebViewContentActivity activity;

    public ShowWebViewAdListener(ShowWebViewContentActivity activity) {
        super();
        this.activity = activity;
    }
}
