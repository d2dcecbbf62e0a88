/*
 * Each get returns a new DoubleSummaryStatistics, so every caller starts with a statistics object
 * of its own.
 */
package java8.util.stream;

import java8.util.DoubleSummaryStatistics;
import java8.util.function.Supplier;

public final class Collectors$$Lambda$84 implements Supplier {
    /**
     * Holds no state, so one object is reused.
     */
    public static final Collectors$$Lambda$84 instance = new Collectors$$Lambda$84();

    public Collectors$$Lambda$84() {
    }

    public static Supplier instance() {
        return instance;
    }

    @Override
    public Object get() {
        return new DoubleSummaryStatistics();
    }
}
