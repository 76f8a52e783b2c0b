/*
 * Message type with a repeated field of EntryMessage items. A single default instance is created
 * and registered with zzec when the class loads. Builders come from that default instance, and zzg
 * answers the base class's numbered requests.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class EntryListMessage extends zzec implements zzfm {
    static final EntryListMessage defaultInstance;
    zzek items = EntryListMessage.zzO();

    static {
        zzec.zzS(EntryListMessage.class, defaultInstance = new EntryListMessage());
    }

    private EntryListMessage() {
    }

    public static final EntryListMessageBuilder newBuilder() {
        return (EntryListMessageBuilder) EntryListMessage.defaultInstance.zzF();
    }

    static void addEntry(EntryListMessage message, EntryMessage entry) {
        zzek currentItems = message.items;
        // When zzc() on the current list is false, the list is first replaced by zzP's result, so
        // the add lands on the replacement stored in items.
        if (!currentItems.zzc()) {
            message.items = zzec.zzP(currentItems);
        }
        message.items.add(entry);
    }

    // Generated-message operations, selected by index
    @Override
    public final Object zzg(int method, Object object, Object object2) {
        // Request 1 returns the byte 1 and request 3 returns zzR built from the default instance
        // and the EntryMessage class. Requests 4, 5 and 6 return a new message, a new builder and
        // the default instance. Request 2 and any other value return null.
        int methodIndex = method - 1;
        if (methodIndex != 0) {
            if (methodIndex != 2) {
                if (methodIndex != 3) {
                    if (methodIndex != 4) {
                        if (methodIndex != 5) {
                            return null;
                        }
                        return EntryListMessage.defaultInstance;
                    }
                    return new EntryListMessageBuilder((byte) 0);
                }
                return new EntryListMessage();
            }
            Object[] objects = {"", EntryMessage.class};
            return EntryListMessage.zzR(EntryListMessage.defaultInstance, "", objects);
        }
        return (byte) 1;
    }
}
