/*
 * Note document exchanged as JSON through Jackson, built on PrireRoDocument, whose id and revision
 * also appear in toString. Fields stay nullable in memory, while the annotated getters fill gaps
 * at serialization time. The owner comes from the current session's user id, the type from
 * NOTE_FP_TYPE, and both timestamps from the current clock. The rich text body is a list of
 * NoteElement subclasses, chosen on read by their "type" property, so text and image parts can mix
 * in one note.
 */
package com.prirero.android.notes.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonValue
import com.prirero.android.api.PrireRoDocument
import o.MainApplication
import org.joda.time.DateTime
import java.io.Serializable
import java.util.HashMap

open class NoteDocument : PrireRoDocument() {

    @JvmField
    protected var fpOwner: String? = null

    @JvmField
    protected var fpType: String? = null

    @JvmField
    protected var content: String? = null

    @JvmField
    protected var parentDocId: String? = null

    @JvmField
    protected var timestamp: Long? = null

    @JvmField
    protected var timestampEdited: Long? = null

    /**
     * Serialized under rich_text_body; each entry carries its own type tag, which picks its
     * subclass.
     */
    @JsonProperty("rich_text_body")
    private var noteElements: MutableList<NoteElement>? = null

    @JsonProperty("body")
    fun getContent(): String? = content

    fun setContent(content: String?) {
        this.content = content
    }

    @JsonProperty("parent_doc_id")
    fun getParentDocId(): String? = parentDocId

    fun setParentDocId(parentDocId: String?) {
        this.parentDocId = parentDocId
    }

    /**
     * Falls back to the current session's user id, so a note without an explicit owner is written
     * as belonging to the signed-in user.
     */
    @JsonProperty("fp_owner")
    internal fun getFpOwnerPersistent(): String? =
        fpOwner ?: MainApplication.getEnvironmentValue().sessionSafe.userId

    /**
     * Shares the JSON name with the getter, so reading a document stores the owner given in the
     * payload.
     */
    @JsonProperty("fp_owner")
    internal fun setDocumentOwnerPersistent(ownerId: String?) {
        fpOwner = ownerId
    }

    @JsonProperty("fp_type")
    internal fun getFpTypePersistent(): String =
        if (fpType != null) fpType!! else NOTE_FP_TYPE

    internal fun setFpTypePersistent(fpType: String?) {
        this.fpType = fpType
    }

    @JsonProperty("timestamp")
    internal fun getTimestampPersistent(): Long =
        if (timestamp != null) timestamp!! else DateTime.now().millis

    fun setTimestampPersistent(timestamp: Long?) {
        this.timestamp = timestamp
    }

    @JsonProperty("timestamp_edited")
    internal fun getTimestampEdited(): Long =
        if (timestampEdited != null) timestampEdited!! else DateTime.now().millis

    fun setTimestampEdited(timestampEdited: Long?) {
        this.timestampEdited = timestampEdited
    }

    fun getNoteElements(): MutableList<NoteElement>? = noteElements

    fun setNoteElements(noteElements: MutableList<NoteElement>?) {
        this.noteElements = noteElements
    }

    open class TextNoteElement : NoteElement() {

        @JsonProperty("text")
        private var text: String? = null

        fun getText() = text

        fun setText(text: String?) {
            this.text = text;
        }

        companion object {
            private const val serialVersionUID = -1724605849334832075L
        }
    }

    open class ImageNoteElement : NoteElement() {

        @JsonProperty("url")
        private var url: String? = null

        /**
         * Unlike the note's own timestamps, this is a primitive that defaults to 0 rather than
         * falling back to the current time.
         */
        @JsonProperty("timestamp")
        private var timestamp: Long = 0;

        @JsonProperty("image_data")
        private var imageData: HashMap<String, Any>? = null

        fun getUrl() = url

        fun setUrl(url: String?) {
            this.url = url;
        }

        fun getTimestamp() = timestamp

        fun setTimestamp(timestamp: Long) {
            this.timestamp = timestamp;
        }

        fun getImageData() = imageData

        fun setImageData(imageData: HashMap<String, Any>?) {
            this.imageData = imageData
        }

        companion object {
            private const val serialVersionUID = -863052782545920317L
        }
    }

    /**
     * The "type" property picks the subclass on read, "text" or "image"; visible = true also
     * passes that value into the type field below, so getType works after deserialization.
     */
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", visible = true)
    @JsonSubTypes(
        JsonSubTypes.Type(value = TextNoteElement::class, name = "text"),
        JsonSubTypes.Type(value = ImageNoteElement::class, name = "image")
    )
    abstract class NoteElement : Serializable {

        @JsonProperty("type")
        private var type: Type? = null

        fun getType(): Type? = type

        fun setType(type: Type?) {
            this.type = type
        }

        enum class Type constructor(private val value: String) {
            TEXT("text"),
            IMAGE("image");

            @JsonValue
            override fun toString(): String = value
        }

        companion object {
            private const val serialVersionUID = -2430624648327160822L
        }
    }

    override fun toString(): String {
        return "NoteDocument{" +
                "fpOwner='" + fpOwner + '\''.toString() +
                ", fpType='" + fpType + '\''.toString() +
                ", content='" + content + '\''.toString() +
                ", parentDocId='" + parentDocId + '\''.toString() +
                ", timestamp=" + timestamp +
                ", timestampEdited=" + timestampEdited +
                ", noteElements=" + noteElements +
                ", id='" + id + '\''.toString() +
                ", revision='" + revision + '\''.toString() +
                '}'.toString()
    }

    companion object {
        private const val serialVersionUID = 809690689462935876L

        /**
         * Default fp_type written whenever a note's own fpType is null.
         */
        @JvmField
        var NOTE_FP_TYPE = "note"
    }
}
