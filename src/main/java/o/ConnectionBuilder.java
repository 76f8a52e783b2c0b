/*
 * Builder that inserts ConnectionItem entries into a ConnectionMessage built from its default
 * instance, returning itself so calls can be chained.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class ConnectionBuilder extends zzdw implements zzfm {
    ConnectionBuilder(byte b) {
        this();
    }

    private ConnectionBuilder() {
        super(ConnectionMessage.defaultInstance);
    }

    public final ConnectionBuilder addConnection(int i, ConnectionItem item) {
        // If zzb is set, zzo runs and zzb is cleared before the message in zza is changed.
        if (this.zzb) {
            zzo();
            this.zzb = false;
        }
        ConnectionMessage.access$4900((ConnectionMessage) this.zza, i, item);
        return this;
    }
}
