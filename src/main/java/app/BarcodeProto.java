/*
 * A message class built on the bundled ML Kit barcode base class zzec. A single default instance
 * is created in the static block and registered with zzS, and parseFrom decodes bytes against it.
 * The base class reaches zzg with an integer code, and zzg then returns the cached initialization
 * byte, the field layout description, a new instance, a new builder or the shared default.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdn;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzen;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeProto
        extends zzec<BarcodeProto, BarcodeProtoBuilder>
        implements zzfm {
    /**
     * Shared prototype that parseFrom passes to zzJ and that case 5 of zzg returns.
     */
    static final BarcodeProto defaultInstance;

    static {
        BarcodeProto generatedMessageLite = new BarcodeProto();
        defaultInstance = generatedMessageLite;
        // Registers the prototype under this class before any parse can use it.
        zzS(BarcodeProto.class, generatedMessageLite);
    }

    private int flags;
    public zzek items = zzO();
    /**
     * Starts at 2. The default branch of zzg overwrites it, and case 0 returns it.
     */
    private byte memoizedInitialized = 2;
    private String text = "";
    private zzdb data = null;
    private int count;

    /**
     * Replaces the null field initializer with zzdb.zzb, so data is non-null on every instance.
     */
    private BarcodeProto() {
        data = zzdb.zzb;
    }

    public static BarcodeProto parseFrom(byte[] data, zzdn extensionRegistry)
            throws zzen {
        return zzJ(defaultInstance, data, extensionRegistry);
    }

    @Override
    public final Object zzg(int methodToInvoke, Object arg1, Object arg2) {
        // Codes are shifted down by one. A code of 2 (value 1) has no case, so it falls through to
        // the default branch, as does any other unlisted code.
        switch (methodToInvoke - 1) {
            case 0: {
                return memoizedInitialized;
            }
            case 2: {
                // The object array names BarcodeProtoEntry as the element class and supplies the
                // enum verifier. zzR combines it with the default instance to describe the fields.
                Object[] objects = {
                        "",
                        "",
                        BarcodeProtoEntry.class,
                        "",
                        EnumVerifierHolder.VERIFIER,
                        "",
                        ""};
                return zzR(defaultInstance, "", objects);
            }
            case 3: {
                return new BarcodeProto();
            }
            case 4: {
                return new BarcodeProtoBuilder((byte) 0);
            }
            case 5: {
                return defaultInstance;
            }
            default: {
                // Records 0 when arg1 is null and 1 otherwise, so a later case-0 call reports that
                // value.
                memoizedInitialized = (byte) (arg1 == null ? 0 : 1);
                return null;
            }
        }
    }
}
