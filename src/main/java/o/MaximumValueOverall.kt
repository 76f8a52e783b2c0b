/*
 * Singleton snapshot notifier for a nullable Boolean whose starting value is null.
 */
package o

internal object MaximumValueOverall : SnapshotNotifier<Boolean?>(null)
