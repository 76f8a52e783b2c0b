/*
 * Holds a context and an image URI so that a deferred single-value source can run the load on
 * demand. Each call passes both fields to a helper and returns its result.
 */
package o;

import android.content.Context;
import android.net.Uri;

import com.pspdfkit.internal.ik;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class BitmapLoadTask implements Callable {
    private Context context;
    private Uri imageUri;

    public BitmapLoadTask(Context context, Uri imageUri) {
        this.context = context;
        this.imageUri = imageUri;
    }

    @Override
    public final Object call() throws IOException {
        ik.a(this.context, "context");
        ik.a(this.imageUri, "imageUri");
        return com.pspdfkit.internal.m4.a.a(this.context, this.imageUri);
    }
}
