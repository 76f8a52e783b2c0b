/*
 * Glide load callbacks: one reports a failure with its GlideException, one hands over a ready
 * resource and its data source, and getLock supplies an object.
 */
package o;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.Resource;

public interface KeyException {
    Object getLock();

    void onLoadFailed(GlideException exception);

    void onResourceReady(Resource<?> resource, DataSource dataSource);
}
