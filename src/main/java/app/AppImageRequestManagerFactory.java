package app;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Builds an AppImageRequestManager for each lifecycle and tree node supplied.
 */
public final class AppImageRequestManagerFactory implements RequestRetriever.Factory {
    @Override
    public final ImageRequestManager build(Glide glide, RequestLifecycle lifecycle, RequestTreeNode treeNode,
            Context context) {
        return new AppImageRequestManager(glide, lifecycle, treeNode, context);
    }
}
