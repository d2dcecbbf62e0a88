/*
 * Casts both inputs to List and returns the result of Collectors.a on them, keeping the first
 * argument first; non-List inputs throw ClassCastException.
 */
package java8.util.stream;

import java.util.List;

import java8.util.function.BinaryOperator;

public final class Collectors$$Lambda$7 implements BinaryOperator {
    /**
     * No state is held, so one object is shared.
     */
    public static final Collectors$$Lambda$7 instance = new Collectors$$Lambda$7();

    public Collectors$$Lambda$7() {
    }

    public static BinaryOperator instance() {
        return instance;
    }

    @Override
    public Object apply(Object first, Object second) {
        return Collectors.a((List) first, (List) second);
    }
}
