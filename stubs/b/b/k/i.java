// Stand-in for the compat alert dialog of a support library that is not served here; hands on to android.app.AlertDialog.
package b.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class i {

    /** The dialog's title (f) and message (h). */
    public static class b {
        public CharSequence f, h;
    }

    /** The builder. */
    public static class a_2 {
        public final b a = new b();
        final AlertDialog.Builder builder;

        public a_2(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /** The positive button. */
        public a_2 f(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** The negative button. */
        public a_2 d(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog a() {
            return builder.setTitle(a.f).setMessage(a.h).create();
        }
    }
}
