// Stand-in for an image loading library's request (see b_2).
package c.b.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import c.b.a.m.v.k;
import c.b.a.q.e_2;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.UnaryOperator;

public class h_2<T> {

    static final Map<String, Bitmap> memoryCache = new ConcurrentHashMap<>();

    /** The model, a URL or a Bitmap, and whether it is set. */
    public Object G;
    public boolean J;
    List<UnaryOperator<Bitmap>> transformations = List.of();
    int placeholder;
    k cacheStrategy = k.a;

    /** Applies the options that are set in them. */
    public h_2<T> b(e_2 options) {
        if (options.transformations != null) {
            transformations = options.transformations;
        }
        if (options.placeholder != 0) {
            placeholder = options.placeholder;
        }
        if (options.cacheStrategy != null) {
            cacheStrategy = options.cacheStrategy;
        }
        return this;
    }

    /** Shows the placeholder, then the transformed image: the Bitmap at once, a URL once fetched. */
    public void x(final ImageView view) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        if (!J) {
            return;
        }
        if (G instanceof Bitmap) {
            view.setImageBitmap(transform((Bitmap) G));
            return;
        }
        final String url = (String) G;
        if (memoryCache.containsKey(url)) {
            view.setImageBitmap(memoryCache.get(url));
            return;
        }
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap fetched = BitmapFactory.decodeStream(in);
                if (fetched != null) {
                    Bitmap bitmap = transform(fetched);
                    if (cacheStrategy == k.a) {
                        memoryCache.put(url, bitmap);
                    }
                    view.post(() -> view.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                // The placeholder stays.
            }
        }).start();
    }

    Bitmap transform(Bitmap bitmap) {
        for (UnaryOperator<Bitmap> transformation : transformations) {
            bitmap = transformation.apply(bitmap);
        }
        return bitmap;
    }
}
