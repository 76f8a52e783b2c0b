/*
 * Declares a conversion from one Glide resource type to another, given the load options.
 */
package app;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface HolderConverter<Z, R> {
    Resource<R> convert(Resource<Z> input, Options options);
}
