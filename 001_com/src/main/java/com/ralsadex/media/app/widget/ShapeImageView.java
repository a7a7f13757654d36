/*
 * Abstract ImageView that clips its drawable to a shape that subclasses provide through
 * createMask. onDraw draws the drawable into an offscreen layer, then draws the mask bitmap over
 * it with DST_IN, which keeps drawable pixels only where the mask is opaque and scales their alpha
 * by the mask's alpha. The paint is built once, and the mask is cached and rebuilt only when
 * missing or recycled.
 */
package com.ralsadex.media.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class ShapeImageView extends ImageView {
    private static final Xfermode maskXfermode;
    private Bitmap maskBitmap;
    private Paint maskPaint;

    static {
        maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    public ShapeImageView(Context context) {
        super(context);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        try {
            if (maskPaint == null) {
                maskPaint = new Paint();
                // Filtering is off because the mask is drawn unscaled at the origin.
                maskPaint.setFilterBitmap(false);
                maskPaint.setXfermode(maskXfermode);
            }

            // The layer confines DST_IN to the drawable, leaving what was already on the canvas
            // untouched; restoreToCount composites it back.
            int count = canvas.saveLayer(0.0F, 0.0F, getWidth(), getHeight(),
                    null, Canvas.ALL_SAVE_FLAG);
            // Stretches the drawable over the whole view, so the ImageView scale type plays no
            // part.
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
            // createMask runs lazily on the first draw, when the view already has a size.
            if (maskBitmap == null || maskBitmap.isRecycled()) {
                maskBitmap = createMask();
            }
            canvas.drawBitmap(maskBitmap, 0.0F, 0.0F, maskPaint);
            canvas.restoreToCount(count);
        } catch (Exception e) {
            System.out
                    .println("localStringBuilder=="
                            + "Attempting to draw with recycled bitmap. View ID = ");
        }
    }

    public abstract Bitmap createMask();
}
