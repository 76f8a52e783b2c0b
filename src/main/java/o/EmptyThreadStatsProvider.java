/*
 * A ThreadStatsProvider that ignores its arguments and returns the shared empty stats and empty
 * thread, plus a Handle whose close releases nothing.
 */
package o;

final class EmptyThreadStatsProvider implements ThreadStatsProvider {

  @Override
  public ThreadStats getStats() {
    return Handle.EMPTY_STATS;
  }

  @Override
  public ThreadStats getStats(AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread thread) {
    return Handle.EMPTY_STATS;
  }

  @Override
  public ThreadStats getStats(AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread thread,
      boolean forceRefresh) {
    // forceRefresh has no effect here, because every overload returns the same Handle.EMPTY_STATS.
    return Handle.EMPTY_STATS;
  }

  @Override
  public AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread getThread() {
    return ThreadInfoHolder.EMPTY_THREAD;
  }

  static final class EmptyHandle implements Handle {
    @Override
    public void close() {
      // Nothing to release.
    }
  }
}
