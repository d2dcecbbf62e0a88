/*
 * Binds one Collector at construction; each get passes that Collector to Collectors.a and returns
 * the result.
 */
package java8.util.stream;

import java8.util.function.Supplier;

public final class Collectors$$Lambda$70 implements Supplier {
    public final Collector collector;

    public Collectors$$Lambda$70(Collector collector) {
        this.collector = collector;
    }

    /**
     * of and create are interchangeable factories, each creating a new Supplier around the
     * collector.
     */
    public static Supplier of(Collector collector) {
        return new Collectors$$Lambda$70(collector);
    }

    public static Supplier create(Collector collector) {
        return new Collectors$$Lambda$70(collector);
    }

    @Override
    public Object get() {
        return Collectors.a(this.collector);
    }
}
