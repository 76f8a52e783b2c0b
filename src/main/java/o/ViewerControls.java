package o;

/**
 * Holds only the two nested interfaces and declares no members of its own.
 */
public interface ViewerControls {
	/**
	 * Lifecycle contract for one mode. The interface fixes no call order and no rule for repeated
	 * calls. Both are left to implementations and callers.
	 */
	interface ModeController {
		void prepare();

		void start();

		void pause();

		void resume();

		void stop();

		/**
		 * reset, release and dispose are separate steps. The interface does not say which of them
		 * leave the controller usable again.
		 */
		void reset();

		void release();

		void dispose();

		/**
		 * Whether the mode is active.
		 */
		boolean isActive();
	}

	/**
	 * UI operations of the viewer. Most come in pairs: enable and disable, show and hide, bind and
	 * unbind, register and unregister. The interface does not say whether each pair must be
	 * balanced, whether repeated calls are allowed, or what an unbind does when nothing is bound.
	 * Visibility queries report state only and change nothing.
	 */
	interface ViewerUi {

		/**
		 * Show share view
		 */
		void showShareView(String title);

		/**
		 * Enable grid view
		 */
		void enableGrid();

		/**
		 * Disable grid view
		 */
		void disableGrid();

		/**
		 * Show grid view
		 */
		void showGridView();

		/**
		 * Hide grid view
		 */
		void hideGridView();

		/**
		 * Set grid document
		 */
		void setThumbnailGridDocument(Document document);

		/**
		 * Bind EditingController
		 * @param controller AnnotationEditingController
		 */
		void bindAnnotationEditingController(AnnotationEditingController controller);

		/**
		 * Unbind EditingController
		 */
		void unbindAnnotationEditingController();

		/**
		 * Bind AnnotationCreationController
		 * @param controller AnnotationCreationController
		 */
		void bindAnnotationCreationController(AnnotationCreationController controller);

		/**
		 * Unbind AnnotationCreationController
		 */
		void unbindAnnotationCreationController();

		/**
		 * Bind TextSelectionController
		 * @param controller TextSelectionController
		 */
		void bindTextSelectionController(TextSelectionController controller);

		/**
		 * Unbind TextSelectionController
		 */
		void unbindTextSelectionController();

		/**
		 * Enable edit button
		 */
		void enableEdit();

		/**
 		 * Disable edit button
		 */
		void disableEdit();

		/**
		 * Add toolbar for viewer
		 */
		void addToolbar();

		/**
		 * Remove viewer toolbar
		 */
		void removeToolbar();

		/**
		 * Show viewer toolbar
		 */
		void showToolbar();

		/**
		 * Hide viewer toolbar
		 */
		void hideToolbar();

		/**
		 * Return whether toolbar is visible
		 */
		boolean isToolbarVisible();

		/**
		 * Hide thumbnail bar
		 */
		void hideThumbnailBar();

		/**
		 * Return whether thumbnail bar is visible
		 */
		boolean isThumbnailBarVisible();

		/**
		 * Set viewer toolbar title
		 */
		void setToolbarTitle(String title);

		/**
		 * Set orientation to portrait mode
		 */
		void setOrientationPortraitMode();

		/**
		 * Set orientation to unspecified
		 */
		void setOrientationUnspecified();

		/**
		 * Set thumbnail bar document
		 */
		void setThumbnailBarDocument(Document document);

		/**
		 * Enable search button
		 */
		void enableSearch();

		/**
		 * Disable search button
		 */
		void disableSearch();

		/**
		 * Return whether grid view is visible
		 */
		boolean isGridViewVisible();

		/**
		 * Return whether modular search view is visible
		 */
		boolean isSearchViewVisible();

		/**
		 * Hide modular search view
		 */
		void hideSearchView();

		/**
		 * Set modular search document
		 */
		void setModularSearchViewDocument(Document document);

		/**
		 * Show modular search view
		 */
		void showSearchView();

		/**
		 * Show thumbnail bar
		 */
		void showThumbnailBar();

		/**
		 * Disable Q&A
		 */
		void disableQnA();

		/**
		 * Enable sharing
		 */
		void enableSharing();

		/**
		 * Disable sharing
		 */
		void disableSharing();

		/**
		 * Enable text highlighting
		 */
		void enableTextHighlight();

		/**
		 * Disable text highlighting
		 */
		void disableTextHighlight();

		/**
		 * Show annotation creation view
		 */
		void showCreationView();

		/**
		 * Return whether annotation creation view is visible
		 */
		boolean isCreationViewVisible();

		/**
		 * hide annotation creation view
		 */
		void hideCreationView();

		/**
		 * Show a toast message
		 */
		void showToastMessage(String message);

		/**
		 * Register document listener
		 * @param listener DocumentListener
		 */
		void registerDocumentListener(DocumentListener listener);

		/**
	 	 * Unregister document listener
	 	 * @param listener DocumentListener
		 */
		void unregisterDocumentListener(DocumentListener listener);

		/**
		 * Notify annotation has been changed
		 */
		void notifyAnnotationHasChanged(Annotation annotation);

		/**
		 * Bind annotation creation mode listener
		 * @param listener AnnotationCreationModeChangeListener
		 */
		void registerAnnotationCreationModeChangeListener(AnnotationModeManager.AnnotationCreationModeChangeListener listener);

		/**
	 	 * Unbind annotation creation mode listener
	 	 * @param listener AnnotationCreationModeChangeListener
		 */
		void unregisterAnnotationCreationModeChangeListener(AnnotationModeManager.AnnotationCreationModeChangeListener listener);

		/**
		 * Bind annotation editing mode listener
		 * @param listener AnnotationEditingModeChangeListener
		 */
		void registerAnnotationEditingModeChangeListener(AnnotationModeManager.AnnotationEditingModeChangeListener listener);

		/**
	 	 * Unbind annotation editing mode listener
	 	 * @param listener AnnotationEditingModeChangeListener
		 */
		void unregisterAnnotationEditingModeChangeListener(AnnotationModeManager.AnnotationEditingModeChangeListener listener);

		/**
		 * Bind text selection mode listener
		 * @param listener TextSelectionModeChangeListener
		 */
		void registerTextSelectionModeChangeListener(TextSelectionModeManager.TextSelectionModeChangeListener listener);

		/**
	 	 * Unbind text selection mode listener
	 	 * @param listener TextSelectionModeChangeListener
		 */
		void unregisterTextSelectionModeChangeListener(TextSelectionModeManager.TextSelectionModeChangeListener listener);
	}
}
