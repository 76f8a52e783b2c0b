/*
 * Gives every Plugin hook an empty default, so a subclass overrides only the hooks it needs and
 * inherits no-ops for the rest.
 */
package o;

import android.text.Spanned;
import android.widget.TextView;

public abstract class AbstractPlugin implements Plugin {
    @Override
    public void visit(RenderVisitor visitor) {
    }

    @Override
    public void configureTheme(Theme.Builder builder) {
    }

    @Override
    public void initialize() {
    }

    @Override
    public void configureVisitor(RenderVisitor.Builder builder) {
    }

    @Override
    public void configure(Plugin.Registry registry) {
    }

    @Override
    public void configureParser(Parser.Builder builder) {
    }

    @Override
    public void configureSlots(Slots.Builder builder) {
    }

    @Override
    public void handleTextView(TextView textView) {
    }

    @Override
    public void handleText(TextView textView, Spanned spanned) {
    }

    /**
     * Final and returns its argument unchanged, so no subclass can alter text at this step.
     */
    @Override
    public final String processText(String str) {
        return str;
    }
}
