/*
 * Reports five edge values, a to e, of a CarouselLayoutManager, and mode picks which set. Mode 0
 * gives o, H(), n - I(), 0 and 0. Any other mode gives o - G(), 0, n, then n if J0() returns true
 * or else 0, and J().
 */
package app.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

import t0.O_2;

public final class CarouselScrollBounds extends CarouselBounds {

    public final int mode;
    public final CarouselLayoutManager layoutManager;

    public CarouselScrollBounds(CarouselLayoutManager carouselLayoutManager, int mode) {
        // Passes 0 only for mode 1; mode 2, for example, passes 1 like mode 0 yet takes the
        // default branches below like mode 1.
        super(mode != 1?1:0);
        this.mode = mode;
        layoutManager = carouselLayoutManager;
    }

    @Override
    public final int a() {
        switch (mode) {
            case 0:
                return layoutManager.o;
            default:
                O_2 manager = layoutManager;
                return manager.o - manager.G();
        }
    }

    @Override
    public final int b() {
        switch (mode) {
            case 0:
                return ((CarouselLayoutManager)layoutManager).H();
            default:
                return 0;
        }
    }

    @Override
    public final int c() {
        switch (mode) {
            case 0:
                O_2 manager = layoutManager;
                return manager.n - manager.I();
            default:
                return layoutManager.n;
        }
    }

    @Override
    public final int d() {
        switch (mode) {
            case 0:
                return 0;
            default:
                if (((CarouselLayoutManager)layoutManager).J0()) {
                    return layoutManager.n;
                }
                return 0;
        }
    }

    @Override
    public final int e() {
        switch (mode) {
            case 0:
                return 0;
            default:
                return layoutManager.J();
        }
    }
}
