/*
 * Declares registration for four kinds of annotation listeners, each with an add and a remove
 * method, along with the listener interfaces themselves. Creation-mode and editing-mode listeners
 * get enter, change and exit callbacks, and settings-change listeners get one. The selection and
 * deselection listeners are declared here but have no add or remove method in this interface.
 */
package o;

public interface AnnotationModeListeners {
    void addOnAnnotationCreationModeChangeListener(CreationModeChangeListener paramCreationModeChangeListener);

    void addOnAnnotationCreationModeSettingsChangeListener(CreationModeSettingsChangeListener paramCreationModeSettingsChangeListener);

    void addOnAnnotationEditingModeChangeListener(EditingModeChangeListener paramEditingModeChangeListener);

    void addOnAnnotationUpdatedListener(MessageSetExtensions.AnnotationUpdatedListener paramAnnotationUpdatedListener);

    void removeOnAnnotationCreationModeChangeListener(CreationModeChangeListener paramCreationModeChangeListener);

    void removeOnAnnotationCreationModeSettingsChangeListener(CreationModeSettingsChangeListener paramCreationModeSettingsChangeListener);

    void removeOnAnnotationEditingModeChangeListener(EditingModeChangeListener paramEditingModeChangeListener);

    void removeOnAnnotationUpdatedListener(MessageSetExtensions.AnnotationUpdatedListener paramAnnotationUpdatedListener);

    public static abstract interface AnnotationDeselectedListener {
        public abstract void onAnnotationDeselected(AnnotationHandle paramAnnotationHandle, boolean paramBoolean);
    }


    /**
     * Besides the selected callback, implementors answer onPrepareAnnotationSelection with a
     * boolean for the given selection event, handle and flag.
     */
    public static abstract interface AnnotationSelectionListener {
        public abstract void onAnnotationSelected(AnnotationHandle paramAnnotationHandle, boolean paramBoolean);

        public abstract boolean onPrepareAnnotationSelection(SelectionEvent paramSelectionEvent, AnnotationHandle paramAnnotationHandle, boolean paramBoolean);

    }

    /**
     * Each of the three callbacks receives the current CreationModeState.
     */
    public static abstract interface CreationModeChangeListener {
        public abstract void onChangeAnnotationCreationMode(CreationModeState paramCreationModeState);

        public abstract void onEnterAnnotationCreationMode(CreationModeState paramCreationModeState);

        public abstract void onExitAnnotationCreationMode(CreationModeState paramCreationModeState);

    }

    public static abstract interface CreationModeSettingsChangeListener {
        public abstract void onAnnotationCreationModeSettingsChange(CreationModeState paramCreationModeState);

    }

    /**
     * Same enter, change and exit pattern as creation mode, but each call receives an EditingMode.
     */
    public static abstract interface EditingModeChangeListener {
        public abstract void onChangeAnnotationEditingMode(EditingMode paramEditingMode);

        public abstract void onEnterAnnotationEditingMode(EditingMode paramEditingMode);

        public abstract void onExitAnnotationEditingMode(EditingMode paramEditingMode);

    }

}
