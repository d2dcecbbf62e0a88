/*
 * Each get returns a new empty HashMap, so results from separate calls never share storage.
 */
package java8.util.stream;

import java.util.HashMap;

import java8.util.function.Supplier;

public final class Collectors$$Lambda$73 implements Supplier {
    /**
     * Stateless, hence a single reusable instance.
     */
    public static final Collectors$$Lambda$73 instance = new Collectors$$Lambda$73();

    public Collectors$$Lambda$73() {
    }

    public static Supplier instance() {
        return instance;
    }

    @Override
    public Object get() {
        return new HashMap();
    }
}
