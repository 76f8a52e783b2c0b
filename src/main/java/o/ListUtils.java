package o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListUtils {
    // Removes null elements in place, or from a copy when the list cannot be modified
    public static <T> List<T> withoutNulls(List<T> list) {
        // A null list yields an immutable empty list, never null.
        if (list == null) {
            return Collections.emptyList();
        }
        try {
            if (list.contains(null)) {
                list.removeAll(Collections.singleton(null));
            }
            return list;
        } catch (UnsupportedOperationException e) {
            // For unmodifiable input, a filtered copy is returned, so the caller gets a different
            // list.
            ArrayList arrayList = new ArrayList(list);
            if (arrayList.contains(null)) {
                arrayList.removeAll(Collections.singleton(null));
            }
            return arrayList;
        }
    }
}
