/*
 * Each get returns a new empty HashMap, so no two callers ever share one map.
 */
package java8.util.stream;

import java.util.HashMap;

import java8.util.function.Supplier;

public final class Collectors$$Lambda$60 implements Supplier {
    /**
     * The class has no fields, so this single object is reused.
     */
    public static final Collectors$$Lambda$60 instance = new Collectors$$Lambda$60();

    public Collectors$$Lambda$60() {
    }

    public static Supplier instance() {
        return instance;
    }

    @Override
    public Object get() {
        return new HashMap();
    }
}
