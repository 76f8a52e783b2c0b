/*
 * Processor step that takes a native processor configuration, passes it the stored start page, and
 * asks it to adjust page colors over the stored range. It then returns the same configuration
 * object it was given.
 */
package o;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativePageColorOptions;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

import java.util.EnumSet;

public final class PageColorModifier implements PdfProcessorTask.effectTypeIsVoIP
{
    /**
     * Both bounds go unchanged to adjustPageColors; this class does no range checks of its own.
     */
    private int endPage;
    private PdfProcessorTask task;
    private int startPage;
    
    public PageColorModifier(final PdfProcessorTask task, final int startPage, final int endPage) {
        this.task = task;
        this.startPage = startPage;
        this.endPage = endPage;
    }
    
    @Override
    public final NativeProcessorConfiguration findIgnoreUnknownProperties(final NativeProcessorConfiguration nativeProcessorConfiguration) {
        final int startPage = this.startPage;
        final int endPage = this.endPage;
        PdfProcessorTask.native_onBookmarkMouseUpEvent(nativeProcessorConfiguration, startPage);
        // The set holds only STROKING, so adjustPageColors receives no other color option for the
        // range.
        final EnumSet<NativePageColorOptions> setOf = EnumSet.of(NativePageColorOptions.STROKING);
        nativeProcessorConfiguration.adjustPageColors(startPage, endPage, setOf);
        return nativeProcessorConfiguration;
    }
}
