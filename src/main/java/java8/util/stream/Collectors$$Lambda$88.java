/*
 * Holds one Supplier; apply passes that supplier and the argument, uncast, to Collectors.a and
 * returns whatever it yields.
 */
package java8.util.stream;

import java8.util.function.Function;
import java8.util.function.Supplier;

public final class Collectors$$Lambda$88 implements Function {
    public final Supplier supplier;

    public Collectors$$Lambda$88(Supplier supplier) {
        this.supplier = supplier;
    }

    /**
     * of and create are equivalent, each wrapping the supplier in a new instance.
     */
    public static Function of(Supplier supplier) {
        return new Collectors$$Lambda$88(supplier);
    }

    public static Function create(Supplier supplier) {
        return new Collectors$$Lambda$88(supplier);
    }

    @Override
    public Object apply(Object obj) {
        // The supplier is not called in this class; Collectors.a decides whether to use it.
        return Collectors.a(this.supplier, obj);
    }
}
