/*
 * Fills in the LazyBroadcastCoroutine held in zza through its static access methods, and each
 * setter returns this so calls can be chained.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class LazyBroadcastCoroutineBuilder extends zzdw implements zzfm {
    private LazyBroadcastCoroutineBuilder() {
        super(LazyBroadcastCoroutine.zza);
    }

    public final LazyBroadcastCoroutineBuilder setComponentPredicate(PredicateSource source) {
        // When zzb is set, zzo runs and the flag is cleared before the held instance changes, so
        // later setters skip zzo until zzb is set again.
        if (this.zzb) {
            this.zzo();
            this.zzb = false;
        }
        // The source's zzj result is cast to ComponentPredicateExtKt; any other type throws
        // ClassCastException.
        LazyBroadcastCoroutine.access$5100((LazyBroadcastCoroutine) this.zza, (ComponentPredicateExtKt) source.zzj());
        return this;
    }

    public final LazyBroadcastCoroutineBuilder setOptions(zzdb options) {
        if (this.zzb) {
            this.zzo();
            this.zzb = false;
        }
        LazyBroadcastCoroutine.access$4900((LazyBroadcastCoroutine) this.zza, options);
        return this;
    }

    /**
     * The byte argument is never read; this constructor only gives package code a way to reach the
     * private one.
     */
    LazyBroadcastCoroutineBuilder(byte ignored) {
        this();
    }
}
