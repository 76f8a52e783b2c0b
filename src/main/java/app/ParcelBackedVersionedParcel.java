/*
 * Adapts the androidx VersionedParcel to an Android Parcel, storing each field as a two-int header
 * (total size, then field id) followed by its data. Writing goes through setOutputField, which
 * reserves the header, and closeField, which later fills in the size. Reading goes through
 * readField, which hops from header to header until it meets the wanted id, leaving the parcel at
 * that field's data for the typed read methods. createSubParcel opens a nested reader over the
 * same Parcel, bounded by the current field.
 */
package app;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public final class ParcelBackedVersionedParcel extends VersionedParcel {
    private final Parcel parcel;
    private final int endSize;
    private final int startPosition;
    /**
     * Maps each written field id to the parcel offset of its header, where closeField later writes
     * the size.
     */
    private final SparseIntArray fieldPositions;
    private final String indent;
    /**
     * Id of the field currently open for writing; -1 means none has been opened yet.
     */
    private int previousFieldId;
    private int currentFieldId;
    /**
     * Offset of the next field header to read, which readField advances by each header's size.
     */
    private int currentPosition;

    @Override // androidx.versionedparcelable.VersionedParcel
    public final VersionedParcel createSubParcel() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int i = this.currentPosition;
        // If no field header has been read yet, the sub-parcel extends to this parcel's end
        // instead of covering an empty range.
        if (i == this.startPosition) {
            i = this.endSize;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.indent);
        sb.append("  ");
        return new ParcelBackedVersionedParcel(parcel, dataPosition, i, sb.toString(), findIgnoreUnknownProperties, effectTypeIsVoIP, native_onBookmarkMouseUpEvent);
    }

    private ParcelBackedVersionedParcel(Parcel parcel, int startPosition, int endSize, String indent, CacheMap<String, Method> methodCache, CacheMap<String, Method> otherMethodCache, CacheMap<String, Class> classCache) {
        super(methodCache, otherMethodCache, classCache);
        this.fieldPositions = new SparseIntArray();
        this.previousFieldId = -1;
        this.currentFieldId = -1;
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endSize = endSize;
        this.currentPosition = startPosition;
        this.indent = indent;
    }

    public ParcelBackedVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CacheMap<String, Method>(), new CacheMap<String, Method>(), new CacheMap<String, Class>());
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final boolean readField(int fieldId) {
        while (true) {
            boolean found = false;
            if (this.currentPosition >= this.endSize) {
                if (this.currentFieldId == fieldId) {
                    found = true;
                }
                return found;
            } else if (this.currentFieldId == fieldId) {
                return true;
            } else {
                // Ids are compared as decimal strings. With currentFieldId 5 and fieldId 3, "5"
                // sorts after "3", so the search stops without advancing. The initial -1 sorts
                // before any non-negative id because '-' precedes the digits.
                if (String.valueOf(this.currentFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                    return false;
                }
                this.parcel.setDataPosition(this.currentPosition);
                int readInt = this.parcel.readInt();
                this.currentFieldId = this.parcel.readInt();
                // The size includes the 8-byte header, so currentPosition lands on the next
                // header, while the parcel itself is left just after this header for reading the
                // data.
                this.currentPosition += readInt;
            }
        }
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final byte[] readByteArray() {
        int readInt = this.parcel.readInt();
        // A negative length is the -1 that writeByteArray writes for null.
        if (readInt < 0) {
            return null;
        }
        byte[] bytes = new byte[readInt];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final int readInt() {
        return this.parcel.readInt();
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final String readString() {
        return this.parcel.readString();
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final <T extends Parcelable> T readParcelable() {
        return this.parcel.readParcelable(getClass().getClassLoader());
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void closeField() {
        int i = this.previousFieldId;
        // A value of -1 here means no field has been opened, so there is no size to write.
        if (i >= 0) {
            int fieldStart = this.fieldPositions.get(i);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(fieldStart);
            // The size is measured from the start of the header: a field holding one int gives 4 +
            // 4 + 4 = 12.
            this.parcel.writeInt(dataPosition - fieldStart);
            this.parcel.setDataPosition(dataPosition);
        }
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void writeInt(int value) {
        this.parcel.writeInt(value);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void writeByteArray(byte[] bytes) {
        if (bytes != null) {
            this.parcel.writeInt(bytes.length);
            this.parcel.writeByteArray(bytes);
            return;
        }
        this.parcel.writeInt(-1);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void writeString(String value) {
        this.parcel.writeString(value);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void writeBoolean(boolean value) {
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override // androidx.versionedparcelable.VersionedParcel
    public final void setOutputField(int fieldId) {
        // Closing first fixes the previous field's size before the new header is written after it.
        closeField();
        this.previousFieldId = fieldId;
        this.fieldPositions.put(fieldId, this.parcel.dataPosition());
        // Placeholder size, replaced by closeField once the field's data is written.
        this.parcel.writeInt(0);
        this.parcel.writeInt(fieldId);
    }
}
