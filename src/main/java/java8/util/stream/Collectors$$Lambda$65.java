/*
 * Holds a Function, a Supplier and a BiConsumer captured at construction. Each accept casts the
 * target to ConcurrentMap and passes the three captured objects, then the map and the element, to
 * Collectors.a, returning nothing.
 */
package java8.util.stream;

import java.util.concurrent.ConcurrentMap;

import java8.util.function.BiConsumer;
import java8.util.function.Function;
import java8.util.function.Supplier;

public final class Collectors$$Lambda$65 implements BiConsumer {
    public final Function function;
    public final Supplier supplier;
    public final BiConsumer consumer;

    public Collectors$$Lambda$65(Function function, Supplier supplier, BiConsumer biConsumer) {
        this.function = function;
        this.supplier = supplier;
        this.consumer = biConsumer;
    }

    /**
     * of and create are equivalent, each wrapping the three arguments in a new instance.
     */
    public static BiConsumer of(Function function, Supplier supplier, BiConsumer biConsumer) {
        return new Collectors$$Lambda$65(function, supplier, biConsumer);
    }

    public static BiConsumer create(Function function, Supplier supplier, BiConsumer biConsumer) {
        return new Collectors$$Lambda$65(function, supplier, biConsumer);
    }

    @Override
    public void accept(Object target, Object element) {
        // The cast requires a ConcurrentMap; a map of another kind, such as a HashMap, throws
        // ClassCastException before Collectors.a is reached.
        Collectors.a(this.function, this.supplier, this.consumer, (ConcurrentMap) target, element);
    }
}
