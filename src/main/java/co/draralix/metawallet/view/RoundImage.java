package co.draralix.metawallet.view;

import app.callbacks.AttrIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that draws its content clipped to a rounded rectangle and always measures square.
 */
public class RoundImage extends AppCompatImageView {

    /**
     * Radius for the corners
     */
    public float cornerRadius;

    /**
     * Path used for clipping
     */
    public final Path clipPath;

    /**
     * @param context The context
     * @param attrs   The attributes
     */
    public RoundImage(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Get our styleable attributes.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, AttrIds.roundImageAttrs, 0, 0);

        // Initialize other stuff
        clipPath = new Path();

        if (a != null) {
            try {
                // Falls back to 30 pixels when the attribute is not set. The finally block
                // recycles the array even if reading it throws.
                cornerRadius = a.getDimension(0, 30);
            }
            finally {
                a.recycle();
            }
        }
    }

    /**
     * Gets the corner radius for the edges of the container.
     *
     * @return This container's corner radius
     */
    public float getCornerRadius() {
        return cornerRadius;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        RectF rTemp = new RectF(0, 0, getWidth(), getHeight());
        // The path is rebuilt from the current size on every draw, so size and radius changes take
        // effect on the next frame.
        clipPath.reset();
        clipPath.addRoundRect(rTemp, cornerRadius, cornerRadius, Path.Direction.CW);

        // Set the clip then draw
        canvas.clipPath(clipPath);

        // The clip must be set before the parent draws, or the corners would not be cut.
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int sizeToUse = parentWidth;

        // Use the exact width if given, else the exact height, else the smaller of the two
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                sizeToUse = parentHeight;
            }
            else {
                sizeToUse = Math.min(parentWidth, parentHeight);
            }
        }
        // Width and height are always equal. For example, at-most 300 by at-most 200 gives 200 by
        // 200.
        setMeasuredDimension(sizeToUse, sizeToUse);
    }

    /**
     * Sets the radius for the corners of the container.
     *
     * @param radius The new radius for the corners
     */
    public void setCornerRadius(float radius) {
        // Does not trigger a redraw; the new radius shows on the next draw.
        this.cornerRadius = radius;
    }
}
