// Stand-in for the support library's DrawerArrowDrawable (android.support.v7.graphics.drawable.DrawerArrowDrawable).
package android.support.v7.graphics.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Three bars (progress 0) that turn into a left arrow (progress 1).
 */
public class DrawerArrowDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float unit;
    private float progress;

    public DrawerArrowDrawable(Context context) {
        unit = context.getResources().getDisplayMetrics().density;
        // The stroke is always white and 2dp wide, whereas the library reads colour, bar sizes and
        // thickness from the theme's drawer-arrow style.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * unit);
    }

    public void setProgress(float progress) {
        if (progress != this.progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // bars span -half..half, gap apart; as an arrow the outer bars run from the tip (-half, 0)
        // to the head's ends (-half + gap, +-gap)
        float half = 9 * unit, gap = 6 * unit, p = progress;
        canvas.save();
        canvas.translate(getBounds().exactCenterX(), getBounds().exactCenterY());
        canvas.drawLine(-half, 0, half, 0, paint);
        for (int side = -1; side <= 1; side += 2) {
            canvas.drawLine(-half, side * gap * (1 - p), half - p * (2 * half - gap), side * gap, paint);
        }
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) (24 * unit);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (24 * unit);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
