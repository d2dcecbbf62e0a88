/*
 * Static wrappers that put a possibly null value into the java8.util Optional and apply one
 * operation to it, so a null check and its follow-up fit in a single call. A null value behaves as
 * an empty Optional in every method.
 */
package app.core;

import java8.util.Optional;
import java8.util.function.Consumer;
import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.function.Supplier;

public class NullableOps {
    public static <T> T orElseGet(T obj, Supplier<? extends T> supplier) {
        return Optional.ofNullable(obj).orElseGet(supplier);
    }

    public static <T> T orElse(T obj, T def) {
        return Optional.ofNullable(obj).orElse(def);
    }

    public static <T> void ifPresent(T obj, Consumer<? super T> fn) {
        Optional.ofNullable(obj).ifPresent(fn);
    }

    public static <T, U> Optional<U> map(T obj, Function<? super T, ? extends U> mapper) {
        return Optional.ofNullable(obj).map(mapper);
    }

    public static <T> void ifPresentOrElse(T obj, Consumer<? super T> fn, Runnable emptyAction) {
        Optional.ofNullable(obj).ifPresentOrElse(fn, emptyAction);
    }

    public static <T> Optional<T> filter(T obj, Predicate<? super T> predicate) {
        return Optional.ofNullable(obj).filter(predicate);
    }

    public static <T, U> Optional<U> flatMap(T obj, Function<? super T, Optional<U>> mapper) {
        return Optional.ofNullable(obj).flatMap(mapper);
    }

    /**
     * Two nulls compare equal and null against a non-null value compares unequal; otherwise the
     * result is obj.equals(obj2).
     */
    public static <T> boolean isEqual(T obj, Object obj2) {
        return Optional.ofNullable(obj).equals(Optional.ofNullable(obj2));
    }

}
