/*
 * Declares fetching an item payload, either the default one or one for a key with options.
 */
package o;

public interface ItemSource {
    ResultWrapper.Outcome<ItemPayload> fetchDefault();

    ResultWrapper.Outcome<ItemPayload> fetch(RequestKey key,
                                             RequestOptions options);
}
