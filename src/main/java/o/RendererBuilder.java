/*
 * Collects plugins and builds a MarkupRenderer from them. build requires at least one plugin,
 * calls initialize for each plugin in a PluginCollection, then lets every initialized plugin, in
 * list order, configure the render config, markup, visitor and props builders. After the plugins
 * run it sets the template and render props, supplies a default parser, visitor factory, link
 * resolver, image loader and span factory for any slot still null, and wires the results into the
 * renderer.
 */
package o;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RendererBuilder implements Renderer.Builder {
    private Renderer.Config config;
    private final Context context;
    public final List<Plugin> plugins;
    private TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;
    private boolean isFallbackEnabled = true;

    public RendererBuilder(Context context) {
        ArrayList<Plugin> arrayList = new ArrayList<>(3);
        this.plugins = arrayList;
        this.context = context;
    }

    @Override
    public final Renderer.Builder usePlugin(Plugin plugin) {
        // No null or duplicate check is made; plugins keep the order in which they are added.
        this.plugins.add(plugin);
        return this;
    }

    @Override
    public final Renderer build() {
        if (this.plugins.isEmpty()) {
            throw new IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them");
        }
        PluginCollection pluginCollection = new PluginCollection(this.plugins);
        for (Plugin plugin : pluginCollection.plugins) {
            pluginCollection.initialize(plugin);
        }
        // The steps below use the initialized list from PluginCollection, not the list as added.
        List<Plugin> list = pluginCollection.initialized;
        RenderConfig.Builder builder = new RenderConfig.Builder();
        Template.Builder from = Template.from(this.context);
        Markup.Builder builder2 = new Markup.Builder();
        ParseVisitors.Builder builder3 = new ParseVisitors.Builder();
        RenderProps.Builder builder4 = new PropsHolder.Builder();
        for (Plugin plugin : list) {
            plugin.configureRender(builder);
            plugin.configureMarkup(builder2);
            plugin.configureVisitors(builder3);
            plugin.configureProps(builder4);
        }
        Template build = from.build();
        RenderProps build2 = builder4.build();
        // Assigned after the plugin loop, so these replace any template or props a plugin placed
        // on the markup builder.
        builder2.template = build;
        builder2.renderProps = build2;
        if (builder2.parser == null) {
            builder2.parser = new MarkupParser();
        }
        if (builder2.visitorFactory == null) {
            builder2.visitorFactory = new VisitorFactory();
        }
        if (builder2.linkResolver == null) {
            builder2.linkResolver = new LinkResolver();
        }
        if (builder2.imageLoader == null) {
            builder2.imageLoader = new ImageLoaders.Default((byte) 0);
        }
        if (builder2.spanFactory == null) {
            builder2.spanFactory = new SpanFactory();
        }
        Markup markup = new Markup(builder2, (byte) 0);
        FactoryBinding factoryBinding = new FactoryBinding(builder3, markup);
        TextView.BufferType bufferType2 = this.bufferType;
        RenderConfig renderConfig = new RenderConfig(builder, (byte) 0);
        // The renderer receives a read-only view of the initialized plugin list.
        return new MarkupRenderer(bufferType2, null, renderConfig, factoryBinding, markup, Collections.unmodifiableList(list), this.isFallbackEnabled);
    }
}
