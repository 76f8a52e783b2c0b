/*
 * Gives access to a subscriber's video statistics.
 */
package app;

public interface VideoStatsProvider
{
    SubscriberKitSubscriberVideoStats getVideoStats();
}
