/*
 * Marker subtype of Transformer that adds no methods of its own.
 */
package o;

public interface ResultTransformer extends Transformer
{
}
