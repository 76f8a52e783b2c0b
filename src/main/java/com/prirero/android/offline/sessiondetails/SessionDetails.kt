/*
 * A Parcelable value holding one session's text fields, an optional bookmark flag, speaker names
 * and tags. A Parcel is read in sequence with no field names, so writeToParcel and
 * SessionDetailsCreator.createFromParcel must handle the fields in exactly the same order. Android
 * finds the creator through the CREATOR field in the companion when it unparcels the object.
 */
package com.prirero.android.offline.sessiondetails

import android.os.Parcel
import android.os.Parcelable
import com.prirero.android.models.agenda.RegularAgendaRowInfo
import java.io.Serializable

data class SessionDetails(
    @JvmField val id: String?,
    @JvmField val title: String?,
    @JvmField val startTime: String?,
    @JvmField val endTime: String?,
    @JvmField val room: String?,
    @JvmField val isBookmarked: Boolean?,
    @JvmField val description: String?,
    @JvmField val speakers: List<String>?,
    @JvmField val tags: List<RegularAgendaRowInfo.Tag>
) : Parcelable {
    class SessionDetailsCreator : Parcelable.Creator<SessionDetails> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): SessionDetails {
            return SessionDetails(
                id = source.readString(),
                title = source.readString(),
                startTime = source.readString(),
                endTime = source.readString(),
                room = source.readString(),
                isBookmarked = source.readInt().let {
                    // A leading 0 means the flag was absent. Any other value means a second int
                    // follows, which is read as true when it is non-zero.
                    when (it) {
                        0 -> null
                        else -> source.readInt() != 0
                    }
                },
                description = source.readString(),
                speakers = source.createStringArrayList(),
                tags = source.readInt().let {
                    // Tags arrive as a count followed by that many serialized objects, matching
                    // the size-prefixed loop in writeToParcel. A count of 0 gives an empty list.
                    ArrayList<Serializable?>(it).apply {
                        for (i in 0 until it) {
                            add(source.readSerializable())
                        }
                    } as List<RegularAgendaRowInfo.Tag>
                }
            )
        }

        override fun newArray(size: Int): Array<SessionDetails?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(p0: Parcel, p1: Int) {
        p0.writeString(id)
        p0.writeString(title)
        p0.writeString(startTime)
        p0.writeString(endTime)
        p0.writeString(room)
        // Presence marker, followed by the value only when it is set
        p0.writeInt(isBookmarked?.let { 1 } ?: 0)
        isBookmarked?.let {
            // compareTo(false) gives 1 for true and 0 for false. So true writes 1 then 1, false
            // writes 1 then 0, and null writes only 0.
            p0.writeInt(it.compareTo(false))
        }
        p0.writeString(description)
        p0.writeStringList(speakers)
        p0.writeInt(tags.size)
        for (tag in tags) {
            p0.writeSerializable(tag)
        }
    }

    override fun toString(): String {
        return "SessionDetails(BuiltInFictitiousFunctionClassFactory=$id, OverwritingInputMerger=$title, findIgnoreUnknownProperties=$startTime, native_onBookmarkMouseUpEvent=$endTime, setIconSize=$room, ProtoBufTypeBuilder=$isBookmarked, effectTypeIsVoIP=$description, onScreenBlur=$speakers, toViewConnectivity=$tags)"
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionDetails> = SessionDetailsCreator()
    }
}
