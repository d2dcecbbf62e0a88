/*
 * Carries a BinaryOperator and a Function chosen at construction. Each accept forwards both of
 * them, the target cast to Object[], and the incoming element to Collectors.a.
 */
package java8.util.stream;

import java8.util.function.BiConsumer;
import java8.util.function.BinaryOperator;
import java8.util.function.Function;

public final class Collectors$$Lambda$57 implements BiConsumer {
    public final BinaryOperator operator;
    public final Function function;

    public Collectors$$Lambda$57(BinaryOperator binaryOperator, Function function) {
        this.operator = binaryOperator;
        this.function = function;
    }

    /**
     * of and create are equivalent and always return a new instance.
     */
    public static BiConsumer of(BinaryOperator binaryOperator, Function function) {
        return new Collectors$$Lambda$57(binaryOperator, function);
    }

    public static BiConsumer create(BinaryOperator binaryOperator, Function function) {
        return new Collectors$$Lambda$57(binaryOperator, function);
    }

    @Override
    public void accept(Object target, Object element) {
        // Argument order is operator, function, array, element; a target that is not an Object[]
        // throws ClassCastException before Collectors.a runs.
        Collectors.a(this.operator, this.function, (Object[]) target, element);
    }
}
