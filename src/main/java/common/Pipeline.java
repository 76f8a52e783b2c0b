package common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A lazy sequence of items: stages (FilterStage, MapStage) wrap its iterator and toList runs it.
 * params travels unchanged from one pipeline to the next.
 */
public class Pipeline<T> {
    public final Object params;
    public final Iterator<T> iterator;

    public Pipeline(Object params, Iterator<T> iterator) {
        this.params = params;
        this.iterator = iterator;
    }

    public static <T> Pipeline<T> of(Iterable<T> items) {
        return new Pipeline<>(null, items.iterator());
    }

    public List<T> toList() {
        List<T> result = new ArrayList<>();
        while (iterator.hasNext()) {
            result.add(iterator.next());
        }
        return result;
    }
}
