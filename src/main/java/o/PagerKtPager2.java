/*
 * Holds a listener, a pair and two event values so that a single event can be delivered later by
 * whoever runs this Runnable.
 */
package o;

import android.util.Pair;

public final class PagerKtPager2 implements Runnable {
    public final Pair pair;
    public final DataSourceException dataSourceException;
    public final FieldSetFieldDescriptorLite fieldSetFieldDescriptorLite;
    public final PagerHost.Listener listener;

    /**
     * Only stores references, so a null listener or pair fails when run is called, not here.
     */
    public PagerKtPager2(PagerHost.Listener listener, Pair pair, DataSourceException dataSourceException, FieldSetFieldDescriptorLite fieldSetFieldDescriptorLite) {
        this.listener = listener;
        this.pair = pair;
        this.dataSourceException = dataSourceException;
        this.fieldSetFieldDescriptorLite = fieldSetFieldDescriptorLite;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The pair's first value must be a non-null Integer and its second an AuthResult.Id, or
        // the casts throw.
        PagerHost.Listener listener = this.listener;
        Pair pair = this.pair;
        DataSourceException dataSourceException = this.dataSourceException;
        FieldSetFieldDescriptorLite fieldSetFieldDescriptorLite = this.fieldSetFieldDescriptorLite;
        // Forwards the event with the pair's index and id to the outer listener's event listener.
        listener.this$0.eventListener.onEvent(((Integer) pair.first).intValue(), (AuthResult.Id) pair.second, dataSourceException, fieldSetFieldDescriptorLite);
    }
}
