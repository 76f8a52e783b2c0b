/*
 * Turns s and del tags into a strikethrough span over the tag's range in the output builder. A
 * static check at class load decides, once, how that span is made. When class
 * o.UploadStatusWhenMappings can be loaded, a SpanFactory registered for it in the editor's
 * configuration creates the span, and the span stays null if no factory is registered. Otherwise a
 * plain Android StrikethroughSpan is used.
 */
package o;

import android.text.style.StrikethroughSpan;

import java.util.Arrays;
import java.util.Collection;

public final class StrikethroughTagHandler extends TagHandler {
    private static final boolean hasSpanFactoryKey;

    static {
        boolean v;
        try {
            Class.forName("o.UploadStatusWhenMappings");
            v = true;
        }
        catch(Throwable ignored) {
            v = false;
        }

        hasSpanFactoryKey = v;
    }

    public StrikethroughTagHandler() {
        super();
    }

    @Override
    public final void handleTag(HtmlEditor htmlEditor, TagContext tagContext, HtmlTag htmlTag) {
        // A closing tag first runs the same handling on its opening tag, then goes on with the
        // closing tag's own start and end.
        if(htmlTag.isClosing()) {
            this.handleTag(htmlEditor, tagContext, htmlTag.getOpeningTag());
        }

        SpannableBuilder builder = htmlEditor.getOutput();
        Object span;
        if(StrikethroughTagHandler.hasSpanFactoryKey) {
            TagState tagState = htmlEditor.getTagState();
            SpanFactory factory = tagState.configuration.getFactory(UploadStatusWhenMappings.class);
            if (factory != null) {
                span = factory.createSpan(tagState, htmlEditor.getLength());
            } else {
                span = null;
            }
        }
        else {
            span = new StrikethroughSpan();
        }

        SpannableBuilder.applySpan(builder, span, htmlTag.getStart(), htmlTag.getEnd());
    }

    @Override
    public final Collection<String> getTags() {
        return Arrays.asList(new String[]{"s", "del"});
    }
}
