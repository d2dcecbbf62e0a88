/*
 * Casts its argument to Object[] and returns Collectors.b applied to that array; it keeps no state
 * between calls.
 */
package java8.util.stream;

import java8.util.function.Function;

public final class Collectors$$Lambda$59 implements Function {
    public static final Collectors$$Lambda$59 instance = new Collectors$$Lambda$59();

    public Collectors$$Lambda$59() {
    }

    public static Function instance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return Collectors.b((Object[]) obj);
    }
}
