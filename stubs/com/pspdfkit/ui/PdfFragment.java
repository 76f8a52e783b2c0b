// Stand-in for PSPDFKit (not served by Maven Central): the document viewer fragment. It opens the
// document from its source with android.graphics.pdf.PdfRenderer, shows one page at a time with the
// drawables of its providers on top, reports document, page and click events to its listeners and
// runs the annotation creation mode with the controller it hands to the mode's listeners.
package com.pspdfkit.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.manager.AnnotationModes;
import com.pspdfkit.ui.special_mode.manager.TextSelectionModes;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfFragment extends Fragment {
    private DocumentSource source;
    private PdfDocument document;
    private int pageIndex;
    private ImageView pageView;
    private AnnotationCreationController activeCreation;
    private final List<DocumentListener> documentListeners = new ArrayList<>();
    private final List<PdfDrawableProvider> drawableProviders = new ArrayList<>();
    private final List<AnnotationModes.AnnotationCreationModeListener> creationListeners = new ArrayList<>();
    private final List<AnnotationModes.AnnotationEditingModeListener> editingListeners = new ArrayList<>();
    private final List<TextSelectionModes.TextSelectionModeListener> textSelectionListeners = new ArrayList<>();

    public void setCustomPdfSource(DocumentSource source) { this.source = source; }

    public PdfDocument getDocument() { return document; }

    public int getPageIndex() { return pageIndex; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        pageView = new ImageView(requireContext());
        pageView.setAdjustViewBounds(true);
        pageView.setOnClickListener(v -> {
            if (document == null) return;
            for (DocumentListener l : new ArrayList<>(documentListeners)) {
                if (l.onPageClick(document, pageIndex, null, null, null)) break;
            }
        });
        root.addView(pageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return root;
    }

    /** The document opens once the fragment is started, after its owner has registered its listeners. */
    @Override
    public void onStart() {
        super.onStart();
        if (document == null && source != null) {
            new Handler(Looper.getMainLooper()).post(this::openDocument);
        }
    }

    private void openDocument() {
        if (document != null || getContext() == null) return;
        try {
            document = new PdfDocument(requireContext(), source.getDataProvider());
        } catch (IOException | RuntimeException e) {
            for (DocumentListener l : new ArrayList<>(documentListeners)) l.onDocumentLoadFailed(e);
            android.util.Log.w("PdfFragment", "The document could not be opened", e);
            return;
        }
        for (DocumentListener l : new ArrayList<>(documentListeners)) l.onDocumentLoaded(document);
        setPageIndex(Math.min(pageIndex, Math.max(0, document.getPageCount() - 1)));
    }

    public void setPageIndex(int index) {
        if (document == null || index < 0 || index >= document.getPageCount()) return;
        pageIndex = index;
        showPage();
        for (DocumentListener l : new ArrayList<>(documentListeners)) l.onPageChanged(document, index);
    }

    /** Turns to the page that holds the area. */
    public void scrollTo(android.graphics.RectF area, int index, long durationMs, boolean zoom) { setPageIndex(index); }

    private void showPage() {
        if (pageView == null || document == null) return;
        Bitmap page = document.renderPage(pageIndex, getResources().getDisplayMetrics().widthPixels);
        List<Drawable> layers = new ArrayList<>();
        layers.add(new BitmapDrawable(getResources(), page));
        for (PdfDrawableProvider provider : drawableProviders) layers.addAll(provider.getDrawablesForPage(pageIndex));
        if (layers.size() == 1) {
            pageView.setImageBitmap(page);
        } else {
            Bitmap composed = page.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(composed);
            for (Drawable d : layers.subList(1, layers.size())) d.draw(canvas);
            pageView.setImageBitmap(composed);
        }
    }

    public void addDrawableProvider(PdfDrawableProvider provider) {
        drawableProviders.add(provider);
        provider.setOnChange(this::showPage);
    }

    /** Redraws the page after an annotation of the document changed. */
    public void notifyAnnotationHasChanged(Annotation annotation) {
        if (annotation.getPageIndex() == pageIndex) showPage();
    }

    public void enterAnnotationCreationMode() {
        if (activeCreation != null) return;
        // The controller handed to the listeners answers only getFragment. PSPDFKit's creation
        // controller also reports the active annotation tool and its properties, such as colour
        // and thickness.
        activeCreation = () -> this;
        for (AnnotationModes.AnnotationCreationModeListener l : new ArrayList<>(creationListeners)) l.onEnterAnnotationCreationMode(activeCreation);
    }

    /**
     * Only the creation mode is ended here. The editing and text selection listeners are stored
     * but never called. PSPDFKit's exitCurrentlyActiveMode leaves whichever special mode is
     * active.
     */
    public void exitCurrentlyActiveMode() {
        AnnotationCreationController ending = activeCreation;
        activeCreation = null;
        if (ending != null) {
            for (AnnotationModes.AnnotationCreationModeListener l : new ArrayList<>(creationListeners)) l.onExitAnnotationCreationMode(ending);
        }
    }

    public void addDocumentListener(DocumentListener l) { documentListeners.add(l); }
    public void removeDocumentListener(DocumentListener l) { documentListeners.remove(l); }
    public void addOnAnnotationCreationModeChangeListener(AnnotationModes.AnnotationCreationModeListener l) { creationListeners.add(l); }
    public void removeOnAnnotationCreationModeChangeListener(AnnotationModes.AnnotationCreationModeListener l) { creationListeners.remove(l); }
    public void addOnAnnotationEditingModeChangeListener(AnnotationModes.AnnotationEditingModeListener l) { editingListeners.add(l); }
    public void removeOnAnnotationEditingModeChangeListener(AnnotationModes.AnnotationEditingModeListener l) { editingListeners.remove(l); }
    public void addOnTextSelectionModeChangeListener(TextSelectionModes.TextSelectionModeListener l) { textSelectionListeners.add(l); }
    public void removeOnTextSelectionModeChangeListener(TextSelectionModes.TextSelectionModeListener l) { textSelectionListeners.remove(l); }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (document != null) document.close();
    }
}
