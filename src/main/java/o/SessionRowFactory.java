/*
 * Builds row info objects for session rows. init must run first, because it loads the templates
 * and the master flag that every later build reads. The session type comes from the row render
 * type. Mustache templates come from that type's render info, and pagination templates from the
 * document's default render info. Each built row gets rendered content, an agenda type and, for
 * master sessions only, an expanded state.
 */
package o;

import com.prirero.android.fragments.SessionsNavFragment;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.models.navdoc.RenderableNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo;
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo;
import com.prirero.android.utils.RenderValues;

public class SessionRowFactory<I extends BaseSessionRowInfo> extends BaseRowFactory {
    private NavDoc.RenderInfo.PaginationTemplates paginationTemplates;
    private boolean isMaster;

    @Override
    public BaseRowInfo createRowInfo(RenderValues renderValues) {
        // Row creation and pre-calculation produce the same object, so the two paths cannot
        // diverge.
        return buildSessionRow(renderValues);
    }

    @Override
    public com.prirero.android.ui.inflaters.rowinfo.RowInfo preCalculateRow(RenderValues renderValues) {
        return buildSessionRow(renderValues);
    }

    public I buildSessionRow(RenderValues renderValues) {
        I rowInfo = (I) super.createRowInfo(renderValues);

        // paginationTemplates is null until init has run, so building a row before init fails
        // here.
        String templateKey = paginationTemplates.getKey();
        rowInfo.renderedContent = TemplateRenderer.render(templateKey, renderValues);

        Object agendaType = renderValues.get("agenda_type");
        // A missing agenda_type becomes an empty string rather than null.
        rowInfo.agendaType = (agendaType==null) ? "" : agendaType.toString();

        if( isMaster ) {
            // Boolean.valueOf gives true only for the text "true" in any letter case, so any other
            // value or null leaves the row collapsed.
            rowInfo.expanded = Boolean.valueOf( renderString(renderValues, "expanded") );
        }

        return rowInfo;
    }

    @Override
    public void init(RenderableNavDoc navDoc, RowRenderType renderType) {
        final SessionsNavFragment.SessionType sessionType = SessionsNavFragment.SessionType.fromRenderType(renderType);
        // Mustache templates come from the render info at the session type's index, while
        // pagination templates below come from the no-argument getRenderInfo.
        final NavDoc.RenderInfo.MustacheTemplates mustacheTemplates = navDoc.getRenderInfo(sessionType.renderInfoIndex).getMustacheTemplates();

        setMustacheTemplates(mustacheTemplates);
        paginationTemplates = navDoc.getRenderInfo().getPaginationTemplates();
        isMaster = sessionType == SessionsNavFragment.SessionType.Master;
    }
}
