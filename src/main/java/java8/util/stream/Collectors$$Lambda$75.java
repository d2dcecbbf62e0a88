/*
 * Every get creates a fresh, empty ConcurrentHashMap, so separate calls never return the same map.
 */
package java8.util.stream;

import java.util.concurrent.ConcurrentHashMap;

import java8.util.function.Supplier;

public final class Collectors$$Lambda$75 implements Supplier {
    /**
     * Stateless, so a single instance is shared.
     */
    public static final Collectors$$Lambda$75 instance = new Collectors$$Lambda$75();

    public Collectors$$Lambda$75() {
    }

    public static Supplier instance() {
        return instance;
    }

    @Override
    public Object get() {
        return new ConcurrentHashMap();
    }
}
