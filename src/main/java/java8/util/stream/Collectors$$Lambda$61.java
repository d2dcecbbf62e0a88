/*
 * Holds a Function, a Supplier and a BiConsumer fixed at construction. Each accept casts the
 * target to Map and hands the three captured objects, then the map, then the element, to
 * Collectors.a; the map is passed by reference, so any change Collectors.a makes is seen by the
 * caller.
 */
package java8.util.stream;

import java.util.Map;

import java8.util.function.BiConsumer;
import java8.util.function.Function;
import java8.util.function.Supplier;

public final class Collectors$$Lambda$61 implements BiConsumer {
    public final Function function;
    public final Supplier supplier;
    public final BiConsumer consumer;

    public Collectors$$Lambda$61(Function function, Supplier supplier, BiConsumer biConsumer) {
        this.function = function;
        this.supplier = supplier;
        this.consumer = biConsumer;
    }

    /**
     * of and create are interchangeable factories, each creating a new instance.
     */
    public static BiConsumer of(Function function, Supplier supplier, BiConsumer biConsumer) {
        return new Collectors$$Lambda$61(function, supplier, biConsumer);
    }

    public static BiConsumer create(Function function, Supplier supplier, BiConsumer biConsumer) {
        return new Collectors$$Lambda$61(function, supplier, biConsumer);
    }

    @Override
    public void accept(Object target, Object element) {
        // A target that is not a Map throws ClassCastException here.
        Collectors.a(this.function, this.supplier, this.consumer, (Map) target, element);
    }
}
