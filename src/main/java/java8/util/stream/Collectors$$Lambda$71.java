/*
 * Binds one Collector; apply casts its input to Collectors.Partition and returns Collectors.a
 * called with the collector and that partition.
 */
package java8.util.stream;

import java8.util.function.Function;

public final class Collectors$$Lambda$71 implements Function {
    public final Collector collector;

    public Collectors$$Lambda$71(Collector collector) {
        this.collector = collector;
    }

    /**
     * of and create are equivalent; each returns a new instance.
     */
    public static Function of(Collector collector) {
        return new Collectors$$Lambda$71(collector);
    }

    public static Function create(Collector collector) {
        return new Collectors$$Lambda$71(collector);
    }

    @Override
    public Object apply(Object obj) {
        return Collectors.a(this.collector, (Collectors.Partition) obj);
    }
}
