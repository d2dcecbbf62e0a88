/*
 * Appends each element to the List given as target through List.add, so elements land in call
 * order, duplicates included, and the list is changed in place.
 */
package java8.util.stream;

import java.util.List;

import java8.util.function.BiConsumer;

public final class Collectors$$Lambda$6 implements BiConsumer {
    public static final Collectors$$Lambda$6 instance = new Collectors$$Lambda$6();

    public Collectors$$Lambda$6() {
    }

    public static BiConsumer instance() {
        return instance;
    }

    @Override
    public void accept(Object target, Object element) {
        ((List) target).add(element);
    }
}
