package o;

/**
 * Implemented by types that expose a SubscribedSharedFlow.
 */
public interface SharedFlowProvider
{
    SubscribedSharedFlow sharedFlow();
}
