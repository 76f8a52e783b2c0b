package com.prirero.android.notes

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.NoteNavPresenter
import backend.BackendStandIn
import backend.sampleEvent
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import core.EventRepository
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A note written on the note screen's presenter (NoteNavUi's NoteAdapter, made as the screen makes
 * it; the screen itself stops at NavFrg's hidden home check): a text row and a picked picture are
 * saved through the stand-in's notes app script, the picture uploaded with the note.
 */
@RunWith(RobolectricTestRunner::class)
class NoteSaveTest {

    @Test
    fun textAndPictureRowsAreSavedWithTheUploadedPicture() {
        val server = BackendStandIn.start()
        EventRepository.event = sampleEvent()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val mapper = ObjectMapperFactory.getObjectMapper()
        val navDoc = mapper.convertValue(BackendStandIn.get().document("ev-summit", "nav").get("nav_note"), NoteNavDoc::class.java)
        val presenter = NoteNavPresenter(null, navDoc, View(context))
        presenter.bottomTextElement!!.setText("Engines can weave")
        val picture = File(context.cacheDir, "board.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        presenter.insertImage(Uri.fromFile(picture))
        // What NoteNavUi.onBackPressed does with an edited note of rows.
        presenter.document.setNoteElements(presenter.noteElements)
        presenter.save(presenter.document)

        val notes = mapper.convertValue(mapOf("source_type" to "js", "js_path" to "sources/notes"), DataSource::class.java)
        val end = System.currentTimeMillis() + 10_000
        var saved: Map<String, Any?>? = null
        while (saved == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            saved = runBlocking { SourceLoader(notes).load<List<Map<String, Any?>>>(isHome = false).first() }
                .firstOrNull { ((it["rich_text_body"] as? List<*>)?.firstOrNull() as? Map<*, *>)?.get("text") == "Engines can weave" }
        }
        val rows = saved!!["rich_text_body"] as List<*>
        assertEquals(listOf("text", "image", "text"), rows.map { (it as Map<*, *>)["type"] })
        val url = (rows[1] as Map<*, *>)["url"] as String
        assertTrue(url, url.startsWith("${server}files/") && url.endsWith("board.png"))
    }
}
