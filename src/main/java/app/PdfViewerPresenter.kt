/*
 * Coordinates a PSPDFKit viewer through the PdfView interface and keeps the document's highlight
 * and note annotations in step with the event repository. setUpToolbar registers this object for
 * document and mode callbacks and turns toolbar features on or off from the optional
 * DocumentNavDoc; restoreUi later undoes that. When a document loads, stored annotations are
 * fetched and added to its pages; when a creation or editing mode ends with the document modified,
 * every highlight and note is serialized and posted back. Both network paths get a request key
 * from a reflectively found method whose Method object is shared through ReflectionCache.
 * pdfDocument is set only in onDocumentLoaded, and currentPageIndex follows onPageChanged.
 */
package app

import o.MainApplication

import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import app.PdfContract.PdfView
import app.PdfContract.PdfViewListener
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.HighlightAnnotation
import com.pspdfkit.annotations.NoteAnnotation
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController
import com.pspdfkit.ui.special_mode.controller.TextSelectionController
import com.pspdfkit.ui.special_mode.manager.AnnotationModes.AnnotationCreationModeListener
import com.pspdfkit.ui.special_mode.manager.AnnotationModes.AnnotationEditingModeListener
import com.pspdfkit.ui.special_mode.manager.TextSelectionModes.TextSelectionModeListener
import common.ReflectionCache
import common.ServiceLocator
import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException
import com.pspdfkit.internal.k5
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.pdf.PdfAnnotation
import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.models.pdf.PdfAnnotationType
import com.prirero.android.models.pdf.PdfRect
import com.prirero.android.models.pdf.QuadPoints
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.lang.reflect.Method
import java.util.EnumSet

/**
 * Class that serves as a coordinator presenter for a PSPDFKit viewer. It processes input
 * from the user and keeps the document's annotations in sync with the backend.
 */
