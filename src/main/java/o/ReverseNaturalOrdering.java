/*
 * Result listener built with a text callback, a data source exception and a field descriptor,
 * which it keeps in public final fields.
 */
package o;

public final class ReverseNaturalOrdering implements TaskCallbacks.ResultListener {
    public final TextContent.Callback textCallback;
    public final DataSourceException dataSourceException;
    public final FieldSetFieldDescriptorLite descriptor;

    public ReverseNaturalOrdering(TextContent.Callback textCallback, DataSourceException dataSourceException, FieldSetFieldDescriptorLite descriptor) {
        this.textCallback = textCallback;
        this.dataSourceException = dataSourceException;
        this.descriptor = descriptor;
    }

    @Override
    public final void onResult(Object obj) {
        // A result that is not a TextContent throws ClassCastException here.
        TextContent textContent = (TextContent) obj;
    }
}
