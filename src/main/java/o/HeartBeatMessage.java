/*
 * Subclass of zzdw seeded with HeartBeatInfo.defaultInstance. The byte constructor ignores its
 * argument and does the same as the private one.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class HeartBeatMessage extends zzdw implements zzfm {
    HeartBeatMessage(byte b) {
        super(HeartBeatInfo.defaultInstance);
    }

    private HeartBeatMessage() {
        super(HeartBeatInfo.defaultInstance);
    }
}
