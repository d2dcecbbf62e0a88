package java8.util.stream;

import java8.util.DoubleSummaryStatistics;
import java8.util.function.BiConsumer;
import java8.util.function.ToDoubleFunction;

public final class Collectors$$Lambda$85 implements BiConsumer {
    public final ToDoubleFunction function;

    public Collectors$$Lambda$85(ToDoubleFunction toDoubleFunction) {
        this.function = toDoubleFunction;
    }

    /**
     * of and create are equivalent, each returning a new instance around the function.
     */
    public static BiConsumer of(ToDoubleFunction toDoubleFunction) {
        return new Collectors$$Lambda$85(toDoubleFunction);
    }

    public static BiConsumer create(ToDoubleFunction toDoubleFunction) {
        return new Collectors$$Lambda$85(toDoubleFunction);
    }

    @Override
    public void accept(Object target, Object element) {
        // The function is not applied in this class; a target of any other type throws
        // ClassCastException before Collectors.a runs.
        Collectors.a(this.function, (DoubleSummaryStatistics) target, element);
    }
}
