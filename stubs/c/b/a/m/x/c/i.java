// Stand-in for an image loading library's transformation (see c.b.a.b_2): crops to the centre square.
package c.b.a.m.x.c;

import android.graphics.Bitmap;

import java.util.function.UnaryOperator;

public class i implements UnaryOperator<Bitmap> {

    @Override
    public Bitmap apply(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }
}
