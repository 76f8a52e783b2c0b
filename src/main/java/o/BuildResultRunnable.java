/*
 * A Runnable that, when run, hands the builder's current contents as an ImmutableList to the
 * ResultTarget's consumer, together with the stored callback.
 */
package o;

import com.google.common.collect.ImmutableCollection;

public final class BuildResultRunnable implements Runnable {

    public final ResultTarget version;
    public final com.google.common.collect.ImmutableList.ProtoBufTypeBuilder builder;
    public final ResultDispatcher.Callback callback;

    // Marks the builder's contents as shared, then hands them on as a list.
    @Override
    public final void run() {
        ResultTarget accessor = this.version;
        ImmutableCollection.BuiltInFictitiousFunctionClassFactory immutableCollectionBuilder = this.builder;
        ResultDispatcher.Callback callback = this.callback;
        ResultConsumer resource = accessor.consumer;
        // This flag is set before the list is created, so it is already true by the time the
        // consumer receives the list.
        immutableCollectionBuilder.ProtoBufTypeBuilder = true;
        // The list is made from the builder's two fields by
        // ImmutableList.findIgnoreUnknownProperties and passed with the callback in a single
        // accept call.
        resource.accept(com.google.common.collect.ImmutableList.findIgnoreUnknownProperties(immutableCollectionBuilder.findIgnoreUnknownProperties, immutableCollectionBuilder.BuiltInFictitiousFunctionClassFactory), callback);
    }

    public BuildResultRunnable(ResultTarget accessor, com.google.common.collect.ImmutableList.ProtoBufTypeBuilder immutableListBuilder, ResultDispatcher.Callback callback) {
        this.version = accessor;
        this.builder = immutableListBuilder;
        this.callback = callback;
    }
}
