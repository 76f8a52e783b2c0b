/*
 * Subclass of zbue that also implements zbvy. Both constructors pass the same
 * setThumbnailDrawable.defaultInstance upward, and the byte parameter is never read.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class UnsupportedTypeDeserializer extends zbue implements zbvy
{
    private UnsupportedTypeDeserializer() {
        super(setThumbnailDrawable.defaultInstance);
    }
    
    UnsupportedTypeDeserializer(final byte b) {
        super(setThumbnailDrawable.defaultInstance);
    }
}
