/*
 * Takes the next resource from a source, passes it to the inherited processing step, and attaches
 * a callback to the returned future that runs on the completing thread.
 */
package o;

final class CloseOnFailureHandler extends BaseResourceHandler {
    @Override
    final ClosableResource acquireResource(ResourceSource resourceSource) {
        return resourceSource.acquireNext();
    }

    @Override
    final void onResourceAvailable(final ClosableResource closableResource) {
        // The resource is closed only when processing fails.
        FutureUtils.addCallback(processResource(closableResource), new ResultCallback() {
            @Override
            public final void onFailure(Throwable th) {
                // After a failed run the handler still holds the resource, and this class releases
                // it nowhere else.
                closableResource.close();
            }

            @Override
            public final void onSuccess(Object obj) {
                Void result = (Void) obj;
            }
        }, ExecutorUtils.directExecutor());
    }

    /**
     * This class keeps no pending state, so there is nothing to clear.
     */
    @Override
    final void clearPending() {
    }
}
