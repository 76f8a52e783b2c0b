/*
 * Describes one page to take from a PDF source: its index, a transform Matrix, a z-order that
 * defaults to foreground, and an optional position. createDescriptor turns the source into a
 * NativeDataDescriptor, reading from the Uri when one is set and from a DocumentDataProvider
 * otherwise.
 */
package app;

import android.content.Context;
import android.graphics.Matrix;
import android.net.Uri;

import com.pspdfkit.document.processor.PagePosition;
import com.pspdfkit.document.processor.PageZOrder;
import com.pspdfkit.document.providers.ContentResolverDataProvider;
import com.pspdfkit.internal.b6;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.jni.NativeDataDescriptor;
import com.pspdfkit.internal.l9;

public final class PdfPageSource {
    private final Context context;
    PageZOrder zOrder = PageZOrder.FOREGROUND;
    final Matrix matrix;
    private String password;
    final int pageIndex;
    public final PagePosition pagePosition;
    private final Uri uri;
    private final DocumentDataProvider fallbackProvider;

    /**
     * The Uri takes precedence, and the fallback provider is used only when uri is null.
     */
    final NativeDataDescriptor createDescriptor() {
        NativeDataDescriptor nativeDataDescriptor;
        Uri uri = this.uri;
        if (uri == null) {
            nativeDataDescriptor = b6.createNativeDataDescriptor(this.fallbackProvider, this.password);
        } else {
            // Use a file path when the Uri resolves to one, otherwise read through the content resolver.
            String path = l9.a(this.context, uri);
            if (path != null) {
                nativeDataDescriptor = new NativeDataDescriptor(path, null, this.password, null, null);
            } else {
                // This branch passes null instead of the stored password.
                nativeDataDescriptor = b6.createNativeDataDescriptor(new ContentResolverDataProvider(this.uri), null);
            }
        }
        return nativeDataDescriptor;
    }

    /**
     * Leaves pagePosition, fallbackProvider and password unset, so every descriptor built from
     * this object carries a null password, and zOrder stays FOREGROUND.
     */
    public PdfPageSource(Context context, Uri uri, int i, Matrix matrix) {
        ik.a(context, "context");
        ik.a(uri, "pdfFile");
        ik.a(matrix, "matrix");
        this.context = context;
        this.uri = uri;
        this.pageIndex = i;
        this.pagePosition = null;
        this.matrix = matrix;
        this.fallbackProvider = null;
    }
}
