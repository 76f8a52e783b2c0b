/*
 * Holds two parallel long arrays, keys and values, together with fixed start and end values. A
 * lookup by key takes an index from a helper. It then returns either the single entry at that
 * index or that entry paired with the next one. A reverse lookup maps a value to the key at the
 * same index. keys and values must be the same length for both lookups to stay in bounds.
 */
package o;

final class RangeMapper implements FileSystemException {
    private final long[] keys;
    private final long[] values;
    private final long endValue;
    private final long startValue;

    RangeMapper(long[] keys, long[] values, long endValue, long startValue) {
        this.keys = keys;
        this.values = values;
        this.endValue = endValue;
        this.startValue = startValue;
    }

    @Override
    public final lambdaonCreateView0com_prirero_android_lock_app_fingerprint_FingerprintDialog.BuiltInFictitiousFunctionClassFactory BuiltInFictitiousFunctionClassFactory(long key) {
        int index = getConversationId.effectTypeIsVoIP(this.keys, key, true);
        onInit lower = new onInit(this.keys[index], this.values[index]);
        // Returns a single entry when its native_onBookmarkMouseUpEvent is at least the requested
        // key. It also does so at the last index, since index + 1 would go out of bounds there.
        if (lower.native_onBookmarkMouseUpEvent >= key || index == this.keys.length - 1) {
            return new lambdaonCreateView0com_prirero_android_lock_app_fingerprint_FingerprintDialog.BuiltInFictitiousFunctionClassFactory(lower);
        }
        onInit upper = new onInit(this.keys[index + 1], this.values[index + 1]);
        return new lambdaonCreateView0com_prirero_android_lock_app_fingerprint_FingerprintDialog.BuiltInFictitiousFunctionClassFactory(lower, upper);
    }

    @Override
    public final long native_onBookmarkMouseUpEvent(long value) {
        int index = getConversationId.effectTypeIsVoIP(this.values, value, true);
        // The index found in values is used directly on keys, which relies on both arrays lining
        // up.
        return this.keys[index];
    }

    @Override
    public final long native_onBookmarkMouseUpEvent() {
        return this.endValue;
    }

    @Override
    public final long effectTypeIsVoIP() {
        return this.startValue;
    }

    @Override
    public final boolean ProtoBufTypeBuilder() {
        // Always true for this implementation.
        return true;
    }
}
