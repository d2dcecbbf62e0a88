/*
 * Casts the single argument to Object[] and returns Collectors.a applied to that array; a
 * non-array input throws ClassCastException at the cast.
 */
package java8.util.stream;

import java8.util.function.Function;

public final class Collectors$$Lambda$51 implements Function {
    /**
     * Holds no state, so this one object can serve every caller.
     */
    public static final Collectors$$Lambda$51 instance = new Collectors$$Lambda$51();

    public Collectors$$Lambda$51() {
    }

    public static Function instance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return Collectors.a((Object[]) obj);
    }
}
