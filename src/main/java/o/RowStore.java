/*
 * Declares delete, query and update as Kotlin suspend functions, each taking a string and
 * completing through its Continuation; query yields rows as string-keyed maps.
 */
package o;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface RowStore {
    Object delete(String str, Continuation<? super Unit> continuation);

    Object query(String str, Continuation<? super List<? extends Map<String, ? extends Object>>> continuation);

    Object update(String str, Map<String, ? extends Object> map, Continuation<? super Unit> continuation);
}
