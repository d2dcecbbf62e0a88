/*
 * Wraps another BinaryOperator; apply casts both inputs to Collectors.Partition and returns
 * Collectors.a called with the held operator, then the first partition, then the second.
 */
package java8.util.stream;

import java8.util.function.BinaryOperator;

public final class Collectors$$Lambda$69 implements BinaryOperator {
    public final BinaryOperator operator;

    public Collectors$$Lambda$69(BinaryOperator binaryOperator) {
        this.operator = binaryOperator;
    }

    /**
     * of and create are equivalent and always allocate a new wrapper.
     */
    public static BinaryOperator of(BinaryOperator binaryOperator) {
        return new Collectors$$Lambda$69(binaryOperator);
    }

    public static BinaryOperator create(BinaryOperator binaryOperator) {
        return new Collectors$$Lambda$69(binaryOperator);
    }

    @Override
    public Object apply(Object first, Object second) {
        // Either input that is not a Collectors.Partition fails at its cast.
        return Collectors.a(this.operator, (Collectors.Partition) first, (Collectors.Partition) second);
    }
}
