/*
 * Renders HTML img tags. The src is resolved to a URL, an ImageSpec is built from all the tag's
 * attributes, and both go on the render props with IS_LINK false before the config's ImageNode
 * renderer is called. Null comes back when src is empty or no such renderer exists.
 */
package app;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public final class ImageTagHandler extends TagPolicyBase {
    private final ImageSpecFactory specFactory;

    interface ImageSpecFactory {
        ImageSpec create(Map<String, String> entry);
    }

    public ImageTagHandler(ImageSpecFactory factory) {
        this.specFactory = factory;
    }

    @Override
    public final Collection<String> supportedTags() {
        return Collections.singleton("img");
    }

    @Override
    public final Object renderTag(RenderConfig htmlSourceBuilder, RenderProps htmlSourceKitContext, Mutator tag) {
        String src = tag.attributes().get("src");
        // Covers both a missing and an empty src; both early returns come before any props are
        // set, so the context stays untouched.
        if (TextUtils.isEmpty(src)) {
            return null;
        }
        Renderer renderer = htmlSourceBuilder.renderers.get(ImageNode.class);
        if (renderer == null) {
            return null;
        }
        String resolvedSrc = htmlSourceBuilder.urlResolver.resolve(src);
        ImageSpec imageFactory = this.specFactory.create(tag.attributes());
        htmlSourceKitContext.set(ImageProps.SOURCE, resolvedSrc);
        htmlSourceKitContext.set(ImageProps.SPEC, imageFactory);
        htmlSourceKitContext.set(ImageProps.IS_LINK, Boolean.FALSE);
        return renderer.render(htmlSourceBuilder, htmlSourceKitContext);
    }
}
