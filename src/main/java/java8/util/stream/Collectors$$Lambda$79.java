/*
 * Holds one ToIntFunction; each accept casts the target to IntSummaryStatistics and passes the
 * function, that statistics object and the element to Collectors.a.
 */
package java8.util.stream;

import java8.util.IntSummaryStatistics;
import java8.util.function.BiConsumer;
import java8.util.function.ToIntFunction;

public final class Collectors$$Lambda$79 implements BiConsumer {
    public final ToIntFunction function;

    public Collectors$$Lambda$79(ToIntFunction toIntFunction) {
        this.function = toIntFunction;
    }

    /**
     * of and create are equivalent, each returning a new instance around the function.
     */
    public static BiConsumer of(ToIntFunction toIntFunction) {
        return new Collectors$$Lambda$79(toIntFunction);
    }

    public static BiConsumer create(ToIntFunction toIntFunction) {
        return new Collectors$$Lambda$79(toIntFunction);
    }

    @Override
    public void accept(Object target, Object element) {
        // The function is not applied in this class; a target of another type throws
        // ClassCastException here.
        Collectors.a(this.function, (IntSummaryStatistics) target, element);
    }
}
