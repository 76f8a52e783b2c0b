/*
 * Builder for TextRecognitionMessage; both constructors pass the message's shared default instance
 * to zbue, and the byte argument is not used.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class TextRecognitionMessageBuilder extends zbue implements zbvy {
    private TextRecognitionMessageBuilder() {
        super(TextRecognitionMessage.defaultInstance);
    }

    TextRecognitionMessageBuilder(byte marker) {
        super(TextRecognitionMessage.defaultInstance);
    }
}
