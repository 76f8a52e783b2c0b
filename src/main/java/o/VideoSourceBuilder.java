/*
 * Both constructors pass VideoSource.zbb to the superclass, and the second constructor ignores its
 * byte argument.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class VideoSourceBuilder extends zbue implements zbvy {
    private VideoSourceBuilder() {
        super(VideoSource.zbb);
    }

    VideoSourceBuilder(byte b) {
        super(VideoSource.zbb);
    }
}
