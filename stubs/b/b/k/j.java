// Stand-in for the compat activity of a support library that is not served here: the members the app calls.
package b.b.k;

import android.app.ActionBar;
import android.app.Activity;

public class j extends Activity {

    /** The action bar; never null, also when the window has no title bar. */
    public a t() {
        return new a(getActionBar());
    }

    public static class a {
        final ActionBar bar;

        a(ActionBar bar) {
            this.bar = bar;
        }

        /** Hides the bar. */
        public void f() {
            if (bar != null) {
                bar.hide();
            }
        }
    }
}
