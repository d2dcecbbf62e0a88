/*
 * Holds a key mapper, a value mapper and a BinaryOperator fixed at construction. Each accept casts
 * the target to ConcurrentMap and passes those three, then the map and the element, to
 * Collectors.a in that order.
 */
package java8.util.stream;

import java.util.concurrent.ConcurrentMap;

import java8.util.function.BiConsumer;
import java8.util.function.BinaryOperator;
import java8.util.function.Function;

public final class Collectors$$Lambda$77 implements BiConsumer {
    public final Function keyMapper;
    public final Function valueMapper;
    public final BinaryOperator operator;

    public Collectors$$Lambda$77(Function keyMapper, Function valueMapper, BinaryOperator binaryOperator) {
        this.keyMapper = keyMapper;
        this.valueMapper = valueMapper;
        this.operator = binaryOperator;
    }

    /**
     * of and create are interchangeable; both wrap the three arguments in a new instance.
     */
    public static BiConsumer of(Function keyMapper, Function valueMapper, BinaryOperator binaryOperator) {
        return new Collectors$$Lambda$77(keyMapper, valueMapper, binaryOperator);
    }

    public static BiConsumer create(Function keyMapper, Function valueMapper, BinaryOperator binaryOperator) {
        return new Collectors$$Lambda$77(keyMapper, valueMapper, binaryOperator);
    }

    @Override
    public void accept(Object target, Object element) {
        // Neither mapper nor the operator is called in this class; Collectors.a decides how they
        // are used. A target that is not a ConcurrentMap, such as a HashMap, throws
        // ClassCastException.
        Collectors.a(this.keyMapper, this.valueMapper, this.operator, (ConcurrentMap) target, element);
    }
}
