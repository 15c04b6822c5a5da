// Stand-in for an image loading library that is not served here (also h_2, q.e_2, m.v.k, m.x.c.i, m.x.c.y): the members the app calls.
package c.b.a;

import android.content.Context;
import android.graphics.Bitmap;

public class b_2 {

    public static b_2 e(Context context) {
        return new b_2();
    }

    /** A request for the image at url. */
    public h_2<Bitmap> k(String url) {
        h_2<Bitmap> request = new h_2<>();
        request.G = url;
        request.J = true;
        return request;
    }

    /** A request for a Bitmap, which the caller sets in G. */
    public h_2<Bitmap> i() {
        return new h_2<>();
    }
}
