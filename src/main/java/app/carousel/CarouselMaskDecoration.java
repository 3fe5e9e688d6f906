/*
 * Draws guide lines on a RecyclerView's canvas. f sets the paint's stroke width from a dimension
 * resource, then draws one line per entry in carouselItems. The line is vertical at x 0, from
 * q.e() to q.a(), when the CarouselLayoutManager's I0() returns true; otherwise it is horizontal
 * at y 0, from q.b() to q.c().
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import t0.M_2;

public final class CarouselMaskDecoration extends M_2 {
    public final List carouselItems;
    public final Paint paint;

    public CarouselMaskDecoration() {
        Paint paint2 = new Paint();
        this.paint = paint2;
        this.carouselItems = Collections.unmodifiableList(new ArrayList());
        paint2.setStrokeWidth(5.0f);
        paint2.setColor(-65281);
    }

    @Override
    public final void f(Canvas canvas, RecyclerView recyclerView) {
        // Width in pixels from a dimension resource, replacing the 5 set in the constructor on
        // every draw.
        float dimension = recyclerView.getResources().getDimension(2131165460);
        Paint paint2 = this.paint;
        paint2.setStrokeWidth(dimension);
        for (CarouselItem item : (List<CarouselItem>) this.carouselItems) {
            item.getClass();
            ThreadLocal threadLocal = F.c_2.a;
            float alpha = 1.0f - 0.0f;
            // Blends the two colours with weight alpha = 1 - 0 = 1 on the first and 0 on the
            // second, so each channel equals the first colour's; for example red = r1 * 1 + r2 * 0
            // = r1.
            paint2.setColor(Color.argb((int) ((((float) Color.alpha(-65281)) * alpha) + (0.0f * ((float) Color.alpha(-16776961)))), (int) ((((float) Color.red(-65281)) * alpha) + (0.0f * ((float) Color.red(-16776961)))), (int) ((((float) Color.green(-65281)) * alpha) + (0.0f * ((float) Color.green(-16776961)))), (int) ((alpha * ((float) Color.blue(-65281))) + (0.0f * ((float) Color.blue(-16776961))))));
            // The casts require the RecyclerView to use a CarouselLayoutManager; any other manager
            // throws ClassCastException.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).I0()) {
                canvas.drawLine(0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.e(), 0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.a(), paint2);
            } else {
                canvas.drawLine(((CarouselLayoutManager) recyclerView.getLayoutManager()).q.b(), 0.0f, ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.c(), 0.0f, paint2);
            }
        }
    }
}
