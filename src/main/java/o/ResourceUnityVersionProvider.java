/*
 * Removes a set of pages from a native processor configuration. It first checks that every index
 * in the set is non-null and lies from 0 to the page count minus one.
 */
package o;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

import java.util.Iterator;
import java.util.Set;

public final class ResourceUnityVersionProvider implements PdfProcessorTask.effectTypeIsVoIP {
    private PdfProcessorTask task;
    private Set pageIndexes;

    @Override
    public final NativeProcessorConfiguration findIgnoreUnknownProperties(NativeProcessorConfiguration nativeProcessorConfiguration) {
        Set set = this.pageIndexes;
        Iterator it = set.iterator();
        // Every index is checked before any removal, so one bad index throws
        // IllegalArgumentException and no page is removed; with 5 pages, index 5 fails.
        while (it.hasNext()) {
            Integer num = (Integer) it.next();
            if (num == null || num.intValue() < 0 || num.intValue() >= nativeProcessorConfiguration.getPageCount()) {
                throw new IllegalArgumentException("Page index " + num + " isn't within existing page ranges!");
            }
        }
        // The set is converted by jq.a for removePages, and the same configuration object is
        // returned.
        nativeProcessorConfiguration.removePages(com.pspdfkit.internal.jq.a(set));
        return nativeProcessorConfiguration;
    }

    public ResourceUnityVersionProvider(PdfProcessorTask task, Set pageIndexes) {
        this.task = task;
        this.pageIndexes = pageIndexes;
    }
}
