/*
 * Abstract closeable component whose close() simply forwards to the ClosableStore returned by
 * delegate(); its Factory takes a Context through bind and returns instances from build.
 */
package o;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

@ComponentScope
public abstract class DelegatingCloseable implements Closeable {
    interface Factory {
        DelegatingCloseable build();

        Factory bind(Context context);
    }

    abstract ClosableStore delegate();

    public abstract Source getSource();

    DelegatingCloseable() {
    }

    @Override
    public void close() throws IOException {
        delegate().close();
    }
}
