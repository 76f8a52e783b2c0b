/*
 * Base for row inflaters that keep their own copy of the document's mustache templates and render
 * template keys against it. init must run before renderString, because the map stays null until
 * init or setMustacheTemplates assigns it. preCalculateRow only wraps the raw values in an info
 * object made by the subclass.
 */
package o;

import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;
import com.prirero.android.utils.RenderValues;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRowInflater<I extends RowInfo> implements RowPreCalculator<I> {

    private Map<String, Object> mustacheTemplates;

    @Override
    public void init(RenderableNavDoc renderableNavDoc, RowRenderType renderType) {
        // Copying into a new HashMap means later changes to this map leave the document's own map
        // untouched.
        setMustacheTemplates(new HashMap<>(renderableNavDoc.getMustacheTemplates()));
    }

    @Override
    public I preCalculateRow(RenderValues renderValues) {
        I rowInfo = createInfoObject();
        rowInfo.rawData = renderValues;

        return rowInfo;
    }

    /**
     * Create clean instance of RowInfo object for current row.
     *
     * @return New instance of current RowInfo object implementation class
     */
    protected abstract I createInfoObject();

    protected String renderString(RenderValues renderValues, String template) {
        return TemplateRenderer.renderKey(template, getMustacheTemplates(), renderValues);
    }

    protected Map<String, Object> getMustacheTemplates() {
        return mustacheTemplates;
    }

    protected void setMustacheTemplates(Map<String, Object> mustacheTemplates) {
        this.mustacheTemplates = mustacheTemplates;
    }
}
