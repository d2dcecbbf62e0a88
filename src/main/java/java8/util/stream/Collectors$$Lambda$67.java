/*
 * Wraps one Function; apply casts its input to ConcurrentMap and returns the result of
 * Collectors.a called with the wrapped function and that map.
 */
package java8.util.stream;

import java.util.concurrent.ConcurrentMap;

import java8.util.function.Function;

public final class Collectors$$Lambda$67 implements Function {
    public final Function function;

    public Collectors$$Lambda$67(Function function) {
        this.function = function;
    }

    /**
     * of and create are interchangeable; each builds a new wrapper.
     */
    public static Function of(Function function) {
        return new Collectors$$Lambda$67(function);
    }

    public static Function create(Function function) {
        return new Collectors$$Lambda$67(function);
    }

    @Override
    public Object apply(Object obj) {
        return Collectors.a(this.function, (ConcurrentMap) obj);
    }
}
