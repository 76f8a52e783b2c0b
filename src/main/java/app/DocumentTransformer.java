/*
 * Contract for rewriting a list of DocumentItems, with all implementations sharing one static
 * holder by default.
 */
package app;

import java.util.List;

public interface DocumentTransformer {
    ValueHolder holder = ValueHolder.of(new Object());

    default ValueHolder getHolder() {
        return holder;
    }

    List<DocumentItem> transform(List<DocumentItem> list);
}