class PdfViewerPresenter(private val pdfView: PdfView, private val navDoc: DocumentNavDoc?) : PdfViewListener,
    DocumentListener, AnnotationCreationModeListener, AnnotationEditingModeListener,
    TextSelectionModeListener {

    /**
     * Assigned in setUpToolbar and read nowhere else in this class.
     */
    private lateinit var preferences: AppPreferences

    /**
     * Starts at 0 and is replaced by onPageChanged; onCreationClicked reads it to decide whether
     * text highlighting is offered.
     */
    private var currentPageIndex: Int = 0
    /**
     * Assigned in onDocumentLoaded; restoreUi and onShareClicked check isInitialized before
     * touching it.
     */
    private lateinit var pdfDocument: PdfDocument

    private var translator = ServiceLocator.getTranslator()
    private var application = MainApplication.instance()

    /**
     * Written only by onPause and cleared by onResume, so a panel open at pause time is reopened
     * once on resume.
     */
    var gridWasVisible = false
    var searchWasVisible = false

    /**
     * Beginning of overridden methods
     */
    override fun setUpToolbar() {
        preferences = AppPreferences.of(application)

        // A default creator name is written only when none is stored yet, a navDoc exists and the
        // repository has an event; an existing name is never overwritten.
        if (preferences.store.getString(
                "pref_annotation_creator_name",
                null
            ) == null &&
            navDoc != null &&
            ServiceLocator.eventRepository().event != null
        ) {
            val userName = ServiceLocator.eventRepository().currentEvent.representationName
            preferences.store
                .edit()
                .putString("pref_annotation_creator_name", userName)
                .apply()
        }

        // These four registrations are the ones unregisterListeners removes, so any listener added
        // here must be removed there as well.
        pdfView.registerDocumentListener(this)
        pdfView.registerAnnotationCreationModeChangeListener(this)
        pdfView.registerAnnotationEditingModeChangeListener(this)
        pdfView.registerTextSelectionModeChangeListener(this)

        pdfView.addToolbar()

        // The grid stays off with no navDoc or while live slides or live voting are on; for
        // example, live voting on and slides off still gives disableGrid.
        if (navDoc == null || navDoc.isLiveSlidesEnabled || navDoc.isLiveVotingEnabled) {
            pdfView.disableGrid()
        } else {
            pdfView.enableGrid()
        }

        // Search and sharing default to enabled when there is no navDoc, whereas editing below
        // needs a navDoc that allows annotations.
        if (navDoc == null || navDoc.isTextSearchEnabled) {
            pdfView.enableSearch()
        } else {
            pdfView.disableSearch()
        }

        if (navDoc == null || navDoc.isFileSharingEnabled) {
            pdfView.enableSharing()
        } else {
            pdfView.disableSharing()
        }

        if (navDoc != null && navDoc.isAnyAnnotationsAllowed) {
            pdfView.enableEdit()
        } else {
            pdfView.disableEdit()
        }

        // The thumbnail bar is hidden only when a navDoc explicitly turns the page bar off; with
        // no navDoc it stays.
        if (navDoc != null && !navDoc.isPageBarEnabled) {
            pdfView.hideThumbnailBar()
        }

        pdfView.disableQnA()

        pdfView.setToolbarTitle(navDoc?.title ?: "")

        // Orientation is unlocked unless the document is portrait-only; restoreUi puts portrait
        // mode back.
        if (navDoc == null || !navDoc.isPortraitOnly) {
            pdfView.setOrientationUnspecified()
        }
    }

    override fun restoreUi() {
        // Teardown runs only for a loaded, unmodified document, so the save callbacks that call
        // this leave controllers, toolbar and listeners in place while changes are pending.
        if (::pdfDocument.isInitialized) {
            if (!pdfDocument.wasModified()) {
                pdfView.unbindAnnotationEditingController()
                pdfView.unbindAnnotationCreationController()
                pdfView.unbindTextSelectionController()

                pdfView.removeToolbar()

                unregisterListeners()
            }
        }

        // Portrait mode is restored whether or not the teardown above ran.
        pdfView.setOrientationPortraitMode()
    }

    private fun unregisterListeners() {
        pdfView.unregisterDocumentListener(this)
        pdfView.unregisterAnnotationCreationModeChangeListener(this)
        pdfView.unregisterAnnotationEditingModeChangeListener(this)
        pdfView.unregisterTextSelectionModeChangeListener(this)
    }

    /**
     * Grid and creation panels are closed first, so at most one of search, grid and creation is
     * showing.
     */
    override fun toggleSearch() {
        pdfView.hideGridView()
        pdfView.hideCreationView()

        if (pdfView.isSearchViewVisible()) {
            pdfView.hideSearchView()
        } else {
            pdfView.showSearchView()
        }
    }

    override fun toggleGridView() {
        pdfView.hideSearchView()
        pdfView.hideCreationView()

        if (pdfView.isGridViewVisible()) {
            pdfView.hideGridView()
        } else {
            pdfView.showGridView()
        }
    }

    override fun onCreationClicked() {
        pdfView.hideSearchView()
        pdfView.hideGridView()
        pdfView.hideToolbar()
        pdfView.showCreationView()

        // If there is no text in the current page, disable highlight option...
        val text = pdfDocument.getPageText(currentPageIndex)
        // An empty page text string disables the highlight tool, since a text highlight needs text
        // to select; any non-empty text enables it.
        if (text.isNotEmpty()) {
            pdfView.enableTextHighlight()
        } else {
            pdfView.disableTextHighlight()
        }
    }

    override fun onShareClicked() {
        if (::pdfDocument.isInitialized) {
            try {
                // Saving before sharing makes the shared file carry pending annotation edits.
                pdfDocument.saveIfModified()

            } catch (e: IOException) {
                AppLogger.warn(e.message)
            } catch (e: InvalidPSPDFKitLicenseException) {
                AppLogger.warn(e.message)
            }

            // Both save failures are only logged, so the share view opens even when the save
            // failed.
            pdfView.showShareView(navDoc?.title ?: "")
        }
    }

    override fun onBackPressed(): Boolean {
        // Panels close in a fixed priority, creation then grid then search, one per back press;
        // true means the press was consumed, false lets the caller handle it.
        return when {
            pdfView.isCreationViewVisible() -> {
                pdfView.hideCreationView()
                true
            }
            pdfView.isGridViewVisible() -> {
                pdfView.hideGridView()
                true
            }
            pdfView.isSearchViewVisible() -> {
                pdfView.hideSearchView()
                true
            }
            else -> false
        }
    }

    override fun onPause() {
        if (pdfView.isGridViewVisible()) {
            gridWasVisible = true
        }

        if (pdfView.isSearchViewVisible()) {
            searchWasVisible = true
        }

        // The creation panel is closed instead of remembered, so onResume never reopens it.
        if (pdfView.isCreationViewVisible()) {
            pdfView.hideCreationView()
        }
    }

    override fun onResume() {
        if (gridWasVisible) {
            gridWasVisible = false
            pdfView.showGridView()
        }

        if (searchWasVisible) {
            searchWasVisible = false
            pdfView.showSearchView()
        }
    }

    /**
     * The thumbnail bar, search view and grid get the document before it is stored for later
     * calls.
     */
    override fun onDocumentLoaded(document: PdfDocument) {
        pdfView.setThumbnailBarDocument(document)
        pdfView.setModularSearchViewDocument(document)
        pdfView.setThumbnailGridDocument(document)
        pdfDocument = document

        // Annotations are fetched only when a navDoc exists and allows them; otherwise an error is
        // logged or a toast shown.
        if (navDoc == null) {
            AppLogger.error("Annotations not allowed")
        } else if (!navDoc.isAnyAnnotationsAllowed) {
            pdfView.showToastMessage("Annotations not allowed")
        } else if (navDoc != null) {
            // Logs anything the coroutine throws, including the unwrapped cause rethrown by the
            // key lookup below.
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                AppLogger.exception(throwable)
            }

            // A new scope is made for each load, so the fetch is not tied to any other lifecycle
            // in this class.
            CoroutineScope(Job() + Dispatchers.Main).launch(exceptionHandler) {
                val metadata = ServiceLocator.eventRepository().currentEvent
                val nodeUrl = metadata.nodeUrl
                val eid = metadata.eid
                val docId = navDoc.docId

                // The request key is built by a method that is looked up by reflection and cached
                val key: String = try {
                    // The lookup is stored under the same cache key as in saveAnnotations, so
                    // whichever path runs first fills the cache for both.
                    var method = ReflectionCache.methodCache.get(-492152355)
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (Drawable.resolveOpacity(0, 0) + 36026).toChar(),
                            TextUtils.getTrimmedLength("") + 32,
                            1888 - android.os.Process.getGidForName("")
                        ) as Class<*>).getMethod(
                            "findIgnoreUnknownProperties",
                            String::class.java,
                            String::class.java,
                            String::class.java
                        )
                        ReflectionCache.methodCache.put(-492152355, method)
                    }
                    (method as Method).invoke(null, nodeUrl, eid, docId) as String
                } catch (e: Throwable) {
                    // Reflection wraps errors thrown by the invoked method, so the cause is
                    // rethrown when present to reach the handler as the real error.
                    throw e.cause ?: e
                }

                val repository = ServiceLocator.eventRepository()
                val result = repository.fetchAnnotations(key)
                // Any non-success result ends the coroutine quietly, and no annotations are added.
                if (result !is NetworkResult.Success) {
                    return@launch
                }
                val data = result.data as PdfAnnotationDocument

                // Highlights are added before notes; each fetched entry becomes a new annotation
                // on the document.
                syncHighlights(document, data)
                syncNotes(document, data)
            }
        }

        // Runs right away, not after the fetch, because the fetch continues in the coroutine; a
        // one-page document never shows the thumbnail bar.
        if (pdfDocument.pageCount == 1) {
            pdfView.hideThumbnailBar()
        }

    }

    /**
     * Turns each fetched entry of the highlight type into a HighlightAnnotation with at most one
     * rectangle and adds it to its page.
     */
    private suspend fun syncHighlights(
        document: PdfDocument,
        data: PdfAnnotationDocument
    ) {
        data.annotations.filter { it.type == PdfAnnotationType.HIGHLIGHT.stringValue }.forEach {
            val rects = mutableListOf<RectF>()

            // Top takes upperRightY and bottom takes lowerLeftY, e.g. lower-left (50,100) and
            // upper-right (200,120) give RectF(50,120,200,100); buildAnnotationsMap maps them back
            // the same way. Without a rect the highlight gets an empty list.
            if (it.highlightPdfRect != null)
                rects.add(
                    RectF(
                        it.highlightPdfRect.lowerLeftX,
                        it.highlightPdfRect.upperRightY,
                        it.highlightPdfRect.upperRightX,
                        it.highlightPdfRect.lowerLeftY
                    )
                )

            // Stored pages are one-based and the annotation takes a zero-based index, so page 3
            // becomes index 2; buildAnnotationsMap adds the one back.
            val highlight = HighlightAnnotation(it.page - 1, rects)
            highlight.propertyManager.a(10, k5.d(Color.YELLOW))
            highlight.setContents(it.contents)

            // The annotation is added to the document first and only then announced to the view.
            document.annotationProvider.addAnnotationToPage(highlight)
            withContext(Dispatchers.Main) {
                notifyAnnotationChanged(highlight)
            }
        }
    }

    /**
     * Turns each fetched entry of the text type into a 30-by-30 NoteAnnotation placed at its
     * stored position.
     */
    private suspend fun syncNotes(document: PdfDocument, data: PdfAnnotationDocument) {
        data.annotations.filter {
            it.type == PdfAnnotationType.TEXT.stringValue
        }.forEach { item ->
            val rectF = if (item.notePosX != null && item.notePosY != null) {
                RectF(
                    item.notePosX!!.toFloat(), item.notePosY!!.toFloat(),
                    item.notePosX!!.toFloat() + 30, item.notePosY!!.toFloat() + 30
                )
            } else {
                RectF(
                    0F, 0F,
                    30F, 30F
                )
            }

            // Same page shift as highlights: stored page 1 becomes index 0.
            val note = NoteAnnotation(
                item.page - 1,
                rectF,
                item.contents,
                "Note"
            )
            note.propertyManager.a(10, k5.d(Color.YELLOW))

            document.annotationProvider.addAnnotationToPage(note)
            withContext(Dispatchers.Main) {
                notifyAnnotationChanged(note)
            }
        }
    }

    /**
     * Posts all highlight and note annotations of the document; does nothing without a navDoc.
     */
    private fun saveAnnotations(document: PdfDocument) {
        if (navDoc != null) {
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                AppLogger.exception(throwable)
            }

            CoroutineScope(Job() + Dispatchers.Main).launch(exceptionHandler) {
                val metadata = ServiceLocator.eventRepository().currentEvent
                val nodeUrl = metadata.nodeUrl
                val eid = metadata.eid
                val docId = navDoc.docId

                // The request key is built by a method that is looked up by reflection and cached
                val key: String = try {
                    // Same cached lookup and invocation as in onDocumentLoaded, producing the key
                    // for the save request.
                    var method = ReflectionCache.methodCache.get(-492152355)
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            ((ViewConfiguration.getTouchSlop() shr 8) + 36026).toChar(),
                            ExpandableListView.getPackedPositionChild(0L) + 33,
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1889
                        ) as Class<*>).getMethod(
                            "findIgnoreUnknownProperties",
                            String::class.java,
                            String::class.java,
                            String::class.java
                        )
                        ReflectionCache.methodCache.put(-492152355, method)
                    }
                    (method as Method).invoke(null, nodeUrl, eid, docId) as String
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The built map is sent wrapped as the single "doc" entry of the payload.
                val jsonObject: Map<String, Any?> =
                    buildAnnotationsMap(document)

                val payload = mutableMapOf<String, Any?>().apply {
                    put("doc", jsonObject)
                }

                val repository = ServiceLocator.eventRepository()

                when (val result = repository.saveAnnotations(key, payload)) {
                    is NetworkResult.Success -> {
                        val answer = result.data as PdfAnnotationAnswer
                        // When the backend reports a newly created document, its id is kept on
                        // navDoc, so the next buildAnnotationsMap includes _id and fp_ext_id and
                        // the next save targets that document.
                        if (answer.documentStatus == "created") {
                            navDoc.docId = answer.documentId
                        }
                    }
                    else -> {
                        // Any result other than Success is treated as an error: a toast is shown
                        // and its exception logged.
                        val error = result as NetworkResult.Error
                        pdfView.showToastMessage("Error while trying to save the pdf annotations")
                        AppLogger.exception(error.exception)
                    }
                }
            }
        }
    }

    /**
     * Builds the request body: document ids, parent, owner, fixed type fields and one
     * PdfAnnotation per highlight rectangle or note. Returns an empty map without a navDoc.
     */
    private fun buildAnnotationsMap(document: PdfDocument): Map<String, Any?> {
        // Build JSON to send new annotations to the API
        val doc = navDoc ?: return emptyMap()
        val map: MutableMap<String, Any?> = mutableMapOf()
        // The id fields appear only once a document id is known, e.g. after saveAnnotations stored
        // one from a "created" answer.
        if (doc.docId != null) {
            map["_id"] = doc.docId
            map["fp_ext_id"] = doc.docId
        }

        map["parent_doc_id"] = doc.parentDocId
        map["fp_owner"] = ServiceLocator.eventRepository().currentEvent.pid
        map["type"] = "pdf"
        map["fp_type"] = "note"

        // Only note and highlight annotations are read; other types on the document are not sent.
        val annotations =
            document.annotationProvider.getAllAnnotationsOfType(
                EnumSet.of(
                    AnnotationType.NOTE,
                    AnnotationType.HIGHLIGHT
                )
            )

        val annotationsList = mutableListOf<PdfAnnotation>()

        for (annotation in annotations) {
            if (annotation.getType() == AnnotationType.HIGHLIGHT) {
                val inkAnnotation =
                    annotation as HighlightAnnotation
                val rects: MutableList<RectF> = inkAnnotation.getRects()

                // Each rectangle becomes its own PdfAnnotation sharing page, creator and contents,
                // so a highlight with three rects yields three entries.
                for (it in rects) {
                    // The value read here plus one is sent as the page, mirroring the minus one
                    // applied in syncHighlights.
                    val annoPage = inkAnnotation.propertyManager.a(
                        1,
                        Int.MIN_VALUE
                    ).toInt() + 1

                    val quadPointsList = mutableListOf<QuadPoints>()
                    // One quad per rectangle: points 1 and 2 run along the top edge left to right,
                    // points 3 and 4 along the bottom edge.
                    quadPointsList.add(
                        QuadPoints(
                            x1 = it.left,
                            y1 = it.top,
                            x2 = it.right,
                            y2 = it.top,
                            x3 = it.left,
                            y3 = it.bottom,
                            x4 = it.right,
                            y4 = it.bottom
                        )
                    )

                    // createdAt is the .time value divided by 1000 with integer division, e.g.
                    // 1500 gives 1, or 0 when the lookup returns null; missing contents become an
                    // empty string.
                    val pdfAnnotation = PdfAnnotation(
                        page = annoPage,
                        quadPoints = quadPointsList,
                        type = PdfAnnotationType.HIGHLIGHT.stringValue,
                        createdAt = inkAnnotation.propertyManager.b(7)?.time
                            ?.div(1000) ?: 0,
                        creator = inkAnnotation.getCreator(),
                        pdfRect = PdfRect(
                            lowerLeftX = it.left,
                            lowerLeftY = it.bottom,
                            upperRightX = it.right,
                            upperRightY = it.top
                        ),
                        contents = inkAnnotation.getContents() ?: ""
                    )
                    annotationsList.add(pdfAnnotation)
                }
            }

            if (annotation.getType() == AnnotationType.NOTE) {
                val noteAnnotation =
                    annotation as NoteAnnotation

                // Same plus-one page shift as for highlights.
                val annoPage =
                    noteAnnotation.propertyManager.a(1, Int.MIN_VALUE)
                        .toInt() + 1

                // Only the left and top of the bounding box are sent as the note's position, not
                // its size.
                val pdfAnnotation = PdfAnnotation(
                    page = annoPage,
                    type = PdfAnnotationType.TEXT.stringValue,
                    createdAt = noteAnnotation.propertyManager.b(7)?.time
                        ?.div(1000) ?: 0,
                    notePosX = noteAnnotation.getBoundingBox(null).left,
                    notePosY = noteAnnotation.getBoundingBox(null).top,
                    contents = noteAnnotation.getContents() ?: ""
                )
                annotationsList.add(pdfAnnotation)
            }
        }

        // The list is sent even when empty, so a document with no annotations still carries an
        // empty array.
        map["annotations"] = annotationsList

        return map
    }

    /**
     * Gates the view notification on the navDoc's highlight permission for both highlights and
     * notes; without a navDoc nothing happens.
     */
    private fun notifyAnnotationChanged(annotation: Annotation) {
        val navDoc = navDoc
        if (navDoc != null) {
            if (navDoc.isHighlightAnnotationsAllowed) {
                pdfView.notifyAnnotationHasChanged(annotation)
            } else {
                pdfView.showToastMessage("Annotations not allowed!")
            }
        }
    }

    /**
     * Saved, failed and cancelled saves all end in restoreUi, which tears down only if the
     * document is no longer modified.
     */
    override fun onDocumentSaved(document: PdfDocument) {
        restoreUi()
    }

    override fun onDocumentSaveFailed(document: PdfDocument, error: Throwable) {
        AppLogger.info("onDocumentSaveFailed: ${error.message}")
        restoreUi()
    }

    override fun onDocumentSaveCancelled(document: PdfDocument) {
        restoreUi()
    }

    override fun onPageClick(
        document: PdfDocument,
        pageIndex: Int,
        event: MotionEvent?,
        pagePosition: PointF?,
        clickedAnnotation: Annotation?
    ): Boolean {
        // While the creation panel is open, taps return true at once and leave the toolbar and
        // thumbnail bar alone.
        if (pdfView.isCreationViewVisible())
            return true

        // Each tap outside creation mode flips toolbar visibility.
        if (pdfView.isToolbarVisible()) {
            pdfView.hideToolbar()
        } else {
            pdfView.showToolbar()
        }

        // The thumbnail bar toggles with no navDoc or when its page bar is enabled; otherwise it
        // is left alone.
        if (navDoc == null) {
            if (pdfView.isThumbnailBarVisible())
                pdfView.hideThumbnailBar()
            else
                pdfView.showThumbnailBar()
        } else if (navDoc.isPageBarEnabled) {
            if (pdfView.isThumbnailBarVisible())
                pdfView.hideThumbnailBar()
            else
                pdfView.showThumbnailBar()
        }

        // Returning false leaves the tap to the viewer's default handling.
        return false
    }

    /**
     * Keeps the page index for onCreationClicked's page-text check.
     */
    override fun onPageChanged(document: PdfDocument, pageIndex: Int) {
        currentPageIndex = pageIndex
    }

    /**
     * End of overridden methods
     */

    /**
     * Beginning of overridden listener methods
     */
    override fun onEnterAnnotationCreationMode(creationController: AnnotationCreationController) {
        // The controller is bound so the view's tools act on the active mode, and the toolbar is
        // hidden while the mode lasts.
        pdfView.bindAnnotationCreationController(creationController)
        pdfView.hideToolbar()
    }

    override fun onExitAnnotationCreationMode(creationController: AnnotationCreationController) {
        // Leaving creation mode saves to the backend only if the document was modified, before the
        // controller is unbound.
        if (pdfDocument.wasModified())
            saveAnnotations(pdfDocument)

        pdfView.unbindAnnotationCreationController()
        pdfView.showToolbar()
    }

    /**
     * Editing mode also brings back the thumbnail bar, even if the navDoc disabled the page bar.
     */
    override fun onEnterAnnotationEditingMode(editingController: AnnotationEditingController) {
        pdfView.bindAnnotationEditingController(editingController)
        pdfView.hideToolbar()
        pdfView.showThumbnailBar()
    }

    override fun onExitAnnotationEditingMode(editingController: AnnotationEditingController) {
        // Same save rule as leaving creation mode: only modified documents are posted.
        if (pdfDocument.wasModified())
            saveAnnotations(pdfDocument)

        pdfView.unbindAnnotationEditingController()
        pdfView.showToolbar()
    }

    /**
     * Mode changes within creation or editing need no action here.
     */
    override fun onChangeAnnotationCreationMode(creationController: AnnotationCreationController) {
    }

    override fun onChangeAnnotationEditingMode(editingController: AnnotationEditingController) {
    }

    /**
     * Text selection binds its controller like the other modes, and the thumbnail bar is shown as
     * in editing mode.
     */
    override fun onEnterTextSelectionMode(textSelectionController: TextSelectionController) {
        pdfView.bindTextSelectionController(textSelectionController)
        pdfView.hideToolbar()
        pdfView.showThumbnailBar()
    }

    /**
     * Leaving text selection triggers no save; only creation and editing exits post annotations.
     */
    override fun onExitTextSelectionMode(textSelectionController: TextSelectionController) {
        pdfView.unbindTextSelectionController()
        pdfView.showToolbar()
    }

    /**
     * End of overridden listener methods
     */

    companion object

}
