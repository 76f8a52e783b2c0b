/*
 * Defines a message type that registers a shared default instance with zzec and answers numbered
 * requests through zzg: its initialization state, a field-description table, a new empty instance,
 * a BarcodeMessageBuilder, or the default instance. setEntry replaces one element of the zzt list
 * and first swaps in a modifiable copy if the current list is not one.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzei;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeMessage extends zzec implements zzfm {
    static final BarcodeMessage defaultInstance = new BarcodeMessage();
    public int zze;
    public int zzf;
    public int zzi;
    public MuteForcedInfo zzj;
    public SnapIndexMessage zzk;
    public zzci zzl;
    public PaintJoin zzm;
    public HeartBeatInfo zzn;
    public ConnectMessage zzo;
    public BaseTypeMessage zzp;
    public CreationDateMessage zzq;
    public HeadersMessage zzr;
    private Address zzs;
    private double zzy;
    /**
     * Cached initialization state: starts at 2 until zzg's default case stores 1 or 0, depending
     * on whether arg1 is non-null, and case 0 returns it.
     */
    private byte initialized = 2;
    public zzdb zzg = zzdb.zzb;
    public String zzh = "";
    public zzek zzt = zzO();
    private zzei zzu = zzN();
    private String zzv = "";
    private zzek zzw = zzO();
    private boolean zzx = true;
    private zzdb zzz = zzdb.zzb;

    static {
        // Registers the default instance with the base class when the class loads, before any
        // request can reach zzg.
        zzec.zzS(BarcodeMessage.class, defaultInstance);
    }

    private BarcodeMessage() {
    }

    // makes the list modifiable before setting the entry
    static void setEntry(BarcodeMessage message, int index, EntryMessage entry) {
        zzek items = message.zzt;
        if (!items.zzc()) {
            // The copy is stored back on the message, so later calls see a list for which zzc
            // reports true and skip the copy.
            message.zzt = zzec.zzP(items);
        }
        message.zzt.set(index, entry);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec
    public final Object zzg(int operation, Object arg1, Object arg2) {
        // operation codes start at 1
        switch (operation - 1) {
            case 0:
                return this.initialized;
            case 2:
                // The object table refers to EntryMessage twice and to the VERIFIER objects of
                // AssignmentKind and RegionKind, and it is passed to zzR along with the default
                // instance.
                Object[] objArr = {"", "", AssignmentKind.VERIFIER, "", "", "", RegionKind.VERIFIER, "", "", "", "", "", "", "", EntryMessage.class, "", "", EntryMessage.class, "", "", "", "", "", "", "", ""};
                return zzR(defaultInstance, "", objArr);
            case 3:
                return new BarcodeMessage();
            case 4:
                return new BarcodeMessageBuilder((byte) 0);
            case 5:
                return defaultInstance;
            default:
                this.initialized = arg1 != null ? (byte) 1 : (byte) 0;
                return null;
        }
    }
}
