/*
 * Wraps a CarouselLayoutManager with a strategy code that decides what getAvailableWidth reports.
 * index holds the opposite choice: 0 when the strategy is 1, and 1 otherwise.
 */
package unnamed;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselHolder {
    public CarouselLayoutManager manager;
    public int strategy;
    public final int index;

    public CarouselHolder(CarouselLayoutManager carouselLayoutManager, int i) {
        this(i == 1 ? 0 : 1);
        this.strategy = i;
        this.manager = carouselLayoutManager;
    }

    public final int getAvailableWidth() {
        // Strategy 0 always reports 0. Any other strategy reports the manager's width when f()
        // returns true, and 0 otherwise.
        switch (this.strategy) {
            case 0:
                return 0;
            default:
                boolean f = this.manager.f();
                int i = 0;
                if (f) {
                    i = this.manager.getWidth();
                }
                return i;
        }
    }

    public CarouselHolder(int index) {
        this.index = index;
    }
}
