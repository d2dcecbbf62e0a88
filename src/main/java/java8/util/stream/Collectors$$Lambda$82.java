/*
 * Holds one ToLongFunction; each accept casts the target to LongSummaryStatistics and passes the
 * function, that statistics object and the element to Collectors.a.
 */
package java8.util.stream;

import java8.util.LongSummaryStatistics;
import java8.util.function.BiConsumer;
import java8.util.function.ToLongFunction;

public final class Collectors$$Lambda$82 implements BiConsumer {
    public final ToLongFunction function;

    public Collectors$$Lambda$82(ToLongFunction toLongFunction) {
        this.function = toLongFunction;
    }

    /**
     * of and create are equivalent, each returning a new instance around the function.
     */
    public static BiConsumer of(ToLongFunction toLongFunction) {
        return new Collectors$$Lambda$82(toLongFunction);
    }

    public static BiConsumer create(ToLongFunction toLongFunction) {
        return new Collectors$$Lambda$82(toLongFunction);
    }

    @Override
    public void accept(Object target, Object element) {
        // The function is not applied in this class; a target of another type throws
        // ClassCastException here.
        Collectors.a(this.function, (LongSummaryStatistics) target, element);
    }
}
