/*
 * Deprecated static helper forwarding canScrollList directly to the given ListView.
 */
package o;

import android.widget.ListView;

@Deprecated
public final class ListViewUtils {
    @Deprecated
    public static boolean canScrollList(ListView listView, int i) {
        return listView.canScrollList(i);
    }
}
