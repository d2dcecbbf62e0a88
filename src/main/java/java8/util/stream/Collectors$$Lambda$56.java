/*
 * Casts its argument to Collectors$1OptionalBox and returns the result of Collectors.a on that
 * box; other input types fail at the cast.
 */
package java8.util.stream;

import java8.util.function.Function;

public final class Collectors$$Lambda$56 implements Function {
    public static final Collectors$$Lambda$56 instance = new Collectors$$Lambda$56();

    public Collectors$$Lambda$56() {
    }

    public static Function instance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return Collectors.a((Collectors$1OptionalBox) obj);
    }
}
