/*
 * Runnable that builds a factory for the session source's id and stores it under key 1028, then
 * registers a FactoryStep wrapping it with the scheduler under the same key, commits, and starts
 * the scheduler.
 */
package o;

public final class SessionRunnable implements Runnable {
  public final SessionState state;

  public SessionRunnable(SessionState sessionState) {
    this.state = sessionState;
  }

  @Override
  public final void run() {
    SessionState sessionState = this.state;
    TextContent.Factory createFactory = sessionState.createFactory(sessionState.source.id);
    FactoryStep factoryStep = new FactoryStep(createFactory);
    sessionState.factories.put(1028, createFactory);
    Scheduler scheduler = sessionState.scheduler;
    scheduler.register(1028, factoryStep);
    scheduler.commit();
    sessionState.scheduler.start();
  }
}
