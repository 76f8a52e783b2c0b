// Stand-in for PSPDFKit (not served by Maven Central): an open document. Pages are drawn by
// android.graphics.pdf.PdfRenderer, or by PdfPageReader where the renderer cannot run; annotations are kept in memory per document, and saving marks the document unmodified.
package com.pspdfkit.document;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.content.Context;
import com.pspdfkit.document.providers.ContentResolverDataProvider;
import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class PdfDocument {
    private final PdfRenderer renderer;
    private final List<PdfPageReader.Page> pages;
    private final AnnotationProvider annotationProvider = new AnnotationProvider();
    private boolean modified;

    public PdfDocument(Context context, ContentResolverDataProvider provider) throws IOException {
        PdfRenderer opened;
        try {
            opened = new PdfRenderer(provider.open(context));
        } catch (IOException | RuntimeException | LinkageError e) {
            opened = null;
        }
        renderer = opened;
        if (renderer == null) {
            try (InputStream in = context.getContentResolver().openInputStream(provider.getUri())) {
                if (in == null) throw new IOException("Cannot read " + provider.getUri());
                pages = PdfPageReader.read(readAll(in));
            }
            if (pages.isEmpty()) throw new IOException("No pages in the document");
        } else {
            pages = null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    public int getPageCount() { return renderer != null ? renderer.getPageCount() : pages.size(); }

    /** The page's text where the page reader has it; the renderer extracts none. */
    public String getPageText(int pageIndex) { return pages != null ? pages.get(pageIndex).text() : ""; }

    public boolean wasModified() { return modified; }

    public void saveIfModified() throws IOException { modified = false; }

    public AnnotationProvider getAnnotationProvider() { return annotationProvider; }

    /** Renders the page at the given width, keeping its aspect ratio, on white. */
    public Bitmap renderPage(int pageIndex, int width) {
        if (renderer == null) return PdfPageReader.render(pages.get(pageIndex), Math.max(1, width));
        synchronized (renderer) {
            PdfRenderer.Page page = renderer.openPage(pageIndex);
            try {
                int w = Math.max(1, width);
                int h = Math.max(1, page.getHeight() * w / Math.max(1, page.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                return bitmap;
            } finally {
                page.close();
            }
        }
    }

    public void close() {
        if (renderer != null) renderer.close();
    }

    public final class AnnotationProvider {
        private final List<Annotation> annotations = new ArrayList<>();

        public void addAnnotationToPage(Annotation annotation) {
            annotations.add(annotation);
            modified = true;
        }

        public List<Annotation> getAllAnnotationsOfType(EnumSet<AnnotationType> types) {
            List<Annotation> found = new ArrayList<>();
            for (Annotation a : annotations) if (types.contains(a.getType())) found.add(a);
            return found;
        }
    }
}
