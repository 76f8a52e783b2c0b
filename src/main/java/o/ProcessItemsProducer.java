/*
 * ScopeRunner producer that passes the stored items to the host's processor when run, then returns
 * null because it yields no value.
 */
package o;

public final class ProcessItemsProducer implements ScopeRunner.Producer {
  private ProcessorHost host;
  private Iterable items;

  public ProcessItemsProducer(ProcessorHost processorHost, Iterable iterable) {
    this.host = processorHost;
    this.items = iterable;
  }

  @Override
  public final Object produce() {
    ProcessorHost processorHost = this.host;
    processorHost.processor.process(this.items);
    return null;
  }
}
