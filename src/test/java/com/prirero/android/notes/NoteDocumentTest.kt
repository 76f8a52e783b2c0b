package com.prirero.android.notes

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.utils.ObjectMapperFactory
import core.EventRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A note as the notes app script stores it: its rows by type, its owner the open event's participant unless it has one. */
@RunWith(RobolectricTestRunner::class)
class NoteDocumentTest {

    /** The event has no node, so it is not left open for the app's screens in later tests. */
    @After
    fun closeEvent() {
        EventRepository.event = null
    }

    @Test
    fun rowsKeepTheirTypeAndAnUnownedNoteIsTheParticipants() {
        EventRepository.event = PrireRoEvent().apply { pid = "p7" }
        val mapper = ObjectMapperFactory.getObjectMapper()
        val note = mapper.readValue(
            """{"_id":"n1","body":"x","rich_text_body":[{"type":"text","text":"Hello"},{"type":"image","url":"http://h/i.png","timestamp":5}]}""",
            NoteDocument::class.java
        )
        val rows = note.getNoteElements()!!
        assertTrue(rows[0] is NoteDocument.TextNoteElement && rows[1] is NoteDocument.ImageNoteElement)
        assertEquals(NoteDocument.NoteElement.Type.IMAGE, rows[1].getType())

        val stored = mapper.convertValue(note, Map::class.java)
        assertEquals("p7", stored["fp_owner"])
        assertEquals("n1", stored["_id"])
        assertEquals("image", ((stored["rich_text_body"] as List<*>)[1] as Map<*, *>)["type"])

        // A note another participant owns is stored again with that owner.
        val owned = mapper.readValue("""{"_id":"n2","body":"x","fp_owner":"p3"}""", NoteDocument::class.java)
        assertEquals("p3", mapper.convertValue(owned, Map::class.java)["fp_owner"])
    }
}
