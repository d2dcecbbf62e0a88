/*
 * Casts both inputs to DoubleSummaryStatistics and returns Collectors.a on the pair, with the
 * first input passed first; a mismatched type throws ClassCastException.
 */
package java8.util.stream;

import java8.util.DoubleSummaryStatistics;
import java8.util.function.BinaryOperator;

public final class Collectors$$Lambda$86 implements BinaryOperator {
    /**
     * Stateless, so a single shared instance serves all callers.
     */
    public static final Collectors$$Lambda$86 instance = new Collectors$$Lambda$86();

    public Collectors$$Lambda$86() {
    }

    public static BinaryOperator instance() {
        return instance;
    }

    @Override
    public Object apply(Object first, Object second) {
        return Collectors.a((DoubleSummaryStatistics) first, (DoubleSummaryStatistics) second);
    }
}
