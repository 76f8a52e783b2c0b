/*
 * Builds and caches overlay presenters for each page's annotations, and asks for an overlay
 * refresh when annotations change. getOverlaysForPage walks a page's annotations from the document
 * and keeps those passing kk.n. For each one it reuses the presenter cached for the same
 * annotation object or creates one by type. It then releases presenters no longer used and stores
 * the new set in presenterCache. Creation, removal and z-order events call notifyOverlaysChanged,
 * after which the host can ask for overlays again.
 */
package app;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.kk;

import java.util.ArrayList;
import java.util.Iterator;

public class AnnotationOverlayProvider extends PageOverlayProvider implements AnnotationSource.AnnotationChangeListener {
    private final Drawable errorDrawable;
    private final OverlayTheme holder;
    /**
     * Maps a page index to the presenters returned for it last time; it is read and replaced only
     * inside the synchronized getOverlaysForPage.
     */
    private final PageCache<java.util.List<AnnotationPresenter>> presenterCache = new PageCache();
    private final Drawable placeholderDrawable;

    /**
     * Both drawables are looked up from resource ids held by the theme, so the theme must be built
     * first.
     */
    public AnnotationOverlayProvider(Context context) {
        this.holder = new OverlayTheme(context);
        this.placeholderDrawable = DrawableLoader.getDrawable(context, this.holder.placeholderDrawableId);
        this.errorDrawable = DrawableLoader.getDrawable(context, this.holder.errorDrawableId);
    }

    @Override
    public void onAnnotationZOrderChanged(int pageIndex, java.util.List<PdfAnnotation> annotations, java.util.List<PdfAnnotation> reorderedAnnotations) {
        // Unlike creation and removal, a z-order change triggers a refresh with no kk.n check.
        notifyOverlaysChanged();
    }

    @Override
    public void onAnnotationCreated(PdfAnnotation annotation) {
        if (kk.n(annotation)) {
            notifyOverlaysChanged();
        }
    }

    @Override
    public void onAnnotationUpdated(PdfAnnotation annotation) {
    }

    @Override
    public void onAnnotationRemoved(PdfAnnotation annotation) {
        if (kk.n(annotation)) {
            notifyOverlaysChanged();
        }
    }

    @Override
    public final synchronized java.util.List<? extends PageOverlay> getOverlaysForPage(AnnotatedDocument document, int pageIndex) {
        PageOverlay presenter;
        java.util.List<PageOverlay> list = new ArrayList();
        // Without a placeholder no presenter is built, and the cache for this page is left
        // untouched.
        if (this.placeholderDrawable == null) {
            return list;
        }
        java.util.List<AnnotationPresenter> cachedPresenters = this.presenterCache.get(pageIndex);
        for (PdfAnnotation annotation : document.getAnnotationProvider().getAnnotations(pageIndex)) {
            if (kk.n(annotation)) {
                // Reuse the presenter already created for this exact annotation, if any.
                AnnotationPresenter cachedPresenter = null;
                if (cachedPresenters != null) {
                    for (AnnotationPresenter candidate : cachedPresenters) {
                        // Matching is by reference, so a distinct but equal annotation object gets
                        // a new presenter.
                        if (candidate.annotation == annotation) {
                            cachedPresenter = candidate;
                            break;
                        }
                    }
                }
                if (cachedPresenter == null) {
                    // Instant comments are checked first, so such an annotation gets an icon with
                    // the error drawable whatever its type. Types not listed below get no
                    // presenter.
                    if (annotation.internals.hasInstantComments()) {
                        presenter = new IconPresenter(this.errorDrawable, annotation, this.holder);
                    } else if (annotation.getType() == AnnotationType.INK || annotation.getType() == AnnotationType.POLYGON || annotation.getType() == AnnotationType.POLYLINE) {
                        presenter = new PathPresenter(this.placeholderDrawable, annotation, this.holder);
                    } else if (annotation instanceof IconAnnotation) {
                        presenter = new IconPresenter(this.placeholderDrawable, annotation, this.holder);
                    } else if (annotation.getType() == AnnotationType.LINE) {
                        presenter = new LinePresenter(this.placeholderDrawable, annotation, this.holder);
                    } else if (annotation.getType() == AnnotationType.SQUARE || annotation.getType() == AnnotationType.CIRCLE) {
                        presenter = new ShapePresenter(this.placeholderDrawable, annotation, this.holder);
                    } else if (annotation.getType() == AnnotationType.STAMP) {
                        presenter = new StampPresenter(this.placeholderDrawable, annotation, this.holder);
                    } else {
                        presenter = null;
                    }
                } else {
                    cachedPresenter.refresh();
                    presenter = cachedPresenter;
                }
                if (presenter != null) {
                    list.add(presenter);
                }
            }
        }
        // Presenters whose annotations are gone from the page are released.
        if (cachedPresenters != null) {
            // For example, with cached [A, B] and current [A, C], removeAll leaves [B], which is
            // released; the cache then holds [A, C].
            cachedPresenters.removeAll(list);
            Iterator it = cachedPresenters.iterator();
            while (it.hasNext()) {
                ((AnnotationPresenter) it.next()).release();
            }
        }
        // A copy is cached so the caller can change the returned list without altering the cache.
        this.presenterCache.put(pageIndex, new ArrayList(list));
        return list;
    }
}
