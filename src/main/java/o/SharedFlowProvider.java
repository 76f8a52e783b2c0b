package o;

import kotlinx.coroutines.flow.SharedFlow;

/**
 * Implemented by types that expose a SharedFlow (kotlinx's SubscribedSharedFlow, which is private).
 */
public interface SharedFlowProvider
{
    SharedFlow<?> sharedFlow();
}
