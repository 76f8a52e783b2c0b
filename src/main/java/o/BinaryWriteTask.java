/*
 * Captures a request, an owner, a data source exception, a descriptor, an I/O exception and a
 * flag, and hands them all to the owner's findIgnoreUnknownProperties when run, so that call can
 * be posted to whatever executes the Runnable.
 */
package o;

import java.io.IOException;

public final class BinaryWriteTask implements Runnable {
    public final MobileSegmentMobileIncrementalDataTouchDataCompanion.effectTypeIsVoIP request;
    public final DataSourceException exception;
    public final boolean flag;
    public final IOException ioException;
    public final MobileSegmentMobileIncrementalDataTouchDataCompanion owner;
    public final FieldSetFieldDescriptorLite descriptor;

    @Override
    public final void run() {
        MobileSegmentMobileIncrementalDataTouchDataCompanion.effectTypeIsVoIP request1 = this.request;
        MobileSegmentMobileIncrementalDataTouchDataCompanion owner1 = this.owner;
        DataSourceException exception1 = this.exception;
        FieldSetFieldDescriptorLite descriptor1 = this.descriptor;
        IOException ioException1 = this.ioException;
        boolean flag1 = this.flag;
        // The two leading arguments come from the request's fields at run time, not at
        // construction, so the values current when run() executes are the ones passed.
        owner1.findIgnoreUnknownProperties(request1.native_onBookmarkMouseUpEvent, request1.findIgnoreUnknownProperties, exception1, descriptor1, ioException1, flag1);
    }

    /**
     * The second parameter becomes owner, and parameter order differs from field order, so callers
     * must pass the companion second.
     */
    public BinaryWriteTask(MobileSegmentMobileIncrementalDataTouchDataCompanion.effectTypeIsVoIP request, MobileSegmentMobileIncrementalDataTouchDataCompanion companion, DataSourceException exception, FieldSetFieldDescriptorLite descriptor, IOException ioException, boolean flag) {
        this.request = request;
        this.owner = companion;
        this.exception = exception;
        this.descriptor = descriptor;
        this.ioException = ioException;
        this.flag = flag;
    }
}
