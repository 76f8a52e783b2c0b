/*
 * Parcelable value that carries a random UUID and a flag, so a dialog can hand it back through a
 * saved-state handle and it survives process recreation. writeToParcel and DialogResultCreator
 * must write and read the same fields in the same order.
 */
package com.prirero.android.ui.videocall

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class DialogResult(
    var id: UUID = UUID.randomUUID(),
    val ignoreUnknownProperties: Boolean = false,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogResult> = DialogResultCreator()

        @JvmStatic
        fun withIgnoreUnknown(result: DialogResult): DialogResult = DialogResult(
            result.id,
            true,
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeSerializable(id)
        // The Boolean is stored as an Int, and the creator reads any nonzero value as true.
        writeInt(if (ignoreUnknownProperties) 1 else 0)
    }

    override fun toString(): String =
        "DialogResult(effectTypeIsVoIP=$id, findIgnoreUnknownProperties=$ignoreUnknownProperties)"

    override fun describeContents(): Int = 0
    class DialogResultCreator : Parcelable.Creator<DialogResult> {
        override fun createFromParcel(parcel: Parcel): DialogResult = with(parcel) {
            DialogResult(
                id = readSerializable() as UUID,
                ignoreUnknownProperties = readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<DialogResult?> = arrayOfNulls(size)
    }
}
