/*
 * Holds one Function; apply passes that function and both arguments to Collectors.a, uncast and in
 * their original order, and returns its result.
 */
package java8.util.stream;

import java8.util.function.BiFunction;
import java8.util.function.Function;

public final class Collectors$$Lambda$87 implements BiFunction {
    public final Function function;

    public Collectors$$Lambda$87(Function function) {
        this.function = function;
    }

    /**
     * of and create are interchangeable factories, each building a new instance.
     */
    public static BiFunction of(Function function) {
        return new Collectors$$Lambda$87(function);
    }

    public static BiFunction create(Function function) {
        return new Collectors$$Lambda$87(function);
    }

    @Override
    public Object apply(Object first, Object second) {
        // No casts happen here, so any argument types reach Collectors.a unchanged.
        return Collectors.a(this.function, first, second);
    }
}
