package o;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.document.processor.PdfProcessorTask;

import java.util.List;

public class PrintOptions extends BasePrintOptions {
    public PrintOptions(boolean annotationsEnabled, List<Range> pageRanges) {
        // With annotations disabled they are deleted during processing, not merely left unprinted.
        super(annotationsEnabled ? PdfProcessorTask.AnnotationProcessingMode.PRINT : PdfProcessorTask.AnnotationProcessingMode.DELETE, pageRanges);
    }

    public PrintOptions(BasePrintOptions printJobParams) {
        super(printJobParams);
    }
}
