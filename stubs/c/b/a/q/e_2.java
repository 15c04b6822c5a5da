// Stand-in for an image loading library's request options (see c.b.a.b_2).
package c.b.a.q;

import android.graphics.Bitmap;

import c.b.a.m.v.k;

import java.util.Arrays;
import java.util.List;
import java.util.function.UnaryOperator;

public class e_2 {

    public List<UnaryOperator<Bitmap>> transformations;
    public int placeholder;
    public k cacheStrategy;

    public static e_2 u(k cacheStrategy) {
        return new e_2().e(cacheStrategy);
    }

    @SafeVarargs
    public final e_2 s(UnaryOperator<Bitmap>... transformations) {
        this.transformations = Arrays.asList(transformations);
        return this;
    }

    public e_2 j(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public e_2 e(k cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
        return this;
    }

    /** Ends the chain: the options are complete. */
    public e_2 f() {
        return this;
    }
}
