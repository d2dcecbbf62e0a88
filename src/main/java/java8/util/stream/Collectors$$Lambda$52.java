/*
 * Keeps one value captured at construction and hands that same value to Collectors.b on every get,
 * returning whatever comes back.
 */
package java8.util.stream;

import java8.util.function.Supplier;

public final class Collectors$$Lambda$52 implements Supplier {
    public final Object value;

    public Collectors$$Lambda$52(Object obj) {
        this.value = obj;
    }

    /**
     * of and create are interchangeable; each builds a new wrapper.
     */
    public static Supplier of(Object obj) {
        return new Collectors$$Lambda$52(obj);
    }

    public static Supplier create(Object obj) {
        return new Collectors$$Lambda$52(obj);
    }

    @Override
    public Object get() {
        return Collectors.b(this.value);
    }
}
