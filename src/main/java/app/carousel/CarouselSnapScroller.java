/*
 * Extends A_2, and mode decides which calls it overrides. In mode 0, target must be a
 * CarouselLayoutManager, b and c return 0, and f returns null. In mode 1, target must be a C_2, d
 * returns 100 / densityDpi, e is capped at 100, and h fills z from the snap helper's distance.
 * Every other call defers to A_2.
 */
package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

import t0.A_2;
import t0.C_2;
import t0.Z;

public final class CarouselSnapScroller extends A_2 {
    public final int mode;
    public final Object target;

    public CarouselSnapScroller(Object obj, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public int b(View view, int i) {
        switch (mode) {
            // The cast throws ClassCastException if target is not a CarouselLayoutManager; the
            // result is 0 whatever the view.
            case 0:
                ((CarouselLayoutManager) target).getClass();
                return 0;
            default:
                return super.b(view, i);
        }
    }

    @Override
    public int c(View view, int i) {
        switch (mode) {
            case 0:
                ((CarouselLayoutManager) target).getClass();
                return 0;
            default:
                return super.c(view, i);
        }
    }

    @Override
    public float d(DisplayMetrics displayMetrics) {
        switch (mode) {
            case 1:
                // Example: at 420 dpi this returns 100 / 420, about 0.238.
                return 100.0f / ((float) displayMetrics.densityDpi);
            default:
                return super.d(displayMetrics);
        }
    }

    @Override
    public int e(int i) {
        switch (mode) {
            case 1:
                // Whatever A_2 computes, mode 1 never returns more than 100.
                return Math.min(100, super.e(i));
            default:
                return super.e(i);
        }
    }

    @Override
    public PointF f(int i) {
        switch (mode) {
            case 0:
                return null;
            default:
                return super.f(i);
        }
    }

    @Override
    public void h(View view, Z z) {
        switch (mode) {
            case 1:
                C_2 snapHelper = (C_2) target;
                // Holds the x and y distances that C_2.b computes for the view, from the layout
                // manager of C_2's view.
                int[] iArrB = snapHelper.b(snapHelper.a.getLayoutManager(), view);
                int i = iArrB[0];
                int i2 = iArrB[1];
                // The larger absolute distance goes through e, is divided by 0.3356 and rounded
                // up. Example: distances (-300, 40) use 300; if e(300) is 100, the result is
                // ceil(100 / 0.3356) = ceil(297.97) = 298.
                int i3 = (int) Math.ceil(((double) e(Math.max(Math.abs(i), Math.abs(i2)))) / 0.3356d);
                // When the result is 0 or less, z is left unchanged.
                if (i3 > 0) {
                    z.a = i;
                    z.b = i2;
                    z.c = i3;
                    z.e = j;
                    z.f = true;
                    return;
                }
                return;
            default:
                super.h(view, z);
                return;
        }
    }
}
