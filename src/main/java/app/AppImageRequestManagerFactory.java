/*
 * Gives Glide its RequestManager instances by passing the Glide, lifecycle, tree node and context
 * arguments straight to the RequestManager constructor. Each call builds a fresh manager, with no
 * caching, checks or extra setup here.
 */
package app;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Builds a Glide RequestManager for each lifecycle and tree node supplied.
 */
public final class AppImageRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public final RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
            Context context) {
        return new RequestManager(glide, lifecycle, treeNode, context);
    }
}
