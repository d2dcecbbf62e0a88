/*
 * Every get yields a new, empty ConcurrentHashMap, so each caller receives a map of its own.
 */
package java8.util.stream;

import java.util.concurrent.ConcurrentHashMap;

import java8.util.function.Supplier;

public final class Collectors$$Lambda$64 implements Supplier {
    /**
     * Stateless, so one instance is reused.
     */
    public static final Collectors$$Lambda$64 instance = new Collectors$$Lambda$64();

    public Collectors$$Lambda$64() {
    }

    public static Supplier instance() {
        return instance;
    }

    @Override
    public Object get() {
        return new ConcurrentHashMap();
    }
}
