/*
 * Treats its first argument as a Collectors$1OptionalBox and passes the element to that box's a
 * method; any other target type throws ClassCastException.
 */
package java8.util.stream;

import java8.util.function.BiConsumer;

public final class Collectors$$Lambda$54 implements BiConsumer {
    /**
     * No fields, so one instance is reused by all callers.
     */
    public static final Collectors$$Lambda$54 instance = new Collectors$$Lambda$54();

    public Collectors$$Lambda$54() {
    }

    public static BiConsumer instance() {
        return instance;
    }

    @Override
    public void accept(Object target, Object element) {
        ((Collectors$1OptionalBox) target).a(element);
    }
}
