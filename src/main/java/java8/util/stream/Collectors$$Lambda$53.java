/*
 * Binds one BinaryOperator at construction and, on each get, passes that operator to Collectors.a
 * and returns its result.
 */
package java8.util.stream;

import java8.util.function.BinaryOperator;
import java8.util.function.Supplier;

public final class Collectors$$Lambda$53 implements Supplier {
    /**
     * Set once in the constructor and reused unchanged by every get call.
     */
    public final BinaryOperator operator;

    public Collectors$$Lambda$53(BinaryOperator binaryOperator) {
        this.operator = binaryOperator;
    }

    /**
     * of and create behave the same, each wrapping the operator in a new instance.
     */
    public static Supplier of(BinaryOperator binaryOperator) {
        return new Collectors$$Lambda$53(binaryOperator);
    }

    public static Supplier create(BinaryOperator binaryOperator) {
        return new Collectors$$Lambda$53(binaryOperator);
    }

    @Override
    public Object get() {
        return Collectors.a(this.operator);
    }
}
