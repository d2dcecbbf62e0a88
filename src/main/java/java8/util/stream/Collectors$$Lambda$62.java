/*
 * Wraps one Function; apply casts its input to Map and returns Collectors.a called with the
 * wrapped function and that map.
 */
package java8.util.stream;

import java.util.Map;

import java8.util.function.Function;

public final class Collectors$$Lambda$62 implements Function {
    public final Function function;

    public Collectors$$Lambda$62(Function function) {
        this.function = function;
    }

    /**
     * of and create are equivalent; each returns a new wrapper around the function.
     */
    public static Function of(Function function) {
        return new Collectors$$Lambda$62(function);
    }

    public static Function create(Function function) {
        return new Collectors$$Lambda$62(function);
    }

    @Override
    public Object apply(Object obj) {
        return Collectors.a(this.function, (Map) obj);
    }
}
