/*
 * Dispatches each enqueued BlockRequest by wrapping it with its ConfigFeature and ClosedListener
 * in a SequenceTask and running that task on the injected executor. The task also receives this
 * instance, which gives it the package-visible callback, scope runner, result handler and session
 * companion.
 */
package o;

import java.util.logging.Logger;

public final class RequestSequence implements RequestDispatcher {
  /**
   * The logger takes its name from SequenceHelper, not from this class.
   */
  static final Logger LOGGER = Logger.getLogger(SequenceHelper.class.getName());
  private final java.util.concurrent.Executor executor;
  final EventCallback callback;
  final ScopeRunner scopeRunner;
  final ScanResultHandler resultHandler;
  final SessionCompanion sessionCompanion;

  @Inject
  public RequestSequence(java.util.concurrent.Executor executor, ScanResultHandler finalResultHandler, SessionCompanion companion, EventCallback eventCallback, ScopeRunner scopeRunner) {
    this.executor = executor;
    this.resultHandler = finalResultHandler;
    this.sessionCompanion = companion;
    this.callback = eventCallback;
    this.scopeRunner = scopeRunner;
  }

  @Override
  public final void enqueue(BlockRequest blockRequest, ConfigFeature configFeature, ClosedListener closedListener) {
    this.executor.execute(new SequenceTask(this, blockRequest, closedListener, configFeature));
  }
}
