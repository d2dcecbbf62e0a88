/*
 * Each get returns a new LongSummaryStatistics, so every caller starts with a statistics object of
 * its own.
 */
package java8.util.stream;

import java8.util.LongSummaryStatistics;
import java8.util.function.Supplier;

public final class Collectors$$Lambda$81 implements Supplier {
    /**
     * Holds no state, so one object is reused.
     */
    public static final Collectors$$Lambda$81 instance = new Collectors$$Lambda$81();

    public Collectors$$Lambda$81() {
    }

    public static Supplier instance() {
        return instance;
    }

    @Override
    public Object get() {
        return new LongSummaryStatistics();
    }
}
