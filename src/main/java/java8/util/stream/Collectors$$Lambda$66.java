/*
 * Holds a Function, a Supplier and a BiConsumer captured at construction. Each accept casts the
 * target to ConcurrentMap and passes the three captured objects, then the map and the element, to
 * Collectors.b.
 */
package java8.util.stream;

import java.util.concurrent.ConcurrentMap;

import java8.util.function.BiConsumer;
import java8.util.function.Function;
import java8.util.function.Supplier;

public final class Collectors$$Lambda$66 implements BiConsumer {
    public final Function function;
    public final Supplier supplier;
    public final BiConsumer consumer;

    public Collectors$$Lambda$66(Function function, Supplier supplier, BiConsumer biConsumer) {
        this.function = function;
        this.supplier = supplier;
        this.consumer = biConsumer;
    }

    /**
     * of and create are equivalent, each wrapping the three arguments in a new instance.
     */
    public static BiConsumer of(Function function, Supplier supplier, BiConsumer biConsumer) {
        return new Collectors$$Lambda$66(function, supplier, biConsumer);
    }

    public static BiConsumer create(Function function, Supplier supplier, BiConsumer biConsumer) {
        return new Collectors$$Lambda$66(function, supplier, biConsumer);
    }

    @Override
    public void accept(Object target, Object element) {
        // The call goes to Collectors.b, not Collectors.a, with the same argument order as in
        // Collectors$$Lambda$65; a target that is not a ConcurrentMap throws ClassCastException
        // first.
        Collectors.b(this.function, this.supplier, this.consumer, (ConcurrentMap) target, element);
    }
}
