package o;

public interface PrintOptionsFactory {
    /**
     * The printing mode arrives as a plain int rather than an enum.
     */
    PrintOptions createPrintOptions(PrintParameters providedParameters, int annotationPrintingMode);
}
