package app;

/**
 * Adds no members; only merges FlowCombiner and CurrentUpdatePublisher.
 */
@Deprecated
public interface LegacyChange extends FlowCombiner, CurrentUpdatePublisher {
}
