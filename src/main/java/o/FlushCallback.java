/*
 * Handler callback that walks the registry's entries and, for each entry that is not released and
 * has pending flags, builds the flags, resets the entry's builder and pending mark, and only then
 * hands the flags to the registry's iteration callback.
 */
package o;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;

public final class FlushCallback implements Handler.Callback {
    public final ListenerRegistry target;

    public FlushCallback(ListenerRegistry registry) {
        target = registry;
    }

    public final boolean handleMessage(Message message) {
        ListenerRegistry registry = target;
        Iterator<ListenerRegistry.Entry> it = registry.entries.iterator();
        while (it.hasNext()) {
            ListenerRegistry.Entry next = it.next();
            ListenerRegistry.IterationCallback callback = registry.iterationCallback;
            if (!next.released && next.hasPendingFlags) {
                Flags flags = next.flagsBuilder.build();
                next.flagsBuilder = new Flags.Builder();
                next.hasPendingFlags = false;
                callback.onIterationFinished(next.listener, flags);
            }
            // The walk stops as soon as the registry's handler reports pending messages; entries
            // not yet visited keep their pending flags.
            if (registry.handler.hasPendingMessages()) {
                break;
            }
        }
        return true;
    }
}
