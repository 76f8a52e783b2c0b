/*
 * Maps a Boolean to a PlatformRandom using the wrapped source. When the value is true, it builds a
 * ProtoBufTypeBuilder from the source's toViewConnectivity value and a SafeContinuationCompanion
 * around the source, and hands it to the source's BuiltInFictitiousFunctionClassFactory. It then
 * returns the builder's native_onBookmarkMouseUpEvent field; when the value is false, it returns
 * findIgnoreUnknownProperties(null).
 */
package o;

public final class KProperty0Impl_getter1 implements accessgetCOMPLETING_ALREADYp {
    public final isFinite_impl.native_onBookmarkMouseUpEvent source;

    @Override
    public final PlatformRandom effectTypeIsVoIP(Object value) {
        isFinite_impl.native_onBookmarkMouseUpEvent owner = this.source;
        PlatformRandom result;
        // The cast throws ClassCastException on a non-Boolean value, and unboxing throws
        // NullPointerException on null.
        if ((Boolean) value) {
            long toViewConnectivity = owner.toViewConnectivity;
            SafeContinuationCompanion safeContinuationCompanion = new SafeContinuationCompanion(owner);
            isFinite_impl.ProtoBufTypeBuilder protoBufTypeBuilder = new isFinite_impl.ProtoBufTypeBuilder(toViewConnectivity, safeContinuationCompanion);
            owner.BuiltInFictitiousFunctionClassFactory.ProtoBufTypeBuilder(protoBufTypeBuilder);
            result = protoBufTypeBuilder.native_onBookmarkMouseUpEvent;
        } else {
            result = CoroutineStackFrame.findIgnoreUnknownProperties((Object) null);
        }
        return result;
    }

    public KProperty0Impl_getter1(isFinite_impl.native_onBookmarkMouseUpEvent source) {
        this.source = source;
    }
}
