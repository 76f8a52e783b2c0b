/*
 * Provides one shared ExtractorsFactory instance with no members of its own.
 */
package o;

public final class DefaultExtractorsFactory implements ExtractorsFactory {

  public static final DefaultExtractorsFactory INSTANCE = new DefaultExtractorsFactory();
}
