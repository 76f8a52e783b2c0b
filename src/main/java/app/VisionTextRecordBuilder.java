/*
 * Builder for VisionTextRecord that hands the record's shared DEFAULT_INSTANCE to the zbue
 * superclass constructor.
 */
package app;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbue;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbvy;

public final class VisionTextRecordBuilder extends zbue implements zbvy {
    private VisionTextRecordBuilder() {
        super(VisionTextRecord.DEFAULT_INSTANCE);
    }

    /**
     * The byte argument is ignored. This package-visible constructor lets same-package code create
     * builders while the no-argument one stays private.
     */
    VisionTextRecordBuilder(byte b) {
        super(VisionTextRecord.DEFAULT_INSTANCE);
    }
}
