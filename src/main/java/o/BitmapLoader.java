/*
 * Builds a lazy single-value Bitmap load. A BitmapLoadTask becomes the source, and the returned
 * SingleSubscribeOn subscribes to it on the looked-up scheduler, so nothing is loaded until a
 * subscriber arrives.
 */
package o;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.pspdfkit.internal.ik;

import io.reactivex.internal.operators.single.SingleSubscribeOn;

public final class BitmapLoader {
    public static SingleValue<Bitmap> loadBitmap(Context context, Uri imageUri) {
        ik.a(context, "context");
        ik.a(imageUri, "imageUri");
        SingleValue source = SingleValue.fromCallable(new BitmapLoadTask(context, imageUri));
        WorkScheduler scheduler = ((com.pspdfkit.internal.t) com.pspdfkit.internal.uf.u()).b(10);
        // The scheduler comes from an outside lookup, so it is checked before the operator that
        // depends on it is built.
        NullChecks.requireNonNull(scheduler, "scheduler is null");
        return new SingleSubscribeOn<>(source, scheduler);
    }
}
