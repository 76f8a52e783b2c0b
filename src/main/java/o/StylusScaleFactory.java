/*
 * Picks a descriptor for a text value by its runtime type. It also returns a b4 held in the
 * positions store, which is rebuilt only when the resolved flag or size changes or nothing has
 * been stored yet.
 */
package o;

public final class StylusScaleFactory {
    /**
     * One shared instance, built with 15 as its first argument, is returned for every input that
     * does not get a fresh descriptor.
     */
    private static final nativeIsSameH264Profile<Float> DEFAULT_DESCRIPTOR = new nativeIsSameH264Profile<>(15, 0, AnnotationIntrospectorXmlExtensions.native_onBookmarkMouseUpEvent(), 2, null);

    public static final getPrimitiveClassDescriptor getDescriptor(onFragmentStarted text) {
        if (text instanceof getMUTABLE_METHOD_SIGNATURES.native_onBookmarkMouseUpEvent) {
            return DEFAULT_DESCRIPTOR;
        }
        // In this method two of the three recognised types get a new descriptor built with 45 on
        // each call. The first type and any other input get the shared default.
        if (text instanceof hideUniversalAppLabel.findIgnoreUnknownProperties) {
            return new nativeIsSameH264Profile<>(45, 0, AnnotationIntrospectorXmlExtensions.native_onBookmarkMouseUpEvent(), 2, null);
        }
        if (text instanceof hoursIn.BuiltInFictitiousFunctionClassFactory) {
            return new nativeIsSameH264Profile<>(45, 0, AnnotationIntrospectorXmlExtensions.native_onBookmarkMouseUpEvent(), 2, null);
        }
        return DEFAULT_DESCRIPTOR;
    }

    public static final getPrimitiveClassDescriptor getDescriptorStrict(onFragmentStarted text) {
        if (text instanceof getMUTABLE_METHOD_SIGNATURES.native_onBookmarkMouseUpEvent) {
            return DEFAULT_DESCRIPTOR;
        }
        if (text instanceof hideUniversalAppLabel.findIgnoreUnknownProperties) {
            return DEFAULT_DESCRIPTOR;
        }
        // Here only the third type differs, using 150. The second type falls back to the default.
        if (text instanceof hoursIn.BuiltInFictitiousFunctionClassFactory) {
            return new nativeIsSameH264Profile<>(150, 0, AnnotationIntrospectorXmlExtensions.native_onBookmarkMouseUpEvent(), 2, null);
        }
        return DEFAULT_DESCRIPTOR;
    }

    public static final isStylusScaleEnabled remember(boolean flag, float f, long value, collectInitialPrefetchPositions positions, int flags, int mask) {
        positions.BuiltInFictitiousFunctionClassFactory(1635163520);
        // Bits of mask select the default for each omitted argument
        boolean resolvedFlag = (mask & 1) != 0 ? true : flag;
        float resolvedSize = (mask & 2) != 0 ? xh.BuiltInFictitiousFunctionClassFactory.native_onBookmarkMouseUpEvent() : f;
        long resolvedValue = (mask & 4) != 0 ? hc.native_onBookmarkMouseUpEvent.removeAppearanceStreamGenerator() : value;
        findFragmentByTag tag = d9.native_onBookmarkMouseUpEvent(hc.BuiltInFictitiousFunctionClassFactory(resolvedValue), positions);
        xh sizeValue = xh.effectTypeIsVoIP(resolvedSize);
        positions.BuiltInFictitiousFunctionClassFactory(511388516);
        // The non-short-circuit | makes both comparisons run even when the first already reports a
        // change. The tag derived from value is not compared, so a changed value alone does not
        // rebuild the instance.
        boolean changed = positions.findIgnoreUnknownProperties(Boolean.valueOf(resolvedFlag)) | positions.findIgnoreUnknownProperties(sizeValue);
        Object obj = positions.SubSequence();
        collectInitialPrefetchPositions.findIgnoreUnknownProperties unusedKey = collectInitialPrefetchPositions.findIgnoreUnknownProperties_3;
        // Reuse the stored instance unless an input changed or nothing was stored yet
        if (changed || obj == collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
            obj = new b4(resolvedFlag, resolvedSize, tag, null);
            // The new b4 is stored back, so the next call with the same flag and size returns this
            // same object.
            positions.ProtoBufTypeBuilder(obj);
        }
        positions.onScreenBlur();
        isStylusScaleEnabled result = (b4) obj;
        positions.onScreenBlur();
        return result;
    }
}
