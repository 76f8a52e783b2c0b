/*
 * Declares the two sides between the PDF screen and its presenter. The presenter calls PdfView to
 * change what is shown and to hand PSPDFKit controllers, documents and listeners to the screen.
 * The screen passes clicks, back presses and pause and resume on through PdfViewListener. Both are
 * interfaces only, so any state lives in their implementations.
 */
package app

import com.pspdfkit.annotations.Annotation
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.listeners.DocumentListener
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController
import com.pspdfkit.ui.special_mode.controller.TextSelectionController
import com.pspdfkit.ui.special_mode.manager.AnnotationModes
import com.pspdfkit.ui.special_mode.manager.TextSelectionModes

/** The PDF screen and its presenter (PdfViewerPresenter). */
interface PdfContract {

    /** What the presenter drives on the screen. */
    interface PdfView {
        fun addToolbar()
        fun removeToolbar()
        fun setToolbarTitle(title: String)
        /**
         * Each part with an is...Visible query also has show and hide calls, so a toggle can ask
         * first and then call the opposite.
         */
        fun isToolbarVisible(): Boolean
        fun showToolbar()
        fun hideToolbar()
        fun isThumbnailBarVisible(): Boolean
        fun showThumbnailBar()
        fun hideThumbnailBar()
        /**
         * Features come in enable and disable pairs; QnA has only a disable call.
         */
        fun enableGrid()
        fun disableGrid()
        fun enableSearch()
        fun disableSearch()
        fun enableSharing()
        fun disableSharing()
        fun enableEdit()
        fun disableEdit()
        fun enableTextHighlight()
        fun disableTextHighlight()
        fun disableQnA()
        fun isGridViewVisible(): Boolean
        fun showGridView()
        fun hideGridView()
        fun isSearchViewVisible(): Boolean
        fun showSearchView()
        fun hideSearchView()
        fun isCreationViewVisible(): Boolean
        fun showCreationView()
        fun hideCreationView()
        fun showShareView(textToShare: String)
        fun showToastMessage(message: String)
        fun setOrientationUnspecified()
        fun setOrientationPortraitMode()
        /**
         * Unbind calls take no controller, so the screen must remember the one it was given.
         */
        fun bindAnnotationCreationController(controller: AnnotationCreationController)
        fun unbindAnnotationCreationController()
        fun bindAnnotationEditingController(controller: AnnotationEditingController)
        fun unbindAnnotationEditingController()
        fun bindTextSelectionController(controller: TextSelectionController)
        fun unbindTextSelectionController()
        /**
         * The documents are nullable, so null can be passed to these views.
         */
        fun setThumbnailBarDocument(document: PdfDocument?)
        fun setModularSearchViewDocument(document: PdfDocument?)
        fun setThumbnailGridDocument(document: PdfDocument?)
        fun notifyAnnotationHasChanged(annotation: Annotation)
        /**
         * Unregistering takes the listener itself, so the caller must keep the same instance it
         * registered.
         */
        fun registerDocumentListener(listener: DocumentListener)
        fun unregisterDocumentListener(listener: DocumentListener)
        fun registerAnnotationCreationModeChangeListener(listener: AnnotationModes.AnnotationCreationModeListener)
        fun unregisterAnnotationCreationModeChangeListener(listener: AnnotationModes.AnnotationCreationModeListener)
        fun registerAnnotationEditingModeChangeListener(listener: AnnotationModes.AnnotationEditingModeListener)
        fun unregisterAnnotationEditingModeChangeListener(listener: AnnotationModes.AnnotationEditingModeListener)
        fun registerTextSelectionModeChangeListener(listener: TextSelectionModes.TextSelectionModeListener)
        fun unregisterTextSelectionModeChangeListener(listener: TextSelectionModes.TextSelectionModeListener)
    }

    /** What the screen hands on to the presenter. */
    interface PdfViewListener {
        fun setUpToolbar()
        fun restoreUi()
        fun toggleSearch()
        fun toggleGridView()
        fun onCreationClicked()
        fun onShareClicked()
        fun onBackPressed(): Boolean
        fun onPause()
        fun onResume()
    }
}
