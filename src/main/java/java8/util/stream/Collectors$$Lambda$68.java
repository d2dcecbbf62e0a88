/*
 * Holds a BiConsumer and a Predicate fixed at construction. Each accept casts the target to
 * Collectors.Partition and passes the consumer, the predicate, that partition and the element to
 * Collectors.a.
 */
package java8.util.stream;

import java8.util.function.BiConsumer;
import java8.util.function.Predicate;

public final class Collectors$$Lambda$68 implements BiConsumer {
    public final BiConsumer consumer;
    public final Predicate predicate;

    public Collectors$$Lambda$68(BiConsumer biConsumer, Predicate predicate) {
        this.consumer = biConsumer;
        this.predicate = predicate;
    }

    /**
     * of and create both return a new instance around the same pair.
     */
    public static BiConsumer of(BiConsumer biConsumer, Predicate predicate) {
        return new Collectors$$Lambda$68(biConsumer, predicate);
    }

    public static BiConsumer create(BiConsumer biConsumer, Predicate predicate) {
        return new Collectors$$Lambda$68(biConsumer, predicate);
    }

    @Override
    public void accept(Object target, Object element) {
        // The same consumer and predicate objects serve every element, since they sit in final
        // fields; a target of another type throws ClassCastException.
        Collectors.a(this.consumer, this.predicate, (Collectors.Partition) target, element);
    }
}
