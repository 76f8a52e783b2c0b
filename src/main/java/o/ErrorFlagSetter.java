/*
 * Event consumer that sets the stored mapper's errorFlag to true for each event it receives, after
 * casting that event to MappingFailure.
 */
package o;

public final class ErrorFlagSetter implements EventConsumer {
    
  private TranslatorMapper translatorMapper;

  public ErrorFlagSetter(TranslatorMapper
    translatorMapper) {
    this.translatorMapper = translatorMapper;
  }
  @Override
  public final void accept(Object obj) {
    TranslatorMapper translatorMapper = this.translatorMapper;
    MappingFailure throwable = (MappingFailure) obj;
    translatorMapper.errorFlag.set(true);
  }
}
