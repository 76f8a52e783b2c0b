/*
 * Drives PdfViewModel against a local server started by BackendStandIn.start() and checks what it
 * posts to pdfFile. A helper observes that LiveData, advancing the main looper and sleeping in
 * turn until something is posted or 20 s pass. Each test expects exactly one post: a cached file
 * whose bytes match the served resource, or null when the URL can't be reached or answers with an
 * error. The tests share cached files by document id and title, so their order of calls within a
 * test matters.
 */
package com.prirero.android.pdf

import android.os.Looper
import backend.BackendStandIn
import com.prirero.android.pdf.loading.PDFDocument
import core.EventRepository
import java.io.File
import java.time.Duration
import o.PdfViewModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The document screen's download of a PDF from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PdfDownloadTest {

    /**
     * Collects every posted value, nulls included. The download runs off the main thread, so the
     * loop alternates 50 ms of looper time with a 20 ms sleep until a first value arrives or the
     * deadline passes.
     */
    private fun posted(viewModel: PdfViewModel): List<File?> {
        val files = mutableListOf<File?>()
        viewModel.pdfFile.observeForever { files.add(it) }
        val end = System.currentTimeMillis() + 20_000
        while (files.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return files
    }

    @Test
    fun documentIsDownloadedIntoTheCacheAndAnUnreachableOrRefusedOneGivesNoFile() {
        EventRepository.event = null
        val base = BackendStandIn.start()

        // The name asserted next shows the title "Programme 2.0" with its space and dot as
        // underscores, followed by the id "7" and ".pdf".
        val file = posted(PdfViewModel(PDFDocument("7", "${base}files/document.pdf", "Programme 2.0", true))).single()!!
        assertEquals("Programme_2_07.pdf", file.name)
        val served = BackendStandIn::class.java.getResourceAsStream("data/document.pdf")!!.readBytes()
        assertArrayEquals(served, file.readBytes())

        // An address the download can't reach gives a single null post, not an exception.
        assertNull(posted(PdfViewModel(PDFDocument("8", "http://127.0.0.1:1/missing.pdf", "Gone", true))).single())
        // A refused download (the server's error body) is not kept as the document.
        assertNull(posted(PdfViewModel(PDFDocument("10", "${base}files/missing.pdf", "Missing", true))).single())
    }

    @Test
    fun cachedDocumentIsReusedUnlessTheNavAsksForAFreshCopy() {
        EventRepository.event = null
        val base = BackendStandIn.start()
        // This first download fills the cache for id "9" with title "Venue map".
        val downloaded = posted(PdfViewModel(PDFDocument("9", "${base}files/document.pdf", "Venue map", true))).single()!!

        // Same document, now unreachable: the cached copy is handed over only when caching is allowed.
        assertEquals(downloaded, posted(PdfViewModel(PDFDocument("9", "http://127.0.0.1:1/map.pdf", "Venue map", false))).single())
        // The same id and title with the last argument true ask for a fresh copy; the fetch fails,
        // so null is posted despite the cached file.
        assertNull(posted(PdfViewModel(PDFDocument("9", "http://127.0.0.1:1/map.pdf", "Venue map", true))).single())
    }

    @Test
    fun untitledDocumentsDoNotShareACachedFile() {
        EventRepository.event = null
        val base = BackendStandIn.start()
        // An empty title with id "11"; the next call uses id "12", so a file keyed by title alone
        // would be wrongly shared.
        posted(PdfViewModel(PDFDocument("11", "${base}files/document.pdf", "", true))).single()!!

        // Another untitled document that can't be fetched gives no file, not the first one's.
        assertNull(posted(PdfViewModel(PDFDocument("12", "http://127.0.0.1:1/other.pdf", "", false))).single())
    }
}
