/*
 * Each get returns a new IntSummaryStatistics, so every caller starts with a statistics object of
 * its own.
 */
package java8.util.stream;

import java8.util.IntSummaryStatistics;
import java8.util.function.Supplier;

public final class Collectors$$Lambda$78 implements Supplier {
    /**
     * Holds no state, so one object is reused.
     */
    public static final Collectors$$Lambda$78 instance = new Collectors$$Lambda$78();

    public Collectors$$Lambda$78() {
    }

    public static Supplier instance() {
        return instance;
    }

    @Override
    public Object get() {
        return new IntSummaryStatistics();
    }
}
