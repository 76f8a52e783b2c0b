package o;

/**
 * Applies a keyed change at an index to a {@link TextContent}.
 */
public final class TextContentAction implements EventDispatcher.Event {

  public final TextContent.Key key;
  public final int index;
  public final long id;

  public TextContentAction(TextContent.Key key, int index, long id) {
    this.key = key;
    this.index = index;
    this.id = id;
  }

  @Override
  public final void invoke(Object document) {
    // The document must be a TextContent, or the cast throws ClassCastException. Only key and
    // index reach the update.
    final TextContent textContent = (TextContent) document;
    textContent.update(key, index);
  }
}
