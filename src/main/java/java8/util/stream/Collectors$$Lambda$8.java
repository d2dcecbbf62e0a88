/*
 * Each get returns a new empty HashSet, so separate calls never share one set.
 */
package java8.util.stream;

import java.util.HashSet;

import java8.util.function.Supplier;

public final class Collectors$$Lambda$8 implements Supplier {
    /**
     * No fields, so this single object is shared.
     */
    public static final Collectors$$Lambda$8 instance = new Collectors$$Lambda$8();

    public Collectors$$Lambda$8() {
    }

    public static Supplier instance() {
        return instance;
    }

    @Override
    public Object get() {
        return new HashSet();
    }
}
