/*
 * Describes one PDF to load: its id, location, title and a no-cache flag. It is carried between
 * components as a Parcelable. writeToParcel and CREATOR must write and read the four fields in the
 * same order.
 */
package com.prirero.android.pdf.loading

import android.os.Parcel
import android.os.Parcelable

data class PDFDocument(@JvmField val id: String, @JvmField val docLocation: String, @JvmField val title: String, @JvmField val noCache: Boolean = true) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(docLocation)
        parcel.writeString(title)
        // The flag is stored as 1 or 0 and read back as true for any non-zero value.
        parcel.writeInt(if (noCache) 1 else 0)
    }

    override fun toString(): String {
        return "PDFDocument(effectTypeIsVoIP=$id, native_onBookmarkMouseUpEvent=$docLocation, findIgnoreUnknownProperties=$title, BuiltInFictitiousFunctionClassFactory=$noCache)"
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PDFDocument> {
        override fun createFromParcel(parcel: Parcel): PDFDocument {
            return PDFDocument(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PDFDocument?> {
            return arrayOfNulls(size)
        }
    }
}
