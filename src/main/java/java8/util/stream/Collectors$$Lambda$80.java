/*
 * Casts both inputs to IntSummaryStatistics and returns Collectors.a on the pair, with the first
 * input passed first; a mismatched type throws ClassCastException.
 */
package java8.util.stream;

import java8.util.IntSummaryStatistics;
import java8.util.function.BinaryOperator;

public final class Collectors$$Lambda$80 implements BinaryOperator {
    /**
     * Stateless, so one instance is enough.
     */
    public static final Collectors$$Lambda$80 instance = new Collectors$$Lambda$80();

    public Collectors$$Lambda$80() {
    }

    public static BinaryOperator instance() {
        return instance;
    }

    @Override
    public Object apply(Object first, Object second) {
        return Collectors.a((IntSummaryStatistics) first, (IntSummaryStatistics) second);
    }
}
