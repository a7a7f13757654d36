/*
 * Supplies ShapeImageView with an oval mask by overriding createMask. The mask is an opaque black
 * oval filling a transparent bitmap the size of the view, so a square view yields a circle and any
 * other shape yields an ellipse.
 */
package com.ralsadex.media.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends ShapeImageView {

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Bitmap createMask() {
        // ARGB_8888 keeps an alpha channel, so pixels outside the oval stay fully transparent;
        // Bitmap.createBitmap rejects a zero width or height, so this needs a view that has been
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int width = getWidth();
        int height = getHeight();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xff000000);

        // The oval fills the whole bounds: a 200 by 120 view gives an ellipse 200 wide and 120
        // tall, not a circle.
        RectF bitmapOval = new RectF(0, 0, width, height);
        canvas.drawOval(bitmapOval, paint);

        return bitmap;
    }

}
