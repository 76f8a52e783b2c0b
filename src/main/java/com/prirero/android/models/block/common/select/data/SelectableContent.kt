/*
 * Holds one select item, read from JSON by property name and written to a Parcel field by field.
 */
package com.prirero.android.models.block.common.select.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** One item of a select block: its id (the block's input value), its title and its icon. */
@JsonIgnoreProperties(ignoreUnknown = true)
class SelectableContent(
    @JsonProperty("id") var id: String = "",
    @JsonProperty("title") var title: String = "",
    @JsonProperty("icon_url") var iconUrl: String = ""
) : Parcelable {

    /**
     * Field order here is the read order in createFromParcel; change both together or values shift
     * between fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(iconUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField makes CREATOR the static field Parcelable requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectableContent> {
            // orEmpty turns a null read into an empty string, keeping the fields non-null.
            override fun createFromParcel(source: Parcel) =
                SelectableContent(source.readString().orEmpty(), source.readString().orEmpty(), source.readString().orEmpty())

            override fun newArray(size: Int) = arrayOfNulls<SelectableContent>(size)
        }
    }
}
