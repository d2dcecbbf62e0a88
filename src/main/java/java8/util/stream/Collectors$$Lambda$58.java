/*
 * Wraps another BinaryOperator; apply casts both inputs to Object[] and returns Collectors.b
 * called with the held operator, then the first array, then the second.
 */
package java8.util.stream;

import java8.util.function.BinaryOperator;

public final class Collectors$$Lambda$58 implements BinaryOperator {
    public final BinaryOperator operator;

    public Collectors$$Lambda$58(BinaryOperator binaryOperator) {
        this.operator = binaryOperator;
    }

    /**
     * Both factories build a fresh wrapper; neither reuses an existing one.
     */
    public static BinaryOperator of(BinaryOperator binaryOperator) {
        return new Collectors$$Lambda$58(binaryOperator);
    }

    public static BinaryOperator create(BinaryOperator binaryOperator) {
        return new Collectors$$Lambda$58(binaryOperator);
    }

    @Override
    public Object apply(Object first, Object second) {
        // Either argument that is not an Object[] fails here with ClassCastException.
        return Collectors.b(this.operator, (Object[]) first, (Object[]) second);
    }
}
