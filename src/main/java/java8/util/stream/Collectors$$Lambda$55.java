/*
 * Casts both arguments to Collectors$1OptionalBox and returns Collectors.a on the pair, with the
 * first argument passed first.
 */
package java8.util.stream;

import java8.util.function.BinaryOperator;

public final class Collectors$$Lambda$55 implements BinaryOperator {
    /**
     * One object suffices because nothing is stored per use.
     */
    public static final Collectors$$Lambda$55 instance = new Collectors$$Lambda$55();

    public Collectors$$Lambda$55() {
    }

    public static BinaryOperator instance() {
        return instance;
    }

    @Override
    public Object apply(Object first, Object second) {
        return Collectors.a((Collectors$1OptionalBox) first, (Collectors$1OptionalBox) second);
    }
}
